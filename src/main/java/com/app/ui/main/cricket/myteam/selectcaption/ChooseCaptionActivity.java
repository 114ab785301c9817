/*
 * Lets the user pick a captain and a vice-captain from players passed in as JSON, then sends the
 * team to the server. It sends a create request, or an update request when the EDIT extra is set.
 * The player list feeds ChooseCaptionAdapter, which holds the chosen ids. Taps on the C and VC
 * badges update the adapter, and setupUi then re-evaluates the save button. Saving reads the ids
 * back from the adapter and builds a CreateTeamRequestModel; on success the response handler
 * finishes the screen with RESULT_OK. While resumed, the activity listens to the application's
 * match timer to refresh the header and the countdown.
 */
package com.app.ui.main.cricket.myteam.selectcaption;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseActivity;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.model.TeamModel;
import com.app.model.webrequestmodel.CreateTeamRequestModel;
import com.app.model.webresponsemodel.EmptyResponseModel;
import com.app.ui.MatchTimerListener;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.myteam.selectcaption.adapter.ChooseCaptionAdapter;
import com.breleven.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class ChooseCaptionActivity extends AppBaseActivity implements MatchTimerListener {

    TextView tv_team_one;
    LinearLayout ll_timer;
    ImageView iv_clock;
    TextView tv_timer_time, tv_save;


    RecyclerView recycler_view;
    ChooseCaptionAdapter adapter;

    /**
     * Defaults to false when there are no extras or no EDIT flag. It decides between updateTeam
     * and createTeam, and whether the team id goes into the request.
     */
    public boolean isEdit() {
        if (getIntent().getExtras() != null) {
            return getIntent().getExtras().getBoolean("EDIT", false);
        }
        return false;
    }

    /**
     * Read from the application on every call, so it can be null; saveTeam and setMatchData check
     * for that.
     */
    private MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    /**
     * Parses the DATA extra into a new list on every call, so the adapter's list and the lists
     * used in initializeRecyclerView and saveTeam are separate objects. Returns null when the
     * string is not valid.
     */
    public List<PlayerModel> getSelectedPlayer() {
        String playerData = getIntent().getExtras().getString("DATA");
        if (isValidString(playerData)) {
            return new Gson().fromJson(playerData, new TypeToken<List<PlayerModel>>() {
            }.getType());
        }
        return null;
    }

    /**
     * Parses DATA1 as the team being edited and returns null when the extras or the string are
     * missing. saveTeam uses its id only in edit mode.
     */
    public TeamModel getTeamModel() {
        if (getIntent().getExtras() != null){
            String teamData = getIntent().getExtras().getString("DATA1");
            if (isValidString(teamData)) {
                return new Gson().fromJson(teamData, TeamModel.class);
            }
        }
        return null;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_choose_caption;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        tv_team_one = findViewById(R.id.tv_team_one);

        ll_timer = findViewById(R.id.ll_timer);
        iv_clock = findViewById(R.id.iv_clock);
        tv_timer_time = findViewById(R.id.tv_timer_time);
        tv_save = findViewById(R.id.tv_save);
        // onClick does not check the activated state; saveTeam performs its own captain and
        // vice-captain checks and shows a toast for a missing pick.
        tv_save.setOnClickListener(this);

        // The recycler must be set up first, because setupUi reads the adapter's picks to set the
        // save button state.
        initializeRecyclerView();
        setupUi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                saveTeam();
                break;
        }
    }

    private void initializeRecyclerView() {
        recycler_view = findViewById(R.id.recycler_view);
        adapter = new ChooseCaptionAdapter(getSelectedPlayer());

        recycler_view.setLayoutManager(getFullHeightLinearLayoutManager());
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(true);

        // Clicks are routed by the id of the tapped badge view. After each change, setupUi
        // re-checks whether both roles are filled.
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                switch (v.getId()) {
                    case R.id.tv_captain:
                        adapter.updateCaption(position);
                        setupUi();
                        break;
                    case R.id.tv_vice_captain:
                        adapter.updateVcCaption(position);
                        setupUi();
                        break;
                }
            }
        });

        // Seeds the adapter with the captain and vice-captain flagged in the incoming data, such
        // as an existing team being edited. Because of the else-if, a player flagged as captain is
        // not also taken as vice-captain.
        List<PlayerModel> list = getSelectedPlayer();
        for (PlayerModel model: list){
            if (model.getIscap() == 1){
                adapter.setCaption(model.getPid());
            } else if (model.getIsvcap() == 1){
                adapter.setVcCaption(model.getPid());
            }
        }
    }


    /**
     * The save button is activated only when both ids are set. For example, choosing the current
     * vice-captain as captain clears vcCaption in the adapter, so the button turns inactive again.
     */
    private void setupUi() {

        if (adapter != null) {
            if (adapter.getCaption() != null && adapter.getVcCaption() != null) {
                tv_save.setActivated(true);
            } else {
                tv_save.setActivated(false);
            }

        } else {
            tv_save.setActivated(false);
        }
    }

    /**
     * Validates the picks, builds the request and sends it. The reply arrives in
     * onWebRequestResponse.
     */
    private void saveTeam() {
        //call server
        if (getMatchModel() == null || getUserModel() == null) {
            return;
        }

        // Without a match or a user, nothing is sent and no message is shown. A missing pick shows
        // a toast instead.
        if (adapter.getCaption() == null) {
            showCustomToast("please select captain ");
            return;
        }

        if (adapter.getVcCaption() == null) {
            showCustomToast("please select vice captain");
            return;
        }

        CreateTeamRequestModel requestModel = new CreateTeamRequestModel();
        requestModel.gameid = MyApplication.getInstance().getGemeType();
        requestModel.matchid = getMatchModel().getMatchid();

        // Every selected player id goes into userteamplayers in the order of the DATA list. iscap
        // and isvcap are set to the ids that match the adapter's picks, compared as strings.
        List<String> list = new ArrayList<>();
        List<PlayerModel> listplayer = getSelectedPlayer();
        for (PlayerModel model:listplayer){
            String playerid = String.valueOf(model.getPid());
            if (playerid.equals(adapter.getCaption())) {
                requestModel.iscap = playerid;
            }
            if (playerid.equals(adapter.getVcCaption())) {
                requestModel.isvcap = playerid;
            }
            // In edit mode, the id of the team from DATA1 is attached to the request.
            if (isEdit()){
                requestModel.userteamid = String.valueOf(getTeamModel().getId());
            }
            list.add(playerid);
        }
        requestModel.userteamplayers = list;
        // This progress bar is dismissed at the start of onWebRequestResponse.
        displayProgressBar(false,"Wait...");
        if (isEdit()){
            getWebRequestHelper().updateTeam(requestModel, this);
        } else {
            getWebRequestHelper().createTeam(requestModel, this);
        }

    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Dismissing first means every response clears the progress bar, including ids not handled
        // below.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        // both team requests share one response handler
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_UPDATE_PLAYERS:{
                handleCreateResponse(webRequest);
                break;
            }
            case WebRequestConstants.ID_CREATE_TEAM:{
                handleCreateResponse(webRequest);
                break;
            }
        }
    }

    /**
     * A null response leaves the screen open with no message. On success, any message is toasted,
     * and the activity returns RESULT_OK with an empty bundle and finishes. On error, the server
     * message is shown and the screen stays open so the user can retry.
     */
    private void handleCreateResponse(WebRequest webRequest) {
        EmptyResponseModel model = webRequest.getResponsePojo(EmptyResponseModel.class);
        if (model == null) {
            return;
        }

        if (!model.isError()) {
            //success
            String msg = model.getMsg();
            if (isValidString(msg)) {
                showCustomToast(msg);
            }

            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            supportFinishAfterTransition();
        } else {
            //error
            String msg = model.getMsg();
            if (isValidString(msg)) {
                showErrorMsg(msg);
            }
        }

    }
    private void handleUpdatePlayersResponse(WebRequest webRequest) {
        EmptyResponseModel model = webRequest.getResponsePojo(EmptyResponseModel.class);
        if (model == null) {
            return;
        }

        if (!model.isError()) {
            //success
            String msg = model.getMsg();
            if (isValidString(msg)) {
                showCustomToast(msg);
            }

            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            supportFinishAfterTransition();
        } else {
            //error
            String msg = model.getMsg();
            if (isValidString(msg)) {
                showErrorMsg(msg);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause, so timer ticks do not reach a
        // paused screen.
        MyApplication.getInstance().addMatchTimerListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstance().removeMatchTimerListener(this);
    }

    @Override
    public void onMatchTimeUpdate() {
        // Each tick writes the remaining time, measured against the server date, into the header.
        // It then refreshes the match line and the countdown views.
        String time = getMatchModel().getRemainTimeText(MyApplication.getInstance().getServerdate());
        setHeaderTitle(time);
        setMatchData();
    }

    private void setMatchData() {
        if (getMatchModel() != null) {

            // Builds an HTML line with "vs" wrapped in a font tag that carries the color1 value,
            // and renders it through Html.fromHtml. The countdown text colour and the clock tint
            // both follow the match's timer colour.
            String teamName = getMatchModel().getTeam1() + " <font color='" + getResources().getColor(R.color.color1) + "'>vs</font> " + getMatchModel().getTeam2();
            tv_team_one.setText(Html.fromHtml(teamName), TextView.BufferType.SPANNABLE);

            tv_timer_time.setText(getMatchModel().getRemainTimeText(MyApplication.getInstance().getServerdate()));
            tv_timer_time.setTextColor(getResources().getColor(getMatchModel().getTimerColor()));
            iv_clock.setColorFilter(ContextCompat.getColor(this, getMatchModel().getTimerColor()));
        }
    }
}
