/*
 * Holds the image of one banner, read through getValidString.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

/**
 * One dashboard banner (DashboardResposeModel.DashboardModel.getBanners()).
 */
public class BannerModel extends AppBaseModel {

    private String image;

    public String getImage() {
        return getValidString(image);
    }
}
