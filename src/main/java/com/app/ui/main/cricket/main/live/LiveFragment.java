/*
 * Supplies MatchListFragment's hooks for live matches from the match-front feed: a LIVE fetch for
 * the current game type, a LiveAdapter over the fetched list, the empty-list text, and a tap that
 * opens the live score detail.
 */
package com.app.ui.main.cricket.main.live;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.main.MatchListFragment;
import com.app.ui.main.cricket.main.live.adapter.LiveAdapter;
import com.rest.WebRequestConstants;

import java.util.List;

/**
 * The live matches of the chosen sport. A row opens the match's full score card.
 */
public class LiveFragment extends MatchListFragment {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        return new LiveAdapter(list);
    }

    @Override
    protected void getMatches() {
        // The game type is read from MyApplication at each fetch, and this fragment is passed as
        // the callback that receives the response.
        getWebRequestHelper().getListMatchFront(MyApplication.getInstance().getGemeType(), WebRequestConstants.LIVE, this);
    }

    @Override
    protected String getNoRecordText() {
        return "No Live match available";
    }

    @Override
    protected void onMatchClicked(MatchModel model) {
        goToLiveScoreDetailActivity(model);
    }
}
