package com.app.ui.main.kabaddi.myteam.selectcaption;

import android.content.Intent;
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
import com.app.ui.main.kabaddi.myteam.selectcaption.adapter.ChooseCaptionAdapter;
import com.breleven.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvavo.retrofitwrapper.WebRequest;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Football's captain screen with kabaddi's rows: the players come as JSON in "DATA"; save creates
 * the team, or updates the team of "DATA1" when "EDIT" is true, and closes with RESULT_OK.
 */
public class ChooseCaptionActivity extends AppBaseActivity implements MatchTimerListener {

    TextView tv_team_one, tv_timer_time, tv_save;
    LinearLayout ll_timer;
    ImageView iv_clock;
    RecyclerView recycler_view;
    ChooseCaptionAdapter adapter;

    public boolean isEdit() {
        return getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EDIT", false);
    }

    private MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    public List<PlayerModel> getSelectedPlayer() {
        String json = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("DATA");
        if (isValidString(json)) {
            return new Gson().fromJson(json, new TypeToken<List<PlayerModel>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    public TeamModel getTeamModel() {
        String json = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("DATA1");
        return isValidString(json) ? new Gson().fromJson(json, TeamModel.class) : null;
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
        tv_save.setOnClickListener(this);

        initializeRecyclerView();
        setupUi();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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

        // An edited team opens with its captain and vice-captain chosen.
        for (PlayerModel model : getSelectedPlayer()) {
            if (model.getIscap() == 1) {
                adapter.setCaption(model.getPid());
            } else if (model.getIsvcap() == 1) {
                adapter.setVcCaption(model.getPid());
            }
        }
    }

    private void setupUi() {
        tv_save.setActivated(adapter.getCaption() != null && adapter.getVcCaption() != null);
    }

    private void saveTeam() {
        if (getMatchModel() == null || getUserModel() == null)
            return;
        if (adapter.getCaption() == null) {
            showCustomToast("please select caption");
            return;
        }
        if (adapter.getVcCaption() == null) {
            showCustomToast("please select vise caption");
            return;
        }
        CreateTeamRequestModel requestModel = new CreateTeamRequestModel();
        requestModel.gameid = MyApplication.getInstance().getGemeType();
        requestModel.matchid = getMatchModel().getMatchid();
        requestModel.iscap = adapter.getCaption();
        requestModel.isvcap = adapter.getVcCaption();
        if (isEdit() && getTeamModel() != null) {
            requestModel.userteamid = getTeamModel().getId();
        }
        List<String> ids = new ArrayList<>();
        for (PlayerModel model : getSelectedPlayer()) {
            ids.add(model.getPid());
        }
        requestModel.userteamplayers = ids;

        displayProgressBar(false, "Wait...");
        if (isEdit()) {
            getWebRequestHelper().updateTeam(requestModel, this);
        } else {
            getWebRequestHelper().createTeam(requestModel, this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            case 1025:
            case 1067:
                handleCreateResponse(webRequest);
                break;
        }
    }

    private void handleCreateResponse(WebRequest webRequest) {
        EmptyResponseModel responseModel = webRequest.getResponsePojo(EmptyResponseModel.class);
        if (responseModel == null)
            return;
        if (!responseModel.isError()) {
            showCustomToast(responseModel.getMsg());
            setResult(RESULT_OK, new Intent());
            supportFinishAfterTransition();
        } else {
            showErrorMsg(responseModel.getMsg());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().addMatchTimerListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstance().removeMatchTimerListener(this);
    }

    @Override
    public void onMatchTimeUpdate() {
        if (getMatchModel() == null)
            return;
        setHeaderTitle(getMatchModel().getRemainTimeText(MyApplication.getInstance().getServerdate()));
        setMatchData();
    }

    private void setMatchData() {
        String teamName = getMatchModel().getTeam1() + " <font color='" + getResources().getColor(R.color.color1) + "'>vs</font> " + getMatchModel().getTeam2();
        tv_team_one.setText(Html.fromHtml(teamName), TextView.BufferType.SPANNABLE);
        tv_timer_time.setText(getMatchModel().getRemainTimeText(MyApplication.getInstance().getServerdate()));
        tv_timer_time.setTextColor(getResources().getColor(getMatchModel().getTimerColor()));
        iv_clock.setColorFilter(ContextCompat.getColor(this, getMatchModel().getTimerColor()));
    }
}
