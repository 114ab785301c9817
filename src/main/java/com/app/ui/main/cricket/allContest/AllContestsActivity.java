/*
 * Works as a fixed chain. onStart or a swipe calls getJoinedContestList. Its reply fills
 * joinedContestList and always sends the contest list request. That reply sets details, flattens
 * each category's contest pools into list and sorts it. Row taps read list and details from this
 * state. createTeamContest carries one contest across the create-team round trip to
 * onActivityResult. The protected factory methods are the hooks a sport's subclass overrides for
 * its rows and target screens.
 */
package com.app.ui.main.cricket.allContest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.ContestCategoryModel;
import com.app.model.ContestModel;
import com.app.model.MatchModel;
import com.app.model.webresponsemodel.JoinContestResponseModel;
import com.app.model.webresponsemodel.MatchContestResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.allContest.adapter.AllContestsAdapter;
import com.app.ui.main.cricket.contestDetail.ContestsDetailActivity;
import com.app.ui.main.cricket.myteam.chooseTeam.ChooseTeamActivity;
import com.app.ui.main.cricket.myteam.createTeam.CreateTeamActivity;
import com.breleven.R;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every contest of the selected match in one list, smallest first: by entry fee when DATA is true
 * (the "entry fee" header), by contest size when false. Like the contests screen it loads the
 * joined contests (1027), then the contests (1013); a fee tap joins, a row opens the contest's
 * details. Football's and kabaddi's AllContestsActivity give their own rows and screens.
 */
public class AllContestsActivity extends AppBaseActivity {

    /**
     * As ContestsActivity.REQUEST_CREATE_TEAM.
     */
    public static final int REQUEST_CREATE_TEAM = 103;

    SwipeRefreshLayout swipeRefresh;
    RecyclerView recycler_view;
    TextView tv_no_record_found;
    AppBaseRecycleAdapter adapter;
    /**
     * The adapter holds this same instance; it is cleared and refilled in place.
     */
    private List<ContestModel> list = new ArrayList<>();
    /**
     * Replaced only by a successful joined-contests reply. Entries are matched against contest
     * rows with ContestModel.equals.
     */
    private List<ContestModel> joinedContestList = new ArrayList<>();
    /**
     * Set from the last successful contest reply and null before the first one. An error or
     * unparsed reply leaves the previous value in place.
     */
    private MatchContestResponseModel.Details details;
    /**
     * The contest create team was started for, joined once a team is created.
     */
    private ContestModel createTeamContest;

    /**
     * Read from MyApplication on every call rather than cached, so every request uses whatever
     * match is selected at that moment.
     */
    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    /**
     * The row adapter over list; getJoinedContest tells its fee buttons which contests are joined.
     */
    protected AppBaseRecycleAdapter getAdapter(List<ContestModel> list) {
        // The override reads joinedContestList when called, so after a reload the fee buttons
        // reflect the newest joined set without a new adapter.
        return new AllContestsAdapter(this, list) {
            @Override
            public ContestModel getJoinedContestModel(ContestModel contestModel) {
                return getJoinedContest(contestModel);
            }
        };
    }

    protected Class<?> getChooseTeamActivityClass() {
        return ChooseTeamActivity.class;
    }

    protected Class<?> getCreateTeamActivityClass() {
        return CreateTeamActivity.class;
    }

    protected Class<?> getContestsDetailActivityClass() {
        return ContestsDetailActivity.class;
    }

    /**
     * The user's joined entry of this contest, or null when not joined.
     */
    protected ContestModel getJoinedContest(ContestModel contestModel) {
        // indexOf compares with ContestModel.equals. The result is the joined list's own entry,
        // not the model passed in.
        int index = joinedContestList.indexOf(contestModel);
        return index == -1 ? null : joinedContestList.get(index);
    }

