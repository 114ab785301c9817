/*
 * Reuses cricket's contest list for football by overriding its factory hooks: the row adapter, the
 * team choice and team builder screens, and the contest detail screen.
 */
package com.app.ui.main.football.allContest;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.ContestModel;
import com.app.ui.main.football.allContest.adapter.AllContestsAdapter;
import com.app.ui.main.football.contestDetail.ContestsDetailActivity;
import com.app.ui.main.football.myteam.chooseTeam.ChooseTeamActivity;
import com.app.ui.main.football.myteam.createTeam.CreateTeamActivity;

import java.util.List;

/**
 * All contests of the selected football match: cricket's screen with football's rows and screens.
 */
public class AllContestsActivity extends com.app.ui.main.cricket.allContest.AllContestsActivity {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<ContestModel> list) {
        // An anonymous subclass forwards getJoinedContestModel to the inherited getJoinedContest,
        // so each row can look up the user's joined entry for its contest.
        return new AllContestsAdapter(this, list) {
            @Override
            public ContestModel getJoinedContestModel(ContestModel contestModel) {
                return getJoinedContest(contestModel);
            }
        };
    }

    @Override
    protected Class<?> getChooseTeamActivityClass() {
        return ChooseTeamActivity.class;
    }

    @Override
    protected Class<?> getCreateTeamActivityClass() {
        return CreateTeamActivity.class;
    }

    @Override
    protected Class<?> getContestsDetailActivityClass() {
        return ContestsDetailActivity.class;
    }
}
