/*
 * Overrides two methods of the inherited cricket result list so it shows football result rows and
 * opens football's contests screen.
 */
package com.app.ui.main.football.myMatches.result;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.main.football.contests.ContestsActivity;
import com.app.ui.main.football.myMatches.result.adapter.MyResultAdapter;

import java.util.List;

/**
 * The user's finished football matches: cricket's list with football's rows and contests.
 */
public class MyResultFragment extends com.app.ui.main.cricket.myMatches.result.MyResultFragment {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        // This adapter is built from the context alone and is filled afterwards through
        // updateData.
        MyResultAdapter adapter = new MyResultAdapter(getContext());
        // The adapter is filled before it is returned, so the caller receives it already holding
        // the list.
        adapter.updateData(list);
        return adapter;
    }

    /**
     * Result rows lead to football's contests screen.
     */
    @Override
    protected Class<?> getContestsActivityClass() {
        return ContestsActivity.class;
    }
}
