/*
 * Overrides four methods of the cricket contests screen so kabaddi's row adapter and its team
 * chooser, team builder and contest detail screens are used instead.
 */
package com.app.ui.main.kabaddi.allContest;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.ContestModel;
import com.app.ui.main.kabaddi.allContest.adapter.AllContestsAdapter;
import com.app.ui.main.kabaddi.contestDetail.ContestsDetailActivity;
import com.app.ui.main.kabaddi.myteam.chooseTeam.ChooseTeamActivity;
import com.app.ui.main.kabaddi.myteam.createTeam.CreateTeamActivity;

import java.util.List;

/**
 * All contests of the selected kabaddi match: cricket's screen with kabaddi's rows and screens.
 */
public class AllContestsActivity extends com.app.ui.main.cricket.allContest.AllContestsActivity {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<ContestModel> list) {
        // An anonymous subclass of kabaddi's adapter routes its getJoinedContestModel to the
        // activity's inherited getJoinedContest. It passes the contest through unchanged and
        // returns that result as is.
        return new AllContestsAdapter(this, list) {
            @Override
            public ContestModel getJoinedContestModel(ContestModel contestModel) {
                return getJoinedContest(contestModel);
            }
        };
    }

    /**
     * Only classes are returned by these three methods; none of them starts a screen.
     */
    @Override
    protected Class<?> getChooseTeamActivityClass() {
        return ChooseTeamActivity.class;
    }

    @Override
    protected Class<?> getCreateTeamActivityClass() {
        return CreateTeamActivity.class;
    }

    /**
     * This points to kabaddi's detail screen, which has no changes of its own.
     */
    @Override
    protected Class<?> getContestsDetailActivityClass() {
        return ContestsDetailActivity.class;
    }
}
