/*
 * Request holder for a game-play user's credentials and profile fields, all public strings.
 */
package com.app.model;

import com.app.appbase.AppBaseRequestModel;

import java.io.Serializable;

public class GamePlayRequestModel extends AppBaseRequestModel implements Serializable {
    public String userid, password,username,name,email;
}
