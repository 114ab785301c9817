/*
 * Shows the contest list for the match selected in the application and routes the user into team
 * creation, team choice, contest detail and private contest screens. Each resume or
 * pull-to-refresh first requests the user's joined contests, and that response always chains the
 * match contest request, so the joined list is filled before the adapter redraws. The contest
 * response fills a category list that the adapter and the sticky section headers both read, and
 * its details drive the team and joined-contest header row. While resumed, the activity listens
 * for match timer ticks to redraw the team names and countdown. Both web responses and all
 * navigation are handled in this one class.
 */
package com.app.ui.main.kabaddi.contests;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.app.ui.main.kabaddi.allContest.AllContestsActivity;
import com.app.ui.main.kabaddi.contestDetail.ContestsDetailActivity;
import com.app.ui.main.kabaddi.contests.adapter.ContestsAdapter;
import com.app.ui.main.kabaddi.joinedContests.JoinedContestsActivity;
import com.app.ui.main.kabaddi.myteam.chooseTeam.ChooseTeamActivity;
import com.app.ui.main.kabaddi.myteam.createTeam.CreateTeamActivity;
import com.app.ui.main.kabaddi.myteam.myTeams.MyTeamsActivity;
import com.app.ui.main.kabaddi.privateContests.InviteCodeActivity;
import com.app.ui.main.kabaddi.privateContests.PrivateContestActivity;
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
 * Receives timer ticks from the application through MatchTimerListener, and toolbar clicks through
 * ToolBarFragment's interface. View clicks arrive in onClick, which is registered on several
 * header views in initializeComponent.
 */
public class ContestsActivity extends AppBaseActivity implements MatchTimerListener , ToolBarFragment.ToolbarFragmentInterFace{

    /**
     * Request code that onActivityResult checks to tell when create team has returned.
     */
    public final static int REQUEST_CREATE_TEAM = 103;
    public final static int REQUEST_JOIN_CONTEST = 104;
    public final static int REQUEST_SWITCH_TEAM = 105;
    public final static int REQUEST_LOW_BALANCE = 106;
    TextView tv_team_one;
    LinearLayout ll_timer;
    ImageView iv_clock;
    TextView tv_timer_time;
    LinearLayout ll_coupon;

    CardView cv_contest_code;
    CardView cv_create_contest;

    SwipeRefreshLayout swipeRefresh;
    ProgressBar pb_data;

    TextView tv_no_record_found;

    ContestsAdapter adapter;
    RecyclerView recycler_view;

    /**
     * This single list instance is handed to both the adapter and the section callback. It must be
     * refilled in place with clear and addAll, because assigning a new list would leave both of
     * them reading the old one.
     */
    List<ContestCategoryModel> contestCategoryModels = new ArrayList<>();

    LinearLayout ll_create_team;
    TextView tv_my_teams_total;
    LinearLayout ll_joined_contests;
    TextView tv_joined_contests_total;
    LinearLayout ll_coupon_header;

    TextView tv_entry_fees;
    TextView tv_contest_size;


