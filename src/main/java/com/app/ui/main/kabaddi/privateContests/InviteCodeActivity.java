package com.app.ui.main.kabaddi.privateContests;

import com.app.ui.main.kabaddi.myteam.chooseTeam.ChooseTeamActivity;

/**
 * Joins a private kabaddi contest by its invite code: cricket's screen with kabaddi's team choice.
 */
public class InviteCodeActivity extends com.app.ui.main.cricket.privateContests.InviteCodeActivity {

    @Override
    protected Class<?> getChooseTeamActivityClass() {
        return ChooseTeamActivity.class;
    }
}
