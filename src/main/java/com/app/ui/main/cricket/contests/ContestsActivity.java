/*
 * Shows the contests for the match selected in the application, grouped under category headers,
 * and sends taps on to contest details, team choice, team creation, private contests and the
 * joined list. Loading is chained: onStart and pull-to-refresh fetch the joined contests first,
 * and that response handler then requests the match's contest list, so the joined list is updated
 * before the adapter redraws the categories. The details object from the contest response drives
 * the bottom bar counts and decides whether joining goes through team choice or team creation. A
 * timer listener, registered only while the screen is resumed, refreshes the match header. The
 * create-team result is read back through this screen's own intent extras.
 */
package com.app.ui.main.cricket.contests;

import android.app.Activity;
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
import com.app.ui.main.cricket.allContest.AllContestsActivity;
import com.app.ui.main.cricket.contestDetail.ContestsDetailActivity;
import com.app.ui.main.cricket.contests.adapter.ContestsAdapter;
import com.app.ui.main.cricket.joinedContests.JoinedContestsActivity;
import com.app.ui.main.cricket.myteam.chooseTeam.ChooseTeamActivity;
import com.app.ui.main.cricket.myteam.createTeam.CreateTeamActivity;
import com.app.ui.main.cricket.myteam.myTeams.MyTeamsActivity;
import com.app.ui.main.cricket.privateContests.InviteCodeActivity;
import com.app.ui.main.cricket.privateContests.PrivateContestActivity;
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
 * Acts as the match timer listener for the header and as the toolbar callback for the wallet icon;
 * view clicks arrive in onClick.
 */
public class ContestsActivity extends AppBaseActivity implements MatchTimerListener, ToolBarFragment.ToolbarFragmentInterFace {


    /**
     * Request code for create team; onActivityResult matches on it to continue from a new team to
     * team choice.
     */
    public static final int REQUEST_CREATE_TEAM = 103;
    public static final int REQUEST_JOIN_CONTEST = 104;
    public static final int REQUEST_SWITCH_TEAM = 105;
    public static final int REQUEST_LOW_BALANCE = 106;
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

    TextView tv_no_record_found;
    ProgressBar pb_data;
    SwipeRefreshLayout swipeRefresh;


    LinearLayout ll_bottom;

    LinearLayout ll_create_team;
    TextView tv_my_teams_total;
    LinearLayout ll_joined_contests;
    TextView tv_joined_contests_total;


    ContestsAdapter adapter;
    RecyclerView recycler_view;
    /**
     * The same list instance is given to the adapter and to the section callback, so it is cleared
     * and refilled in place; assigning a new list would leave both reading the old one.
     */
    List<ContestCategoryModel> contestCategoryModels = new ArrayList<>();


    /**
     * Set from the latest successful contest response and null before it. While null, entry-fee
     * taps in the list do nothing and the bottom bar opens create team.
     */
    private MatchContestResponseModel.Details details;


    /**
     * Contests the user has already joined, refilled from the joined-contests response and read by
     * the adapter through getJoinedContestModel.
     */
    private List<ContestModel> joinedContestList = new ArrayList<>();


