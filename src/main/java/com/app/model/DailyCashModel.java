/*
 * Holds one daily cash entry. The private fields have getters only, except play_condition, which
 * also has a setter.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;

public class DailyCashModel extends AppBaseModel implements Serializable {
    private String day_no;

    /**
     * Only this getter passes its value through getValidString; the others return the raw field.
     */
    public String getPlay_condition() {
        return getValidString(play_condition);
    }

    public void setPlay_condition(String play_condition) {
        this.play_condition = play_condition;
    }

    private String play_condition;

    public String getDay_no() {
        return day_no;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String amount;
    public String  id;
    private int status;
    private String type;
}
