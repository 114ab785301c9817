/*
 * Reply listing the point rules as point_system Model items, held in a field named points rather
 * than data.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;
import com.app.ui.point_system.Model;

import java.util.List;

public class PointSystemResponseModel extends AppBaseResponseModel {

    private List<Model> points;

    public List<Model> getPoints() {
        return points;
    }
}
