/*
 * Shows support contact options and fetches the support email from the app settings request when
 * the screen opens. When the reply succeeds, the email is shown in tv_invite and stored in the
 * email field. Tapping the email view opens a mail chooser addressed to that stored address,
 * falling back to a default if none has arrived yet. Tapping the mobile view places a call to a
 * fixed number.
 */
package com.app.ui.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.webresponsemodel.AppSupportResponseModel;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

public class SupportActivity extends AppBaseActivity {
    TextView tv_contact_email, tv_invite, tv_contact_mobile;

    /**
     * Stays empty until a successful settings reply fills it.
     */
    String email = "";

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_support;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        tv_contact_email = findViewById(R.id.tv_contact_email);
        tv_invite = findViewById(R.id.tv_invite);
        tv_contact_mobile = findViewById(R.id.tv_contact_mobile);
        tv_contact_email.setOnClickListener(this);
        tv_contact_mobile.setOnClickListener(this);
        getGamesSettingUrl();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_contact_email:
                // Covers a tap before the settings reply arrives or after it failed.
                if (email.isEmpty()) {
                    email = "support@mail.example";
                }
                Intent i = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 MIME type limits the chooser to apps that handle email.
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    // If no app can handle the intent, the exception is caught and the tap does
                    // nothing.
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // no email client available
                }
                break;

            case R.id.tv_contact_mobile:
                makeDirectCall("+910000000000");
                break;
            default:
                break;
        }
    }

    private void getGamesSettingUrl() {
        // The request and its progress bar are skipped when no web request helper is available.
        if (getWebRequestHelper() != null) {
            displayProgressBar(false);
            getWebRequestHelper().getGamesSettingUrl(this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest mWebRequest) {
        dismissProgressBar();
        if (mWebRequest.getWebRequestId() == WebRequestConstants.ID_APPSETTINGS_NEW) {
            if (mWebRequest.isSuccess()) {
                AppSupportResponseModel responseModel = mWebRequest.getResponsePojo(AppSupportResponseModel.class);
                // A successful reply with no data is reported with the server's error message, and
                // the stored email is left unchanged.
                if (responseModel.getData() != null) {
                    tv_invite.setText("Email: " + responseModel.getData().getEmail());
                    email = responseModel.getData().getEmail();
                } else {
                    showCustomToast(mWebRequest.getErrorMessageFromResponse());
                }

            } else {
                showCustomToast(mWebRequest.getErrorMessageFromResponse());
            }
        }
    }
}
