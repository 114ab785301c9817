/*
 * Runs the shared top bar that many screens include: it binds the toolbar views, routes their
 * taps, and decides for each screen which parts are visible and what title to show.
 * initializeComponent finds the views, registers this fragment as their click listener, then runs
 * updateToolbar once. onResume refreshes only the wallet and bonus amounts. updateToolbar picks a
 * layout by testing the host activity's class and, inside DashboardActivity, the class of the
 * fragment currently in the container. Wallet data comes from the logged-in user stored in
 * UserPrefs and is cached in the userModel field, which the balance and toolbar methods both
 * update.
 */
package com.app.ui.main.navmenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseFragment;
import com.app.model.UserModel;
import com.app.model.WalletModel;
import com.app.preferences.UserPrefs;
import com.app.ui.aafinal.main.MyGamesFragment;
import com.app.ui.aafinal.main.dashboard.DashboardActivity;
import com.app.ui.aafinal.main.dashboard.DashboardFragment;
import com.app.ui.aafinal.main.fantacy.FantasyFragment;
import com.app.ui.aafinal.refer.ReferActivity;
import com.app.ui.add_cash.AddCashActivity;
import com.app.ui.add_cash.CheckoutActivity;
import com.app.ui.add_cash.DailyCashActivity;
import com.app.ui.bonus.BonusActivity;
import com.app.ui.dialogs.LogoutDialog;
import com.app.ui.faq.FaqActivity;
import com.app.ui.helpdesk.HelpDeskActivity;
import com.app.ui.kyc.BankActivity;
import com.app.ui.kyc.KycActivity;
import com.app.ui.kyc.PanActivity;
import com.app.ui.kyc.UpiActivity;
import com.app.ui.main.MyMatchesActivity;
import com.app.ui.main.cricket.allContest.AllContestsActivity;
import com.app.ui.main.cricket.contestDetail.ContestsDetailActivity;
import com.app.ui.main.cricket.contests.ContestsActivity;
import com.app.ui.main.cricket.joinedContests.JoinedContestsActivity;
import com.app.ui.main.cricket.myteam.chooseTeam.ChooseTeamActivity;
import com.app.ui.main.cricket.myteam.createTeam.CreateTeamActivity;
import com.app.ui.main.cricket.myteam.myTeams.MyTeamsActivity;
import com.app.ui.main.cricket.myteam.playerDetail.PlayerDetailActivity;
import com.app.ui.main.cricket.myteam.playerDetail.PlayerPointsDetailActivity;
import com.app.ui.main.cricket.myteam.selectcaption.ChooseCaptionActivity;
import com.app.ui.main.cricket.privateContests.InviteCodeActivity;
import com.app.ui.main.cricket.privateContests.PrivateContestActivity;
import com.app.ui.main.cricket.privateContests.ShareActivity;
import com.app.ui.main.cricket.privateContests.prizebreakup.PricePoolBreakUpActivity;
import com.app.ui.main.navmenu.livescore.details.LiveScoreDetailActivity;
import com.app.ui.main.navmenu.myaccount.LowBalanceActivity;
import com.app.ui.offer.OfferActivity;
import com.app.ui.point_system.PointSystemActivity;
import com.app.ui.profile.ChangePasswordActivity;
import com.app.ui.profile.EditProfileActivity;
import com.app.ui.profile.ProfileActivity;
import com.app.ui.register.RegistrationActivity;
import com.app.ui.rummy.RummyFragment;
import com.app.ui.support.SupportActivity;
import com.app.ui.transaction_history.TransactionHistoryActivity;
import com.app.ui.wallet.WalletActivity;
import com.app.ui.wallet.WalletFragment;
import com.app.ui.webview.PaymentWebviewActivity;
import com.app.ui.webview.WebviewActivity;
import com.app.ui.withdrawl.WithdrawlActivity;
import com.breleven.R;

/**
 * One instance is the click listener for every tappable toolbar view, so onClick dispatches on
 * view id instead of using a separate listener per view.
 */
public class ToolBarFragment extends AppBaseFragment {
    /**
     * These view references stay null until initializeComponent runs with a live view, and every
     * method that touches them depends on that having happened first.
     */
    private ImageView iv_back, iv_wallet, iv_profile, iv_wallet_add;
    RelativeLayout rl_profile;
    RelativeLayout rl_toolbar;
    LinearLayout ll_wallet_add;

