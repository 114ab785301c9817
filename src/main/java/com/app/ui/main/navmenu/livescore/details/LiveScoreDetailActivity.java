/*
 * Shows the selected match's score card, reading the match from MyApplication's shared selection
 * on every call rather than from the intent. initializeComponent binds the views, writes the team
 * heading and starts the first load. getScoreBoard then sends two requests whose replies both
 * arrive through onWebRequestResponse: one fills the score line, the other refills the batsman
 * list in place. Only the score board reply stops the refresh spinner.
 */
package com.app.ui.main.navmenu.livescore.details;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.appbase.AppBaseActivity;
import com.app.model.MatchModel;
import com.app.model.fullScoreBoard.CustomScoreModel;
import com.app.model.webresponsemodel.ScoreBoardResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.navmenu.livescore.details.fragment.adapter.BatsManAdapter;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Full score card of the selected live match: its live score line (1047) and one BatsManAdapter
 * row per batsman (1052). Both load on open and on swipe.
 */
public class LiveScoreDetailActivity extends AppBaseActivity {

    TextView tv_team_one;
    TextView tv_score;
    TextView tv_no_record_found;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recycler_view;
    BatsManAdapter adapter;
    /**
     * The adapter holds this same instance; it is cleared and refilled in place.
     */
    private List<CustomScoreModel.PlayerBean> list = new ArrayList<>();

    /**
     * Each call reads the shared selection afresh. When nothing is selected, the result is null,
     * so the heading is never set and every load returns at once.
     */
    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_live_score_detail;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_team_one = findViewById(R.id.tv_team_one);
        tv_score = findViewById(R.id.tv_score);
        tv_no_record_found = findViewById(R.id.tv_no_record_found);
        // Both text views start hidden, and the replies decide whether they appear.
        updateViewVisibility(tv_score, View.GONE);
        updateViewVisibility(tv_no_record_found, View.GONE);
        if (getMatchModel() != null) {
            // The int from getColor is written into the font tag's color attribute. Html.fromHtml
            // then turns the markup into styled text with only "vs" coloured.
            String teamName = getMatchModel().getTeam1() + " <font color='" + getResources().getColor(R.color.color1) + "'>vs</font> " + getMatchModel().getTeam2();
            tv_team_one.setText(Html.fromHtml(teamName), TextView.BufferType.SPANNABLE);
        }

        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorGreen, R.color.colorPrimary);
        // A swipe reloads both the score line and the batting card.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getScoreBoard();
            }
        });

        recycler_view = findViewById(R.id.recycler_view);
        // The adapter is created before the first getScoreBoard call, so any reply finds an
        // adapter to notify.
        adapter = new BatsManAdapter(this, list);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        recycler_view.setAdapter(adapter);
        getScoreBoard();
    }

    private void getScoreBoard() {
        // With no selected match nothing is sent. The spinner is switched off here because no
        // reply will ever arrive to stop it.
        if (getMatchModel() == null) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        // The two requests go out together and may reply in either order. Only the ID_SCORE_BOARD
        // branch clears the spinner, so it stays on after the live score reply until the batting
        // card arrives.
        swipeRefresh.setRefreshing(true);
        getWebRequestHelper().getLiveScoreBoard(getMatchModel(), this);
        getWebRequestHelper().getScoreBoard(getMatchModel(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The base class sees every reply first; ids other than these two pass through the switch
        // untouched.
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            // live score line
            case WebRequestConstants.ID_LIVE_SCORE_BOARD:
                handleLiveScoreResponse(webRequest);
                break;
            // batting card
            case WebRequestConstants.ID_SCORE_BOARD:
                // The spinner is stopped before parsing, so it ends even when the reply is
                // unparsable or an error.
                swipeRefresh.setRefreshing(false);
                handleScoreBoardResponse(webRequest);
                break;
        }
    }

    private void handleLiveScoreResponse(WebRequest webRequest) {
        ScoreBoardResponseModel responseModel = webRequest.getResponsePojo(ScoreBoardResponseModel.class);
        // Any of these cases hides the score line: no parsed body, an error flag, no data, or a
        // score that isValidString rejects. Earlier text therefore never stays on show.
        if (responseModel == null || responseModel.isError() || responseModel.getData() == null
                || !isValidString(responseModel.getData().getScore())) {
            updateViewVisibility(tv_score, View.GONE);
            return;
        }
        tv_score.setText(responseModel.getData().getScore());
        updateViewVisibility(tv_score, View.VISIBLE);
    }

    private void handleScoreBoardResponse(WebRequest webRequest) {
        ScoreBoardResponseModel responseModel = webRequest.getResponsePojo(ScoreBoardResponseModel.class);
        // A reply that could not be parsed keeps the current rows on screen and only shows the
        // request's error message.
        if (responseModel == null) {
            showErrorMsg(webRequest.getErrorMessageFromResponse());
            return;
        }
        // The list is cleared before the error check, so an error reply also empties the card. For
        // example, with 5 rows shown, an error leaves 0 rows and shows the "not available" text
        // alongside the error message.
        list.clear();
        if (responseModel.isError()) {
            showErrorMsg(responseModel.getMsg());
        } else if (responseModel.getData() != null && responseModel.getData().getBatsmen() != null) {
            list.addAll(responseModel.getData().getBatsmen());
        }
        // The adapter is notified whether or not rows were added, so an emptied list redraws as
        // empty too.
        adapter.notifyDataSetChanged();
        if (list.size() > 0) {
            updateViewVisibility(tv_no_record_found, View.GONE);
        } else {
            tv_no_record_found.setText("Score card is not available yet");
            updateViewVisibility(tv_no_record_found, View.VISIBLE);
        }
    }
}