    /**
     * Read from the application singleton on every call; when it is null both fetch methods return
     * without sending a request.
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

        //header
        tv_team_one = findViewById(R.id.tv_team_one);

        ll_timer = findViewById(R.id.ll_timer);
        iv_clock = findViewById(R.id.iv_clock);
        tv_timer_time = findViewById(R.id.tv_timer_time);

      ll_coupon_header = findViewById(R.id.ll_coupon_header);
        ll_coupon= findViewById(R.id.ll_coupon);

        cv_contest_code = findViewById(R.id.cv_contest_code);
        cv_create_contest = findViewById(R.id.cv_create_contest);

        tv_entry_fees = findViewById(R.id.tv_entry_fees);
        tv_contest_size = findViewById(R.id.tv_contest_size);
        // swipeRefresh must be assigned here, because onStart calls getJoinedContestList, which
        // calls setRefreshing on it.
        setupSwipeLayout();

        pb_data = findViewById(R.id.pb_data);


        tv_no_record_found=findViewById(R.id.tv_no_record_found);
        updateViewVisibility(tv_no_record_found,View.GONE);
        //bottom


        ll_create_team = findViewById(R.id.ll_create_team);
        tv_my_teams_total = findViewById(R.id.tv_my_teams_total);

        ll_joined_contests = findViewById(R.id.ll_joined_contests);
        tv_joined_contests_total = findViewById(R.id.tv_joined_contests_total);

        ll_bottom = findViewById(R.id.ll_bottom);

        //initial visibility
        updateViewVisibility(ll_joined_contests, View.GONE);
        // The bottom bar stays hidden until updateData has a details object to fill it from.
        updateViewVisibility(ll_bottom, View.GONE);

        updateViewVisibility(ll_coupon,View.VISIBLE );

        // The activity is the listener for these views, and onClick dispatches on the view id.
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
        swipeRefresh.setColorSchemeResources(R.color.colorOrange, R.color.colorGreen, R.color.colorPrimary);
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
        // Finds the joined copy of a contest through indexOf, so the match depends on ContestModel
        // equality; it gives null when the contest is not joined or the joined list is empty.
        adapter = new ContestsAdapter(this, contestCategoryModels) {
            @Override
            public ContestModel getJoinedContestModel(ContestModel contestModel) {
                int pos = joinedContestList.indexOf(contestModel);
                if (pos == -1)
                    return null;
                else
                    return joinedContestList.get(pos);
            }
        };
        // The decoration reads headers, logos and subtitles through a callback over the same
        // contestCategoryModels list the adapter holds.
        RecyclerSectionItemDecoration sectionItemDecoration =
                new RecyclerSectionItemDecoration(this,
                        getResources().getDimensionPixelOffset(R.dimen.dp50),
                        true,
                        getSectionCallback(contestCategoryModels));
        recycler_view.addItemDecoration(sectionItemDecoration);

        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());

        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(true);
        //on item click listener
        new ItemClickSupport(recycler_view) {

            @Override
            public void onChildItemClicked(RecyclerView recyclerView, int group, int position, View v) {
                // group indexes contestCategoryModels and position indexes that category's contest
                // pools.
                ContestCategoryModel contestCategoryModel = contestCategoryModels.get(group);
                if (contestCategoryModel == null)
                    return;
                ContestModel contestModel = contestCategoryModel.getContestPools().get(position);
                if (contestModel == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                switch (v.getId()) {
                    case R.id.tv_entry_fees:
                        // joinleft above zero means places remain. With no details yet the tap is
                        // ignored. With at least one team the user goes to team choice with DATA
                        // true, the contest as JSON in DATA2 and its id in DATA1; with no team,
                        // create team gets DATA2 only.
                        if (contestModel.getJoinleft() > 0) {
                            if (details != null) {
                                if (details.getTotalteams() > 0) {
                                    bundle.putBoolean("DATA", true);
                                    bundle.putString("DATA2", new Gson().toJson(contestModel));
                                    bundle.putString("DATA1", String.valueOf(contestModel.getId()));
                                    goToSwitchTeamActivity(bundle);

                                } else {
                                    bundle.putString("DATA2", new Gson().toJson(contestModel));
                                    goToCreateTeamActivity(bundle);
                                }
                            }
                        } else {
                            showErrorMsg("Contest already full");
                        }
                        // Returning here keeps an entry-fee tap from also opening the contest
                        // detail below.
                        return;

                    // Any other tapped view in the row opens the contest detail, with the contest
                    // id as a string in DATA.
                    default:
                        bundle.putString("DATA", String.valueOf(contestModel.getId()));
                        goToContestsDetailActivity(bundle);
                }
            }
        }.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                switch (v.getId()) {
                    default:
                }
            }
        });

    }

    /**
     * Returns null for a null list. A position starts a section when it is the first one or when
     * its title differs from the previous title; titles A, A, B give sections at 0 and 2.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final List<ContestCategoryModel> categoryModels) {
        if (categoryModels == null) {
            return null;
        }
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                return position == 0
                        || !categoryModels.get(position).getTitle().equals(categoryModels.get(position - 1).getTitle());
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


    //Web Request

    private void getJoinedContestList() {
        if (getMatchModel() == null) {
            return;
        }
        // The spinner is turned off again in onWebRequestResponse when any response arrives.
        swipeRefresh.setRefreshing(true);
        getWebRequestHelper().getJoinedContests(getMatchModel(), this);
    }

    private void getContestMatchList() {
        if (getMatchModel() == null) {
            return;
        }
        swipeRefresh.setRefreshing(true);
        getWebRequestHelper().getMatchContestListFront(getMatchModel(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The spinner is cleared for every response, balance responses included, before the base
        // class handles it.
        swipeRefresh.setRefreshing(false);
        super.onWebRequestResponse(webRequest);

        switch (webRequest.getWebRequestId()) {
            // match contest list
            case WebRequestConstants.ID_MATCH_CONTEST_FRONT:
                handleContestsResponse(webRequest);
                break;
            // joined contest list
            case WebRequestConstants.ID_JOINED_CONTEST:
                handleJoinedContestsResponse(webRequest);
                break;
            // wallet balance
            case WebRequestConstants.ID_GET_USER_BALANCE:
                handleUserBalanceResponse(webRequest);
                break;
        }
    }

    /**
     * The joined list is replaced only on a successful response; a null or error response keeps
     * the previous list. The contest list is requested in every case, so the refresh chain always
     * reaches its second request.
     */
    private void handleJoinedContestsResponse(WebRequest webRequest) {
        JoinContestResponseModel responseModel = webRequest.getResponsePojo(JoinContestResponseModel.class);
        if (responseModel != null && !responseModel.isError()) {
            List<ContestModel> data = responseModel.getData();
            joinedContestList.clear();
            if (data != null && data.size() > 0) {
                joinedContestList.addAll(data);
            }
        }
        getContestMatchList();
    }

