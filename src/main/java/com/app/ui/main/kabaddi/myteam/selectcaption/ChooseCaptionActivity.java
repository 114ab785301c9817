package com.app.ui.main.kabaddi.myteam.selectcaption;

import com.app.model.PlayerModel;
import com.app.ui.main.kabaddi.myteam.selectcaption.adapter.ChooseCaptionAdapter;

import java.util.List;

/**
 * Football's captain screen with kabaddi's rows: the players come as JSON in "DATA"; save creates
 * the team, or updates the team of "DATA1" when "EDIT" is true, and closes with RESULT_OK.
 */
public class ChooseCaptionActivity extends com.app.ui.main.football.myteam.selectcaption.ChooseCaptionActivity {

    @Override
    protected ChooseCaptionAdapter newAdapter(List<PlayerModel> players) {
        return new ChooseCaptionAdapter(players);
    }
}
