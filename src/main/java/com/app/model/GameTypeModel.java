/*
 * Holds a game's name and icon, and offers a capitalize helper for display text.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.util.Locale;

public class GameTypeModel extends AppBaseModel {

    private String gname, icon;

    public String getGname() {
        return getValidString(gname);
    }

    public String getIcon() {
        return getValidString(icon);
    }

    /**
     * First letter in upper case, e.g. "cricket" gives "Cricket"; null gives "".
     */
    public String capitalize(String text) {
        text = getValidString(text);
        if (text.isEmpty()) return text;
        // Locale.ENGLISH keeps "i" from becoming a dotted capital on Turkish devices; the rest is
        // left as is, so "t20 WORLD" gives "T20 WORLD".
        return text.substring(0, 1).toUpperCase(Locale.ENGLISH) + text.substring(1);
    }
}
