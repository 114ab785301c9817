/*
 * Takes a UPI id from a single field and sends it, with the logged-in user's id, through the
 * shared web request helper. The add button calls requestForAddUpi, which rejects an empty trimmed
 * value with a toast. Otherwise it shows the progress bar and passes this activity as the
 * callback. onWebRequestResponse hides the bar, then either shows the server message and closes
 * the screen, or shows the error.
 */
package com.app.ui.kyc;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.appbase.AppBaseActivity;
import com.app.model.responseModel.OtpVerifyResposeModel;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

public class UpiActivity extends AppBaseActivity {

    EditText et_upi;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_upi;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        et_upi = findViewById(R.id.et_upi);
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForAddUpi();
            }
        });
    }

    private void requestForAddUpi() {
        String upi = et_upi.getText().toString().trim();
        if (TextUtils.isEmpty(upi)) {
            showCustomToast("Please enter upi");
        } else {
            displayProgressBar(false);
            String userid = getUserModel().getUserid();
            getWebRequestHelper().requestForAddUpi(upi, userid, this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        // Replies with any other id only dismiss the progress bar.
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_ADD_UPI:
                if (webRequest.isSuccess()) {
                    OtpVerifyResposeModel otpVerifyResposeModel = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    showCustomToast(otpVerifyResposeModel.getMessage());
                    finish();
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
        }
    }
}
