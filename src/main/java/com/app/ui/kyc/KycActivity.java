/*
 * Shows the user's mobile number and email, plus four verification states (email, PAN, bank, UPI),
 * and routes a tap on each row to the matching action. Every onResume reads the cached user from
 * UserPrefs, draws it at once and starts a profile fetch. When the fetch returns, the fresh user
 * is saved back to prefs and the screen is redrawn. Rows open BankActivity, PanActivity or
 * UpiActivity, or send a verification email, only while that item is still unset or unverified;
 * returning from those screens refreshes the states.
 */
package com.app.ui.kyc;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseResponseModel;
import com.app.model.UserModel;
import com.app.model.responseModel.OtpVerifyResposeModel;
import com.app.preferences.UserPrefs;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * <p>
 * KYC Activity which show user's information and task.
 * </p>
 */
public class KycActivity extends AppBaseActivity {

    UserModel userModel;
    UserPrefs userPrefs;

    TextView tv_status_email, tv_status_pan, tv_status_bank, tv_status_upi, tv_mobile, tv_email;
    RelativeLayout rl_email, rl_upi, rl_bank, rl_pan;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_kyc;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_email = findViewById(R.id.tv_email);
        tv_status_email = findViewById(R.id.tv_status_email);
        tv_status_pan = findViewById(R.id.tv_status_pan);
        tv_status_bank = findViewById(R.id.tv_status_bank);
        tv_status_upi = findViewById(R.id.tv_status_upi);
        rl_email = findViewById(R.id.rl_email);
        rl_upi = findViewById(R.id.rl_upi);
        rl_email.setOnClickListener(this);
        rl_upi.setOnClickListener(this);
        rl_bank = findViewById(R.id.rl_bank);
        rl_bank.setOnClickListener(this);
        rl_pan = findViewById(R.id.rl_pan);
        rl_pan.setOnClickListener(this);
        userPrefs = getUserPrefs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // userModel must be set before getProfile, which reads its id, and before updateUi.
        userModel = userPrefs.getLoggedInUser();
        getProfile();
        updateUi();
    }

    private void updateUi() {
        tv_mobile.setText(userModel.getMobile());
        tv_email.setText(userModel.getEmail());
        boolean bank_status=false;
        // Bank counts as verified only when a record exists and its status equals "1", ignoring
        // case. When a record exists, its status is assumed to be non-null.
        if(userModel.getBANK()!=null && userModel.getBANK().status.equalsIgnoreCase("1"))
            bank_status=true;
        // Each flag counts as verified only when it reads "true" in any case; "false", empty or
        // any other text shows Not Verified. getKyc_details() and its flags must be non-null.
        setVerified(tv_status_email, userModel.getKyc_details().is_verified_email.equalsIgnoreCase("true"));
        setVerified(tv_status_pan, userModel.getKyc_details().is_verified_pan.equalsIgnoreCase("true"));
        setVerified(tv_status_bank, bank_status);
        setVerified(tv_status_upi, userModel.getKyc_details().is_verified_upi.equalsIgnoreCase("true"));
    }

    /**
     * Verified gets green text and the verify icon on the right; otherwise the text is red and all
     * compound drawables are cleared.
     */
    private void setVerified(TextView tv, boolean status) {
        if (status) {
            tv.setText("Verified");
            tv.setTextColor(getResources().getColor(R.color.colorGreenVerify));
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.verify, 0);
        } else {
            tv.setCompoundDrawables(null, null, null, null);
            tv.setTextColor(getResources().getColor(R.color.red));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv.setText("Not Verified");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_bank:
                // BankActivity opens when there is no bank record or its status is "0". Any other
                // status, such as "1", leaves the tap with no effect.
                if(userModel.getBANK() ==null)
                    startActivity(new Intent(this, BankActivity.class));
                else if(userModel.getBANK() !=null && userModel.getBANK().status.equalsIgnoreCase("0"))
                    startActivity(new Intent(this, BankActivity.class));
                break;
            case R.id.rl_email:
                // An email is sent only when the flag reads "false"; any other value ignores the
                // tap.
                if (userModel.getKyc_details().is_verified_email.equalsIgnoreCase("false"))
                    sendVerifyEmail();
                break;
            case R.id.rl_pan:
                // TextUtils.isEmpty treats null and "" alike, so PanActivity opens only when no
                // PAN is stored. The UPI row below follows the same rule.
                if (TextUtils.isEmpty(userModel.getPan_card()))
                    startActivity(new Intent(this, PanActivity.class));
                break;
            case R.id.rl_upi:
                if (TextUtils.isEmpty(userModel.getId_upi()))
                    startActivity(new Intent(this, UpiActivity.class));
                break;

        }
    }
    private void getProfile() {
        displayProgressBar(false);
        // The profile is fetched by user id, and the reply arrives as ID_GET_PROFILE in
        // onWebRequestResponse.
        getWebRequestHelper().requestForGetProfile(userModel.getId(), this);
    }

    private void sendVerifyEmail() {
        displayProgressBar(false);
        // Sends the cached mobile number and email; the server's message then appears as a toast.
        getWebRequestHelper().sendVerifyEmail(userModel.getMobile(), userModel.getEmail(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_GET_PROFILE:
                if (webRequest.isSuccess()) {
                    OtpVerifyResposeModel otpVerifyResposeModel = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    if (otpVerifyResposeModel.getData() != null) {
                        // Saving to prefs first means the next onResume starts from this fresh
                        // user.
                        getUserPrefs().updateLoggedInUser(otpVerifyResposeModel.getData());
                        userModel = otpVerifyResposeModel.getData();
                        updateUi();
                    } else {
                        // A successful reply without data still shows the response's error message
                        // and leaves the current view unchanged.
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                    }

                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
            case WebRequestConstants.ID_SEND_VERIFY_EMAIL:
                if (webRequest.isSuccess()) {
                    AppBaseResponseModel appBaseResponseModel = webRequest.getResponsePojo(AppBaseResponseModel.class);
                    showCustomToast(appBaseResponseModel.getMessage());
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
        }

    }
}
