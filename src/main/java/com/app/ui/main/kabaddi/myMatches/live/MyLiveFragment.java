package com.app.ui.main.kabaddi.myMatches.live;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.main.kabaddi.myMatches.live.adapter.MyLiveAdapter;

import java.util.List;

/**
 * The user's live kabaddi matches: cricket's list with kabaddi's rows.
 */
public class MyLiveFragment extends com.app.ui.main.cricket.myMatches.live.MyLiveFragment {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        return new MyLiveAdapter(list);
    }
}
