/*
 * Robolectric tests that follow a user from the start screen to the dashboard: the start screen's
 * choice by stored user, the login screen's mobile and email routes, OTP verification and
 * registration. Each test queues server replies with serve, starts a screen and drives its views.
 * It then checks which screen was started and with which extras, the stored user, and the requests
 * sent. Requests are read back in order with nextRequest as "path body" strings. USER is the user
 * JSON carried by the login and verify replies, and a1 stores it to skip login.
 */
package com.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.app.AppTest;
import com.app.ui.aafinal.main.dashboard.DashboardActivity;
import com.app.ui.otpverify.OTPVerifyActivity;
import com.app.ui.register.RegistrationActivity;
import com.app.ui.splash.SplashActivity;
import com.breleven.R;
import com.google.android.gms.auth.api.credentials.Credential;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;


import in.aabhasjindal.otptextview.OtpTextView;

/** Jobs A1-A5: start, login by mobile or email, OTP, registration. */
public class AccountEntryTest extends AppTest {
    /**
     * Shared user JSON: tests read back its id 7 and userid u7 from the stored user to show that a
     * reply's data was saved.
     */
    private static final String USER = "{\"id\":\"7\",\"userid\":\"u7\",\"firstname\":\"Asha\",\"email\":\"a@test.com\"}";

    @Test
    public void a1_splashOpensLoginWithoutStoredUserAndDashboardWithOne() throws Exception {
        // With nothing stored, the start screen goes to login; once USER is stored, a fresh start
        // of the same screen goes to the dashboard instead.
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());

        storeUser(USER);
        splash = start(SplashActivity.class);
        assertEquals(DashboardActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
    }

    @Test
    public void a2_knownMobileGoesToOtpWithItsExtras() throws Exception {
        serve("user/exist", "{\"error\":false,\"message\":\"ok\",\"data\":{\"otp\":\"1234\"}}");
        LoginActivity login = start(LoginActivity.class);
        // The result has the shape the login screen receives from a credential picker, with the
        // picked number as the Credential's id, including its country code and spaces.
        Intent picked = new Intent().putExtra("com.google.android.gms.credentials.Credential",
                new Credential.Builder("+91 98765 43210").build());
        login.onActivityResult(1, Activity.RESULT_OK, picked);
        // "+91 98765 43210" is reduced to its ten local digits, 9876543210, before it fills the
        // field, and that trimmed form is also what reaches the OTP extras and the request.
        assertEquals("9876543210", ((EditText) login.findViewById(R.id.edt_mobile_no)).getText().toString());
        click(login, R.id.tv_login);

        Intent otp = waitForStarted(login);
        assertEquals(OTPVerifyActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("9876543210", otp.getStringExtra("mobile"));
        assertEquals("LOGIN", otp.getStringExtra("from"));
        assertEquals("1234", otp.getStringExtra("otp"));
        // startsWith checks only the number under mobileno and leaves the rest of the body free.
        assertTrue(nextRequest().startsWith("user/exist {\"mobileno\":\"9876543210\""));
    }

    @Test
    public void a2_newMobileGoesToRegistration() throws Exception {
        // error true from user/exist marks an unknown number, so login opens registration with
        // type Phone and the number instead of OTP.
        serve("user/exist", "{\"error\":true,\"message\":\"new user\",\"data\":{}}");
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_mobile_no)).setText("9876543210");
        click(login, R.id.tv_login);

