/*
 * Supplies MatchListFragment's hooks for finished matches from the match-front feed: a RESULTS
 * fetch for the current game type, a PastResultAdapter filled with the fetched list, the
 * empty-list text, and a tap that opens the tapped match's contests screen.
 */
package com.app.ui.main.cricket.main.pastresult;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contests.ContestsActivity;
import com.app.ui.main.cricket.main.MatchListFragment;
import com.app.ui.main.cricket.main.pastresult.adapter.PastResultAdapter;
import com.rest.WebRequestConstants;

import java.util.List;

/**
 * The finished matches of the chosen sport. A row opens the match's contests.
 */
public class PastResultFragment extends MatchListFragment {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        // This adapter is built from the context rather than the list, so the list is loaded
        // through updateData before the adapter is returned.
        PastResultAdapter adapter = new PastResultAdapter(getContext());
        adapter.updateData(list);
        return adapter;
    }

    @Override
    protected void getMatches() {
        getWebRequestHelper().getListMatchFront(MyApplication.getInstance().getGemeType(), WebRequestConstants.RESULTS, this);
    }

    @Override
    protected String getNoRecordText() {
        return "No Result available";
    }

    /**
     * The contests screen of this list's sport.
     */
    protected Class<?> getContestsActivityClass() {
        return ContestsActivity.class;
    }

    @Override
    protected void onMatchClicked(MatchModel model) {
        // The target comes from getContestsActivityClass, so a subclass can reroute the tap by
        // overriding that one method.
        goToContestsActivity(getContestsActivityClass(), model);
    }
}
