package com.app.ui.main.football.privateContests.prizebreakup;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.WinnerBreakUpRankModel;
import com.app.ui.main.football.privateContests.prizebreakup.adapter.PricePoolBreakUpAdapter;

import java.util.List;

/**
 * The prize breakup of a private football contest: cricket's screen with football's rows.
 */
public class PricePoolBreakUpActivity extends com.app.ui.main.cricket.privateContests.prizebreakup.PricePoolBreakUpActivity {

    @Override
    protected AppBaseRecycleAdapter getAdapter(List<WinnerBreakUpRankModel> list) {
        return new PricePoolBreakUpAdapter(this, list);
    }
}
