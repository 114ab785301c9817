/*
 * Reuses cricket's joined contests screen for football; its overrides return football's row
 * adapter and the team choice, contest detail and share screens.
 */
package com.app.ui.main.football.joinedContests;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.ContestModel;
import com.app.ui.main.football.contestDetail.ContestsDetailActivity;
import com.app.ui.main.football.joinedContests.adapter.JoinedContestsAdapter;
import com.app.ui.main.football.myteam.chooseTeam.ChooseTeamActivity;
import com.app.ui.main.football.privateContests.ShareActivity;

import java.util.List;

/**
 * The user's contests of the selected football match: cricket's screen with football's rows and screens.
 */
public class JoinedContestsActivity extends com.app.ui.main.cricket.joinedContests.JoinedContestsActivity {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<ContestModel> list) {
        // Unlike the all-contests screen, these rows get no joined-contest lookup.
        return new JoinedContestsAdapter(this, list);
    }

    @Override
    protected Class<?> getChooseTeamActivityClass() {
        return ChooseTeamActivity.class;
    }

    @Override
    protected Class<?> getContestsDetailActivityClass() {
        return ContestsDetailActivity.class;
    }

    @Override
    protected Class<?> getShareActivityClass() {
        return ShareActivity.class;
    }
}
