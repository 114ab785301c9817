/*
 * Loads the address passed under the "url" extra into this screen's WebView, with JavaScript on.
 */
package com.app.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.appbase.AppBaseActivity;
import com.breleven.R;

/**
 * A payment page (extra EXTRA_URL) in a WebView under the toolbar.
 */
public class PaymentWebviewActivity extends AppBaseActivity {
    /**
     * Callers put the page address under this key.
     */
    public static final String EXTRA_URL = "url";

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_payment_webview;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The extra is run through getValidString before loadUrl receives it.
        webView.loadUrl(getValidString(getIntent().getStringExtra(EXTRA_URL)));
    }
}
