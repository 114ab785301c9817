/*
 * Shows a list of offer images in a RecyclerView and handles the server reply for the offer
 * request. getLayoutResourceId supplies the screen layout, and initializeComponent finds the list
 * and attaches an OfferAdapter to it. Replies from the web request helper arrive in
 * onWebRequestResponse, keyed by request id.
 */
package com.app.ui.offer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseActivity;
import com.app.model.responseModel.ReferVerifictionResoponseModel;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

public class OfferActivity extends AppBaseActivity {
    RecyclerView rv_offer;
    OfferAdapter offerAdapter;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_offer;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        rv_offer = findViewById(R.id.rv_offer);
        initializeEventRecyclerView();
    }

    private void initializeEventRecyclerView() {
        // The adapter keeps this activity as its Context and uses it to load each row's image with
        // Glide.
        offerAdapter = new OfferAdapter(this);
        rv_offer.setAdapter(offerAdapter);
        // Tells RecyclerView that adapter changes never resize the list view itself, so it can
        // skip relaying out the list on item changes.
        rv_offer.setHasFixedSize(true);
        rv_offer.setNestedScrollingEnabled(true);
        ItemClickSupport.addTo(rv_offer).setOnItemClickListener((recyclerView, position, v) -> {

        });

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }




    private void getAdvertisementData() {
        // Nothing is requested when the base class has no request helper, and in that case no
        // progress bar is shown either.
        if (getWebRequestHelper() != null) {
            displayProgressBar(false);
            getWebRequestHelper().getAdvertisementData(null, this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Dismissed before the id check, so the progress bar closes for every reply, including ids
        // this switch does not handle.
        dismissProgressBar();
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_OFFER:
                if (webRequest.isSuccess()) {
                    ReferVerifictionResoponseModel responsePojo = webRequest.getResponsePojo(ReferVerifictionResoponseModel.class);

                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }

        }

    }
}