    LinearLayout ll_bonus;
    private TextView tv_header_name, tv_wallet_amount, tv_bonus_amount, tv_logout;
    private RelativeLayout rl_wallet, rl_header;
    /**
     * Assigned in initializeComponent and read by updateBalance and updateToolbar, so neither may
     * run before initialization has completed.
     */
    UserPrefs userPrefs;
    /**
     * Last logged-in user read from prefs. It is replaced only when prefs return a user, so if
     * prefs later hold no user it keeps the previous value.
     */
    UserModel userModel;

    @Override
    public int getLayoutResourceId() {
        // Layout whose view ids every lookup in initializeComponent expects; a renamed id there
        // breaks the matching findViewById here.
        return R.layout.include_toolbar;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        // Without a host or an inflated view the lookups would fail, so setup is skipped entirely
        // and all view fields stay null.
        if (getActivity() == null || getView() == null) {
            return;
        }

        userPrefs = getUserPrefs();

        // The outer container is looked up under rl_toolbar1, and updateToolbar forces it visible
        // on every call.
        rl_toolbar = getView().findViewById(R.id.rl_toolbar1);

        tv_header_name = getView().findViewById(R.id.tv_header_name);
        tv_wallet_amount = getView().findViewById(R.id.tv_wallet_amount);

        iv_back = getView().findViewById(R.id.iv_back);
        iv_wallet = getView().findViewById(R.id.iv_wallet);
        iv_profile = getView().findViewById(R.id.iv_profile);
        rl_header = getView().findViewById(R.id.rl_header);
        rl_wallet = getView().findViewById(R.id.rl_wallet);
        rl_profile = getView().findViewById(R.id.rl_profile);
        iv_wallet_add = getView().findViewById(R.id.iv_wallet_add);
        ll_bonus = getView().findViewById(R.id.ll_bonus);
        tv_bonus_amount = getView().findViewById(R.id.tv_bonus_amount);
        ll_wallet_add = getView().findViewById(R.id.ll_wallet_add);
        tv_logout = getView().findViewById(R.id.tv_logout);

        // Each registration points back to this fragment. A view not registered here never reaches
        // onClick, so a new tappable view needs both a registration and a matching case there.
        iv_back.setOnClickListener(this);
        rl_profile.setOnClickListener(this);
        ll_bonus.setOnClickListener(this);
        tv_wallet_amount.setOnClickListener(this);
        iv_profile.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        iv_wallet_add.setOnClickListener(this);
        ll_wallet_add.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        // Applies the per-screen layout only after the lookups, because updateToolbar writes to
        // the views just found.
        setupToolbar();
    }

    private void setupToolbar() {
        // The only path from setup into updateToolbar; hosts can also call updateToolbar directly
        // to re-evaluate the bar after the visible screen changes.
        updateToolbar();
    }

    @Override
    public void onClick(View view) {
        // Each case rechecks getActivity because a click can arrive after the fragment is
        // detached; returning then avoids starting an activity or showing a dialog without a
        // context.
        switch (view.getId()) {
            case R.id.iv_back:
                if (getActivity() == null) {
                    return;
                }
                getActivity().onBackPressed();
                break;

            // The profile icon toggles the drawer through DashboardActivity's nav menu fragment,
            // and the cast holds only when the host is a DashboardActivity.
            case R.id.iv_profile:
                if (getActivity() == null) {
                    return;
                }
                ((DashboardActivity) getActivity()).getNavMenuFragment().handleDrawer();
                break;

            // Three wallet-add views share one path to AddCashActivity with no extras.
            // tv_wallet_amount and rl_wallet below reach the same screen through their own cases.
            case R.id.iv_wallet_add:
            case R.id.ll_wallet_add:
            case R.id.iv_wallet:
                if (getActivity() == null) {
                    return;
                }
                gotoAddMoneyActivity(null);

                break;
            case R.id.tv_wallet_amount:
                if (getActivity() == null) {
                    return;
                }
                gotoAddMoneyActivity(null);

                break;
            case R.id.ll_bonus:
                if (getActivity() == null) {
                    return;
                }
                // The bonus area opens BonusActivity with a plain intent, so it gets the default
                // transition rather than the alpha animation used by the wallet and profile paths.
                startActivity(new Intent(getActivity(), BonusActivity.class));
                break;
            case R.id.rl_wallet:
                if (getActivity() == null) {
                    return;
                }
                gotoAddMoneyActivity(null);

                break;
            case R.id.rl_profile:
                if (getActivity() == null) {
                    return;
                }
                // rl_profile opens the profile screen, while iv_profile above toggles the drawer
                // instead.
                gotoProfileActivity(null);
                break;
            case R.id.tv_logout:
                if (getActivity() == null) {
                    return;
                }
                // Logout does not happen here; it waits for the dialog's positive button.
                addConfirmationDialog();
                break;
            default:
                if (getActivity() == null) {
                    return;
                }
                break;

        }
    }

