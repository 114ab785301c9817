/*
 * Displays the activity_faq layout through AppBaseActivity and adds no views, click actions or
 * request handling of its own.
 */
package com.app.ui.faq;

import android.view.View;

import com.app.appbase.AppBaseActivity;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;

/**
 * <p>
 *  FaQ Activity which show FaQ
 * </p>
 */
public class FaqActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_faq;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Hides the progress bar for every response, since the switch below has no cases.
        dismissProgressBar();
        switch (webRequest.getWebRequestId()) {

        }

    }
}
