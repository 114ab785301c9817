package com.app.ui.main.kabaddi.privateContests;

import com.app.ui.main.kabaddi.privateContests.prizebreakup.PricePoolBreakUpActivity;

/**
 * Sets up a private kabaddi contest: cricket's screen with kabaddi's prize breakup screen.
 */
public class PrivateContestActivity extends com.app.ui.main.cricket.privateContests.PrivateContestActivity {

    @Override
    protected Class<?> getPricePoolBreakUpActivityClass() {
        return PricePoolBreakUpActivity.class;
    }
}
