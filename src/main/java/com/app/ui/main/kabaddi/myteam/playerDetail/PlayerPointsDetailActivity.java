package com.app.ui.main.kabaddi.myteam.playerDetail;

/**
 * Football's points breakdown for a kabaddi player: the match's points come from the "/kabaddi"
 * path.
 */
public class PlayerPointsDetailActivity extends com.app.ui.main.football.myteam.playerDetail.PlayerPointsDetailActivity {

    @Override
    protected String getSportPath() {
        return "/kabaddi";
    }
}
