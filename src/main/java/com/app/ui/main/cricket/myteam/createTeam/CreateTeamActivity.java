package com.app.ui.main.cricket.myteam.createTeam;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseFragment;
import com.app.appbase.ViewPagerAdapter;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.model.PlayerTypeModel;
import com.app.model.TeamModel;
import com.app.model.webresponsemodel.PlayerTypeResponseModel;
import com.app.model.webresponsemodel.PlayersResponseModel;
import com.app.ui.MatchTimerListener;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.myteam.createTeam.adapter.CreateTeamAdapter;
import com.app.ui.main.cricket.myteam.createTeam.fragment.PlayersFragment;
import com.app.ui.main.cricket.myteam.selectcaption.ChooseCaptionActivity;
import com.breleven.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a team for the selected match: loads the team rules (player types) and the players, shows
 * one PlayersFragment per role, and sends the chosen players on to ChooseCaptionActivity. A team
 * in "DATA1" is the starting selection: "EDIT" true updates that team, otherwise it is cloned into
 * a new one. Returns RESULT_OK once the team is saved. Football and kabaddi change the hooks below.
 */
public class CreateTeamActivity extends AppBaseActivity implements PlayersFragment.UpdateSelectedPlayer, MatchTimerListener {

    public static final int REQUEST_CHOOSE_CAPTION = 101;

    /**
     * The sort every role tab follows: 0 player, 1 points, 2 credit, -1 none chosen yet.
     */
    public int currentSortBy = -1;
    /**
     * 0 ascending, 1 descending.
     */
    public int currentSortType = 0;

    TextView tv_team_one;
    LinearLayout ll_timer;
    ImageView iv_clock;
    TextView tv_timer_time, tv_players_count, tv_credits_left, tv_next;
    RecyclerView recycler_view;
    CreateTeamAdapter createTeamAdapter;
    TabLayout tab_layout;
    ViewPager view_pager;
    ViewPagerAdapter adapter;

    List<PlayerModel> players = new ArrayList<>();

    /**
     * The sport's part of the player request paths.
     */
    protected String getSportPath() {
        return "";
    }

    /**
     * The role of the first tab; the next tabs take the next roles, and role - first role indexes
     * the player types.
     */
    protected int getFirstPlayerType() {
        return 1;
    }

    /**
     * The tab titles, one per role in role order.
     */
    protected String[] getPlayerTypeNames() {
        return new String[]{"wicketkeeper", "batsman", "allrounder", "bowler"};
    }

    /**
     * The sport's tab for one role, given everything it needs before its view is built.
     */
    protected Fragment newPlayersFragment(List<PlayerModel> list, int type, PlayerTypeModel playerTypeModel) {
        PlayersFragment fragment = new PlayersFragment();
        fragment.setPlayersList(list);
        fragment.setType(type);
        fragment.setMin(playerTypeModel.getMin());
        fragment.setMax(playerTypeModel.getMax());
        fragment.setUpdateSelectedPlayer(this);
        return fragment;
    }

    protected void perFormFilter(Fragment fragment, int sortBy, int sortType) {
        ((PlayersFragment) fragment).perFormFilter(sortBy, sortType);
    }

    protected Class<?> getChooseCaptionActivityClass() {
        return ChooseCaptionActivity.class;
    }

    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    public PlayerTypeResponseModel.DataBean getPlayerTypeModels() {
        return MyApplication.getInstance().getPlayerTypeModels();
    }

    /**
     * The limits of one role, index 0 for the first tab's role.
     */
    public PlayerTypeModel getPlayerTypes(int index) {
        return getPlayerTypeModels().getPlayertype().get(index);
    }

    public boolean isEdit() {
        return getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EDIT", false);
    }

