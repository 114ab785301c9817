/*
 * Request body that adds a method name and a payload of any type on top of
 * WebServiceBaseRequestModel.
 */
package com.app.appbase;

import com.obvavo.retrofitwrapper.WebServiceBaseRequestModel;

public class AppBaseRequestModel extends WebServiceBaseRequestModel {
    public Object data;


    public void setData(Object data) {
        this.data = data;
    }

    public String method;
    public void setMethod(String method) {
        this.method = method;
    }
}
