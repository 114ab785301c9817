/*
 * Shows a titled web page in a dialog. setUrl must run before the view is built, because
 * initializeComponent reads title and url at that time. The WebView gets a plain WebViewClient and
 * loads the URL only when it is valid. Tapping iv_cross dismisses the dialog.
 */
package com.app.ui.dialogs;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.appbase.AppBaseDialogFragment;
import com.base.BaseFragment;
import com.breleven.R;

/**
 * A policy page in a dialog: its title over a WebView, closed with iv_cross.
 */
public class PrivacyPolicyDialog extends AppBaseDialogFragment {
    /**
     * Title and url are plain fields, not arguments. A dialog that Android rebuilds shows no title
     * and loads nothing.
     */
    private String title;
    private String url;

    public static PrivacyPolicyDialog getInstance(Bundle bundle) {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setUrl(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return 0;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        ((TextView) getView().findViewById(R.id.tv_title)).setText(title);
        WebView webView = getView().findViewById(R.id.webView);
        // With a default WebViewClient, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // When the URL is not valid, the WebView stays blank.
        if (isValidString(url)) webView.loadUrl(url);
        getView().findViewById(R.id.iv_cross).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cross) dismiss();
    }
}