    /**
     * Stays null until a successful contest response arrives. Every click path that branches on
     * team count checks it first.
     */
    private MatchContestResponseModel.Details details;
    /**
     * Replaced on each successful joined-contest response. The adapter looks up joined contests
     * here, and the create-contest card reports whether it is empty.
     */
    private List<ContestModel> joinedContestList = new ArrayList<>();
    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_contest;
    }

    /**
     * Reads the application-wide selected match on every call, so requests and timer text always
     * follow the current selection. A null result makes both fetch methods return without sending
     * anything.
     */
    public MatchModel getMatchModel(){
      return   MyApplication.getInstance().getSelectedMatch();
    }


    @Override
    public void initializeComponent() {
        super.initializeComponent();


        tv_team_one = (TextView) findViewById(R.id.tv_team_one);
        ll_timer = (LinearLayout) findViewById(R.id.ll_timer);
        iv_clock = (ImageView) findViewById(R.id.iv_clock);
        tv_timer_time = (TextView) findViewById(R.id.tv_timer_time);
        ll_coupon_header = (LinearLayout) findViewById(R.id.ll_coupon_header);

        ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
        // The coupon block is hidden on start and is not shown anywhere else in this class.
        updateViewVisibility(ll_coupon ,View.GONE);

        cv_contest_code = (CardView) findViewById(R.id.cv_contest_code);
        cv_create_contest= (CardView) findViewById(R.id.cv_create_contest);

        tv_entry_fees = (TextView) findViewById(R.id.tv_entry_fees);
        tv_contest_size = (TextView) findViewById(R.id.tv_contest_size);

        setupSwipeLayout();

        pb_data= (ProgressBar) findViewById(R.id.pb_data);
        tv_no_record_found= (TextView) findViewById(R.id.tv_no_record_found);
        updateViewVisibility(tv_no_record_found ,View.GONE);

        ll_create_team =  findViewById(R.id.ll_create_team);
        tv_my_teams_total =  findViewById(R.id.tv_my_teams_total);

        ll_joined_contests =  findViewById(R.id.ll_joined_contests);
        tv_joined_contests_total =  findViewById(R.id.tv_joined_contests_total);
        // The joined-contests row starts hidden. updateData shows it only once the user has at
        // least one team.
        updateViewVisibility(ll_joined_contests,View.GONE);


        cv_contest_code.setOnClickListener(this);
        cv_create_contest.setOnClickListener(this);

        tv_entry_fees.setOnClickListener(this);
        tv_contest_size.setOnClickListener(this);

        ll_create_team.setOnClickListener(this);
        ll_joined_contests.setOnClickListener(this);

        initializeRecyclerView() ;
    }

    private void setupSwipeLayout() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        swipeRefresh.setColorSchemeResources(R.color.colorOrange,
                R.color.colorGreen,
                R.color.colorPrimary);

        // Setup refresh listener which triggers new data loading
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // A pull-to-refresh starts the same two-request chain that onResume starts.
                getJoinedContestList();
            }
        });
    }
    private void initializeRecyclerView() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        // Gives the adapter a way to get the joined copy of a contest. indexOf matches on
        // ContestModel's equals, and the method returns the stored joined instance, or null when
        // there is no match.
        adapter = new ContestsAdapter(this,contestCategoryModels){
            @Override
            public ContestModel getJoinedContestModel(ContestModel contestModel) {
                int i = joinedContestList.indexOf(contestModel);
                if(i == -1){
                    return null;
                }else{
                    return  joinedContestList.get(i);
                }
            }
        };

        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        // Add the sticky headers decoration
        RecyclerSectionItemDecoration sectionItemDecoration =
                new RecyclerSectionItemDecoration(this,
                        getResources().getDimensionPixelOffset(R.dimen.dp40),
                        true,
                        getSectionCallback(contestCategoryModels));
        recycler_view.addItemDecoration(sectionItemDecoration);
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(true);

        ItemClickSupport itemClickSupport = new ItemClickSupport(recycler_view){
            @Override
            public void onChildItemClicked(RecyclerView recyclerView, int parentPosition, int childPosition, View v) {
                // parentPosition picks a category and childPosition picks a contest within that
                // category's pools.
                ContestCategoryModel contestCategoryModel = contestCategoryModels.get(parentPosition);
                if(contestCategoryModel == null){
                    return;
                }
                ContestModel contestModel = contestCategoryModel.getContestPools().get(childPosition);
                if(contestModel == null){
                    return;
                }
                Bundle bundle = new Bundle();

                // A click anywhere except the entry-fee view opens contest detail with the contest
                // id as a string. An entry-fee click does nothing while details is still null.
                if (v.getId() != R.id.tv_entry_fees) {
                    bundle.putString("DATA", String.valueOf(contestModel.getId()));
                    goToContestsDetailActivity(bundle);
                }else if(details != null){
                    // A user with at least one team goes straight to team choice. A user with no
                    // team goes to create team for a result, with the contest JSON in DATA2, and
                    // onActivityResult later forwards that contest to team choice.
                    if(details.getTotalteams() > 0){
                        bundle.putBoolean("DATA",true);
                        bundle.putString("DATA2",new Gson().toJson(contestModel));
                        bundle.putString("DATA1", String.valueOf(contestModel.getId()));
                        goToSwitchTeamActivity(bundle);
                    }else{
                        bundle.putString("DATA2",new Gson().toJson(contestModel));
                        goToCreateTeamActivity(bundle);
                    }
                }

            }
        };
        // The whole-item listener matches no view id, so only child clicks lead anywhere.
        itemClickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                switch (v.getId()){
                    default:break;
                }
            }
        });

    }

    /**
     * This method will return section callback
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final List<ContestCategoryModel> list) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                // Starts a new header wherever a title differs from the one before it. For titles
                // A, A, B, headers are drawn at positions 0 and 2, and position 1 shares A's
                // header.
                return position == 0
                        || !TextUtils.equals(list.get(position).getTitle(),
                        list.get(position - 1).getTitle());
            }
            @Override
            public String getSectionImage(int position) {
                return list.get(position).getContestlogo();
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return list.get(position).getTitle();
            }
            @Override
            public CharSequence getSectionSubHeader(int position) {
                return list.get(position).getSubtitle();
            }
        };
    }

    /**
     * First step of the load chain. Its response handler always goes on to request the match
     * contests.
     */
    private void getJoinedContestList(){
        if(getMatchModel() == null){
            return;
        }
        // Shows the spinner while the request runs. onWebRequestResponse clears it when any
        // response comes back.
        swipeRefresh.setRefreshing(true);
        getWebRequestHelper().getJoinedContests(getMatchModel(),this);
    }

    private void getContestMatchList(){
        if(getMatchModel() == null){
            return;
        }
        swipeRefresh.setRefreshing(true);
        getWebRequestHelper().getMatchContestListFront(getMatchModel(),this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The spinner is cleared before dispatch for every response. In the chained load it is
        // switched on again when the contest request is sent.
        swipeRefresh.setRefreshing(false);
        super.onWebRequestResponse(webRequest);

        switch (webRequest.getWebRequestId())
        {
            case WebRequestConstants.ID_MATCH_CONTEST_FRONT:
                handleContestsResponse(webRequest);
                break;
            case WebRequestConstants.ID_JOINED_CONTEST:
                handleJoinedContestsResponse(webRequest);
                break;
            case WebRequestConstants.ID_GET_USER_BALANCE:
                handleUserBalanceResponse(webRequest);
                break;
        }
    }
    /*
      Handle response of joined contests
     */
    private void handleJoinedContestsResponse(WebRequest webRequest){
        // On an error or a missing body, the previous joined list is left untouched.
        JoinContestResponseModel responseModel = webRequest.getResponsePojo(JoinContestResponseModel.class);
        if(responseModel != null && !responseModel.isError()){
            List<ContestModel> data = responseModel.getData();
            joinedContestList.clear();
            if(data != null && data.size() > 0){
                joinedContestList.addAll(data);
            }
        }
        // Runs whether or not the joined request succeeded, so the contest list still loads after
        // a joined-contest failure.
        getContestMatchList();
    }

    private void handleContestsResponse(WebRequest webRequest){
        MatchContestResponseModel responseModel = webRequest.getResponsePojo(MatchContestResponseModel.class);
        // A missing body exits before the spinner-independent state is touched, so the old list
        // and details remain.
        if(responseModel == null){
            return;
        }
        if(!responseModel.isError()){
            // Details is replaced even when the data list comes back empty.
            details = responseModel.getDetails();
            List<ContestCategoryModel> data = responseModel.getData();
            contestCategoryModels.clear();
            // The header counts are redrawn only when at least one category arrives. With an empty
            // list, the categories are cleared but the header row keeps its earlier text.
            if(data != null && data.size() > 0){
                contestCategoryModels.addAll(data);
                updateData();
            }
            // Stops before touching the adapter once the activity is closing.
            if(isFinishing()){
                return;
            }
            adapter.notifyDataSetChanged();
        }else{
            String msg = responseModel.getMsg();
            if(isValidString(msg)){
                showErrorMsg(msg);
            }
        }
    }

    private void handleUserBalanceResponse(WebRequest webRequest){
        // The contest to join is carried as extra data on the balance request, under DATA.
        final ContestModel contestModel = (ContestModel) webRequest.getExtraData("DATA");
        WalletResponseModel responseModel = webRequest.getResponsePojo(WalletResponseModel.class);
        if(responseModel != null && !responseModel.isError()){
            // The wallet is stored on the user model before the null checks, so it updates even
            // when the contest extra is missing.
            getUserModel().setWalletModel(responseModel.getData());
            final WalletModel data = responseModel.getData();
            if(data == null || contestModel == null){
                return;
            }
            Bundle bundle = new Bundle();
            // Joining needs a balance that covers the fee. For example, a balance of 25 with a fee
            // of 25 offers to join, while a balance of 10 with a fee of 25 offers to
            // add balance. The dialog click repeats this same comparison, so the positive button
            // always does what its label says.
            if(data.getWalletbalance() >= contestModel.getJoinfee()){
                String msg =  String.format("Your current balance is ₹%s and joining amount is %s"
                        ,data.getWalletbalance() ,contestModel.getJoinfee());
                bundle.putString("message","Are you sure?");
                bundle.putString("message_sec",msg);
                bundle.putString("neg_btn","No, Cancel it!");
                bundle.putString("pos_btn","Yes, Join Contest!");
                addContestJoinConfirmationDialog(bundle ,contestModel ,data);
            }else{
                String msg =  String.format("Your current balance is ₹%s, for joining contest you have to add balance"
                        ,data.getWalletbalance());
                bundle.putString("message","Are you sure?");
                bundle.putString("message_sec",msg);
                bundle.putString("neg_btn","No, Cancel it!");
                bundle.putString("pos_btn","Yes, Add Balance!");
                addContestJoinConfirmationDialog(bundle ,contestModel ,data);
            }
        }
    }

    /**
     * Both balance branches share this dialog and differ only in their texts.
     */
    private void addContestJoinConfirmationDialog(Bundle bundle, final ContestModel contestModel , final WalletModel data){
        ContestJoinConfirmationDialog joinConfirmationDialog = ContestJoinConfirmationDialog.getInstance(bundle);
        joinConfirmationDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button acts. The negative button, and any other button, just
                // dismiss the dialog.
                if(which == DialogInterface.BUTTON_POSITIVE){
                    // Repeats the balance check against the same captured wallet and contest
                    // values used to build the dialog text.
                    if(data.getWalletbalance() >= contestModel.getJoinfee()){
                        Bundle bundle = new Bundle();
                        // Unlike the entry-fee click path, this path puts the wallet JSON in DATA
                        // instead of a boolean, next to the contest JSON in DATA2 and the id in
                        // DATA1.
                        bundle.putString("DATA",new Gson().toJson(data));
                        bundle.putString("DATA2",new Gson().toJson(contestModel));
                        bundle.putString("DATA1", String.valueOf(contestModel.getId()));
                        goToSwitchTeamActivity(bundle);
                    }else{
                        //User Need to Add Amount
                        goToAddCashActivity(null);
                    }
                }
                dialog.dismiss();
            }
        });
        joinConfirmationDialog.show(getFm(),"Confirm Join");
    }

    /**
     * Team choice reads the contest from DATA2 and its id from DATA1, as every caller in this
     * class fills them.
     */
    private void goToSwitchTeamActivity(Bundle bundle) {
        Intent intent = new Intent(this, ChooseTeamActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void goToMyAccountActivity(Bundle bundle) {
    }

    private void goToAddCashActivity(Bundle bundle) {
    }

    /**
     * Fills the header row from details. Three teams read "My Teams (3)", one team reads "My Team
     * (1)", and zero teams read "Create Team" with the joined row hidden.
     */
    private void updateData(){
        if(details == null){
            return;
        }
        int totalTeam = details.getTotalteams();
        int joinedContests = details.getTotaljc();
        if(totalTeam > 0){
            if(totalTeam == 1){
                tv_my_teams_total.setText("My Team ("+totalTeam+")");
            }else{
                tv_my_teams_total.setText("My Teams ("+totalTeam+")");
            }
            updateViewVisibility(ll_joined_contests,View.VISIBLE);
            // With teams but no joined contests, the row stays visible and its count text is
            // blank.
            if(joinedContests > 0){
                tv_joined_contests_total.setText("("+details.getTotaljc()+")");
            }else{
                tv_joined_contests_total.setText("");
            }
        }else{
            tv_my_teams_total.setText("Create Team");
            updateViewVisibility(ll_joined_contests,View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        // A single bundle is created per click and only some cases fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()){
            case R.id.ll_create_team:
                // The same view opens My Teams or create team depending on the team count in
                // details. It falls back to create team while details is null.
                if (details != null && details.getTotalteams() > 0){
                    goToMyTeamsActivity(null);
                } else{
                    // A null bundle makes goToCreateTeamActivity clear this screen's DATA2, so a
                    // later RESULT_OK from create team finds no contest and does nothing.
                    goToCreateTeamActivity(null);
                }
                break;
            case R.id.ll_joined_contests:
                goToJoinedContestsActivity(null);
                break;
            case R.id.cv_contest_code:
                goToInviteCodeActivity(null);
                break;
            case R.id.cv_create_contest:
                // Passes whether the user has joined any contest in this match, taken from the
                // last successful joined response.
                bundle.putBoolean("DATA",joinedContestList.size() > 0);
                goToPrivateContestActivity(bundle);
                break;
            case R.id.tv_entry_fees:
                // The entry-fee and contest-size headers open the same screen and differ only in
                // this DATA flag, true here and false below.
                bundle.putBoolean("DATA",true);
                goToAllContestActivity(bundle);
                break;
            case R.id.tv_contest_size:
                bundle.putBoolean("DATA",false);
                goToAllContestActivity(bundle);
                break;

        }
    }

    private void goToInviteCodeActivity(Bundle bundle) {
        Intent intent = new Intent(this, InviteCodeActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void goToPrivateContestActivity(Bundle bundle) {
        Intent intent = new Intent(this, PrivateContestActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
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
        Intent intent = new Intent(this, CreateTeamActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, REQUEST_CREATE_TEAM);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void goToJoinedContestsActivity(Bundle bundle){
        Intent intent = new Intent(this, JoinedContestsActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    /**
     * Reloads on every resume, so counts and joined markers update after returning from create
     * team, team choice or detail screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getJoinedContestList();
        // Timer ticks are only received between onResume and onPause, where the listener is
        // removed again.
        MyApplication.getInstance().addMatchTimerListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstance().removeMatchTimerListener(this);
    }

    @Override
    public void onMatchTimeUpdate() {
        // Each tick redraws the whole match header.
        setMatchData();
    }

    private void setMatchData(){
        if(getMatchModel() != null){
            // Team one and team two are joined around a "vs" wrapped in a font tag whose color is
            // the resource's int value. Html.fromHtml then turns this into styled text.
            String teamName = getMatchModel().getTeam1() + " <font color=\'"+getResources().getColor(R.color.color1)+"\'>vs</font> " + getMatchModel().getTeam2();
            tv_team_one.setText(Html.fromHtml(teamName), TextView.BufferType.SPANNABLE);
            // The remaining-time text is computed from the server date held by the application,
            // not from the device clock.
            tv_timer_time.setText(getMatchModel().getRemainTimeText(MyApplication.getInstance().getServerdate()));

            // The same timer color resource tints both the countdown text and the clock icon.
            tv_timer_time.setTextColor(getResources().getColor(getMatchModel().getTimerColor()));
            iv_clock.setColorFilter(ContextCompat.getColor(this, getMatchModel().getTimerColor()));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This only acts when create team was started for a contest ("DATA2"). It then forwards
        // that contest to team selection and finishes, so going back skips this list.
        if(requestCode == REQUEST_CREATE_TEAM && resultCode == Activity.RESULT_OK){
            // getContestModel parses DATA2 again on each of its three calls here, giving separate
            // but equal-content objects.
            if(getContestModel() == null){
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("DATA",true);
            bundle.putString("DATA2",new Gson().toJson(getContestModel()));
            bundle.putString("DATA1", String.valueOf(getContestModel().getId()));
            goToSwitchTeamActivity(bundle);
            supportFinishAfterTransition();
        }
    }

    /**
     * Parses the contest JSON stored in this activity's own DATA2 extra. It returns null when
     * there are no extras or when isValidString rejects the string.
     */
    public ContestModel getContestModel() {
        if(getIntent().getExtras() != null){
            String data = getIntent().getExtras().getString("DATA2");
            if(isValidString(data)){
                return new Gson().fromJson(data ,ContestModel.class);
            }
           return null;
        }
        return null;
    }



    @Override
    public void onToolbarItemClick(View view) {
        // Only the wallet icon is routed. Any other toolbar view is ignored.
        switch (view.getId()){
            case R.id.iv_wallet:
                goToMyAccountActivity(null);
                break;
            default:break;
        }
    }
}