    private boolean isSortByEntryFee() {
        // A missing extra counts as true, so the list is sorted by entry fee unless the caller
        // passes false.
        return getIntent().getBooleanExtra("DATA", true);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_all_contests;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_no_record_found = findViewById(R.id.tv_no_record_found);
        // Hidden until a contest reply shows whether the list is empty.
        updateViewVisibility(tv_no_record_found, View.GONE);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorGreen, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe runs the whole chain again: the joined contests first, then the contest
                // list.
                getJoinedContestList();
            }
        });

        recycler_view = findViewById(R.id.recycler_view);
        // The adapter keeps this list instance, so later clear/addAll/sort calls on list change
        // what it shows.
        adapter = getAdapter(list);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        recycler_view.setAdapter(adapter);
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The position indexes the sorted list, which is the list the adapter draws, so
                // the tapped row and the model agree.
                ContestModel contestModel = list.get(position);
                if (contestModel == null) return;
                switch (v.getId()) {
                    // The fee button joins. Any other clicked view, including the row itself,
                    // opens the details.
                    case R.id.tv_entry_fees:
                        joinContest(contestModel);
                        break;
                    default:
                        Bundle bundle = new Bundle();
                        // ContestsDetailActivity reads the contest id back as a string under DATA.
                        bundle.putString("DATA", String.valueOf(contestModel.getId()));
                        goToActivity(getContestsDetailActivityClass(), bundle);
                        break;
                }
            }
        });
    }

    /**
     * Only a contest with places left can be joined, and not before the contest list has told how
     * many teams the user has. With a team the user picks one for it; without, creates one first.
     */
    private void joinContest(ContestModel contestModel) {
        // A contest with 0 or fewer places left stops here with an error, before the team count is
        // checked.
        if (contestModel.getJoinleft() <= 0) {
            showErrorMsg("Contest already full");
            return;
        }
        // Until a contest reply has set details, a fee tap does nothing.
        if (details == null) return;
        Bundle bundle = new Bundle();
        // Both branches pass the contest as JSON under DATA2.
        bundle.putString("DATA2", new Gson().toJson(contestModel));
        // With at least one team, the choose-team screen gets DATA=true plus the contest id in
        // DATA1. With zero teams, creating a team comes first.
        if (details.getTotalteams() > 0) {
            bundle.putBoolean("DATA", true);
            bundle.putString("DATA1", String.valueOf(contestModel.getId()));
            goToActivity(getChooseTeamActivityClass(), bundle);
        } else {
            // Stored before the launch so onActivityResult knows which contest to join once a team
            // exists.
            createTeamContest = contestModel;
            Intent intent = new Intent(this, getCreateTeamActivityClass());
            intent.putExtras(bundle);
            // Started for a result so that a created team comes back here and the join can
            // continue.
            startActivityForResult(intent, REQUEST_CREATE_TEAM);
            overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
        }
    }

    private void goToActivity(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A created team goes on to join the contest create team was started for.
        if (requestCode == REQUEST_CREATE_TEAM && resultCode == Activity.RESULT_OK
                && createTeamContest != null) {
            // These are the same extras as the with-a-team branch of joinContest, built from the
            // stored contest.
            Bundle bundle = new Bundle();
            bundle.putBoolean("DATA", true);
            bundle.putString("DATA2", new Gson().toJson(createTeamContest));
            bundle.putString("DATA1", String.valueOf(createTeamContest.getId()));
            goToActivity(getChooseTeamActivityClass(), bundle);
            // This screen closes once the choose-team screen is started, so going back skips it.
            supportFinishAfterTransition();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every return, so contests joined meanwhile show as joined.
        getJoinedContestList();
    }

    /**
     * With no selected match, the spinner is stopped and no request is sent, so the list keeps
     * whatever it showed.
     */
    private void getJoinedContestList() {
        if (getMatchModel() == null) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        // The spinner stays on across both requests and stops only when the contest reply arrives.
        swipeRefresh.setRefreshing(true);
        getWebRequestHelper().getJoinedContests(getMatchModel(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            // joined contests, then always the contest list
            case WebRequestConstants.ID_JOINED_CONTEST:
                handleJoinedContestsResponse(webRequest);
                break;
            case WebRequestConstants.ID_MATCH_CONTEST_FRONT:
                // Only the second reply of the chain stops the spinner, because the joined reply
                // always goes on to the contest request.
                swipeRefresh.setRefreshing(false);
                handleContestsResponse(webRequest);
                break;
        }
    }

    private void handleJoinedContestsResponse(WebRequest webRequest) {
        JoinContestResponseModel responseModel = webRequest.getResponsePojo(JoinContestResponseModel.class);
        // On a null or error reply the previous joined set is kept, and the contest list is still
        // requested below.
        if (responseModel != null && !responseModel.isError()) {
            joinedContestList.clear();
            if (responseModel.getData() != null) joinedContestList.addAll(responseModel.getData());
        }
        // Sent whatever the joined reply was. This request's reply is what stops the spinner.
        getWebRequestHelper().getMatchContestListFront(getMatchModel(), this);
    }

    private void handleContestsResponse(WebRequest webRequest) {
        MatchContestResponseModel responseModel = webRequest.getResponsePojo(MatchContestResponseModel.class);
        // An unparsed reply leaves the list and details untouched. The spinner has already
        // stopped.
        if (responseModel == null) return;
        if (responseModel.isError()) {
            showErrorMsg(responseModel.getMsg());
            return;
        }
        // Set before the list is rebuilt, so a fee tap made after this reply sees the matching
        // team count.
        details = responseModel.getDetails();
        list.clear();
        if (responseModel.getData() != null) {
            for (ContestCategoryModel contestCategoryModel : responseModel.getData()) {
                // Categories are flattened into one list, and a category with null pools adds
                // nothing.
                if (contestCategoryModel.getContestPools() != null) list.addAll(contestCategoryModel.getContestPools());
            }
        }
        final boolean byEntryFee = isSortByEntryFee();
        // Ascending order, for example fees 50, 10, 25 become 10, 25, 50. Collections.sort is
        // stable, so contests with equal keys keep their server order.
        Collections.sort(list, new Comparator<ContestModel>() {
            @Override
            public int compare(ContestModel first, ContestModel second) {
                return byEntryFee ? Double.compare(first.getJoinfee(), second.getJoinfee())
                        : Integer.compare(first.getMaxteams(), second.getMaxteams());
            }
        });
        // Once the activity is finishing the views are left alone, though list has already been
        // refilled.
        if (isFinishing()) return;
        adapter.notifyDataSetChanged();
        // The empty text is shown after each reply that leaves no contests, including one with no
        // categories.
        if (list.size() > 0) {
            updateViewVisibility(tv_no_record_found, View.GONE);
        } else {
            tv_no_record_found.setText("No contest available");
            updateViewVisibility(tv_no_record_found, View.VISIBLE);
        }
    }
}
