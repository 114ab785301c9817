/*
 * Holds a city with its id, name and state id, each read through getValidString.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class CityModel extends AppBaseModel {

    private String id, name, state_id;

    public String getId() {
        return getValidString(id);
    }

    public String getName() {
        return getValidString(name);
    }

    public String getState_id() {
        return getValidString(state_id);
    }
}
