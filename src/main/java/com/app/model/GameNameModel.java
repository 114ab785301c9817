/*
 * Holds an event category's id and name, each read through getValidString.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class GameNameModel extends AppBaseModel {

    private String event_category_id, event_category_name;

    public String getEvent_category_id() {
        return getValidString(event_category_id);
    }

    public String getEvent_category_name() {
        return getValidString(event_category_name);
    }
}
