/*
 * Overrides three methods of cricket's team list to supply football's row adapter, its team
 * builder and its player points screen.
 */
package com.app.ui.main.football.myteam.myTeams;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.TeamModel;
import com.app.ui.main.football.myteam.createTeam.CreateTeamActivity;
import com.app.ui.main.football.myteam.playerDetail.PlayerPointsDetailActivity;
import com.app.ui.main.football.myteam.myTeams.adapter.MyTeamsAdapter;

import java.util.List;

/**
 * Cricket's team list with football's rows and team builder.
 */
public class MyTeamsActivity extends com.app.ui.main.cricket.myteam.myTeams.MyTeamsActivity {

    @Override
    protected AppBaseRecycleAdapter newMyTeamsAdapter(List<TeamModel> list) {
        // The adapter receives this activity as its context along with the team list.
        return new MyTeamsAdapter(this, list);
    }

    /**
     * Only the class is returned.
     */
    @Override
    protected Class<?> getCreateTeamActivityClass() {
        return CreateTeamActivity.class;
    }

    /**
     * This points to football's own points breakdown screen.
     */
    @Override
    protected Class<?> getPlayerPointsDetailActivityClass() {
        return PlayerPointsDetailActivity.class;
    }
}
