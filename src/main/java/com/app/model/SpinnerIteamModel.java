/*
 * Declares no members of its own; everything it has comes from AppBaseModel.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class SpinnerIteamModel extends AppBaseModel {

}
