/*
 * Holds one title and value pair, with optional nested Model rows.
 */
package com.app.ui.point_system;

import java.util.List;

public class Model {
    String title;
    String sub_title;
    List<Model> sub_points;

    Model(String title, String points) {
        this.title = title;
        this.sub_title = points;
    }
}
