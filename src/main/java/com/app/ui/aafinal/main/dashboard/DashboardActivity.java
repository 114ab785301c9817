package com.app.ui.aafinal.main.dashboard;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.app.appbase.AppBaseActivity;
import com.app.ui.aafinal.main.MyGamesFragment;
import com.app.ui.aafinal.main.fantacy.FantasyFragment;
import com.app.ui.main.navmenu.BottombarFragment;
import com.app.ui.main.navmenu.NavMenuFragment;
import com.app.ui.rummy.RummyFragment;
import com.app.ui.wallet.WalletFragment;
import com.breleven.R;

/**
 * The home screen after login: the toolbar, one home fragment in R.id.container (it starts on
 * DashboardFragment), the bottom bar, and the drawer (NavMenuFragment).
 */
public class DashboardActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_dashboard;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        // A recreated activity gets its container fragment back from the fragment manager.
        if (getFm().findFragmentById(R.id.container) == null) {
            addDashboardFragment();
        }
    }

    public void addDashboardFragment() {
        addFragment(new DashboardFragment());
    }

    public void addWalletFragment() {
        addFragment(new WalletFragment());
    }

    public void addFantasyFragment() {
        addFragment(new FantasyFragment());
    }

    public void addRummyFragment() {
        addFragment(new RummyFragment());
    }

    public void addMyGamesFragment() {
        addFragment(new MyGamesFragment());
    }

    /**
     * Shows fragment in R.id.container, then the toolbar and the bottom bar follow it. Before
     * onStart the bars are not set up yet; they read the container when they set themselves up.
     */
    private void addFragment(Fragment fragment) {
        getFm().beginTransaction().replace(R.id.container, fragment).commitNow();
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            getToolBarFragment().updateToolbar();
            getBottombarFragment().updateView();
        }
    }

    public NavMenuFragment getNavMenuFragment() {
        return (NavMenuFragment) getFm().findFragmentById(R.id.fragment_navigation_drawer);
    }

    private BottombarFragment getBottombarFragment() {
        return (BottombarFragment) getFm().findFragmentById(R.id.bottombar_fragment);
    }

    /**
     * Back closes the open drawer first; from another home fragment (the toolbar shows its back
     * arrow there) it returns to the dashboard, and from the dashboard it leaves.
     */
    @Override
    public void onBackPressed() {
        if (getNavMenuFragment().closeDrawer()) {
            return;
        }
        if (!(getFm().findFragmentById(R.id.container) instanceof DashboardFragment)) {
            addDashboardFragment();
            return;
        }
        super.onBackPressed();
    }
}
