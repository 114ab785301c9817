/*
 * Supplies MatchListFragment's hooks for the user's own finished matches: a getMyMatches fetch
 * with RESULTS for the current game type, a MyResultAdapter filled with the fetched list, the
 * empty-list text, and a tap that opens the contests screen.
 */
package com.app.ui.main.cricket.myMatches.result;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.app.ui.main.cricket.contests.ContestsActivity;
import com.app.ui.main.cricket.main.MatchListFragment;
import com.app.ui.main.cricket.myMatches.result.adapter.MyResultAdapter;
import com.rest.WebRequestConstants;

import java.util.List;

/**
 * The user's finished matches of the chosen sport. A row opens the match's contests.
 */
public class MyResultFragment extends MatchListFragment {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        // The adapter is built from the context and only then given the list through updateData.
        MyResultAdapter adapter = new MyResultAdapter(getContext());
        adapter.updateData(list);
        return adapter;
    }

    @Override
    protected void getMatches() {
        getWebRequestHelper().getMyMatches(MyApplication.getInstance().getGemeType(), WebRequestConstants.RESULTS, this);
    }

    @Override
    protected String getNoRecordText() {
        return "You have no finished match";
    }

    /**
     * The contests screen of this list's sport.
     */
    protected Class<?> getContestsActivityClass() {
        return ContestsActivity.class;
    }

    @Override
    protected void onMatchClicked(MatchModel model) {
        // The target comes from getContestsActivityClass, so a subclass can change the destination
        // screen by overriding that method alone.
        goToContestsActivity(getContestsActivityClass(), model);
    }
}
