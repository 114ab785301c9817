/*
 * Shows the contest lobby for the match selected in the application singleton: a header with the
 * two teams and a countdown, the user's team and joined-contest totals, and a sectioned list of
 * contest categories. Each time the screen resumes or is pulled to refresh, it requests the user's
 * joined contests first and, only once that response arrives, the match's contest categories, so
 * list rows can be matched against joined entries when the list redraws. The contests response
 * also fills details, the totals that decide whether tapping a contest's fee opens team selection
 * or team creation. A team created for a contest returns through onActivityResult and continues to
 * team selection, using the contest kept in this screen's own intent. A wallet balance response
 * opens a confirmation dialog whose positive button leads either to team selection or to the
 * add-balance path.
 */
package com.app.ui.main.football.contests;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.appbase.AppBaseActivity;
import com.app.model.ContestCategoryModel;
import com.app.model.ContestModel;
import com.app.model.MatchModel;
import com.app.model.WalletModel;
import com.app.model.webresponsemodel.JoinContestResponseModel;
import com.app.model.webresponsemodel.MatchContestResponseModel;
import com.app.model.webresponsemodel.WalletResponseModel;
import com.app.ui.MatchTimerListener;
import com.app.ui.MyApplication;
import com.app.ui.dialogs.ContestJoinConfirmationDialog;
import com.app.ui.main.football.allContest.AllContestsActivity;
import com.app.ui.main.football.contestDetail.ContestsDetailActivity;
import com.app.ui.main.football.contests.adapter.ContestsAdapter;
import com.app.ui.main.football.joinedContests.JoinedContestsActivity;
import com.app.ui.main.football.myteam.chooseTeam.ChooseTeamActivity;
import com.app.ui.main.football.myteam.createTeam.CreateTeamActivity;
import com.app.ui.main.football.myteam.myTeams.MyTeamsActivity;
import com.app.ui.main.football.privateContests.InviteCodeActivity;
import com.app.ui.main.football.privateContests.PrivateContestActivity;
import com.app.ui.main.navmenu.ToolBarFragment;
import com.app.uitilites.RecyclerSectionItemDecoration;
import com.breleven.R;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a match timer listener only between onResume and onPause, so the header countdown
 * is redrawn only while the screen is in front.
 */
public class ContestsActivity extends AppBaseActivity implements MatchTimerListener, ToolBarFragment.ToolbarFragmentInterFace {

    TextView tv_team_one;
    LinearLayout ll_timer;
    ImageView iv_clock;
    TextView tv_timer_time;
    LinearLayout ll_coupon_header;
    LinearLayout ll_coupon;
    CardView cv_contest_code;
    CardView cv_create_contest;
    TextView tv_entry_fees;
    TextView tv_contest_size;
    SwipeRefreshLayout swipeRefresh;
    ProgressBar pb_data;
    TextView tv_no_record_found;
    /**
     * Backing list shared by the adapter and the section header callback; it is cleared and
     * refilled in place so both keep the same reference.
     */
    List<ContestCategoryModel> contestCategoryModels = new ArrayList<>();
    RecyclerView recycler_view;
    ContestsAdapter adapter;
    LinearLayout ll_create_team;
    TextView tv_my_teams_total;
    LinearLayout ll_joined_contests;
    TextView tv_joined_contests_total;
    /**
     * Contests the user has already joined for this match, refilled by each joined-contests
     * response and read by the adapter to look up a row's joined entry.
     */
    private List<ContestModel> joinedContestList = new ArrayList<>();

    /**
     * Request code passed to startActivityForResult when opening team creation, and checked in
     * onActivityResult.
     */
    public static final int REQUEST_CREATE_TEAM = 103;
    public static final int REQUEST_JOIN_CONTEST = 104;
    public static final int REQUEST_SWITCH_TEAM = 105;
    public static final int REQUEST_LOW_BALANCE = 106;

