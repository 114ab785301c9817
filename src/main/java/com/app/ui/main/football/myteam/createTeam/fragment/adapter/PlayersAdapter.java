package com.app.ui.main.football.myteam.createTeam.fragment.adapter;

import android.content.Context;

import com.app.model.PlayerModel;

import java.util.List;

/**
 * The player picker rows, the same as cricket's.
 */
public class PlayersAdapter extends com.app.ui.main.cricket.myteam.createTeam.fragment.adapter.PlayersAdapter {

    public PlayersAdapter(Context context, List<PlayerModel> list) {
        super(context, list);
    }
}
