/*
 * Lets the user pick a captain and vice-captain from the players passed in the launching intent,
 * then saves the team to the server. The player list arrives as JSON in the "DATA" extra and is
 * parsed afresh on each call, so the adapter works on its own objects. saveTeam builds the request
 * from another parse and matches players to the adapter's chosen ids as strings. Taps on a row's C
 * or VC button reach the adapter's update methods through ItemClickSupport, and setupUi then
 * toggles the save button. The "EDIT" extra picks update over create, and a successful reply
 * closes the activity with RESULT_OK.
 */
package com.app.ui.main.football.myteam.selectcaption;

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
import com.app.ui.main.football.myteam.selectcaption.adapter.ChooseCaptionAdapter;
import com.breleven.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChooseCaptionActivity extends AppBaseActivity implements MatchTimerListener {

    RecyclerView recycler_view;
    TextView tv_team_one;
    ImageView iv_clock;
    TextView tv_timer_time;
    LinearLayout ll_timer;
    TextView tv_save;
    ChooseCaptionAdapter adapter;

    /**
     * Edit mode comes only from a true "EDIT" extra; no extras or a missing key both mean create.
     */
    public boolean isEdit(){
        if(getIntent().getExtras()!=null){
            return getIntent().getExtras().getBoolean("EDIT",false);
        }
        return false;
    }

    private MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    public List<PlayerModel> getSelectedPlayer() {
        // Each call parses the JSON again and returns new PlayerModel objects, so changes made to
        // one result are not seen in another; an invalid string yields null.
        String json = getIntent().getExtras().getString("DATA");
        if (isValidString(json)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<PlayerModel>>() {
            }.getType();
            return gson.fromJson(json, type);
        } else {
            return null;
        }
    }

    public TeamModel getTeamModel() {
        if (getIntent().getExtras() != null) {
            // In edit mode this supplies the id of the team being changed; it returns null when
            // there are no extras or the "DATA1" string is invalid.
            String json = getIntent().getExtras().getString("DATA1");
            if (isValidString(json)) {
                Gson gson = new Gson();
                return gson.fromJson(json, TeamModel.class);

            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_choose_caption;
    }

    /**
     * This method is to initialize all views
     */
    @Override
    public void initializeComponent() {
        super.initializeComponent();

        tv_team_one = findViewById(R.id.tv_team_one);
        ll_timer = findViewById(R.id.ll_timer);
        iv_clock = findViewById(R.id.iv_clock);
        tv_timer_time = findViewById(R.id.tv_timer_time);
        tv_save = findViewById(R.id.tv_save);

        tv_save.setOnClickListener(this);

        // The recycler view is set up before setupUi so that a captain and vice-captain seeded
        // from the incoming players are reflected in the save button straight away.
        initializeRecyclerView();
        setupUi();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Save reacts to taps whether or not the button is activated; saveTeam does its own
            // checks and shows a toast for a missing pick.
            case R.id.tv_save:
                saveTeam();
                break;
        }
    }

    /** The rows of players to choose from; kabaddi gives its own. */
    protected ChooseCaptionAdapter newAdapter(List<PlayerModel> players) {
        return new ChooseCaptionAdapter(players);
    }

    /**
     * This method is to initialize recycler view
     */
    private void initializeRecyclerView() {
        recycler_view = findViewById(R.id.recycler_view);
        adapter = newAdapter(getSelectedPlayer());
        recycler_view.setLayoutManager(getFullHeightLinearLayoutManager());
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(true);

        // The adapter's row buttons pass themselves as the clicked view, so the switch tells
        // captain from vice-captain by the button's id. After each change, setupUi re-checks
        // whether both roles are filled.
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                switch (view.getId()) {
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

        // Seeds the roles from the incoming flags. A player with iscap of 1 becomes captain,
        // otherwise isvcap of 1 makes them vice-captain, so a player flagged as both only becomes
        // captain. If several players carry the same flag, the last one wins.
        List<PlayerModel> list = getSelectedPlayer();

        for (PlayerModel model : list) {
            if (model.getIscap() == 1) {
                adapter.setCaption(model.getPid());
            } else if (model.getIsvcap() == 1) {
                adapter.setVcCaption(model.getPid());
            }
        }
    }

    private void setupUi() {
        if (adapter != null)
            if (adapter.getCaption() != null && adapter.getVcCaption() != null) {
                tv_save.setActivated(true);
            } else {
                tv_save.setActivated(false);
            }
        else {
            tv_save.setActivated(false);
        }
    }

    private void saveTeam() {
        // Without a selected match or a logged-in user, the tap does nothing and shows no message.
        if (getMatchModel() != null && getUserModel() != null) {

            if (adapter.getCaption() == null) {
                showCustomToast("please select caption");
                return;
            } else if (adapter.getVcCaption() == null) {
                showCustomToast("please select vise caption");
                return;
            } else {
                CreateTeamRequestModel requestModel = new CreateTeamRequestModel();
                requestModel.gameid = MyApplication.getInstance().getGemeType();
                requestModel.matchid = getMatchModel().getMatchid();
                List<String> ids = new ArrayList<>();
                // Every player id goes into userteamplayers in list order. iscap and isvcap take
                // the ids equal to the adapter's choices, compared as strings, so pid 12 becomes
                // "12" and matches a caption of "12".
                for (PlayerModel model : getSelectedPlayer()) {
                    String id = String.valueOf(model.getPid());
                    if (id.equals(adapter.getCaption())) {
                        requestModel.iscap = id;
                    }
                    if (id.equals(adapter.getVcCaption())) {
                        requestModel.isvcap = id;
                    }
                    // In edit mode the team id is set on each pass, always to the same value from
                    // the "DATA1" extra.
                    if(isEdit()){
                        requestModel.userteamid = String.valueOf(getTeamModel().getId());
                    }
                    ids.add(id);
                }
                requestModel.userteamplayers = ids;

                // The progress bar shown here is dismissed in onWebRequestResponse before any
                // reply is handled.
                displayProgressBar(false, "Wait...");

                if(isEdit()){
                    getWebRequestHelper().updateTeam(requestModel, this);
                }else{
                    getWebRequestHelper().createTeam(requestModel, this);
                }
            }
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {

            // Update and create replies share one handler, since both are read as an
            // EmptyResponseModel and end the screen the same way.
            case WebRequestConstants.ID_UPDATE_PLAYERS:
            case WebRequestConstants.ID_CREATE_TEAM:
                handleCreateResponse(webRequest);
                break;
        }
    }

    /**
     * This method is to handle create team response
     */
    private void handleCreateResponse(WebRequest webRequest) {
        EmptyResponseModel responseModel = webRequest.getResponsePojo(EmptyResponseModel.class);
        // A reply that cannot be parsed is dropped silently, leaving the screen open.
        if (responseModel == null) {
            return;
        }
        if (!responseModel.isError()) {
            String msg = responseModel.getMsg();
            if (isValidString(msg)) {
                showCustomToast(msg);
            }
            // On success the caller gets RESULT_OK with an empty bundle, so the result carries
            // only the success code.
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            supportFinishAfterTransition();
        } else {
            // On an error the screen stays open, and the server message is shown only when it is a
            // valid string.
            String msg = responseModel.getMsg();
            if (isValidString(msg)) {
                showErrorMsg(msg);
            }
        }
    }

    /**
     * This method is to handle update players response
     */
    private void handleUpdatePlayersResponse(WebRequest webRequest) {
        EmptyResponseModel responseModel = webRequest.getResponsePojo(EmptyResponseModel.class);
        if (responseModel == null) {
            return;
        }
        if (!responseModel.isError()) {
            String msg = responseModel.getMsg();
            if (isValidString(msg)) {
                showCustomToast(msg);
            }
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            supportFinishAfterTransition();
        } else {
            String msg = responseModel.getMsg();
            if (isValidString(msg)) {
                showErrorMsg(msg);
            }
        }
    }

    /**
     * This lifecycle method is called when activity resume
     */
    @Override
    public void onResume() {
        super.onResume();
        // The timer listener is registered only while the activity is in the foreground and is
        // removed in onPause, so ticks do not update the views of a paused screen.
        MyApplication.getInstance().addMatchTimerListener(this);
    }

    /**
     * This lifecycle method is called when activity pause
     */
    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstance().removeMatchTimerListener(this);
    }

    @Override
    public void onMatchTimeUpdate() {
        // Each tick refreshes the header countdown from the server time and then redraws the match
        // details below.
        setHeaderTitle(getMatchModel().getRemainTimeText(MyApplication.getInstance().getServerdate()));
        setMatchData();
    }

    /**
     * This method is to set match data;
     */
    private void setMatchData() {
        if (getMatchModel() != null) {
            // Only the "vs" is wrapped in a font tag using color1, so the team names keep the
            // view's own text color.
            String teamName = getMatchModel().getTeam1() + " <font color='" + getResources().getColor(R.color.color1) + "'>" + "vs</font> " + getMatchModel().getTeam2();
            tv_team_one.setText(Html.fromHtml(teamName), TextView.BufferType.SPANNABLE);

            tv_timer_time.setText(getMatchModel().getRemainTimeText(MyApplication.getInstance().getServerdate()));
            // The countdown text and the clock icon both take the timer color that the match model
            // picks.
            tv_timer_time.setTextColor(getResources().getColor(getMatchModel().getTimerColor()));
            iv_clock.setColorFilter(ContextCompat.getColor(this, getMatchModel().getTimerColor()));

        }
    }
}
