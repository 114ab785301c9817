/*
 * Takes a withdrawal amount and payout method from the logged-in user, checks them locally, then
 * sends them to the server as two chained requests. initializeComponent must run first, because it
 * loads the user record and wires the button to requestForWithdrawl. That method validates the
 * input and sends the first request. onWebRequestResponse receives the reply and passes the
 * returned id to requestForWithdrawlLast, which sends the confirming request. The amt and type
 * fields carry state across that round trip.
 */
package com.app.ui.withdrawl;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import com.app.appbase.AppBaseActivity;
import com.app.model.KycModel;
import com.app.model.UserModel;
import com.app.model.responseModel.OtpVerifyResposeModel;
import com.app.model.responseModel.Withdrawn1ResponseModel;
import com.app.preferences.UserPrefs;
import com.base.BaseFragment;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

public class WithdrawlActivity extends AppBaseActivity {
    EditText et_amt;
    RadioButton rb_bank;
    UserPrefs userPrefs;
    /**
     * requestForWithdrawl sets amt and type, and requestForWithdrawlLast reuses them, so the
     * confirming request sends exactly the values that were validated.
     */
    String userid, amt, type;
    UserModel userModel;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_withdrawl;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment baseFragment) {
        return R.id.container;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        et_amt = findViewById(R.id.et_amt);
        rb_bank = findViewById(R.id.rb_bank);
        userPrefs = getUserPrefs();
        userModel = userPrefs.getLoggedInUser();
        userid = getUserModel().getUserid();
        findViewById(R.id.tv_withdrawl).setOnClickListener(v -> requestForWithdrawl());

    }


    public void requestForWithdrawl() {


        amt = et_amt.getText().toString().trim();
        KycModel kycModel = userModel.getKyc_details();

        if (userModel.getBANK() != null) {
            if (userModel.getBANK().status.equalsIgnoreCase("1")) {
            }
        }

        // The checks run in order and only the first failure is shown. PAN must not be "false" in
        // any case, the amount must be non-empty, at least 100 (exactly 100 passes), and no more
        // than the winning wallet balance. For example, "150" against a winning balance of 120
        // passes the earlier checks and stops at the last one.
        if (kycModel.is_verified_pan.equalsIgnoreCase("false")) {
            showCustomToast("Please verify the Pan to withdrawal");
        } else if (TextUtils.isEmpty(amt)) {
            showCustomToast("Please enter amount");
        } else if (Double.parseDouble(amt) < 100) {
            showCustomToast("Amount should be more than 100");
        } else if (userModel.getWallet_details().getWinningwallet() < Double.parseDouble(amt)) {
            showCustomToast("Amount should be less than winning amount");
        } else {
            // Any state other than the bank button being checked sends "UPI".
            type =rb_bank.isChecked()?"BANK":"UPI";
            displayProgressBar(false);
            getWebRequestHelper().requestForWithdrawl(userid, amt,type, this);
        }
    }


    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        switch (webRequest.getWebRequestId()) {
            // first withdrawal request
            case WebRequestConstants.ID_WITHDRAWL1:
                if (webRequest.isSuccess()) {
                    Withdrawn1ResponseModel model=webRequest.getResponsePojo(Withdrawn1ResponseModel.class);
                    // A successful reply with no data ends the flow with an error toast instead of
                    // sending the confirmation.
                    if(model.getData()!=null)
                        requestForWithdrawlLast(model.getData().getId());
                    else
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
            // second withdrawal request
            case WebRequestConstants.ID_WITHDRAWL2:
                if (webRequest.isSuccess()) {
                    OtpVerifyResposeModel otpVerifyResposeModel = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    showCustomToast(otpVerifyResposeModel.getMessage());
                    // The activity closes only after the second request succeeds; any failure
                    // leaves it open for another try.
                    finish();
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
        }
    }

    public void requestForWithdrawlLast(String req_id) {
        displayProgressBar(false);
        getWebRequestHelper().requestForWithdrawlConfirm(userid, amt, type,req_id, this);
    }
}
