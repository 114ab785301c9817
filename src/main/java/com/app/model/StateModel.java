/*
 * A state with its id and name, both returned through getValidString; used in UserModel and
 * StateResponseModel.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class StateModel extends AppBaseModel {

    private String id, name;

    public String getId() {
        return getValidString(id);
    }

    public String getName() {
        return getValidString(name);
    }
}
