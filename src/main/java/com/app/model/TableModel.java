/*
 * Holds one table image URL string behind a getter and setter.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class TableModel  extends AppBaseModel {
    private String tableimagesurl;

    /**
     * Explicit no-argument constructor that only calls the AppBaseModel constructor.
     */
    public TableModel() {
        super();
    }

    public String getTableimagesurl() {
        return tableimagesurl;
    }

    public void setTableimagesurl(String tableimagesurl) {
        this.tableimagesurl = tableimagesurl;
    }
}