    /**
     * "DATA1": the team whose players start selected (edited or cloned); null for a new team.
     */
    public TeamModel getTeamModel() {
        if (getIntent().getExtras() != null) {
            String teamData = getIntent().getExtras().getString("DATA1");
            if (isValidString(teamData)) {
                return new Gson().fromJson(teamData, TeamModel.class);
            }
        }
        return null;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_create_team;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        tv_team_one = findViewById(R.id.tv_team_one);
        ll_timer = findViewById(R.id.ll_timer);
        iv_clock = findViewById(R.id.iv_clock);
        tv_timer_time = findViewById(R.id.tv_timer_time);
        tv_players_count = findViewById(R.id.tv_players_count);
        tv_credits_left = findViewById(R.id.tv_credits_left);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);
        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);

        initializeRecyclerView();
        setMatchData();
        getPlayerTypes();
    }

    /**
     * The strip of slots: the first n are marked while n players are chosen. item_players also
     * holds the player row, which the strip hides.
     */
    private void initializeRecyclerView() {
        recycler_view = findViewById(R.id.recycler_view);
        createTeamAdapter = new CreateTeamAdapter(this) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                updateViewVisibility(holder.itemView.findViewById(R.id.ll_layout), View.GONE);
                holder.itemView.findViewById(R.id.rl_layout).setActivated(position < getSelectedPlayer());
            }
        };
        recycler_view.setLayoutManager(new GridLayoutManager(this, createTeamAdapter.getDataCount()));
        recycler_view.setAdapter(createTeamAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                goToChooseCaptionActivity();
                break;
        }
    }

    private void getPlayerTypes() {
        if (getMatchModel() == null)
            return;
        displayProgressBar(false, "Wait...");
        getWebRequestHelper().getPlayerTypes(getSportPath(), getMatchModel(), this);
    }

    private void getPlayers() {
        displayProgressBar(false, "Wait...");
        getWebRequestHelper().getPlayers(getSportPath(), getMatchModel(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_PLAYER_TYPE:
                handlePlayerTypeResponse(webRequest);
                break;
            case WebRequestConstants.ID_PLAYERS:
                handlePlayersResponse(webRequest);
                break;
        }
    }

    /**
     * The rules are kept in MyApplication, where the tabs read them; the players are asked for
     * only once the rules name a limit for every role.
     */
    private void handlePlayerTypeResponse(WebRequest webRequest) {
        PlayerTypeResponseModel responseModel = webRequest.getResponsePojo(PlayerTypeResponseModel.class);
        if (responseModel == null || isFinishing())
            return;
        PlayerTypeResponseModel.DataBean data = responseModel.getData();
        if (!responseModel.isError() && data != null && data.getPlayertype() != null
                && data.getPlayertype().size() >= getPlayerTypeNames().length) {
            MyApplication.getInstance().setPlayerTypeModels(data);
            getPlayers();
        } else {
            showErrorMsg(responseModel.getMsg());
        }
    }

    private void handlePlayersResponse(WebRequest webRequest) {
        PlayersResponseModel responseModel = webRequest.getResponsePojo(PlayersResponseModel.class);
        if (responseModel == null || isFinishing())
            return;
        if (!responseModel.isError() && responseModel.getData() != null) {
            players.clear();
            players.addAll(responseModel.getData());
            selectTeamPlayers();
            setupViewPager();
            updateTeamUi();
        } else {
            showErrorMsg(responseModel.getMsg());
        }
    }

    /**
     * Marks the players of the team from "DATA1", with its captain and vice-captain flags, so
     * ChooseCaptionActivity opens with them chosen.
     */
    private void selectTeamPlayers() {
        TeamModel teamModel = getTeamModel();
        if (teamModel == null || teamModel.getPlayers() == null)
            return;
        for (PlayerModel teamPlayer : teamModel.getPlayers()) {
            for (PlayerModel model : players) {
                if (model.getPid().equals(teamPlayer.getPid())) {
                    model.setSelected(true);
                    model.setIscap(teamPlayer.getIscap());
                    model.setIsvcap(teamPlayer.getIsvcap());
                }
            }
        }
    }

    /**
     * One tab per role. Every tab stays alive, so a selection or a sort in one reaches the others.
     */
    private void setupViewPager() {
        if (adapter != null)
            return;
        adapter = new ViewPagerAdapter(getFm());
        String[] names = getPlayerTypeNames();
        for (int i = 0; i < names.length; i++) {
            int type = getFirstPlayerType() + i;
            adapter.addFragment(newPlayersFragment(getPlayersByType(type), type, getPlayerTypes(i)), names[i]);
        }
        view_pager.setOffscreenPageLimit(names.length);
        view_pager.setAdapter(adapter);
        tab_layout.setupWithViewPager(view_pager);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((AppBaseFragment) adapter.getItem(position)).onPageSelected();
            }
        });
    }

    /**
     * A list of its own for each tab, holding the same player objects, so a tab sorts only its own
     * list while a selection is seen everywhere.
     */
    private List<PlayerModel> getPlayersByType(int type) {
        List<PlayerModel> list = new ArrayList<>();
        for (PlayerModel model : players) {
            if (model.getType() == type) {
                list.add(model);
            }
        }
        return list;
    }

    private List<PlayerModel> getSelectedPlayers() {
        List<PlayerModel> list = new ArrayList<>();
        for (PlayerModel model : players) {
            if (model.isSelected()) {
                list.add(model);
            }
        }
        return list;
    }

    public void refreshOtherFragmentData() {
        if (adapter == null)
            return;
        int currentItem = view_pager.getCurrentItem();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i != currentItem) {
                ((AppBaseFragment) adapter.getItem(i)).onPageSelected();
            }
        }
    }

    /**
     * Keeps the sort chosen in the current tab, for tabs built later, and applies it to the others.
     */
    public void performFilterOnOtherFragment(int sortBy, int sortType) {
        currentSortBy = sortBy;
        currentSortType = sortType;
        if (adapter == null)
            return;
        int currentItem = view_pager.getCurrentItem();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i != currentItem) {
                perFormFilter(adapter.getItem(i), sortBy, sortType);
            }
        }
    }

    @Override
    public int getSelectedPlayer() {
        return getSelectedPlayers().size();
    }

    @Override
    public void updatePlayer(PlayerModel playerModel) {
        updateTeamUi();
    }

    /**
     * A player is in team1 when his team name is the match's team1, as PlayersFragment counts him.
     */
    @Override
    public int getTotalTeam1Players() {
        int count = 0;
        for (PlayerModel model : getSelectedPlayers()) {
            if (model.getTeamname().equalsIgnoreCase(getMatchModel().getTeam1())) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getTotalTeam2Players() {
        return getSelectedPlayer() - getTotalTeam1Players();
    }

    @Override
    public int getPlayerCountByType(int type) {
        int count = 0;
        for (PlayerModel model : getSelectedPlayers()) {
            if (model.getType() == type) {
                count++;
            }
        }
        return count;
    }

    /**
     * The credits of the chosen players.
     */
    @Override
    public float getSelectedPlayerTotalPoints() {
        float credits = 0;
        for (PlayerModel model : getSelectedPlayers()) {
            credits += model.getCredit();
        }
        return credits;
    }

    private void updateTeamUi() {
        PlayerTypeResponseModel.DataBean playerTypeModels = getPlayerTypeModels();
        if (playerTypeModels == null)
            return;
        int selected = getSelectedPlayer();
        tv_players_count.setText(String.format("Players %s/%s", selected, playerTypeModels.getTmsize()));
        float creditsLeft = playerTypeModels.getCredits() - getSelectedPlayerTotalPoints();
        tv_credits_left.setText(String.format("Credits left %s", new BigDecimal(String.valueOf(creditsLeft))
                .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));
        tv_next.setActivated(selected == playerTypeModels.getTmsize());
        createTeamAdapter.notifyDataSetChanged();
    }

    /**
     * Goes on only with a full team, which the role minimums of the tabs make a valid one.
     */
    private void goToChooseCaptionActivity() {
        PlayerTypeResponseModel.DataBean playerTypeModels = getPlayerTypeModels();
        if (adapter == null || playerTypeModels == null)
            return;
        if (getSelectedPlayer() < playerTypeModels.getTmsize()) {
            showErrorMsg(String.format("Please select %s players", playerTypeModels.getTmsize()));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("DATA", new Gson().toJson(getSelectedPlayers()));
        bundle.putBoolean("EDIT", isEdit());
        if (isEdit()) {
            bundle.putString("DATA1", getIntent().getExtras().getString("DATA1"));
        }
        Intent intent = new Intent(this, getChooseCaptionActivityClass());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CHOOSE_CAPTION);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_CAPTION && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            supportFinishAfterTransition();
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
        setMatchData();
    }

    private void setMatchData() {
        if (getMatchModel() != null) {
            String teamName = getMatchModel().getTeam1() + " <font color='" + getResources().getColor(R.color.color1) + "'>vs</font> " + getMatchModel().getTeam2();
            tv_team_one.setText(Html.fromHtml(teamName), TextView.BufferType.SPANNABLE);

            tv_timer_time.setText(getMatchModel().getRemainTimeText(MyApplication.getInstance().getServerdate()));
            tv_timer_time.setTextColor(getResources().getColor(getMatchModel().getTimerColor()));
            iv_clock.setColorFilter(ContextCompat.getColor(this, getMatchModel().getTimerColor()));
        }
    }
}
