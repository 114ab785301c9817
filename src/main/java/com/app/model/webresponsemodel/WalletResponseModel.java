/*
 * Reply carrying the wallet as one WalletModel, the type setWalletModel accepts.
 */
package com.app.model.webresponsemodel;

import com.app.appbase.AppBaseResponseModel;
import com.app.model.WalletModel;

public class WalletResponseModel extends AppBaseResponseModel {

    private WalletModel data;

    public WalletModel getData() {
        return data;
    }
}
