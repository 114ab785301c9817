package com.app.appbase;

/**
 * The server's reply envelope: a message and an error flag; subclasses add their data.
 */
public class AppBaseResponseModel extends AppBaseModel {
    String message;
    String msg;
    boolean error;

    public String getMessage() {
        return message == null ? msg : message;
    }

    public String getMsg() {
        return msg == null ? message : msg;
    }

    public boolean isError() {
        return error;
    }
}