    /**
     * Reads the selected match from the application singleton on every call rather than caching
     * it, so each caller sees the current selection and must handle null.
     */
    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_contest;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_team_one = findViewById(R.id.tv_team_one);
        ll_timer = findViewById(R.id.ll_timer);
        iv_clock = findViewById(R.id.iv_clock);
        tv_timer_time = findViewById(R.id.tv_timer_time);
        ll_coupon_header = findViewById(R.id.ll_coupon_header);
        ll_coupon = findViewById(R.id.ll_coupon);
        // The coupon row and the joined-contests row start hidden; updateData shows the joined row
        // once details report at least one team.
        updateViewVisibility(ll_coupon, View.GONE);
        cv_contest_code = findViewById(R.id.cv_contest_code);
        cv_create_contest = findViewById(R.id.cv_create_contest);
        tv_entry_fees = findViewById(R.id.tv_entry_fees);
        tv_contest_size = findViewById(R.id.tv_contest_size);
        setupSwipeLayout();
        pb_data = findViewById(R.id.pb_data);
        tv_no_record_found = findViewById(R.id.tv_no_record_found);
        updateViewVisibility(tv_no_record_found, View.GONE);
        ll_create_team = findViewById(R.id.ll_create_team);
        tv_my_teams_total = findViewById(R.id.tv_my_teams_total);
        ll_joined_contests = findViewById(R.id.ll_joined_contests);
        tv_joined_contests_total = findViewById(R.id.tv_joined_contests_total);
        updateViewVisibility(ll_joined_contests, View.GONE);