    /**
     * Builds a LogoutDialog from a bundle whose message key carries the prompt text. The outcome
     * is decided later in the dialog's click callback.
     */
    private void addConfirmationDialog() {
        Bundle bundle = new Bundle();
        final Bundle eventBundle = new Bundle();
        // A local final copy is needed because the anonymous listener can only capture effectively
        // final variables. It holds the user as it was when the dialog opened, not any later value
        // of the field.
        final UserModel userModel = getUserModel();
        bundle.putString("message", "Are you sure want to logout?");
        LogoutDialog dialog = LogoutDialog.getInstance(bundle);
        dialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button logs out, by casting the host to AppBaseActivity and
                // calling its callLogout. Every other button only dismisses the dialog.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    eventBundle.putString("USER_NAME", userModel.getUsername());
                    eventBundle.putString("USER_ID", userModel.getId());
                    eventBundle.putString("EVENT", "Logout");
                    ((AppBaseActivity) getActivity()).callLogout();

                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getChildFm(), "Confirm Logout");
    }

    /**
     * Overrides the title text. The next updateToolbar call may replace it, because most of its
     * branches set their own title.
     */
    public void setHeader_name(String header_name) {
        tv_header_name.setText(header_name);
    }

    public void setHeaderImage(String imageUrl) {
        TextUtils.isEmpty(imageUrl);
    }

    /**
     * Loads an image URL into iv_profile through the host's loadImage, with the same arguments the
     * dashboard branch of updateToolbar uses. The cast requires a DashboardActivity host.
     */
    public void setHeader_Image(String img_url) {
        ((DashboardActivity) getActivity()).loadImage(this, iv_profile, null, img_url, R.drawable.header_profile);
    }

    public void isCountVisible(int type) {
    }

    public void isDeleteAllVisible(int type) {
    }

    /**
     * Opens AddCashActivity, copying extras only when a bundle is given; every caller in this
     * class passes null, so no extras are sent today.
     */
    private void gotoAddMoneyActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), AddCashActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent, null);
        // Swaps the default transition for the alpha enter and exit animations.
        // overridePendingTransition applies to the transition just started, so it must follow
        // startActivity.
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    private void gotoProfileActivity(Bundle bundle) {
        // Same pattern as gotoAddMoneyActivity, but the target is ProfileActivity.
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent, null);
        getActivity().overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reads the stored user again, so a balance saved while another
        // screen was in front is shown on return.
        updateBalance();
    }

    private void updateBalance() {
        // Does nothing when no user is stored, which leaves the previously shown amounts on
        // screen.
        if (userPrefs.getLoggedInUser() != null) {
            userModel = userPrefs.getLoggedInUser();
            updateBalance(userModel);
        }
    }

    /**
     * Public so a host can push a user model directly without going through prefs; a null model is
     * ignored and the labels keep their text.
     */
    public void updateBalance(UserModel userModel) {
        if (userModel == null) return;


        WalletModel walletModel = userModel.getWallet_details();
        String currencySymbol = "" + getString(R.string.currency_symbol);

        // Wallet text is shown exactly as the model formats it, while bonus text gets the currency
        // symbol in front. With a symbol of $ and bonus text 25, the label reads $25. Both lines
        // build strings by concatenation, so a null text shows as the word null instead of
        // throwing.
        tv_wallet_amount.setText("" + walletModel.getDepositeWinningWalletText());
        tv_bonus_amount.setText("" + currencySymbol + walletModel.getBonuswalletText());

    }


    public void updateToolbar() {
        Log.e("UpdayteToolbar", ">>" + System.currentTimeMillis());
        // Stops before touching any views when detached, since both the view updates and the
        // host-class checks need an activity.
        if (getActivity() == null) {
            return;
        }

        // Reset step: bonus, wallet, profile and logout start hidden, so each branch below only
        // switches on what its screen needs. iv_back and rl_header are not reset, so any branch that
        // leaves them alone keeps their state from the layout or from an earlier call.
        updateViewVisibility(ll_bonus, View.GONE);
        updateViewVisibility(rl_wallet, View.GONE);
        updateViewVisibility(rl_profile, View.GONE);
        updateViewVisibility(tv_logout, View.GONE);
        updateViewVisibility(rl_toolbar, View.VISIBLE);

        // Refreshes the cached user and the amounts first, so the dashboard branch below can read
        // the profile picture and first name from userModel.
        if (userPrefs.getLoggedInUser() != null) {
            userModel = userPrefs.getLoggedInUser();
            updateBalance();
        }

        // Branch order matters because the first matching class wins. The dashboard case is split
        // further by the fragment currently in R.id.container, which is looked up again for each
        // test.
        if (getActivity() instanceof DashboardActivity) {
            // The home fragment shows the bonus, wallet and profile areas and hides back.
            // rl_header is not touched here, so it keeps its layout or earlier state.
            if (getActivity().getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashboardFragment) {
                // With no cached user, the picture and name are not updated, and the header keeps
                // whatever text it last had.
                if (userModel != null) {
                    ((DashboardActivity) getActivity()).loadImage(this, iv_profile, null, userModel.getProfilepic(), R.drawable.header_profile);
                    tv_header_name.setText(userModel.getFirstname());
                }
                updateViewVisibility(ll_bonus, View.VISIBLE);
                updateViewVisibility(rl_wallet, View.VISIBLE);
                updateViewVisibility(iv_back, View.GONE);
                updateViewVisibility(rl_profile, View.VISIBLE);
            } else if (getActivity().getSupportFragmentManager().findFragmentById(R.id.container) instanceof FantasyFragment) {
                tv_header_name.setText("Fantasy");
                updateViewVisibility(rl_header, View.VISIBLE);
                updateViewVisibility(rl_wallet, View.VISIBLE);
                updateViewVisibility(iv_back, View.VISIBLE);
                updateViewVisibility(ll_bonus, View.VISIBLE);
            } else if (getActivity().getSupportFragmentManager().findFragmentById(R.id.container) instanceof WalletFragment) {
                tv_header_name.setText("Wallet");
                updateViewVisibility(rl_header, View.VISIBLE);
                updateViewVisibility(rl_wallet, View.VISIBLE);
                updateViewVisibility(iv_back, View.VISIBLE);
                updateViewVisibility(ll_bonus, View.VISIBLE);
            } else if (getActivity().getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyGamesFragment) {
                tv_header_name.setText("My Games");
                updateViewVisibility(rl_header, View.VISIBLE);
                updateViewVisibility(iv_back, View.VISIBLE);
            } else if (getActivity().getSupportFragmentManager().findFragmentById(R.id.container) instanceof RummyFragment) {
                tv_header_name.setText("Rummy");
                updateViewVisibility(rl_header, View.VISIBLE);
                updateViewVisibility(iv_back, View.VISIBLE);
            } else {
                // Any other container fragment, including an empty container where
                // findFragmentById returns null and every instanceof test fails, gets a fixed
                // literal title and keeps only the reset visibility.
                tv_header_name.setText("320");
            }
        } else if (getActivity() instanceof WalletActivity) {
            tv_header_name.setText("My Wallet");
            updateViewVisibility(iv_back, View.VISIBLE);

        } else if (getActivity() instanceof ProfileActivity) {
            tv_header_name.setText("My Profile");

            updateViewVisibility(iv_back, View.VISIBLE);
            // ProfileActivity is the only host that shows tv_logout, which makes it the only
            // screen where the logout dialog can be reached from this toolbar.
            updateViewVisibility(tv_logout, View.VISIBLE);
        } else if (getActivity() instanceof FaqActivity) {
            tv_header_name.setText("FAQ's");
            updateViewVisibility(iv_back, View.VISIBLE);
        } else if (getActivity() instanceof TransactionHistoryActivity) {
            tv_header_name.setText("Transaction History");
            updateViewVisibility(iv_back, View.VISIBLE);
        } else if (getActivity() instanceof PointSystemActivity) {
            tv_header_name.setText("Fantasy Point System");

            updateViewVisibility(iv_back, View.VISIBLE);
        } else if (getActivity() instanceof AddCashActivity) {
            tv_header_name.setText("Add Cash");
            updateViewVisibility(iv_back, View.VISIBLE);

        } else if (getActivity() instanceof CheckoutActivity) {
            tv_header_name.setText("Checkout");
            updateViewVisibility(iv_back, View.VISIBLE);

        } else if (getActivity() instanceof DailyCashActivity) {
            tv_header_name.setText("Daily Cash");
            updateViewVisibility(iv_back, View.VISIBLE);

        } else if (getActivity() instanceof HelpDeskActivity) {
            tv_header_name.setText("Helpdesk");
            updateViewVisibility(iv_back, View.VISIBLE);
        } else if (getActivity() instanceof ReferActivity) {
            tv_header_name.setText("Refer & Earn");
            updateViewVisibility(iv_back, View.VISIBLE);
        } else if (getActivity() instanceof RegistrationActivity) {
            // Registration explicitly hides back, so this screen offers no toolbar route to the
            // previous activity.
            tv_header_name.setText("REGISTER");
            updateViewVisibility(iv_back, View.GONE);
        } else if (getActivity() instanceof OfferActivity) {
            tv_header_name.setText("Offers");
            updateViewVisibility(iv_back, View.VISIBLE);
        } else if (getActivity() instanceof KycActivity) {
            tv_header_name.setText("KYC");
            updateViewVisibility(iv_back, View.VISIBLE);
        } else if (getActivity() instanceof BonusActivity) {
            tv_header_name.setText("Bonus");
            updateViewVisibility(iv_back, View.VISIBLE);
        } else if (getActivity() instanceof WebviewActivity) {
            // The web view hosts set an empty title rather than keeping text left from an earlier
            // call.
            tv_header_name.setText("");
            updateViewVisibility(iv_back, View.VISIBLE);

        } else if (getActivity() instanceof PaymentWebviewActivity) {
            tv_header_name.setText("");
            updateViewVisibility(iv_back, View.VISIBLE);

        } else if (getActivity() instanceof SupportActivity) {
            tv_header_name.setText("Support Center");
            updateViewVisibility(iv_back, View.VISIBLE);

        } else if (getActivity() instanceof WithdrawlActivity) {
            tv_header_name.setText("Withdrawl");
            updateViewVisibility(iv_back, View.VISIBLE);

        } else if (getActivity() instanceof EditProfileActivity) {
            tv_header_name.setText("EDIT PROFILE");
            updateViewVisibility(iv_back, View.VISIBLE);

        } else if (getActivity() instanceof ChangePasswordActivity) {
            tv_header_name.setText("CHANGE PASSWORD");
            updateViewVisibility(iv_back, View.VISIBLE);

        } else if (getActivity() instanceof UpiActivity) {
            tv_header_name.setText("UPI");
            updateViewVisibility(iv_back, View.VISIBLE);

        } else if (getActivity() instanceof BankActivity) {
            tv_header_name.setText("Bank Detail");
            updateViewVisibility(iv_back, View.VISIBLE);

        } else if (getActivity() instanceof PanActivity) {
            tv_header_name.setText("Pan Detail");
            updateViewVisibility(iv_back, View.VISIBLE);

        }  else if (getActivity() instanceof LiveScoreDetailActivity) {
            // From here on, the contest, team and account screens show header, wallet, back and
            // bonus together, so the balance taps in onClick are reachable on all of them.
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("Full Score Card");
            updateViewVisibility(ll_bonus, View.VISIBLE);
        } else if (getActivity() instanceof LowBalanceActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("Low Balance");
            updateViewVisibility(ll_bonus, View.VISIBLE);
        }else if (getActivity() instanceof ContestsActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.contests.ContestsActivity
                || getActivity() instanceof com.app.ui.main.football.contests.ContestsActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("Contests");
            updateViewVisibility(ll_bonus, View.VISIBLE);
        } else if (getActivity() instanceof ContestsDetailActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.contestDetail.ContestsDetailActivity
                || getActivity() instanceof com.app.ui.main.football.contestDetail.ContestsDetailActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("Contest Details");
            updateViewVisibility(ll_bonus, View.VISIBLE);
        } else if (getActivity() instanceof MyMatchesActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("My Contest");
            updateViewVisibility(ll_bonus, View.VISIBLE);
        } else if (getActivity() instanceof AllContestsActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.allContest.AllContestsActivity
                || getActivity() instanceof com.app.ui.main.football.allContest.AllContestsActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("Contests");
            updateViewVisibility(ll_bonus, View.VISIBLE);
        } else if (getActivity() instanceof JoinedContestsActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.joinedContests.JoinedContestsActivity
                || getActivity() instanceof com.app.ui.main.football.joinedContests.JoinedContestsActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("Joined Contests");
            updateViewVisibility(ll_bonus, View.VISIBLE);
        } else if (getActivity() instanceof ChooseTeamActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.myteam.chooseTeam.ChooseTeamActivity
                || getActivity() instanceof com.app.ui.main.football.myteam.chooseTeam.ChooseTeamActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("Choose Team");
            updateViewVisibility(ll_bonus, View.VISIBLE);
        } else if (getActivity() instanceof CreateTeamActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.myteam.createTeam.CreateTeamActivity
                || getActivity() instanceof com.app.ui.main.football.myteam.createTeam.CreateTeamActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("Create Team");
            updateViewVisibility(ll_bonus, View.VISIBLE);

        } else if (getActivity() instanceof ChooseCaptionActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.myteam.selectcaption.ChooseCaptionActivity
                || getActivity() instanceof com.app.ui.main.football.myteam.selectcaption.ChooseCaptionActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("Create Team");
            updateViewVisibility(ll_bonus, View.VISIBLE);

        } else if (getActivity() instanceof MyTeamsActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.myteam.myTeams.MyTeamsActivity
                || getActivity() instanceof com.app.ui.main.football.myteam.myTeams.MyTeamsActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("My Teams");
            updateViewVisibility(ll_bonus, View.VISIBLE);

        } else if (getActivity() instanceof PlayerDetailActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.myteam.playerDetail.PlayerDetailActivity
                || getActivity() instanceof com.app.ui.main.football.myteam.playerDetail.PlayerDetailActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            updateViewVisibility(ll_bonus, View.VISIBLE);

        } else if (getActivity() instanceof PlayerPointsDetailActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.myteam.playerDetail.PlayerPointsDetailActivity
                || getActivity() instanceof com.app.ui.main.football.myteam.playerDetail.PlayerPointsDetailActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            updateViewVisibility(ll_bonus, View.VISIBLE);
        } else if (getActivity() instanceof PrivateContestActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.privateContests.PrivateContestActivity
                || getActivity() instanceof com.app.ui.main.football.privateContests.PrivateContestActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("Create Contest");
            updateViewVisibility(ll_bonus, View.VISIBLE);
        } else if (getActivity() instanceof PricePoolBreakUpActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.privateContests.prizebreakup.PricePoolBreakUpActivity
                || getActivity() instanceof com.app.ui.main.football.privateContests.prizebreakup.PricePoolBreakUpActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("Create Private Contest");
            updateViewVisibility(ll_bonus, View.VISIBLE);
        } else if (getActivity() instanceof ShareActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.privateContests.ShareActivity
                || getActivity() instanceof com.app.ui.main.football.privateContests.ShareActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("Invite Your Friends");
            updateViewVisibility(ll_bonus, View.VISIBLE);
        } else if (getActivity() instanceof InviteCodeActivity
                || getActivity() instanceof com.app.ui.main.kabaddi.privateContests.InviteCodeActivity
                || getActivity() instanceof com.app.ui.main.football.privateContests.InviteCodeActivity) {
            updateViewVisibility(rl_header, View.VISIBLE);
            updateViewVisibility(rl_wallet, View.VISIBLE);
            updateViewVisibility(iv_back, View.VISIBLE);
            tv_header_name.setText("Join Contest");
            updateViewVisibility(ll_bonus, View.VISIBLE);
        } else {
            // Unmatched hosts get a fixed literal title, keep only the reset visibility and show
            // rl_toolbar, while back and rl_header keep their earlier state.
            tv_header_name.setText("609");
        }
    }

    /**
     * Callback type that hands a tapped toolbar view to whatever implements it.
     */
    public interface ToolbarFragmentInterFace {
        void onToolbarItemClick(View view);
    }
}
