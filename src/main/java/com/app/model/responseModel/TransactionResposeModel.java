/*
 * Reply whose data is the list of TransactionModel rows, the row type also used for game history.
 */
package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.TransactionModel;

import java.util.List;

public class TransactionResposeModel extends AppBaseResponseModel {

    private List<TransactionModel> data;

    public List<TransactionModel> getData() {
        return data;
    }
}
