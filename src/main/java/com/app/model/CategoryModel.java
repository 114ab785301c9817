/*
 * Holds one category name string, exposed through a single getter.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class CategoryModel extends AppBaseModel {
    public String Categoryname;
    public String getCategoryname() {
        return Categoryname;
    }
}
