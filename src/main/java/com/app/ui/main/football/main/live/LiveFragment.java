/*
 * Cricket's live match list with football's row adapter; getAdapter is its only override.
 */
package com.app.ui.main.football.main.live;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.main.football.main.live.adapter.LiveAdapter;

import java.util.List;

/**
 * Football's live matches: cricket's list with football's rows.
 */
public class LiveFragment extends com.app.ui.main.cricket.main.live.LiveFragment {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        // The adapter takes the list the base fragment passes in.
        return new LiveAdapter(list);
    }
}
