/*
 * Drives the one-time-password screen shown after sign-up or login. It reads the mobile number
 * from the launching Intent, shows it followed by a tappable change link, and lets the user type
 * or auto-fill the code. A CountDownTimer held in countDownTimer keeps the resend link disabled
 * while it runs and re-enables it in onFinish; startCounter restarts it when the screen opens and
 * after each successful resend. Verify and resend calls go through the web request helper behind a
 * progress bar, and onWebRequestResponse either restarts the timer or saves the returned user and
 * opens the dashboard as a new task.
 */
package com.app.ui.otpverify;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.responseModel.OtpVerifyResposeModel;
import com.app.model.webresponsemodel.CheckUserResponseModel;
import com.app.ui.aafinal.main.dashboard.DashboardActivity;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.permissions.PermissionHelperNew;
import com.rest.WebRequestConstants;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OTPVerifyActivity extends AppBaseActivity implements PermissionHelperNew.OnSpecificPermissionGranted {
    private TextView tv_resend, tv_verify, tv_mobile;
    private OtpTextView otp_view;
    String from;
    /**
     * Starts empty so resend and verify send an empty number when the Intent gives no SIGNUP or
     * LOGIN extras.
     */
    String mobileNo = "";
    TextView tv_count;
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_otpverify;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_resend = findViewById(R.id.tv_resend);
        tv_count = findViewById(R.id.tv_count);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_verify = findViewById(R.id.tv_verify);
        otp_view = findViewById(R.id.otp_view);
        if (getIntent() != null && getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("from");
            // When extras are present they must include "from", since equals is called on it
            // directly and a null value would throw NullPointerException.
            if (from.equals("SIGNUP")) {
                getIntent().getStringExtra("otp");
                mobileNo = getIntent().getStringExtra("mobile");
                // The text ends with the change string so that clickSpan can find it with its
                // pattern and turn it into a link.
                tv_mobile.setText(mobileNo + " " + getString(R.string.change));
            } else if (from.equals("LOGIN")) {
                getIntent().getStringExtra("otp");
                mobileNo = getIntent().getStringExtra("mobile");
                tv_mobile.setText(mobileNo + " " + getString(R.string.change));
            }

        }
        // Cancel only closes this screen; any running timer is stopped in onDestroy.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        tv_resend.setOnClickListener(this);
        tv_verify.setOnClickListener(this);
        startCounter(60000L);
        clickSpan();
    }

    @Override
    public void onOTPReceived(String otp) {
        super.onOTPReceived(otp);
        if (!TextUtils.isEmpty(otp)) {
            // Only the first four characters are passed on, so otp must be at least four long or
            // substring throws StringIndexOutOfBoundsException; for example "123456" fills "1234".
            setAutoFill(otp.substring(0, 4));
        }
    }

    private void setAutoFill(String codeReceived) {
        if (!"rmgDev".equalsIgnoreCase("gmngDev")) {
            otp_view.setOTP(codeReceived);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_resend) {
            resend();
        } else if (id == R.id.tv_verify) {
            verify();
        }
    }

    public void resend() {
        // The progress bar shown here is dismissed in onWebRequestResponse when the reply arrives.
        displayProgressBar(false);
        getWebRequestHelper().requestForResendOTPLogin(mobileNo, this);
    }

    public void verify() {
        String otp = otp_view.getOTP();
        // An empty code is rejected locally with a toast and no request is sent.
        if (!TextUtils.isEmpty(otp)) {
            displayProgressBar(false);
            getWebRequestHelper().requestForVerifyOTPLogin(otp, mobileNo, this);
        } else {
            showCustomToast("Please enter otp");
        }

    }

    private void gotoDashboard(Bundle bundle) {
        Intent intent = new Intent(OTPVerifyActivity.this, DashboardActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // NEW_TASK together with CLEAR_TASK clears every activity in the task, this one included,
        // so Back from the dashboard does not return to this screen.
        startActivity(intent
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }

    /**
     * Shows the whole time in seconds: 60000 is shown as "60 SEC". A countdown still running
     * from an earlier start is cancelled first.
     */
    public void startCounter(long millisecond) {
        tv_count.setText(String.format("%02d", millisecond / 1000) + " SEC");
        tv_resend.setText("Resend OTP in ");
        // Removing the listener blocks resends until onFinish sets this activity back as the
        // listener.
        tv_resend.setOnClickListener(null);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisecond, 1000) {
            public void onTick(long millisUntilFinished) {
                // Stops view updates once the activity is closing; onDestroy cancels the timer.
                if (isFinishing()) {
                    return;
                }
                tv_resend.setOnClickListener(null);
                // Only the seconds within the current minute are shown; for 59000 ms left, min is
                // 0 and sec is 59, while 90000 ms would give min 1 and sec 30, shown as "30 SEC".
                long min = millisUntilFinished / (60 * 1000);
                long sec = (millisUntilFinished - 60 * min * 1000) / 1000;
                tv_count.setText(String.format("%02d", sec) + " SEC");
            }

            public void onFinish() {
                if (isFinishing()) {
                    return;
                }
                tv_count.setText("");
                tv_resend.setText("Resend OTP");
                tv_resend.setOnClickListener(OTPVerifyActivity.this);
            }
        }.start();


    }

    @Override
    protected void onDestroy() {
        // Stops further onTick and onFinish callbacks after the activity is gone; countDownTimer
        // is set by startCounter during initializeComponent.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Turns the change string at the end of tv_mobile's text into a link that goes back to the
     * previous screen.
     */
    private void clickSpan() {
        tv_mobile.setMovementMethod(LinkMovementMethod.getInstance());
        // The change string itself is compiled as a regex, so any regex metacharacters in it are
        // read as pattern syntax.
        Pattern changePattern = Pattern.compile(getResources().getString(R.string.change));
        Matcher m1 = changePattern.matcher(tv_mobile.getText().toString());
        if (m1.find()) {
            // The matched text is passed as the span's URL, but onClick is overridden so a tap
            // goes back instead of opening anything.
            URLSpan urlSpan = new URLSpan(m1.group(0)) {
                @Override
                public void onClick(View widget) {
                    onBackPressed();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link in the sign-up link colour and without an underline.
                    ds.setColor(getResources().getColor(R.color.signup_link_color));
                    ds.setUnderlineText(false);
                }
            };
            SpannableString span = SpannableString.valueOf(tv_mobile.getText());
            // The span covers exactly the matched range, from m1.start() to m1.end().
            span.setSpan(urlSpan, m1.start(), m1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        OtpVerifyResposeModel otpVerifyResposeModel;
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_RESEND_SEND:
                if (webRequest.isSuccess()) {
                    CheckUserResponseModel checkUserResponseModel = webRequest.getResponsePojo(CheckUserResponseModel.class);
                    showCustomToast(checkUserResponseModel.getMessage());
                    // Restarting the timer disables the resend link again for another 60 seconds.
                    startCounter(60000L);
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
            case WebRequestConstants.ID_VERIFY_OTP:
                if (webRequest.isSuccess()) {
                    otpVerifyResposeModel = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    showCustomToast(otpVerifyResposeModel.getMessage());
                    // A success reply without user data is treated as a failure: only the error
                    // text is shown and the user stays on this screen.
                    if (otpVerifyResposeModel.getData() != null) {
                        // The user is saved before navigating, so the dashboard starts with the
                        // logged-in user already in preferences.
                        getUserPrefs().saveLoggedInUser(otpVerifyResposeModel.getData());
                        gotoDashboard(null);
                    } else {
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                    }
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity to PermissionHelperNew as the listener for the specific permission
        // result.
        PermissionHelperNew.onSpecificRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(boolean isGranted, boolean neverAskAgainSelected, String permission, int requestCode) {
        switch (requestCode) {
            case 1225:

                // A denied request shows the never-ask alert and returns; a granted one just
                // breaks out of the switch.
                if (!isGranted) {
                    if (neverAskAgainSelected)
                        PermissionHelperNew.showNeverAskAlert(this, false, 1225);
                    else
                        PermissionHelperNew.showNeverAskAlert(this, false, 1225);
                    return;
                }
                break;
        }
    }
}
