/*
 * Drives the dashboard's bottom navigation bar: it binds the tab views, sends taps to the hosting
 * DashboardActivity or to other screens, and repaints the tab highlight. The highlight is set two
 * ways: updateView checks which fragment sits in the activity's container, while bottomUpdate
 * takes a numeric id from a caller. Both first hide all four indicator views, then colour one
 * label with the selected colour and the rest white, and show one indicator. Two tabs need a
 * non-empty email before they act, and send the user to profile editing otherwise. Several click
 * cases cast the host to DashboardActivity, so the fragment must be attached to that activity.
 */
package com.app.ui.main.navmenu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseFragment;
import com.app.model.GamePlayRequestModel;
import com.app.ui.aafinal.main.MyGamesFragment;
import com.app.ui.aafinal.main.dashboard.DashboardActivity;
import com.app.ui.aafinal.main.fantacy.FantasyFragment;
import com.app.ui.dialogs.BottomDialog;
import com.app.ui.profile.EditProfileActivity;
import com.app.ui.rummy.RummyFragment;
import com.app.ui.unity.RngOveriderActivity;
import com.app.ui.wallet.WalletFragment;
import com.breleven.R;
import com.google.gson.Gson;

public class BottombarFragment extends AppBaseFragment {

    /**
     * Tab icons; the highlight code resets them to the same drawables whichever tab is selected,
     * so selection shows through label colour and the indicator views.
     */
    private ImageView iv_leader_board;
    private ImageView iv_reward;
    private ImageView iv_wallet;
    private ImageView iv_profile;

    private TextView tv_leader_board;
    private TextView tv_reward;
    private TextView tv_wallet;
    private TextView tv_profile;


    /**
     * Tapping this row does the same thing as tapping the fab.
     */
    LinearLayout ll_play_now;
    TextView tv_play_now;

    private RelativeLayout rl_main;

    /**
     * Indicator views; both highlight methods hide all four, then make at most one visible.
     */
    View view_learderboard, view_play_now, view_profile, view_wallet;

    private LinearLayout ll_learderboard, ll_reward, ll_wallet, ll_profile;

    /**
     * Kept so that a second reward tap does not open another sheet while one is already visible.
     */
    BottomDialog bottomSheetDialog;

    /**
     * Its image switches to home1 when the play-now tab is highlighted and to home in every other
     * case.
     */
    ImageView fab;


