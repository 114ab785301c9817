/*
 * Opens a page in a WebView under a title: openWebView packs the title and url into the Intent
 * that starts this activity, and initializeComponent reads them back to fill the title view and
 * load the page.
 */
package com.app.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.breleven.R;

/**
 * Shows one web page, with its title above it.
 */
public class WebviewActivity extends AppBaseActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    /**
     * Static, so any Context can open the screen without holding an instance of it.
     */
    public static void openWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        TextView tv_title = findViewById(R.id.tv_title);
        WebView webView = findViewById(R.id.webView);
        tv_title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, links the page follows would be handed to another app; a plain
        // client keeps them in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getValidString(getIntent().getStringExtra(EXTRA_URL)));
    }
}
