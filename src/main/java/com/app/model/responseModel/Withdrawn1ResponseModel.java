package com.app.model.responseModel;

import com.app.appbase.AppBaseModel;
import com.app.appbase.AppBaseResponseModel;

public class Withdrawn1ResponseModel extends AppBaseResponseModel {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The withdrawal request just made; its id confirms it in the second step.
     */
    public static class Data extends AppBaseModel {
        private String id;

        public String getId() {
            return getValidString(id);
        }
    }
}
