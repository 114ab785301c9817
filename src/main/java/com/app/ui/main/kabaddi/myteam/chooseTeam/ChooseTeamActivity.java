/*
 * Overrides two methods of cricket's team chooser so the team list uses kabaddi's MyTeamsAdapter
 * and creating a team opens kabaddi's team builder.
 */
package com.app.ui.main.kabaddi.myteam.chooseTeam;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.TeamModel;
import com.app.ui.main.kabaddi.myteam.createTeam.CreateTeamActivity;
import com.app.ui.main.kabaddi.myteam.myTeams.adapter.MyTeamsAdapter;

import java.util.List;

/**
 * Cricket's contest join with kabaddi's team rows and team builder.
 */
public class ChooseTeamActivity extends com.app.ui.main.cricket.myteam.chooseTeam.ChooseTeamActivity {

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
}