        Intent registration = waitForStarted(login);
        assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());
        assertEquals("Phone", registration.getStringExtra("type"));
        assertEquals("9876543210", registration.getStringExtra("phone"));
    }

    @Test
    public void a2_emptyOrShortMobileIsRefusedWithoutARequest() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login);
        // The empty field and the five-digit one get different messages, and the request count of
        // 0 below shows that neither check reaches the server.
        assertEquals("Please enter mobile", waitForToast());
        ((EditText) login.findViewById(R.id.edt_mobile_no)).setText("98765");
        click(login, R.id.tv_login);
        assertEquals("Please enter valid mobile", waitForToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void a3_emailShowsPasswordThenLoginSavesUserAndOpensDashboard() throws Exception {
        // The two replies are used in order: the existence check first, then the password login
        // whose data is USER.
        serve("user/exist", "{\"error\":false,\"data\":{}}");
        serve("user/login", "{\"error\":false,\"message\":\"Welcome\",\"data\":" + USER + "}");
        LoginActivity login = start(LoginActivity.class);
        EditText password = login.findViewById(R.id.edt_password);
        ((EditText) login.findViewById(R.id.edt_mobile_no)).setText("mira.k@example.org");
        click(login, R.id.tv_login);
        // The first tap with an email only checks it; the password field shows once that reply is
        // in, and only the second tap logs in.
        waitFor(() -> password.getVisibility() == View.VISIBLE);

        password.setText("secret");
        click(login, R.id.tv_login);
        assertEquals(DashboardActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertEquals("u7", storedUser().getUserid());
        // An email is sent under the same mobileno key as a number; the next request, the login,
        // carries the typed password.
        assertTrue(nextRequest().startsWith("user/exist {\"mobileno\":\"mira.k@example.org\""));
        assertTrue(nextRequest().contains("\"password\":\"secret\""));
    }

    @Test
    public void a3_termsLinkOpensTheWebPage() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        TextView terms = login.findViewById(R.id.tv_privacy_policy);
        // The terms text holds its link as a URLSpan, so clicking the first span is what a tap on
        // the link does.
        URLSpan[] spans = ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class);
        spans[0].onClick(terms);
        Intent web = waitForStarted(login);
        assertEquals("Terms & Conditions", web.getStringExtra("title"));
    }

    /**
     * Starts the OTP screen with the extras that login and signup hand it: the number, the route
     * (LOGIN or SIGNUP) and the code 1234.
     */
    private OTPVerifyActivity startOtp(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPVerifyActivity.class)
                .putExtra("mobile", "9876543210").putExtra("from", from).putExtra("otp", "1234");
        return start(OTPVerifyActivity.class, intent);
    }

    @Test
    public void a4_verifySavesUserAndOpensDashboardAsTheOnlyScreen() throws Exception {
        serve("user/verify-otp", "{\"error\":false,\"message\":\"Verified\",\"data\":" + USER + "}");
        OTPVerifyActivity otp = startOtp("LOGIN");
        TextView mobile = otp.findViewById(R.id.tv_mobile);
        // The number line carries exactly one link span.
        assertEquals(1, ((Spanned) mobile.getText()).getSpans(0, mobile.length(), URLSpan.class).length);

        ((OtpTextView) otp.findViewById(R.id.otp_view)).setOTP("1234");
        click(otp, R.id.tv_verify);
        Intent dashboard = waitForStarted(otp);
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the task, so the dashboard is left as the only screen
        // and back does not return to OTP or login.
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("7", storedUser().getId());
        // The whole body is compared, so the key order, otp before mobileno, is part of the check.
        assertEquals("user/verify-otp {\"otp\":\"1234\",\"mobileno\":\"9876543210\"}", nextRequest());
    }

    @Test
    public void a4_resendOnlyAfterTheCountdown() throws Exception {
        serve("user/resend-otp", "{\"error\":false,\"message\":\"Sent again\"}");
        OTPVerifyActivity otp = startOtp("SIGNUP");
        // Before the countdown ends, a resend tap sends nothing.
        click(otp, R.id.tv_resend);
        assertEquals(0, server.getRequestCount());

        // Idling the main looper 61 seconds runs the countdown past its end, after which the same
        // tap sends user/resend-otp and toasts the reply's message.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        click(otp, R.id.tv_resend);
        assertEquals("Sent again", waitForToast());
        assertEquals("user/resend-otp {\"mobileno\":\"9876543210\"}", nextRequest());
        click(otp, R.id.tv_cancel);
        assertTrue(otp.isFinishing());
    }

    @Test
    public void a4_emptyCodeIsRefused() throws Exception {
        OTPVerifyActivity otp = startOtp("LOGIN");
        click(otp, R.id.tv_verify);
        assertEquals("Please enter otp", waitForToast());
        // An empty code gets a toast and no user is stored.
        assertNull(storedUser());
    }

    @Test
    public void a5_signupOpensOtpWithItsExtras() throws Exception {
        // The signup reply has otp at its top level, not inside data, and its 4321 is what the OTP
        // screen receives.
        serve("user/signup", "{\"error\":false,\"otp\":\"4321\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class)
                .putExtra("type", "Phone").putExtra("phone", "9876543210");
        RegistrationActivity registration = start(RegistrationActivity.class, intent);
        ((EditText) registration.findViewById(R.id.edt_name)).setText("Asha");
        ((EditText) registration.findViewById(R.id.edt_email)).setText("asha@test.com");
        click(registration, R.id.tv_login);

        Intent otp = waitForStarted(registration);
        assertEquals(OTPVerifyActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("4321", otp.getStringExtra("otp"));
        assertEquals("9876543210", otp.getStringExtra("mobile"));
        assertEquals("SIGNUP", otp.getStringExtra("from"));
        // Only that a signup request went out is checked, not its body.
        assertNotNull(nextRequest());
    }
}
