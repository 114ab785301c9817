package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;

import java.util.List;

public class SearchResposeModel extends AppBaseResponseModel {

    /**
     * The found games; only the count is read, so items keep Gson's plain form.
     */
    public List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