    /**
     * A null response is dropped without a message; the spinner has already been stopped.
     */
    private void handleContestsResponse(WebRequest webRequest) {
        MatchContestResponseModel responseModel = webRequest.getResponsePojo(MatchContestResponseModel.class);
        if (responseModel == null) {
            return;
        }
        if (!responseModel.isError()) {
            // details is replaced before the data check, even when no categories come back.
            details = responseModel.getDetails();
            List<ContestCategoryModel> data = responseModel.getData();

            // updateData runs only when at least one category arrives, so an empty list leaves the
            // bottom bar as it was last set. The adapter is still notified, so the list empties.
            contestCategoryModels.clear();
            if (data != null && data.size() > 0) {
                contestCategoryModels.addAll(data);
                updateData();
            }
            // No adapter refresh is done once the activity is finishing.
            if (isFinishing())
                return;
            adapter.notifyDataSetChanged();
        } else {
            String message = responseModel.getMsg();
            if (isValidString(message)) {
                showErrorMsg(message);
            }
        }
    }

    private void handleUserBalanceResponse(WebRequest webRequest) {
        // The contest travels with the request as extra data under DATA. The wallet is stored on
        // the user model before the null checks, so it updates even when no contest is attached.
        ContestModel contestModel = (ContestModel) webRequest.getExtraData("DATA");
        WalletResponseModel responseModel = webRequest.getResponsePojo(WalletResponseModel.class);
        if (responseModel != null && !responseModel.isError()) {

            getUserModel().setWalletModel(responseModel.getData());
            WalletModel data = responseModel.getData();
            if (data == null || contestModel == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // A balance that covers the fee offers to join. For example, balance 50 and fee 50
            // shows "Yes, Join Contest!", while balance 49 and fee 50 offers to add balance.
            if (data.getWalletbalance() >= contestModel.getJoinfee()) {
                // The balance is shown with the rupee sign and the fee without it.
                String message = String.format("Your current balance is ₹%s and joining amount is %s", data.getWalletbalance(), contestModel.getJoinfee());
                bundle.putString("message", "Are you sure?");
                bundle.putString("message_sec", message);
                bundle.putString("neg_btn", "No, Cancel it!");
                bundle.putString("pos_btn", "Yes, Join Contest!");

                // Both branches open the same dialog; only the texts differ, and the positive
                // button compares the amounts again.
                addContestJoinConfirmationDialog(bundle, contestModel, data);
            } else {
                String message = String.format("Your current balance is ₹%s, for joining contest you have to add balance", data.getWalletbalance());
                bundle.putString("message", "Are you sure?");
                bundle.putString("message_sec", message);
                bundle.putString("neg_btn", "No, Cancel it!");
                bundle.putString("pos_btn", "Yes, Add Balance!");

                addContestJoinConfirmationDialog(bundle, contestModel, data);
            }
        }
    }

    /**
     * On the positive button the balance is compared with the fee again. When it covers the fee,
     * team choice opens with the wallet JSON in DATA, the contest JSON in DATA2 and its id in
     * DATA1; otherwise goToAddCashActivity is called. The dialog is dismissed whichever button is
     * pressed.
     */
    private void addContestJoinConfirmationDialog(Bundle bundle, final ContestModel contestModel, final WalletModel data) {
        ContestJoinConfirmationDialog confirmationDialog = ContestJoinConfirmationDialog.getInstance(bundle);
        confirmationDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (data.getWalletbalance() >= contestModel.getJoinfee()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("DATA", new Gson().toJson(data));
                            bundle.putString("DATA2", new Gson().toJson(contestModel));
                            bundle.putString("DATA1", String.valueOf(contestModel.getId()));
                            goToSwitchTeamActivity(bundle);
                        } else {
                            goToAddCashActivity(null);
                        }
                        break;
                }
                dialog.dismiss();
            }
        });
        // Shown through the activity's fragment manager under the tag "Confirm Join".
        confirmationDialog.show(getFm(), "Confirm Join");
    }

    /**
     * Starts team choice with whatever extras the caller prepared and a fade transition.
     */
    private void goToSwitchTeamActivity(Bundle bundle) {
        Intent intent = new Intent(this, ChooseTeamActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void goToAddCashActivity(Bundle bundle) {

    }

    // updating data
    private void updateData() {
        // Does nothing while details is null. The team count chooses the label: 1 gives "My Team
        // (1)", 3 gives "My Teams (3)", and 0 gives "Create Team" and hides the joined-contests
        // entry. With teams, a joined count of 2 shows "(2)" and 0 shows an empty label.
        if (details == null)
            return;
        updateViewVisibility(ll_bottom, View.VISIBLE);
        int team = details.getTotalteams();
        int joined_contest = details.getTotaljc();

        if (team > 0) {
            if (team == 1) {
                tv_my_teams_total.setText("My Team (" + team + ")");
            } else {
                tv_my_teams_total.setText("My Teams (" + team + ")");
            }
            updateViewVisibility(ll_joined_contests,View.VISIBLE );
            if (joined_contest>0) {
                tv_joined_contests_total.setText("(" + details.getTotaljc() + ")");
            }
            else
            {
                tv_joined_contests_total.setText("");
            }


        } else {
            tv_my_teams_total.setText("Create Team");
            updateViewVisibility(ll_joined_contests,View.GONE );
        }

    }


    //Clicked Event
    @Override
    public void onClick(View v) {
        // Entry fees and contest size both open all contests and differ only in the DATA flag,
        // true or false. Create contest passes whether the joined list has any entries. The team
        // entry opens my teams when details reports a team and create team otherwise, with a null
        // bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_entry_fees:
                    bundle.putBoolean("DATA", true);
                    goToAllContestActivity(bundle);
                break;
            case R.id.tv_contest_size:
                    bundle.putBoolean("DATA", false);
                    goToAllContestActivity(bundle);
                break;
            case R.id.cv_create_contest:
                bundle.putBoolean("DATA", joinedContestList.size() > 0);
                goToPrivateContestActivity(bundle);
                break;

            case R.id.cv_contest_code:
                goToInviteCodeActivity(null);
                break;
            case R.id.ll_create_team:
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

    private void goToContestsDetailActivity(Bundle bundle) {
        Intent intent = new Intent(this, ContestsDetailActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void goToMyTeamsActivity(Bundle bundle) {

        Intent intent = new Intent(this, MyTeamsActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    /**
     * Unlike most of the other navigation methods, this one and the invite-code one start without
     * the fade transition.
     */
    private void goToPrivateContestActivity(Bundle bundle) {
        Intent intent = new Intent(this, PrivateContestActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void goToInviteCodeActivity(Bundle bundle) {
        Intent intent = new Intent(this, InviteCodeActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void goToAllContestActivity(Bundle bundle) {
        Intent intent = new Intent(this, AllContestsActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    /**
     * Opens create team for a result, with the contest to join in DATA2 when there is one.
     */
    private void goToCreateTeamActivity(Bundle bundle) {
        // Kept as this screen's DATA2, which getContestModel reads once a team is created.
        getIntent().putExtra("DATA2", bundle == null ? null : bundle.getString("DATA2"));
        // With a null bundle, as from the bottom bar, DATA2 is set to null, replacing any contest
        // left from an earlier list tap.
        Intent intent = new Intent(this, CreateTeamActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result returns to onActivityResult under REQUEST_CREATE_TEAM.
        startActivityForResult(intent, REQUEST_CREATE_TEAM);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void goToJoinedContestsActivity(Bundle bundle) {
        Intent intent = new Intent(this, JoinedContestsActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }




    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, including on return from other screens, so
        // the counts and joined markers are fetched again.
        getJoinedContestList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is held only between onResume and onPause; the header text is set only from
        // this timer callback.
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
            // The two team names are joined by a "vs" that is coloured through an HTML font tag;
            // Html.fromHtml turns it into styled text.
            String teamName = getMatchModel().getTeam1() + " <font color='" + getResources().getColor(R.color.color1) + "'>vs</font> " + getMatchModel().getTeam2();
            tv_team_one.setText(Html.fromHtml(teamName), TextView.BufferType.SPANNABLE);
            // A match under review shows fixed text. Otherwise the remaining time is computed
            // against the server date held by the application, and both cases colour the text and
            // clock icon from the match's timer colour.
            if (getMatchModel().isUnderReview()) {
                tv_timer_time.setText("Under Review");
                tv_timer_time.setTextColor(getResources().getColor(getMatchModel().getTimerColor()));
                iv_clock.setColorFilter(ContextCompat.getColor(this, getMatchModel().getTimerColor()));
            } else {
                tv_timer_time.setText(getMatchModel().getRemainTimeText(MyApplication.getInstance().getServerdate()));
                tv_timer_time.setTextColor(getResources().getColor(getMatchModel().getTimerColor()));
                iv_clock.setColorFilter(ContextCompat.getColor(this, getMatchModel().getTimerColor()));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CREATE_TEAM:
                if (resultCode == Activity.RESULT_OK) {
                    // getContestModel parses the stored JSON anew on each call, three times in
                    // this branch.
                    if (getContestModel() != null) {
                        Bundle bundle = new Bundle();
                        // After a team is created, carry the contest create team was started for
                        // on to team choice. Then finish this screen so back does not return here.
                        bundle.putBoolean("DATA", true);
                        bundle.putString("DATA2", new Gson().toJson(getContestModel()));
                        bundle.putString("DATA1", String.valueOf(getContestModel().getId()));
                        goToSwitchTeamActivity(bundle);
                        supportFinishAfterTransition();
                    }
                }
                break;
        }
    }

    /**
     * Reads DATA2 from this activity's own intent, which goToCreateTeamActivity writes before
     * starting create team. It returns null when there are no extras or the string fails
     * isValidString.
     */
    public ContestModel getContestModel() {
        if (getIntent().getExtras() != null) {
            String jsonData = getIntent().getExtras().getString("DATA2");
            if (isValidString(jsonData)) {
                return new Gson().fromJson(jsonData, ContestModel.class);
            }
        }
        return null;
    }

    @Override
    public void onToolbarItemClick(View view) {
        switch (view.getId()) {
            // The wallet icon is the only toolbar item handled here; it calls
            // goToMyAccountActivity.
            case R.id.iv_wallet:
                goToMyAccountActivity(null);
                break;
        }
    }

    private void goToMyAccountActivity(Bundle bundle) {

    }
}
