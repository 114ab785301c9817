/*
 * Overrides two methods of the inherited cricket fragment so the same listing shows football rows
 * and opens football's contests screen; all other behaviour comes from the cricket class
 * unchanged.
 */
package com.app.ui.main.football.main.upcoming;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MatchModel;
import com.app.ui.main.football.contests.ContestsActivity;
import com.app.ui.main.football.main.upcoming.adapter.UpcomingAdapter;

import java.util.List;

/**
 * Lists upcoming football fixtures as cricket's UpcomingFragment does, with football's rows and contests.
 */
public class UpcomingFragment extends com.app.ui.main.cricket.main.upcoming.UpcomingFragment {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<MatchModel> list) {
        // A fresh football adapter is built over whatever list is passed in.
        return new UpcomingAdapter(list);
    }

    /**
     * Only the class is returned; nothing here starts the screen.
     */
    @Override
    protected Class<?> getContestsActivityClass() {
        return ContestsActivity.class;
    }
}
