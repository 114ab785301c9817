/*
 * Holds a game's title and icon, each read through getValidString.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class GameModel extends AppBaseModel {

    private String title, icon;

    public String getTitle() {
        return getValidString(title);
    }

    public String getIcon() {
        return getValidString(icon);
    }
}