    @Override
    public int getLayoutResourceId() {
        return R.layout.include_bottombar;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();


        // Every view is looked up through getView(), so with no view or no activity nothing is
        // bound and setupBottomBar is skipped.
        if (getActivity() == null || getView() == null) return;

        ll_learderboard = getView().findViewById(R.id.ll_learderboard);
        tv_leader_board = getView().findViewById(R.id.tv_leader_board);
        iv_leader_board = getView().findViewById(R.id.iv_leader_board);


        iv_reward = getView().findViewById(R.id.iv_reward);
        ll_reward = getView().findViewById(R.id.ll_reward);
        tv_reward = getView().findViewById(R.id.tv_reward);


        ll_wallet = getView().findViewById(R.id.ll_wallet);
        iv_wallet = getView().findViewById(R.id.iv_wallet);
        tv_wallet = getView().findViewById(R.id.tv_wallet);

        ll_profile = getView().findViewById(R.id.ll_profile);
        iv_profile = getView().findViewById(R.id.iv_profile);
        tv_profile = getView().findViewById(R.id.tv_profile);

        fab = getView().findViewById(R.id.fab);

        ll_play_now = getView().findViewById(R.id.ll_play_now);
        tv_play_now = getView().findViewById(R.id.tv_play_now);


        rl_main = getView().findViewById(R.id.rl_main);

        view_play_now = getView().findViewById(R.id.view_play_now);
        view_learderboard = getView().findViewById(R.id.view_learderboard);
        view_wallet = getView().findViewById(R.id.view_wallet);
        view_profile = getView().findViewById(R.id.view_profile);


        // Each tappable view registers this fragment as its listener, so onClick tells them apart
        // by view id.
        fab.setOnClickListener(this);
        ll_play_now.setOnClickListener(this);
        ll_learderboard.setOnClickListener(this);
        ll_reward.setOnClickListener(this);
        ll_profile.setOnClickListener(this);

        ll_wallet.setOnClickListener(this);

        // Runs only after all fields are bound, because updateView dereferences the label, icon
        // and indicator views.
        setupBottomBar();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The play-now row and the fab share one case and both ask the activity to show its
            // dashboard fragment.
            case R.id.ll_play_now:
            case R.id.fab:
                ((DashboardActivity) getActivity()).addDashboardFragment();
                break;

            // The profile row asks the activity for its wallet fragment; updateView in turn
            // highlights the profile tab when a WalletFragment is in the container.
            case R.id.ll_profile:
                ((DashboardActivity) getActivity()).addWalletFragment();
                break;

            // getEmail() must not return null here; an empty string counts as no email, which
            // shows a toast and opens profile editing instead of the fantasy screen.
            case R.id.ll_wallet:
                if (getUserModel().getEmail().isEmpty()) {
                    showCustomToast("please enter email id to play");
                    gotoProfileActivity(null);
                } else {
                    ((DashboardActivity) getActivity()).addFantasyFragment();

                }
                break;
            // Uses the same email gate, then launches the game activity with the user's details.
            case R.id.ll_learderboard:
                if (getUserModel().getEmail().isEmpty()) {
                    showCustomToast("please enter email id to play");
                    gotoProfileActivity(null);
                } else {
                    gotoUnity();
                }
                break;


            // Opens the reward bottom sheet without going through the activity.
            case R.id.ll_reward:
                showBottomSheetDialog();
                break;
        }
    }

    /**
     * The bundle is optional; null starts the editor with no extras.
     */
    private void gotoProfileActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent, null);
        // A fade transition is applied right after the activity starts.
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void gotoUnity() {
        // Copies the user's identity into a request; username is filled from the phone number, not
        // from a name field.
        GamePlayRequestModel requestModel = new GamePlayRequestModel();
        requestModel.email = getUserModel().getEmail();
        requestModel.username = getUserModel().getPhone();
        requestModel.password = getUserModel().getPassword();
        requestModel.name = getUserModel().getPlayer_name();
        requestModel.email = getUserModel().getEmail();
        requestModel.userid = getUserModel().getUserid();
        goToUnityActiviy(requestModel);

    }

    /**
     * With a non-null model, the model is serialized to JSON twice, once for the log and once as
     * the "DATA" string extra; with null, the activity starts with no extra.
     */
    public void goToUnityActiviy(GamePlayRequestModel gameModel) {
        Intent intent = new Intent(getActivity(), RngOveriderActivity.class);

        if (gameModel != null) {
            printLog("DATA===", new Gson().toJson(gameModel));
            intent.putExtra("DATA", new Gson().toJson(gameModel));

        }
        startActivity(intent);
    }


    private void showBottomSheetDialog() {


        // Returns early while a previous sheet is still visible, so repeated taps show only one.
        if (bottomSheetDialog != null && bottomSheetDialog.isVisible()) {
            return;
        }
        bottomSheetDialog = new BottomDialog();
        // Shown through a child fragment transaction under the tag "boot", which ties the sheet's
        // lifecycle to this fragment.
        bottomSheetDialog.show(getNewChildFragmentTransaction(), "boot");

    }


    public void isCountVisible(int cartCount) {

    }


    /**
     * Sets the highlight from an id instead of the container: 2 selects the leaderboard label, 4
     * and 5 both select the wallet label, and any other id falls through to play-now. For example,
     * bottomUpdate(3) takes the last branch, colours tv_play_now and sets the fab to home1.
     */
    public void bottomUpdate(int id) {

        // Indicators are cleared before the activity check; that check then guards the
        // getResources() calls below, which need an attached fragment.
        updateViewVisibitity(view_learderboard, View.INVISIBLE);
        updateViewVisibitity(view_play_now, View.INVISIBLE);
        updateViewVisibitity(view_profile, View.INVISIBLE);
        updateViewVisibitity(view_wallet, View.INVISIBLE);


        Log.e("DATA", "id ==" + id);

        if (getActivity() == null)
            return;
        // Id 2 lights the leaderboard tab, matching what updateView does for a RummyFragment.
        if (id == 2) {
            tv_leader_board.setTextColor(getResources().getColor(R.color.colorTabSelected));
            tv_profile.setTextColor(getResources().getColor(R.color.white));
            tv_play_now.setTextColor(getResources().getColor(R.color.white));
            tv_reward.setTextColor(getResources().getColor(R.color.white));
            tv_wallet.setTextColor(getResources().getColor(R.color.white));
            iv_leader_board.setImageResource(R.drawable.rummy);
            fab.setImageResource(R.drawable.home);
            iv_profile.setImageResource(R.drawable.my_game);
            iv_wallet.setImageResource(R.drawable.fantasy);

            updateViewVisibitity(view_learderboard, View.VISIBLE);


        } else if (id == 4) {


            // Id 4 colours the wallet label and shows the wallet indicator, as updateView does for
            // a FantasyFragment.
            tv_wallet.setTextColor(getResources().getColor(R.color.colorTabSelected));
            tv_profile.setTextColor(getResources().getColor(R.color.white));
            tv_leader_board.setTextColor(getResources().getColor(R.color.white));
            tv_play_now.setTextColor(getResources().getColor(R.color.white));
            tv_reward.setTextColor(getResources().getColor(R.color.white));

            iv_wallet.setImageResource(R.drawable.fantasy);
            iv_profile.setImageResource(R.drawable.my_game);
            iv_leader_board.setImageResource(R.drawable.rummy);
            fab.setImageResource(R.drawable.home);


            updateViewVisibitity(view_wallet, View.VISIBLE);


        } else if (id == 5) {

            // Id 5 produces the same state as id 4.
            tv_wallet.setTextColor(getResources().getColor(R.color.colorTabSelected));
            tv_profile.setTextColor(getResources().getColor(R.color.white));
            tv_leader_board.setTextColor(getResources().getColor(R.color.white));
            tv_play_now.setTextColor(getResources().getColor(R.color.white));
            tv_reward.setTextColor(getResources().getColor(R.color.white));

            iv_wallet.setImageResource(R.drawable.fantasy);
            iv_profile.setImageResource(R.drawable.my_game);
            iv_leader_board.setImageResource(R.drawable.rummy);
            fab.setImageResource(R.drawable.home);

            updateViewVisibitity(view_wallet, View.VISIBLE);
        } else {


            // Fallback: the play-now label is selected and the fab takes its highlighted home1
            // image.
            tv_play_now.setTextColor(getResources().getColor(R.color.colorTabSelected));

            tv_wallet.setTextColor(getResources().getColor(R.color.white));
            tv_profile.setTextColor(getResources().getColor(R.color.white));
            tv_leader_board.setTextColor(getResources().getColor(R.color.white));
            tv_reward.setTextColor(getResources().getColor(R.color.white));
            fab.setImageResource(R.drawable.home1);


            iv_wallet.setImageResource(R.drawable.fantasy);
            iv_profile.setImageResource(R.drawable.my_game);
            iv_leader_board.setImageResource(R.drawable.rummy);

            updateViewVisibitity(view_play_now, View.VISIBLE);
        }
    }

    /**
     * Callback contract that hands over the tapped bottom bar view.
     */
    public interface BottomBarFragmentInterFace {
        void onBottonbarItemClick(View view);
    }

    /**
     * Delegates entirely to updateView, so the first highlight after binding matches whatever
     * fragment the container already holds.
     */
    private void setupBottomBar() {


        updateView();
    }


    // Highlights the tab matching the fragment currently shown in the dashboard container
    public void updateView() {


        // Without an activity there is no fragment manager or resources, so nothing is repainted.
        if (getActivity() == null)
            return;


        // Any other host activity leaves the bar exactly as it is, indicators included.
        if (getActivity() instanceof DashboardActivity) {

            updateViewVisibitity(view_learderboard, View.INVISIBLE);
            updateViewVisibitity(view_play_now, View.INVISIBLE);
            updateViewVisibitity(view_profile, View.INVISIBLE);
            updateViewVisibitity(view_wallet, View.INVISIBLE);

            // The container is queried again in each branch and the first matching type wins; any
            // other fragment, or an empty container where the lookup gives null, falls to the
            // play-now branch.
            if (((DashboardActivity) getActivity()).getSupportFragmentManager().findFragmentById(R.id.container) instanceof RummyFragment) {

                tv_leader_board.setTextColor(getResources().getColor(R.color.colorTabSelected));
                tv_profile.setTextColor(getResources().getColor(R.color.white));
                tv_play_now.setTextColor(getResources().getColor(R.color.white));
                tv_reward.setTextColor(getResources().getColor(R.color.white));
                tv_wallet.setTextColor(getResources().getColor(R.color.white));
                iv_leader_board.setImageResource(R.drawable.rummy);
                fab.setImageResource(R.drawable.home);
                iv_profile.setImageResource(R.drawable.my_game);
                iv_wallet.setImageResource(R.drawable.fantasy);

                updateViewVisibitity(view_learderboard, View.VISIBLE);


            } else if (((DashboardActivity) getActivity()).getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyGamesFragment) {


                // A MyGamesFragment lights the profile label and the profile indicator.
                tv_profile.setTextColor(getResources().getColor(R.color.colorTabSelected));
                tv_leader_board.setTextColor(getResources().getColor(R.color.white));
                tv_play_now.setTextColor(getResources().getColor(R.color.white));
                tv_reward.setTextColor(getResources().getColor(R.color.white));
                tv_wallet.setTextColor(getResources().getColor(R.color.white));

                iv_profile.setImageResource(R.drawable.my_game);
                iv_leader_board.setImageResource(R.drawable.rummy);
                iv_wallet.setImageResource(R.drawable.fantasy);
                fab.setImageResource(R.drawable.home);

                updateViewVisibitity(view_profile, View.VISIBLE);


            } else if (((DashboardActivity) getActivity()).getSupportFragmentManager().findFragmentById(R.id.container) instanceof FantasyFragment) {

                // A FantasyFragment lights the wallet label and indicator, the same tab that opens
                // FantasyFragment in onClick.
                tv_wallet.setTextColor(getResources().getColor(R.color.colorTabSelected));
                tv_profile.setTextColor(getResources().getColor(R.color.white));
                tv_leader_board.setTextColor(getResources().getColor(R.color.white));
                tv_play_now.setTextColor(getResources().getColor(R.color.white));
                tv_reward.setTextColor(getResources().getColor(R.color.white));

                iv_wallet.setImageResource(R.drawable.fantasy);
                iv_profile.setImageResource(R.drawable.my_game);
                iv_leader_board.setImageResource(R.drawable.rummy);
                fab.setImageResource(R.drawable.home);


                updateViewVisibitity(view_wallet, View.VISIBLE);


            } else if (((DashboardActivity) getActivity()).getSupportFragmentManager().findFragmentById(R.id.container) instanceof WalletFragment) {

                // A WalletFragment lights the profile label, not the wallet label, which matches
                // the profile row opening the wallet fragment in onClick.
                tv_wallet.setTextColor(getResources().getColor(R.color.white));
                tv_profile.setTextColor(getResources().getColor(R.color.colorTabSelected));
                tv_leader_board.setTextColor(getResources().getColor(R.color.white));
                tv_play_now.setTextColor(getResources().getColor(R.color.white));
                tv_reward.setTextColor(getResources().getColor(R.color.white));

                iv_wallet.setImageResource(R.drawable.fantasy);
                iv_profile.setImageResource(R.drawable.my_game);
                iv_leader_board.setImageResource(R.drawable.rummy);
                fab.setImageResource(R.drawable.home);

                updateViewVisibitity(view_profile, View.VISIBLE);
            } else {


                // Default for the dashboard or any unlisted fragment: play-now is highlighted and
                // the fab shows home1.
                tv_play_now.setTextColor(getResources().getColor(R.color.colorTabSelected));

                tv_wallet.setTextColor(getResources().getColor(R.color.white));
                tv_profile.setTextColor(getResources().getColor(R.color.white));
                tv_leader_board.setTextColor(getResources().getColor(R.color.white));
                tv_reward.setTextColor(getResources().getColor(R.color.white));
                fab.setImageResource(R.drawable.home1);


                iv_wallet.setImageResource(R.drawable.fantasy);
                iv_profile.setImageResource(R.drawable.my_game);
                iv_leader_board.setImageResource(R.drawable.rummy);

                updateViewVisibitity(view_play_now, View.VISIBLE);
            }



        }

    }

}
