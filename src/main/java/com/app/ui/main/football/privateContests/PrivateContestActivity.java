package com.app.ui.main.football.privateContests;

import com.app.ui.main.football.privateContests.prizebreakup.PricePoolBreakUpActivity;

/**
 * Sets up a private football contest: cricket's screen with football's prize breakup screen.
 */
public class PrivateContestActivity extends com.app.ui.main.cricket.privateContests.PrivateContestActivity {

    @Override
    protected Class<?> getPricePoolBreakUpActivityClass() {
        return PricePoolBreakUpActivity.class;
    }
}
