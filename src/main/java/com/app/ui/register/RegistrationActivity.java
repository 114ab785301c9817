/*
 * Collects sign-up details, validates them, posts them as a signup request, and on success opens
 * the OTP verification screen. The launching intent's "type" and "phone" extras pre-fill either
 * the email or the mobile field. Tapping tv_login runs onSubmit, which checks fields in a fixed
 * order and stops at the first failure. Otherwise it shows a progress bar and sends a SignupModel
 * with a generated numeric password. The reply arrives in onWebRequestResponse, which passes the
 * OTP, mobile number and a "SIGNUP" marker to OTPVerifyActivity.
 */
package com.app.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.SignupModel;
import com.app.model.responseModel.RegisterResposeModel;
import com.app.ui.otpverify.OTPVerifyActivity;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.security.SecureRandom;

public class RegistrationActivity extends AppBaseActivity {

    EditText edt_name, edt_mobile_no, edt_email, edt_password, edt_referal_id;
    ImageView iv_verify;

    private TextView tv_login;

    String type;
    String phone;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_registration;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        // The type extra must be present, because a missing extra gives null here and the
        // equalsIgnoreCase call below would throw.
        type = getIntent().getStringExtra("type");
        phone = getIntent().getStringExtra("phone");
        edt_name = findViewById(R.id.edt_name);
        edt_mobile_no = findViewById(R.id.edt_mobile_no);
        edt_email = findViewById(R.id.edt_email);
        edt_password = findViewById(R.id.edt_password);
        edt_referal_id = findViewById(R.id.edt_referal_id);
        tv_login = findViewById(R.id.tv_login);
        edt_mobile_no = findViewById(R.id.edt_mobile_no);
        // Only tv_login gets a listener, so onClick only has to handle its id.
        tv_login.setOnClickListener(this);
        if (type.equalsIgnoreCase("Email")) {
            edt_email.setText(phone);
        } else {
            edt_mobile_no.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_login) {
            onSubmit();
        }
    }

    private void onSubmit() {
        // The account password is a generated random number of up to ten digits
        double d = new SecureRandom().nextDouble();
        // Math.pow gives 1e10, cast to 10000000000, and d is in [0, 1), so the result is 0 to
        // 9999999999; for example, d = 0.5 gives 5000000000.
        long theRandomNum = (long) (d * (long) Math.pow(10.0f, 10));
        String name = edt_name.getText().toString().trim();
        // The mobile number is not trimmed, so surrounding spaces count toward the length check
        // below.
        String mobile = edt_mobile_no.getText().toString();
        String email = edt_email.getText().toString().trim();
        String password = theRandomNum + "";
        String reffer = edt_referal_id.getText().toString();

        if (TextUtils.isEmpty(name)) {
            showErrorMsg("Please enter user name");
            return;
        } else if (name.length() < 3) {
            showErrorMsg("User name must be atleast 3 character");
            return;
        } else if (TextUtils.isEmpty(mobile)) {
            showErrorMsg("Please enter mobile number");
            return;
        } else if (mobile.startsWith("0")) {
            showErrorMsg("Please enter valid mobile number");
            return;
        } else if (mobile.length() != 10) {
            showErrorMsg("Please enter valid mobile number");
            return;
        } else if (TextUtils.isEmpty(email)) {
            showErrorMsg("Please enter email");
            return;
        } else if (!getValidate().validEmailAddress(edt_email)) {
            return;
        } else if (TextUtils.isEmpty(password)) {
            showErrorMsg("Please enter password");
            return;
        } else if (password.length() < 6) {
            showErrorMsg("Password must be atleast 6 character");
            return;
        } else {

            SignupModel userModel = new SignupModel();
            userModel.mobileno = mobile;
            userModel.password = password;
            userModel.username = name;
            userModel.emailid = email;
            userModel.referal_code = reffer;
            // The progress bar stays up until onWebRequestResponse dismisses it.
            displayProgressBar(false);
            getWebRequestHelper().requestForSignup(userModel, this);
        }
    }

    private void gotoOtpVerify(Bundle mbundle) {
        Intent intent = new Intent(this, OTPVerifyActivity.class);
        if (mbundle != null) {
            intent.putExtras(mbundle);
        }
        startActivity(intent, null);
    }

    @Override
    public void onWebRequestResponse(WebRequest mWebRequest) {
        dismissProgressBar();
        if (mWebRequest.getWebRequestId() == WebRequestConstants.ID_SIGNUP_SEND_OTP) {
            if (mWebRequest.isSuccess()) {
                RegisterResposeModel registerResposeModel = mWebRequest.getResponsePojo(RegisterResposeModel.class);
                Bundle mbundle = new Bundle();
                mbundle.putString("otp", registerResposeModel.otp);
                // The mobile number is read from the field again when the reply arrives, not taken
                // from the submitted model.
                mbundle.putString("mobile", edt_mobile_no.getText().toString());
                mbundle.putString("from", "SIGNUP");
                gotoOtpVerify(mbundle);
            } else {
                showCustomToast(mWebRequest.getErrorMessageFromResponse());
            }
        }
    }


}
