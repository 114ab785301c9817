package com.app.model.responseModel;

import com.app.appbase.AppBaseResponseModel;

/**
 * The refer-verification reply (1070); only its envelope is used.
 */
public class ReferVerifictionResoponseModel extends AppBaseResponseModel {
}
