/*
 * Shows the setup held in MyApplication's prize pool model (amount and size), requests its prize
 * breakup rows, and creates the contest through a confirmation dialog. initializeComponent fills
 * the header, binds the adapter to list, then requests the breakup; the response refills list in
 * place. Creating needs at least one row. The dialog's request copies title, amount, size and
 * multi-join from the same model, plus the selected match id. Proceeding sets RESULT_OK and
 * finishes, and PrivateContestActivity then finishes too.
 */
package com.app.ui.main.cricket.privateContests.prizebreakup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.model.WinnerBreakUpRankModel;
import com.app.model.webrequestmodel.JoinContestRequestModel;
import com.app.model.webrequestmodel.PrizePoolRequestModel;
import com.app.model.webresponsemodel.PrizePoolBreakUpResponseModel;
import com.app.model.webresponsemodel.PreJoinResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.dialogs.joinconfirmdialog.ConfirmationCreatePrivateContestDialog;
import com.app.ui.main.cricket.privateContests.prizebreakup.adapter.PricePoolBreakUpAdapter;
import com.app.ui.main.navmenu.myaccount.LowBalanceActivity;
import com.breleven.R;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The prize breakup of the private contest being set up (MyApplication's prize pool model),
 * loaded with 1059, and the button that creates the contest: ConfirmationCreatePrivateContestDialog
 * sends it (1060) and shows what joining costs. Once the user proceeds this screen returns
 * RESULT_OK; a short balance goes to LowBalanceActivity. Football's and kabaddi's
 * PricePoolBreakUpActivity give their own rows.
 */
public class PricePoolBreakUpActivity extends AppBaseActivity {

    TextView tv_winning_amount;
    TextView tv_contest_size;
    TextView tv_no_record_found;
    TextView tv_create_contest;
    RecyclerView recycler_view;
    AppBaseRecycleAdapter adapter;
    /**
     * The adapter holds this same instance; it is cleared and refilled in place.
     */
    private List<WinnerBreakUpRankModel> list = new ArrayList<>();

    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    public PrizePoolRequestModel getPrizePoolRequestModel() {
        return MyApplication.getInstance().getPrizePoolRequestModel();
    }

    /**
     * Called once, with list; subclasses return their own rows over the same data.
     */
    protected AppBaseRecycleAdapter getAdapter(List<WinnerBreakUpRankModel> list) {
        return new PricePoolBreakUpAdapter(this, list);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_price_pool_breakup;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_winning_amount = findViewById(R.id.tv_winning_amount);
        tv_contest_size = findViewById(R.id.tv_contest_size);
        tv_no_record_found = findViewById(R.id.tv_no_record_found);
        tv_create_contest = findViewById(R.id.tv_create_contest);
        // Hidden until a response leaves the list empty.
        updateViewVisibility(tv_no_record_found, View.GONE);
        tv_create_contest.setOnClickListener(this);

        // With no prize pool model the header keeps its layout text, and getPrizePoolBreakUp sends
        // nothing.
        if (getPrizePoolRequestModel() != null) {
            tv_winning_amount.setText(currency_symbol + " " + getPrizePoolRequestModel().winning_amount);
            // The size is shown as entered, so a contest_size of "10" shows "10 Teams".
            tv_contest_size.setText(getPrizePoolRequestModel().contest_size + " Teams");
        }

        recycler_view = findViewById(R.id.recycler_view);
        adapter = getAdapter(list);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        recycler_view.setAdapter(adapter);
        getPrizePoolBreakUp();
    }

    private void getPrizePoolBreakUp() {
        if (getPrizePoolRequestModel() == null) return;
        // Dismissed only when the ID_PRIZE_POOL_BREAKUP response arrives.
        displayProgressBar(false);
        getWebRequestHelper().getPrizePoolBreakUp(getPrizePoolRequestModel(), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_contest:
                // An empty list covers both a breakup that has not loaded yet and one that came
                // back empty or with an error.
                if (list.isEmpty()) {
                    showErrorMsg("The prize breakup is not available");
                    return;
                }
                addConfirmationCreatePrivateContestDialog();
                break;
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            // prize breakup
            case WebRequestConstants.ID_PRIZE_POOL_BREAKUP:
                // Only this id dismisses the progress bar here; other responses go to the base
                // class alone.
                dismissProgressBar();
                handlePrizePoolBreakUpResponse(webRequest);
                break;
        }
    }

    private void handlePrizePoolBreakUpResponse(WebRequest webRequest) {
        PrizePoolBreakUpResponseModel responseModel = webRequest.getResponsePojo(PrizePoolBreakUpResponseModel.class);
        // An unreadable reply shows a message and leaves the current rows in place.
        if (responseModel == null) {
            showErrorMsg(webRequest.getErrorMessageFromResponse());
            return;
        }
        // Cleared before the error check, so an error reply empties the list and also shows the
        // no-record text.
        list.clear();
        if (responseModel.isError()) {
            showErrorMsg(responseModel.getMsg());
        } else if (responseModel.getData() != null) {
            list.addAll(responseModel.getData());
        }
        adapter.notifyDataSetChanged();
        if (list.size() > 0) {
            updateViewVisibility(tv_no_record_found, View.GONE);
        } else {
            tv_no_record_found.setText("No prize breakup for this prize pool");
            updateViewVisibility(tv_no_record_found, View.VISIBLE);
        }
    }

    private void addConfirmationCreatePrivateContestDialog() {
        // Returns silently when either model is missing, so no dialog opens.
        if (getMatchModel() == null || getPrizePoolRequestModel() == null) return;
        PrizePoolRequestModel prizePoolRequestModel = getPrizePoolRequestModel();
        JoinContestRequestModel requestModel = new JoinContestRequestModel();
        requestModel.matchid = getMatchModel().getMatchid();
        // The setup's fields are copied as the strings entered on the setup screen.
        requestModel.title = prizePoolRequestModel.title;
        requestModel.winning_amount = prizePoolRequestModel.winning_amount;
        requestModel.contest_size = prizePoolRequestModel.contest_size;
        requestModel.multijoin = prizePoolRequestModel.multijoin;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(requestModel));

        final ConfirmationCreatePrivateContestDialog dialog = ConfirmationCreatePrivateContestDialog.getInstance(bundle);
        dialog.setConfirmationJoinContestListener(new ConfirmationCreatePrivateContestDialog.ConfirmationJoinContestListener() {
            @Override
            public void onProceed() {
                dialog.dismiss();
                showCustomToast("Contest created");
                // RESULT_OK is what lets the setup screen close behind this one.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void lowBalance(PreJoinResponseModel.PreJoinedModel preJoinedModel) {
                dialog.dismiss();
                Intent intent = new Intent(PricePoolBreakUpActivity.this, LowBalanceActivity.class);
                intent.putExtra("DATA", new Gson().toJson(preJoinedModel));
                // The pre-join model goes to the top-up screen under DATA; this screen stays open
                // to try again.
                startActivity(intent);
            }
        });
        dialog.show(getFm(), "Create Private Contest");
    }
}
