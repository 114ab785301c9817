/*
 * Loads the user's teams for the selected match into one list shared with the row adapter, and
 * sends taps on a team to the team builder, a player preview or the onTeamClicked hook.
 * initializeComponent sets up the views, then the recycler view, then requests the teams. The
 * response clears and refills the list in place and notifies the adapter. The team builder is
 * started for result under REQUEST_CREATE_TEAM, and a RESULT_OK from it requests the teams again.
 * Subclasses swap in their own adapter, team builder and player points screen through the
 * protected factory methods.
 */
package com.app.ui.main.cricket.myteam.myTeams;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.model.TeamModel;
import com.app.model.webresponsemodel.MyTeamsResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.myteam.createTeam.CreateTeamActivity;
import com.app.ui.main.cricket.myteam.playerDetail.PlayerPointsDetailActivity;
import com.app.ui.main.cricket.myteam.myTeams.adapter.MyTeamsAdapter;
import com.breleven.R;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's teams for the selected match. Edit opens the team builder on a team and saves it in
 * place, clone opens it on a copy that is saved as a new team, preview lists the team's players.
 * Football and kabaddi change the hooks below.
 */
public class MyTeamsActivity extends AppBaseActivity {

    /**
     * Request code for the team builder; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    public static final int REQUEST_CREATE_TEAM = 103;

    TextView tv_no_record_found, tv_create_team;
    RecyclerView recycler_view;
    AppBaseRecycleAdapter adapter;
    /**
     * The adapter holds this same instance, so this class only clears and refills it; assigning a
     * new list would leave the adapter showing the old one.
     */
    protected List<TeamModel> list = new ArrayList<>();

    /**
     * Called once, from initializeRecyclerView, with list; overriding it lets a sport draw its own
     * rows over the same data.
     */
    protected AppBaseRecycleAdapter newMyTeamsAdapter(List<TeamModel> list) {
        return new MyTeamsAdapter(this, list);
    }

    protected Class<?> getCreateTeamActivityClass() {
        return CreateTeamActivity.class;
    }

    /**
     * Read from MyApplication on every call, so it can be null when no match is selected;
     * getMyTeams checks for that before sending.
     */
    public MatchModel getMatchModel() {
        return MyApplication.getInstance().getSelectedMatch();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_my_teams;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        tv_no_record_found = findViewById(R.id.tv_no_record_found);
        // Stays hidden until a response leaves the list empty.
        updateViewVisibility(tv_no_record_found, View.GONE);
        tv_create_team = findViewById(R.id.tv_create_team);
        tv_create_team.setOnClickListener(this);

        // The adapter must exist before the request goes out, because the response handler
        // notifies it.
        initializeRecyclerView();
        getMyTeams();
    }

    private void initializeRecyclerView() {
        recycler_view = findViewById(R.id.recycler_view);
        adapter = newMyTeamsAdapter(list);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        recycler_view.setAdapter(adapter);

        // The row's buttons report their own view; a tap elsewhere on the row reports the row.
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The position indexes list, the same list the adapter shows.
                TeamModel teamModel = list.get(position);
                Bundle bundle = new Bundle();
                switch (v.getId()) {
                    case R.id.ll_edit:
                        // Edit and clone send the same team JSON under DATA1 and differ only in
                        // the EDIT flag.
                        bundle.putString("DATA1", new Gson().toJson(teamModel));
                        bundle.putBoolean("EDIT", true);
                        goToCreateTeamActivity(bundle);
                        break;
                    case R.id.ll_clone:
                        bundle.putString("DATA1", new Gson().toJson(teamModel));
                        bundle.putBoolean("EDIT", false);
                        goToCreateTeamActivity(bundle);
                        break;
                    case R.id.ll_preview:
                        showTeamPreview(teamModel);
                        break;
                    default:
                        // Covers a tap on the row itself and on any view id without a case above.
                        onTeamClicked(teamModel);
                        break;
                }
            }
        });
    }

    /**
     * A tap on a team outside its buttons; nothing here, ChooseTeamActivity joins with it.
     */
    protected void onTeamClicked(TeamModel teamModel) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_team:
                // A null bundle starts the builder with no extras, so no team is passed in.
                goToCreateTeamActivity(null);
                break;
        }
    }

    /**
     * The team's players, captain and vice-captain marked.
     */
    private void showTeamPreview(TeamModel teamModel) {
        List<PlayerModel> players = teamModel.getPlayers();
        // A team with a null or empty player list gets a message instead of an empty dialog.
        if (players == null || players.isEmpty()) {
            showErrorMsg("No players in this team");
            return;
        }
        String[] names = new String[players.size()];
        for (int i = 0; i < players.size(); i++) {
            PlayerModel model = players.get(i);
            // The captain flag is checked first, so a player with both iscap 1 and isvcap 1 shows
            // only " (C)"; any flag value other than 1 adds nothing.
            names[i] = model.getPname() + (model.getIscap() == 1 ? " (C)" : model.getIsvcap() == 1 ? " (VC)" : "");
        }
        // names and players share the same indexes, so the tapped index picks the player. For a
        // fixture match the items get no listener, so a tap opens no points screen.
        new AlertDialog.Builder(this)
                .setTitle(teamModel.getTeamname())
                .setItems(names, getMatchModel().isFixtureMatch() ? null
                        : (dialog, which) -> goToPlayerPointsDetail(players.get(which)))
                .setPositiveButton("OK", null)
                .show();
    }

    /** Once the match has started, a player of the preview shows his points in it. */
    private void goToPlayerPointsDetail(PlayerModel playerModel) {
        Intent intent = new Intent(this, getPlayerPointsDetailActivityClass());
        // The player goes to the points screen as JSON under DATA.
        intent.putExtra("DATA", new Gson().toJson(playerModel));
        startActivity(intent);
    }

    protected Class<?> getPlayerPointsDetailActivityClass() {
        return PlayerPointsDetailActivity.class;
    }

    protected void getMyTeams() {
        // With no selected match, no request is sent and no progress bar is shown.
        if (getMatchModel() == null)
            return;
        displayProgressBar(false, "Wait...");
        // The reply is handled in onWebRequestResponse under ID_ALL_TEAM.
        getWebRequestHelper().getMyTeams(MyApplication.getInstance().getGemeType(), getMatchModel(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is dismissed for every response id, before the base class handles the
        // response.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_ALL_TEAM:
                handleMyTeamsResponse(webRequest);
                break;
        }
    }

    private void handleMyTeamsResponse(WebRequest webRequest) {
        MyTeamsResponseModel responseModel = webRequest.getResponsePojo(MyTeamsResponseModel.class);
        // A null response or a closing activity leaves the list and its views as they were.
        if (responseModel == null || isFinishing())
            return;
        // The list is cleared before the error check, so an error reply empties it and shows the
        // no-record text next to the message.
        list.clear();
        if (!responseModel.isError() && responseModel.getData() != null) {
            list.addAll(responseModel.getData());
        } else {
            showErrorMsg(responseModel.getMsg());
        }
        adapter.notifyDataSetChanged();
        updateViewVisibility(tv_no_record_found, list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void goToCreateTeamActivity(Bundle bundle) {
        Intent intent = new Intent(this, getCreateTeamActivityClass());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started for result so that a saved team comes back through onActivityResult.
        startActivityForResult(intent, REQUEST_CREATE_TEAM);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    /**
     * A saved team (new, edited or cloned) reloads the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE_TEAM && resultCode == RESULT_OK) {
            getMyTeams();
        }
    }
}
