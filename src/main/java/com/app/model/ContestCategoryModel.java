/*
 * Groups contests under one heading: a title, subtitle and logo read through getValidString, and
 * the pools list returned as stored.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.util.List;

public class ContestCategoryModel extends AppBaseModel {

    private String title, subtitle, contestlogo;
    private List<ContestModel> contestPools;

    public String getTitle() {
        return getValidString(title);
    }

    public String getSubtitle() {
        return getValidString(subtitle);
    }

    public String getContestlogo() {
        return getValidString(contestlogo);
    }

    public List<ContestModel> getContestPools() {
        return contestPools;
    }
}
