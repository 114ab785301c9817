package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;

import java.util.List;

public class AvatarListResponseModel extends AppBaseResponseModel {

    /**
     * The avatars; only the count is read, so items keep Gson's plain form (String or map).
     */
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
