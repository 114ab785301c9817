/*
 * Reply whose data is the list of CashModel entries; getData returns the same list object on each
 * call.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.CashModel;

import java.util.List;

public class CashResposeModel extends AppBaseResponseModel {

    private List<CashModel> data;

    public List<CashModel> getData() {
        return data;
    }
}
