/*
 * Cricket's finished match list for football, overriding only the row adapter and the contests
 * screen that a match opens.
 */
package com.app.ui.main.football.main.pastresult;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.main.football.contests.ContestsActivity;
import com.app.ui.main.football.main.pastresult.adapter.PastResultAdapter;

import java.util.List;

/**
 * Football's finished matches: cricket's list with football's rows and contests.
 */
public class PastResultFragment extends com.app.ui.main.cricket.main.pastresult.PastResultFragment {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        // This adapter takes a context in its constructor and receives the matches through
        // updateData instead.
        PastResultAdapter adapter = new PastResultAdapter(getContext());
        adapter.updateData(list);
        return adapter;
    }

    @Override
    protected Class<?> getContestsActivityClass() {
        return ContestsActivity.class;
    }
}
