package com.app.ui.aafinal.refer;

import com.app.appbase.AppBaseActivity;
import com.app.ui.aafinal.refer.my_rewards.MyRewardsFragment;
import com.breleven.R;

/**
 * Refer and earn: the rewards from referred friends (MyRewardsFragment in R.id.container).
 */
public class ReferActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_refer;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        // A recreated activity gets its fragment back from the fragment manager.
        if (getFm().findFragmentById(R.id.container) == null) {
            getFm().beginTransaction().add(R.id.container, new MyRewardsFragment()).commit();
        }
    }
}
