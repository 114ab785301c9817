/*
 * Makes one request when it starts and does not reload on return. initializeComponent writes the
 * match header from the selected match, then getContestDetail either shows the empty message (no
 * match or no valid contest id) or sends the detail request under a progress bar. The reply either
 * fills and reveals ll_contest_detail or shows the same empty message.
 */
package com.app.ui.main.cricket.contestDetail;

import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.ContestModel;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.ContestDetailResponseModel;
import com.app.ui.MyApplication;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

/**
 * The details of one contest of the selected match (DATA = contest id), loaded with 1020: its
 * prize pool, entry fee, places, winners and kind. Football's and kabaddi's screens are this one.
 */
public class ContestsDetailActivity extends AppBaseActivity {

    TextView tv_team_one;
    TextView tv_title;
    TextView tv_total_winning;
    TextView tv_entry_fees;
    ProgressBar progressBar;
    TextView tv_left_team;
    TextView tv_total_team;
    TextView tv_percent;
    TextView tv_c;
    TextView tv_m;
    TextView tv_canceled;
    View ll_contest_detail;
    TextView tv_no_record_found;

    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    public String getContestId() {
        return getIntent().getStringExtra("DATA");
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_contest_detail;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_team_one = findViewById(R.id.tv_team_one);
        tv_title = findViewById(R.id.tv_title);
        tv_total_winning = findViewById(R.id.tv_total_winning);
        tv_entry_fees = findViewById(R.id.tv_entry_fees);
        progressBar = findViewById(R.id.progressBar);
        tv_left_team = findViewById(R.id.tv_left_team);
        tv_total_team = findViewById(R.id.tv_total_team);
        tv_percent = findViewById(R.id.tv_percent);
        tv_c = findViewById(R.id.tv_c);
        tv_m = findViewById(R.id.tv_m);
        tv_canceled = findViewById(R.id.tv_canceled);
        ll_contest_detail = findViewById(R.id.ll_contest_detail);
        tv_no_record_found = findViewById(R.id.tv_no_record_found);
        // Both are hidden until the request, or the lack of one, decides which to show.
        updateViewVisibility(ll_contest_detail, View.GONE);
        updateViewVisibility(tv_no_record_found, View.GONE);

        if (getMatchModel() != null) {
            // Built as HTML so that only "vs" takes color1, between the two team names.
            String teamName = getMatchModel().getTeam1() + " <font color='" + getResources().getColor(R.color.color1) + "'>vs</font> " + getMatchModel().getTeam2();
            tv_team_one.setText(Html.fromHtml(teamName), TextView.BufferType.SPANNABLE);
        }
        getContestDetail();
    }

    private void getContestDetail() {
        // Without a match or a contest id no request is made, so the empty message shows at once.
        if (getMatchModel() == null || !isValidString(getContestId())) {
            showNoRecord();
            return;
        }
        displayProgressBar(false);
        getWebRequestHelper().getContestDetail(getMatchModel(), getContestId(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // The progress bar is dismissed for any reply, before the id is checked.
        dismissProgressBar();
        switch (webRequest.getWebRequestId()) {
            // contest detail
            case WebRequestConstants.ID_CONTEST_DETAIL:
                handleContestDetailResponse(webRequest);
                break;
        }
    }

    private void handleContestDetailResponse(WebRequest webRequest) {
        ContestDetailResponseModel responseModel = webRequest.getResponsePojo(ContestDetailResponseModel.class);
        // No reply, an error reply, or one without data all end on the empty message. A server
        // message is shown only when a reply was parsed.
        if (responseModel == null || responseModel.isError() || responseModel.getData() == null) {
            if (responseModel != null) showErrorMsg(responseModel.getMsg());
            showNoRecord();
            return;
        }
        setContestData(responseModel.getData());
    }

    private void showNoRecord() {
        tv_no_record_found.setText("Contest details are not available");
        updateViewVisibility(tv_no_record_found, View.VISIBLE);
    }

    private void setContestData(ContestModel contestModel) {
        // currency_symbol is inherited. The space separates the symbol from the amount in both
        // money fields.
        String currency = currency_symbol + " ";
        updateViewVisibility(ll_contest_detail, View.VISIBLE);
        if (isValidString(contestModel.getTitle())) {
            tv_title.setText(contestModel.getTitle());
            updateViewVisibility(tv_title, View.VISIBLE);
        } else {
            updateViewVisibility(tv_title, View.GONE);
        }
        tv_total_winning.setText(currency + contestModel.digitToText());
        tv_entry_fees.setText(currency + contestModel.get_entry_feesText());
        // The bar's maximum is the contest size, so its fill is the number of places taken.
        progressBar.setMax(contestModel.getMaxteams());
        // For example, 100 teams with 30 left gives a fill of 70 out of 100.
        progressBar.setProgress(contestModel.getMaxteams() - contestModel.getJoinleft());
        tv_left_team.setText(contestModel.getTeamLeft());
        tv_total_team.setText(contestModel.getTotalTeam());
        tv_percent.setText(contestModel.getWinners());
        // The label is shown only when winning is confirmed, and the cancelled label below follows
        // the same pattern.
        updateViewVisibility(tv_c, contestModel.isConfirmWinning() ? View.VISIBLE : View.GONE);
        tv_m.setText(contestModel.isMultiJoin() ? "Multiple entries allowed" : "Single entry");
        updateViewVisibility(tv_canceled, contestModel.isCancel() ? View.VISIBLE : View.GONE);
    }
}
