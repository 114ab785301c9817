/*
 * Reply listing cities as CityModel entries, the same type UserModel holds for city.
 */
package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.CityModel;

import java.util.List;

public class CityResponseModel extends AppBaseResponseModel {

    private List<CityModel> data;

    public List<CityModel> getData() {
        return data;
    }
}
