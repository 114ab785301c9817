package com.obvavo.retrofitwrapper;

/**
 * Base of every request body that WebRequest sends as JSON.
 */
public class WebServiceBaseRequestModel {
}
