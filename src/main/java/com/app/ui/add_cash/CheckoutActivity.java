/*
 * Shows a checkout screen and handles the server's reply to an add-money request. When that reply
 * succeeds and carries user data, the returned user replaces the stored logged-in user, the server
 * message is shown as a toast, and the screen closes. Any other reply for that request only shows
 * the server's error message.
 */
package com.app.ui.add_cash;

import android.view.View;

import com.app.appbase.AppBaseActivity;
import com.app.model.UserModel;
import com.app.model.responseModel.OtpVerifyResposeModel;
import com.app.preferences.UserPrefs;
import com.base.BaseFragment;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

public class CheckoutActivity extends AppBaseActivity {
    UserModel userModel;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_checkout;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment targetFragment) {
        return R.id.container;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        // userModel is set only when a logged-in user is stored; otherwise it keeps its default
        // null value.
        UserPrefs userPrefs = getUserPrefs();
        if (userPrefs.getLoggedInUser() != null)
            userModel = userPrefs.getLoggedInUser();

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    private void requestForAddMoney(){

    }


    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is dismissed before the tag is checked, so it is cleared for every
        // response, including ones for other requests.
        dismissProgressBar();
        int tag = webRequest.getWebRequestId();
        // coupon check response
        if(tag==WebRequestConstants.ID_ADD_MONEY){
            if (webRequest.isSuccess()) {
                OtpVerifyResposeModel responseModel = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                // A successful call with null data is treated like a failure, so the error message
                // is shown and the activity stays open. Only non-null data overwrites the saved
                // user before finish() closes the screen.
                if (responseModel.getData() != null) {
                    getUserPrefs().saveLoggedInUser(responseModel.getData());
                    showCustomToast(responseModel.getMessage());
                    finish();
                }
                else{
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
            } else {
                showCustomToast(webRequest.getErrorMessageFromResponse());
            }
        }
    }

}
