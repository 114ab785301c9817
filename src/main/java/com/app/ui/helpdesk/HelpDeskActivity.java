/*
 * Help desk screen whose privacy, terms and legal rows each open a PrivacyPolicyDialog loaded with
 * a fixed web address and a title. Clicks and web responses add nothing beyond the base class
 * except hiding the progress bar.
 */
package com.app.ui.helpdesk;

import android.view.View;

import com.app.appbase.AppBaseActivity;
import com.app.ui.dialogs.PrivacyPolicyDialog;
import com.base.BaseFragment;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;

public class HelpDeskActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_help_desk;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment baseFragment) {
        // Any fragment added from this screen is placed in the container view, whatever fragment
        // it is.
        return R.id.container;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        // Each row tap builds a new dialog, so repeated taps show fresh instances.
        findViewById(R.id.ll_privacy).setOnClickListener(v -> showDialog1("http://203.0.113.10:91/login/Privacyandpolicy", "Privacy Policy"));
        findViewById(R.id.ll_terms).setOnClickListener(v -> showDialog1("http://203.0.113.10:91/login/Termandcondition", "Terms and Conditions"));
        findViewById(R.id.ll_legal).setOnClickListener(v -> showDialog1("http://203.0.113.10:91/login/LegalCMS","Legal"));

    }

    private void showDialog1(String url,String title) {
        PrivacyPolicyDialog dialog = PrivacyPolicyDialog.getInstance(null);
        // setUrl takes the title first and the URL second, the reverse of showDialog1's parameter
        // order.
        dialog.setUrl(title, url);
        dialog.show(getFm(), "PrivacyPolicyDialog");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        switch (webRequest.getWebRequestId()) {

        }

    }
}
