/*
 * Overrides two methods of the inherited cricket past results list so it shows kabaddi rows and
 * opens kabaddi's contests screen.
 */
package com.app.ui.main.kabaddi.main.pastresult;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.main.kabaddi.contests.ContestsActivity;
import com.app.ui.main.kabaddi.main.pastresult.adapter.PastResultAdapter;

import java.util.List;

/**
 * Kabaddi's finished matches: cricket's list with kabaddi's rows and contests.
 */
public class PastResultFragment extends com.app.ui.main.cricket.main.pastresult.PastResultFragment {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        // This adapter is built from the context alone and is filled afterwards through
        // updateData.
        PastResultAdapter adapter = new PastResultAdapter(getContext());
        // The adapter is filled before it is returned, so the caller receives it already holding
        // the list.
        adapter.updateData(list);
        return adapter;
    }

    /**
     * Only the class is returned.
     */
    @Override
    protected Class<?> getContestsActivityClass() {
        return ContestsActivity.class;
    }
}
