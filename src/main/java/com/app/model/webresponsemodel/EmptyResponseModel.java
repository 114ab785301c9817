package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;

/**
 * A reply whose data has no fixed shape; Gson gives a map for an object.
 */
public class EmptyResponseModel extends AppBaseResponseModel {

    private Object data;

    public Object getData() {
        return data;
    }
}
