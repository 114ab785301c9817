/*
 * Overrides the adapter method of the cricket live list so kabaddi's live rows are shown.
 */
package com.app.ui.main.kabaddi.main.live;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.main.kabaddi.main.live.adapter.LiveAdapter;

import java.util.List;

/**
 * Kabaddi's live matches: cricket's list with kabaddi's rows.
 */
public class LiveFragment extends com.app.ui.main.cricket.main.live.LiveFragment {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        // The list goes straight into the adapter's constructor.
        return new LiveAdapter(list);
    }
}
