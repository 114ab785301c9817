package com.app.ui.main.football.privateContests;

import com.app.ui.main.football.myteam.chooseTeam.ChooseTeamActivity;

/**
 * Joins a private football contest by its invite code: cricket's screen with football's team choice.
 */
public class InviteCodeActivity extends com.app.ui.main.cricket.privateContests.InviteCodeActivity {

    @Override
    protected Class<?> getChooseTeamActivityClass() {
        return ChooseTeamActivity.class;
    }
}
