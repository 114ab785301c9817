/*
 * Keeps one list that onStart and swipe refresh reload through the joined contests request. Each
 * reply replaces the list's contents in place and shows or hides the empty message. Row taps are
 * routed by the clicked view's id to one of three screens, all through goToActivity and with the
 * extra keys the contests screen also uses. The protected class getters are the hooks a sport's
 * subclass overrides.
 */
package com.app.ui.main.cricket.joinedContests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.ContestModel;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.JoinContestResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contestDetail.ContestsDetailActivity;
import com.app.ui.main.cricket.joinedContests.adapter.JoinedContestsAdapter;
import com.app.ui.main.cricket.myteam.chooseTeam.ChooseTeamActivity;
import com.app.ui.main.cricket.privateContests.ShareActivity;
import com.breleven.R;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * The contests the user joined in the selected match (1027). The fee button of a multi-entry
 * contest joins it with another team, the share icon of a private contest invites friends
 * (ShareActivity), and a row opens the contest's details. Football's and kabaddi's
 * JoinedContestsActivity give their own rows and screens.
 */
public class JoinedContestsActivity extends AppBaseActivity {

    SwipeRefreshLayout swipeRefresh;
    RecyclerView recycler_view;
    TextView tv_no_record_found;
    AppBaseRecycleAdapter adapter;
    /**
     * The adapter holds this same instance; it is cleared and refilled in place.
     */
    private List<ContestModel> list = new ArrayList<>();

    /**
     * Read from MyApplication on every call, so each reload uses the match selected at that
     * moment.
     */
    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    /**
     * The adapter keeps this list instance, so refilling list in place updates the rows.
     */
    protected AppBaseRecycleAdapter getAdapter(List<ContestModel> list) {
        return new JoinedContestsAdapter(this, list);
    }

    protected Class<?> getChooseTeamActivityClass() {
        return ChooseTeamActivity.class;
    }

    protected Class<?> getContestsDetailActivityClass() {
        return ContestsDetailActivity.class;
    }

    protected Class<?> getShareActivityClass() {
        return ShareActivity.class;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_joined_contests;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_no_record_found = findViewById(R.id.tv_no_record_found);
        // Hidden until a reply shows whether the user has joined anything.
        updateViewVisibility(tv_no_record_found, View.GONE);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorGreen, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe sends the same request that onStart sends.
                getJoinedContestList();
            }
        });

        recycler_view = findViewById(R.id.recycler_view);
        adapter = getAdapter(list);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        recycler_view.setAdapter(adapter);
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The position indexes list, the same instance the adapter draws from.
                ContestModel contestModel = list.get(position);
                if (contestModel == null) return;
                // One bundle per tap. DATA holds a boolean, contest JSON or a contest id depending
                // on which view was clicked, so each target screen reads its own form.
                Bundle bundle = new Bundle();
                switch (v.getId()) {
                    case R.id.tv_entry_fees:
                        // join again with another team
                        bundle.putBoolean("DATA", true);
                        // This matches the extras the contests screen sends to choose a team for a
                        // contest.
                        bundle.putString("DATA2", new Gson().toJson(contestModel));
                        bundle.putString("DATA1", String.valueOf(contestModel.getId()));
                        goToActivity(getChooseTeamActivityClass(), bundle);
                        break;
                    case R.id.iv_share:
                        // The share screen gets the whole contest as JSON under DATA, not just its
                        // id.
                        bundle.putString("DATA", new Gson().toJson(contestModel));
                        goToActivity(getShareActivityClass(), bundle);
                        break;
                    default:
                        // ContestsDetailActivity reads this id back as a string.
                        bundle.putString("DATA", String.valueOf(contestModel.getId()));
                        goToActivity(getContestsDetailActivityClass(), bundle);
                        break;
                }
            }
        });
    }

    private void goToActivity(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every return, so a contest joined again shows its new entry.
        getJoinedContestList();
    }

    private void getJoinedContestList() {
        // With no selected match, the spinner stops and the list keeps what it last showed.
        if (getMatchModel() == null) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        // The spinner stays on until onWebRequestResponse, which stops it for any reply id.
        swipeRefresh.setRefreshing(true);
        getWebRequestHelper().getJoinedContests(getMatchModel(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        // Stopped before dispatch, so even an unparsed or error reply ends the refresh.
        swipeRefresh.setRefreshing(false);
        switch (webRequest.getWebRequestId()) {
            // joined contest list
            case WebRequestConstants.ID_JOINED_CONTEST:
                handleJoinedContestsResponse(webRequest);
                break;
        }
    }

    private void handleJoinedContestsResponse(WebRequest webRequest) {
        JoinContestResponseModel responseModel = webRequest.getResponsePojo(JoinContestResponseModel.class);
        // An unparsed reply leaves the previous list on screen.
        if (responseModel == null) return;
        if (responseModel.isError()) {
            // An error reply shows the server's message and also keeps the previous list.
            showErrorMsg(responseModel.getMsg());
            return;
        }
        // Cleared in place, never replaced, because the adapter keeps this instance.
        list.clear();
        if (responseModel.getData() != null) list.addAll(responseModel.getData());
        // Once finishing, the views are not touched, though list already holds the new data.
        if (isFinishing()) return;
        adapter.notifyDataSetChanged();
        if (list.size() > 0) {
            updateViewVisibility(tv_no_record_found, View.GONE);
        } else {
            // Shown after any successful reply with no entries, including one whose data is null.
            tv_no_record_found.setText("You have not joined any contest of this match");
            updateViewVisibility(tv_no_record_found, View.VISIBLE);
        }
    }
}
