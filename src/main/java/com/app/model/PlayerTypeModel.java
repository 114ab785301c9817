/*
 * Holds a role's minimum and maximum player counts; a count the parser never sets stays at Java's
 * default 0.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

/**
 * Limits for one player role (PlayerTypeResponseModel.DataBean.getPlayertype()).
 */
public class PlayerTypeModel extends AppBaseModel {

    private int min, max;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
