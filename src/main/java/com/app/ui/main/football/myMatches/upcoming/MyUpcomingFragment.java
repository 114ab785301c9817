/*
 * Overrides two methods of the inherited cricket list of the user's upcoming matches so it shows
 * football rows and opens football's contests screen.
 */
package com.app.ui.main.football.myMatches.upcoming;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.main.football.contests.ContestsActivity;
import com.app.ui.main.football.myMatches.upcoming.adapter.MyUpcomingAdapter;

import java.util.List;

/**
 * The user's upcoming football matches: cricket's list with football's rows and contests.
 */
public class MyUpcomingFragment extends com.app.ui.main.cricket.myMatches.upcoming.MyUpcomingFragment {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        // The list goes straight into the adapter's constructor.
        return new MyUpcomingAdapter(list);
    }

    /**
     * Only the class is returned; nothing here starts the screen.
     */
    @Override
    protected Class<?> getContestsActivityClass() {
        return ContestsActivity.class;
    }
}