        cv_contest_code.setOnClickListener(this);
        cv_create_contest.setOnClickListener(this);
        tv_entry_fees.setOnClickListener(this);
        tv_contest_size.setOnClickListener(this);
        ll_create_team.setOnClickListener(this);
        ll_joined_contests.setOnClickListener(this);
        initializeRecyclerView();
    }

    private void setupSwipeLayout() {
        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.colorOrange,
                R.color.colorGreen,
                R.color.colorPrimary);
        // A pull restarts the full chain, joined contests then contest list, rather than reloading
        // the list alone.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                getJoinedContestList();
            }
        });
    }

    private void initializeRecyclerView() {
        recycler_view = findViewById(R.id.recycler_view);
        // Rows ask this override for their joined entry; indexOf relies on ContestModel's equals,
        // and a contest the user has not joined yields null.
        adapter = new ContestsAdapter(this, contestCategoryModels) {
            @Override
            public ContestModel getJoinedContestModel(ContestModel contestModel) {
                int index = joinedContestList.indexOf(contestModel);
                if (index == -1)
                    return null;
                return joinedContestList.get(index);
            }
        };
        // The callback wraps the same contestCategoryModels list the adapter holds, so headers
        // follow each refill without rebuilding the decoration.
        RecyclerSectionItemDecoration sectionItemDecoration =
                new RecyclerSectionItemDecoration(this,
                        getResources().getDimensionPixelOffset(R.dimen.dp50),
                        true,
                        getSectionCallback(contestCategoryModels));
        recycler_view.addItemDecoration(sectionItemDecoration);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(true);
        ItemClickSupport itemClickSupport = new ItemClickSupport(recycler_view) {
            @Override
            public void onChildItemClicked(RecyclerView recyclerView, int parentPosition, int childPosition, View v) {
                // parentPosition indexes a category and childPosition a contest within that
                // category's pools.
                ContestCategoryModel contestCategoryModel = contestCategoryModels.get(parentPosition);
                if(contestCategoryModel == null)
                    return;
                ContestModel contestModel = contestCategoryModel.getContestPools().get(childPosition);
                if(contestModel == null)
                    return;
                Bundle bundle = new Bundle();
                switch (v.getId()) {
                    // Does nothing until details has loaded. With one or more teams it opens team
                    // selection with DATA true, the contest as JSON in DATA2 and its id in DATA1;
                    // with none it opens team creation carrying only DATA2, which onActivityResult
                    // later uses to reach team selection.
                    case R.id.tv_entry_fees: {
                        if (details != null) {
                            if (details.getTotalteams() > 0) {
                                bundle.putBoolean("DATA", true);//switch team
                                bundle.putString("DATA2", new Gson().toJson(contestModel));//join contest model
                                bundle.putString("DATA1", String.valueOf(contestModel.getId()));//join contest id
                                goToSwitchTeamActivity(bundle);
                            } else {
                                bundle.putString("DATA2", new Gson().toJson(contestModel));//join contest model
                                goToCreateTeamActivity(bundle);
                            }
                        }
                    }
                    break;
                    // Any other view in a contest row opens that contest's detail screen with its
                    // id in DATA.
                    default: {
                        bundle.putString("DATA", String.valueOf(contestModel.getId()));
                        goToContestsDetailActivity(bundle);
                    }
                    break;
                }
            }
        };
        itemClickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            }
        });
    }
    /**
     * Returns null only for a null list; here it always receives the field, which is never null.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final List<ContestCategoryModel> categoryModels) {
        if (categoryModels == null)
            return null;
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                // A new header starts at position 0 and wherever a title differs from the previous
                // title. For example, titles "Hot", "Head", "Head" give headers at 0 and 1 only.
                return position == 0
                        || !categoryModels.get(position).getTitle().equals(
                        categoryModels.get(position - 1).getTitle());
            }

            @Override
            public String getSectionImage(int position) {
                return categoryModels.get(position).getContestlogo();
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return categoryModels.get(position).getTitle();
            }

            @Override
            public CharSequence getSectionSubHeader(int position) {
                return categoryModels.get(position).getSubtitle();
            }
        };
    }

    /**
     * Returns without a request and without starting the refresh indicator when no match is
     * selected.
     */
    private void getJoinedContestList() {
        if(getMatchModel() == null)
            return;
        swipeRefresh.setRefreshing(true);
        // The response arrives in onWebRequestResponse under ID_JOINED_CONTEST and then triggers
        // the contest list request.
        getWebRequestHelper().getJoinedContests(getMatchModel(), this);
    }

    private void getContestMatchList() {
        if(getMatchModel() == null)
            return;
        swipeRefresh.setRefreshing(true);
        getWebRequestHelper().getMatchContestListFront(getMatchModel(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest mWebRequest) {
        // The indicator stops on every response, including ones this switch ignores; each fetch
        // turns it back on when it starts.
        swipeRefresh.setRefreshing(false);
        super.onWebRequestResponse(mWebRequest);
        switch (mWebRequest.getWebRequestId()) {
            case WebRequestConstants.ID_JOINED_CONTEST: {
                handleJoinedContestsResponse(mWebRequest);
            }
            break;
            case WebRequestConstants.ID_MATCH_CONTEST_FRONT: {
                handleContestsResponse(mWebRequest);
            }
            break;
            case WebRequestConstants.ID_GET_USER_BALANCE:
                handleUserBalanceResponse(mWebRequest);
                break;
        }
    }

    /**
     * On a null or error response the previous joined list is kept unchanged; on success it is
     * replaced, and an empty or null data list leaves it empty. The contest list is requested in
     * every case, so the chain always moves on.
     */
    private void handleJoinedContestsResponse(final WebRequest mWebRequest) {
        JoinContestResponseModel joinContestResponseModel = mWebRequest.getResponsePojo(JoinContestResponseModel.class);
        if (joinContestResponseModel != null && !joinContestResponseModel.isError()) {
            List<ContestModel> joinContestList = joinContestResponseModel.getData();
            joinedContestList.clear();
            if (joinContestList != null && joinContestList.size() > 0)
                joinedContestList.addAll(joinContestList);
        }
        getContestMatchList();
    }
    /**
     * A null response is ignored entirely. On success details and the category list are replaced;
     * the team and joined totals are redrawn only when the list is non-empty, and the adapter is
     * refreshed unless the activity is finishing. On error only a non-empty message is shown, and
     * the current list stays.
     */
    private void handleContestsResponse(final WebRequest mWebRequest) {
        MatchContestResponseModel matchContestResponseModel = mWebRequest.getResponsePojo(MatchContestResponseModel.class);
        if (matchContestResponseModel == null)
            return;
        if (!matchContestResponseModel.isError()) {
            details = matchContestResponseModel.getDetails();
            List<ContestCategoryModel> contests = matchContestResponseModel.getData();
            contestCategoryModels.clear();
            if (contests != null && contests.size() > 0) {
                contestCategoryModels.addAll(contests);
                updateData();
            }
            if(isFinishing())
                return;
            adapter.notifyDataSetChanged();
        } else {
            String message = matchContestResponseModel.getMsg();
            if (isValidString(message)) {
                showErrorMsg(message);
            }
        }
    }
    private void handleUserBalanceResponse(final WebRequest mWebRequest) {
        // The contest to join travels with the request as extra data under DATA rather than in the
        // response body.
        ContestModel contestModel = (ContestModel) mWebRequest.getExtraData("DATA");
        WalletResponseModel walletResponseModel = mWebRequest.getResponsePojo(WalletResponseModel.class);
        if (walletResponseModel != null && !walletResponseModel.isError()) {
            // The wallet is saved on the user model before the null checks below, so a response
            // without a contest still updates the stored balance.
            getUserModel().setWalletModel(walletResponseModel.getData());
            WalletModel walletModel = walletResponseModel.getData();
            if (walletModel == null || contestModel == null)
                return;
            Bundle bundle = new Bundle();
            // A balance that covers the fee offers joining. For example, 50 against a fee of 50
            // joins, while 49 against 50 asks to add balance. The dialog's click handler
            // repeats this same comparison, so the two must change together.
            if (walletModel.getWalletbalance() >= contestModel.getJoinfee()) {
                String message = String.format("Your current balance is \u20b9%s and joining amount is %s", walletModel.getWalletbalance(), contestModel.getJoinfee());
                bundle.putString("message", "Are you sure?");
                bundle.putString("message_sec", message);
                bundle.putString("neg_btn", "No, Cancel it!");
                bundle.putString("pos_btn", "Yes, Join Contest!");
                addContestJoinConfirmationDialog(bundle, contestModel, walletModel);
            } else {
                String message = String.format("Your current balance is \u20b9%s, for joining contest you have to add balance", walletModel.getWalletbalance());
                bundle.putString("message", "Are you sure?");
                bundle.putString("message_sec", message);
                bundle.putString("neg_btn", "No, Cancel it!");
                bundle.putString("pos_btn", "Yes, Add Balance!");
                addContestJoinConfirmationDialog(bundle, contestModel, walletModel);
            }
        }
    }
    /**
     * Both dialog variants share one handler, which captures the same wallet and contest used to
     * build the message.
     */
    private void addContestJoinConfirmationDialog(Bundle bundle, final ContestModel contestModel, final WalletModel walletModel) {
        ContestJoinConfirmationDialog contestJoinConfirmationDialog = ContestJoinConfirmationDialog.getInstance(bundle);
        contestJoinConfirmationDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The bundle stays null on the add-balance path, so no extras go with it. Here
                    // DATA carries the wallet as JSON, unlike the item-click route, where DATA is
                    // a boolean.
                    Bundle bundle = null;
                    if (walletModel.getWalletbalance() >= contestModel.getJoinfee()) {
                        bundle = new Bundle();
                        bundle.putString("DATA", new Gson().toJson(walletModel));//balance model
                        bundle.putString("DATA2", new Gson().toJson(contestModel));//join contest model
                        bundle.putString("DATA1", String.valueOf(contestModel.getId()));//join contest id
                        goToSwitchTeamActivity(bundle);
                    } else {
                        goToAddCashActivity(bundle);
                    }
                }
                // Runs for every button, so the dialog closes whether the user confirms or
                // cancels.
                dialog.dismiss();
            }
        });
        contestJoinConfirmationDialog.show(getFm(), "Confirm Join");
    }
    private void goToSwitchTeamActivity(Bundle bundle) {
        Intent intent = new Intent(this, ChooseTeamActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void goToAddCashActivity(Bundle bundle) {
    }

    /**
     * Worked example: totalteams 1 gives "My Team (1)", 3 gives "My Teams (3)"; with totaljc 0 the
     * joined row stays visible with blank text. With totalteams 0 the row reads "Create Team" and
     * the joined row is hidden whatever totaljc says.
     */
    private void updateData() {
        if(details == null)
            return;
        int myteam = details.getTotalteams();
        int joinedcontest = details.getTotaljc();
        if (myteam > 0) {
            if (myteam == 1) {
                tv_my_teams_total.setText("My Team (" + myteam + ")");
            } else {
                tv_my_teams_total.setText("My Teams (" + myteam + ")");
            }
            updateViewVisibility(ll_joined_contests, View.VISIBLE);
            if (joinedcontest > 0) {
                tv_joined_contests_total.setText("(" + details.getTotaljc() + ")");
            } else {
                tv_joined_contests_total.setText("");
            }
        } else {
            tv_my_teams_total.setText("Create Team");
            updateViewVisibility(ll_joined_contests, View.GONE);
        }
    }

    /**
     * Null until the first successful contests response and replaced by each later one; read by
     * row clicks, updateData and the create-team tap.
     */
    private MatchContestResponseModel.Details details;
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.cv_contest_code:
                goToInviteCodeActivity(null);
                break;
            case R.id.cv_create_contest:
                // Tells the private contest screen whether the user has joined at least one
                // contest in the list loaded so far.
                bundle.putBoolean("DATA", joinedContestList.size() > 0);
                goToPrivateContestActivity(bundle);
                break;
            case R.id.tv_entry_fees:
                // Both headers open the same all-contests screen; the DATA flag, true for entry
                // fees and false for contest size, tells it which was tapped.
                bundle.putBoolean("DATA", true);
                goToAllContestActivity(bundle);
                break;
            case R.id.tv_contest_size:
                bundle.putBoolean("DATA", false);
                goToAllContestActivity(bundle);
                break;
            case R.id.ll_create_team:
                // Users with teams go to their team list; users with none go to create one, as
                // does everyone until details has loaded.
                if (details != null && details.getTotalteams() > 0) {
                    goToMyTeamsActivity(null);
                } else {
                    goToCreateTeamActivity(null);
                }
                break;
            case R.id.ll_joined_contests:
                goToJoinedContestsActivity(null);
                break;
        }
    }

    private void goToInviteCodeActivity(Bundle bundle) {
        Intent intent = new Intent(this, InviteCodeActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    private void goToPrivateContestActivity(Bundle bundle) {
        Intent intent = new Intent(this, PrivateContestActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    private void goToContestsDetailActivity(Bundle bundle) {
        Intent intent = new Intent(this, ContestsDetailActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void goToMyTeamsActivity(Bundle bundle) {
        Intent intent = new Intent(this, MyTeamsActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void goToAllContestActivity(Bundle bundle) {
        Intent intent = new Intent(this, AllContestsActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    /**
     * Opens create team for a result, with the contest to join in DATA2 when there is one.
     */
    private void goToCreateTeamActivity(Bundle bundle) {
        // Kept as this screen's DATA2, which getContestModel reads once a team is created.
        getIntent().putExtra("DATA2", bundle == null ? null : bundle.getString("DATA2"));
        // Started for a result with REQUEST_CREATE_TEAM so onActivityResult can recognise the
        // return from team creation.
        Intent intent = new Intent(this, CreateTeamActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, REQUEST_CREATE_TEAM);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void goToJoinedContestsActivity(Bundle bundle) {
        Intent intent = new Intent(this, JoinedContestsActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads both lists, which picks up teams or joins made on
        // screens opened from here.
        getJoinedContestList();
        MyApplication.getInstance().addMatchTimerListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstance().removeMatchTimerListener(this);
    }

    @Override
    public void onMatchTimeUpdate() {
        setMatchData();
    }

    private void setMatchData() {
        if (getMatchModel() != null) {
            // The color resource is inserted as its integer value inside a font tag, and
            // Html.fromHtml turns the markup into styled text so only "vs" takes that color.
            String teamName = getMatchModel().getTeam1() + " <font color='" + getResources().getColor(R.color.color1) + "'>vs</font> " + getMatchModel().getTeam2();
            tv_team_one.setText(Html.fromHtml(teamName), TextView.BufferType.SPANNABLE);
            // A match under review shows fixed text instead of a countdown; both branches tint the
            // text and clock icon with the match's timer color.
            if(getMatchModel().isUnderReview()) {
                tv_timer_time.setText("Under Review");
                tv_timer_time.setTextColor(getResources().getColor(getMatchModel().getTimerColor()));
                iv_clock.setColorFilter(ContextCompat.getColor(this, getMatchModel().getTimerColor()));
            } else {
                // Remaining time is measured against the server date held by the application, not
                // the device clock.
                tv_timer_time.setText(getMatchModel().getRemainTimeText(MyApplication.getInstance().getServerdate()));
                tv_timer_time.setTextColor(getResources().getColor(getMatchModel().getTimerColor()));
                iv_clock.setColorFilter(ContextCompat.getColor(this, getMatchModel().getTimerColor()));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only when create team was started for a contest (DATA2). After a team is
        // created it moves straight on to team selection for that contest and closes this screen.
        if (requestCode == REQUEST_CREATE_TEAM && resultCode == RESULT_OK) {
            if (getContestModel() != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("DATA", true);//switch team
                bundle.putString("DATA2", new Gson().toJson(getContestModel()));//join contest model
                bundle.putString("DATA1", String.valueOf(getContestModel().getId()));//join contest id
                goToSwitchTeamActivity(bundle);
                supportFinishAfterTransition();
            }
        }
    }

    /**
     * Parses DATA2 from this screen's intent on each call, so every call returns a new object.
     * Returns null when the intent has no extras or DATA2 is not a valid string, which is the case
     * after team creation was opened without a contest.
     */
    public ContestModel getContestModel() {
        if (getIntent().getExtras() != null) {
            String data = getIntent().getExtras().getString("DATA2");
            if (isValidString(data)) {
                return new Gson().fromJson(data, ContestModel.class);
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onToolbarItemClick(View mView) {
        // Only the wallet icon is handled; other toolbar item ids fall through with no action.
        switch (mView.getId()) {
            case R.id.iv_wallet:
                goToMyAccountActivity(null);
                break;
        }
    }

    private void goToMyAccountActivity(Bundle bundle) {
    }
}
