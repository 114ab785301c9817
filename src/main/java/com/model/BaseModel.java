package com.model;

/**
 * Base of the plain data models: null strings read as "".
 */
public class BaseModel {

    public String getValidString(String data) {
        return data == null ? "" : data;
    }
}
