/*
 * Overrides the cricket team builder's per-sport methods: the request path, the first player type,
 * the tab names, the fragment listing one role's players, sort forwarding and the captain screen.
 * It also implements the players fragment's callback interface, so each fragment can report picks
 * back to this activity.
 */
package com.app.ui.main.football.myteam.createTeam;

import androidx.fragment.app.Fragment;

import com.app.model.PlayerModel;
import com.app.model.PlayerTypeModel;
import com.app.ui.main.football.myteam.createTeam.fragment.PlayersFragment;
import com.app.ui.main.football.myteam.selectcaption.ChooseCaptionActivity;

import java.util.List;

/**
 * Cricket's team builder with football's roles (types 8-11, Goal-keeper, Defender, Mid-Defender, Forward), players
 * from the "/football" path, football's role tabs and caption screen.
 */
public class CreateTeamActivity extends com.app.ui.main.cricket.myteam.createTeam.CreateTeamActivity
        implements PlayersFragment.UpdateSelectedPlayer {

    @Override
    protected String getSportPath() {
        return "/football";
    }

    @Override
    protected int getFirstPlayerType() {
        // Football's types count up from 8, one per name below; Forward is 8 + index 3 = 11.
        return 8;
    }

    @Override
    protected String[] getPlayerTypeNames() {
        // These are in the same order as types 8 to 11.
        return new String[]{"Goal-keeper", "Defender", "Mid-Defender", "Forward"};
    }

    @Override
    protected Fragment newPlayersFragment(List<PlayerModel> list, int type, PlayerTypeModel playerTypeModel) {
        // Each role gets its own fragment, holding that role's players, its type, and the min and
        // max picks taken from playerTypeModel.
        PlayersFragment fragment = new PlayersFragment();
        fragment.setPlayersList(list);
        fragment.setType(type);
        fragment.setMin(playerTypeModel.getMin());
        fragment.setMax(playerTypeModel.getMax());
        // This activity, as an UpdateSelectedPlayer, is registered as the fragment's selection
        // listener.
        fragment.setUpdateSelectedPlayer(this);
        return fragment;
    }

    /**
     * The cast expects a fragment made by newPlayersFragment; any other Fragment type throws
     * ClassCastException.
     */
    @Override
    protected void perFormFilter(Fragment fragment, int sortBy, int sortType) {
        ((PlayersFragment) fragment).perFormFilter(sortBy, sortType);
    }

    @Override
    protected Class<?> getChooseCaptionActivityClass() {
        return ChooseCaptionActivity.class;
    }
}
