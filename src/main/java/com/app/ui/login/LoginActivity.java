/*
 * Drives a two-step sign-in: the first submit asks the server whether the entered mobile number or
 * email exists, and the reply picks the next screen. An existing phone number goes to OTP
 * verification with the server's OTP. An existing email reveals the password field, so the next
 * submit sends a password login instead. An unknown user goes to registration. On start it also
 * opens the Google Play services phone-number hint picker and fills the field from the chosen
 * number.
 */
package com.app.ui.login;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.appbase.AppBaseActivity;
import com.app.model.SignupModel;
import com.app.model.responseModel.OtpVerifyResposeModel;
import com.app.model.webresponsemodel.CheckUserResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.aafinal.main.dashboard.DashboardActivity;
import com.app.ui.dialogs.PrivacyPolicyDialog;
import com.app.ui.otpverify.OTPVerifyActivity;
import com.app.ui.register.RegistrationActivity;
import com.app.ui.webview.WebviewActivity;
import com.breleven.R;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends AppBaseActivity {

    EditText edt_mobile_no,edt_password;
    TextView tv_login, tv_privacy_policy;
    /**
     * Request code that onActivityResult matches to recognise the hint picker's result.
     */
    int CREDENTIAL_PICKER_REQUEST = 1;
    private String mobile_no;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_login;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        edt_mobile_no = findViewById(R.id.edt_mobile_no);
        edt_password = findViewById(R.id.edt_password);
        tv_login = findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        setupLink_TermsAndConditions();
        phoneSelection();
    }

    /**
     * Asks for phone-number hints only. Building the client with forceEnableSaveDialog does not
     * affect the hint flow used here.
     */
    private void phoneSelection() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();
        CredentialsOptions options = new CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build();
        CredentialsClient credentialsClient = Credentials.getClient(getApplicationContext(), options);

        PendingIntent intent = credentialsClient.getHintPickerIntent(hintRequest);
        try {
            // The chosen number comes back through onActivityResult under
            // CREDENTIAL_PICKER_REQUEST. If the intent cannot be sent, only a stack trace is
            // printed and the field stays empty.
            startIntentSenderForResult(intent.getIntentSender(),
                    CREDENTIAL_PICKER_REQUEST, null, 0, 0, 0, new Bundle());
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CREDENTIAL_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    // Spaces are stripped and only the last ten characters kept, dropping any
                    // country prefix. For example, "+1 555 012 3456" becomes "+15550123456" and
                    // then "5550123456".
                    String mobile = getValidString(credential.getId()).replaceAll(" ", "");
                    mobile = mobile.substring(mobile.length() - 10);
                    edt_mobile_no.setText(mobile);
                } else {
                    showCustomToast("Something went wrong");
                }
            } else if (resultCode == CredentialsApi.ACTIVITY_RESULT_NO_HINTS_AVAILABLE) {
                // hint picker had no phone numbers to offer
                Toast.makeText(this, "No phone numbers found", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_login:
                onSubmit();
                break;
        }
    }

    private void setupLink_TermsAndConditions() {
        tv_privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
        // Matches the literal phrase in the view's current text, and only its first occurrence is
        // used.
        Pattern termsAndConditionsMatcher = Pattern.compile("Terms & Conditions");

        final Matcher m1 = termsAndConditionsMatcher.matcher(tv_privacy_policy.getText().toString());
        if (m1.find()) {
            // The span draws the phrase underlined in the app's green colour and opens the terms
            // page in WebviewActivity when tapped.
            URLSpan urlSpan = new URLSpan(m1.group(0)) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.colorGreen));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    WebviewActivity.openWebView(LoginActivity.this, "Terms & Conditions",
                            "https://fantasy-portal.example/pages/cmsPages/terms-of-services");
                }
            };
            // The span is attached to a SpannableString built from the view's text, covering
            // exactly the matched character range.
            SpannableString s = SpannableString.valueOf(tv_privacy_policy.getText());
            s.setSpan(urlSpan, m1.start(), m1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void showDialog(String url, String title) {
        PrivacyPolicyDialog dialog = PrivacyPolicyDialog.getInstance(null);
        dialog.setUrl(title, url);
        dialog.show(getFm(), "PrivacyPolicyDialog");
    }

    private void onSubmit() {
        mobile_no = edt_mobile_no.getText().toString();
        // A hidden password field means the first step, the existence check; once the field is
        // shown, the else branch performs the password login.
        if (edt_password.getVisibility() == View.GONE) {
            if (TextUtils.isEmpty(mobile_no)) {
                showErrorMsg("Please enter mobile");
            } else if (!mobile_no.contains("@") && mobile_no.length() != 10) {
                showErrorMsg("Please enter valid mobile");
            } else {
                SignupModel signupModel = new SignupModel();
                signupModel.mobileno = mobile_no;
                displayProgressBar(false);
                getWebRequestHelper().requestForUserExist(signupModel, LoginActivity.this);
            }
        } else {
            // In the password step only an email is accepted: an entry without "@" is rejected
            // before the password is checked.
            String password = edt_password.getText().toString();
            if (TextUtils.isEmpty(mobile_no)) {
                showErrorMsg("Please enter mobile or email");
            } else if (!mobile_no.contains("@")) {
                showErrorMsg("Please enter valid email");
            } else if (TextUtils.isEmpty(password)) {
                showErrorMsg("Please enter password");
            } else {
                SignupModel signupModel = new SignupModel();
                signupModel.mobileno = mobile_no;
                signupModel.password = password;
                displayProgressBar(false);
                // The app-wide sms_hash is sent along with the credentials.
                getWebRequestHelper().requestForLogin(signupModel, MyApplication.getInstance().sms_hash, LoginActivity.this);
            }
        }
    }

    private void gotoOtpVerify(Bundle bundle) {
        Intent intent = new Intent(LoginActivity.this, OTPVerifyActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent, null);
    }

    private void gotoRegistrationActivity(Bundle bundle) {
        Intent intent = new Intent(LoginActivity.this, RegistrationActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent, null);
    }

    private void goToDashboardActivity(Bundle bundle){
        Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent, null);
        // Finishes the login screen as well, so Back from the dashboard does not return here,
        // unlike the OTP and registration paths.
        supportFinishAfterTransition();
    }
    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The type is taken from the field's text when the reply arrives, not from mobile_no
        // captured at submit, so an edit in between changes it.
        String phone = edt_mobile_no.getText().toString();
        String type;
        if (phone.contains("@")) {
            type = "Email";
        } else {
            type = "Phone";
        }
        dismissProgressBar();
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_USER_LOGIN:
                if (webRequest.isSuccess()) {
                    OtpVerifyResposeModel otpVerifyResposeModel = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    showCustomToast(otpVerifyResposeModel.getMessage());
                    // The user is saved and the dashboard opened only when the reply carries user
                    // data; otherwise the error text is shown.
                    if (otpVerifyResposeModel.getData()!= null) {
                                getUserPrefs().saveLoggedInUser(otpVerifyResposeModel.getData());
                                goToDashboardActivity(null);
                    } else {
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                    }
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
            case WebRequestConstants.ID_USER_EXIST:
                CheckUserResponseModel loginResponseModel = webRequest.getResponsePojo(CheckUserResponseModel.class);
                // A non-200 status is reported first. With status 200, isSuccess false means the
                // user was not found and leads to registration, but only when data is present.
                if (webRequest.getResponseCode() != 200) {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                } else {
                    if (!webRequest.isSuccess()) {
                        if (loginResponseModel.getData() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", type);
                            bundle.putString("phone", phone);
                            gotoRegistrationActivity(bundle);
                        } else {
                            showCustomToast("Missing data");
                        }
                    } else {
                        // For an email the same screen is reused: showing the password field
                        // switches onSubmit to its login branch on the next tap.
                        if (type.equals("Email")) {
                            edt_password.setVisibility(View.VISIBLE);
                        } else {
                            // The OTP screen receives the typed mobile number, "LOGIN" as its
                            // origin and the OTP returned by the existence check.
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", edt_mobile_no.getText().toString());
                            bundle.putString("from", "LOGIN");
                            bundle.putString("otp", loginResponseModel.getData().getOtp());
                            gotoOtpVerify(bundle);
                        }
                    }
                }
                break;
        }
    }

}
