/*
 * Drives the dashboard and the screens it opens under Robolectric, by storing a user, setting
 * server replies for the dashboard and profile paths, starting DashboardActivity and laying its
 * window out at 1080 by 1920. The tests then tap views in the toolbar, drawer, bottom bar and game
 * list, and check which fragment fills the container, which dialog fragment appeared under which
 * tag, and which activity was started with which extras. The small helpers all follow a tap with
 * idle(), so transactions and posted work have run before any assertion. The update tests share
 * startUpdateDownload, which needs a started dashboard and returns the progress dialog the test
 * then watches. ApkDownloadManager is only in effect where a test names it in @Config.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.GamePlayRequestModel;
import com.app.ui.aafinal.main.MyGamesFragment;
import com.app.ui.aafinal.main.dashboard.DashboardActivity;
import com.app.ui.aafinal.main.dashboard.DashboardFragment;
import com.app.ui.aafinal.main.fantacy.FantasyFragment;
import com.app.ui.aafinal.refer.ReferActivity;
import com.app.ui.add_cash.AddCashActivity;
import com.app.ui.add_cash.DailyCashActivity;
import com.app.ui.bonus.BonusActivity;
import com.app.ui.dialogs.LogoutDialog;
import com.app.ui.kyc.KycActivity;
import com.app.ui.login.LoginActivity;
import com.app.ui.offer.OfferActivity;
import com.app.ui.profile.ChangePasswordActivity;
import com.app.ui.profile.EditProfileActivity;
import com.app.ui.profile.ProfileActivity;
import com.app.ui.rummy.RummyFragment;
import com.app.ui.support.SupportActivity;
import com.app.ui.unity.RngOveriderActivity;
import com.app.ui.wallet.WalletActivity;
import com.app.ui.wallet.WalletFragment;
import com.app.ui.webview.WebviewActivity;
import com.breleven.R;
import com.garrolix.DialogAppUpdater;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

/** Jobs A6 and B1-B4, B6-B9: the dashboard with its toolbar, drawer and bottom bar. */
public class NavJobsTest extends AppTest {
    /**
     * The b2 test expects the toolbar wallet to read 150, which is deposit 100 plus winning 50;
     * the bonus of 25 is shown on its own.
     */
    private static final String USER = "{\"id\":\"7\",\"userid\":\"u7\",\"firstname\":\"Asha\",\"player_name\":\"Asha\","
            + "\"email\":\"a@test.com\",\"phone\":\"9876543210\","
            + "\"wallet_details\":{\"depositewallet\":100,\"winningwallet\":50,\"bonuswallet\":25}}";
    /**
     * Three tiles in this order: the tests expect position 0 to start RngOveriderActivity,
     * position 1 to put FantasyFragment in the container and position 2 to put RummyFragment
     * there.
     */
    private static final String GAMES = "[{\"title\":\"Rng Games\"},{\"title\":\"Fantasy\"},{\"title\":\"Rummy\"}]";

    /** The dashboard of a stored user, once its games have come in; the profile (7) answers a new name. */
    private DashboardActivity startDashboard(String user, String games, String banners) throws Exception {
        storeUser(user);
        serve("dashboard", "{\"error\":false,\"data\":{\"games\":" + games + ",\"banners\":" + banners + "}}");
        // The profile reply is the same user with a longer player_name, so a changed stored name
        // proves that the profile call has come back and been stored.
        serve("user/profile", "{\"error\":false,\"data\":" + user.replace("\"player_name\":\"Asha\"", "\"player_name\":\"Asha Rao\"") + "}");
        DashboardActivity dashboard = start(DashboardActivity.class);
        // Either section may be empty (b1_anEmptySection serves no games), so the wait needs only
        // one of the two to be visible, together with the refreshed name.
        waitFor(() -> (dashboard.findViewById(R.id.ll_event).getVisibility() == View.VISIBLE
                || dashboard.findViewById(R.id.ll_banner).getVisibility() == View.VISIBLE)
                && "Asha Rao".equals(storedUser().getPlayer_name()));
        // Lays the window out only after the data is in, so that the game rows exist for
        // getChildAt.
        layOut(dashboard);
        return dashboard;
    }

    private DashboardActivity startDashboard() throws Exception {
        // Two banners with empty image strings; b1 expects rv_event to hold 2 items from them.
        return startDashboard(USER, GAMES, "[{\"image\":\"\"},{\"image\":\"\"}]");
    }

    /** Lays the screen out so that list rows exist, as on a device. */
    private void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs give the window a fixed phone-sized frame, so RecyclerView binds as many
        // rows as fit instead of none.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Runs the work posted during layout, such as adapter binds.
        idle();
    }

    private static Fragment inContainer(DashboardActivity activity) {
        // R.id.container is the slot that the bottom bar, the drawer and the game tiles replace.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static View part(Activity activity, int fragmentId) {
        // If no fragment has that id, findFragmentById returns null and getView throws a
        // NullPointerException.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(fragmentId).getView();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    private void tap(View root, int id) {
        // idle() after the click lets the fragment transactions and handlers it posted finish
        // before the caller asserts.
        root.findViewById(id).performClick();
        idle();
    }

    private void tapGame(DashboardActivity dashboard, int position) {
        RecyclerView games = dashboard.findViewById(R.id.rv_games);
        // getChildAt counts laid-out children, which equals the adapter position only while the
        // list is unscrolled, so it needs layOut first.
        games.getChildAt(position).performClick();
        idle();
    }

    private static String screen(Intent intent) {
        // Expects an explicit intent, since getComponent is null for an implicit one.
        return intent.getComponent().getClassName();
    }

    @Test
    public void a6_drawerLogoutAsksThenClearsTheUserAndOpensLogin() throws Exception {
        DashboardActivity dashboard = startDashboard();
        Fragment drawer = dashboard.getNavMenuFragment();
        tap(drawer.getView(), R.id.ll_logout);
        // The confirm dialog lives in the drawer fragment's child manager under the tag "Confirm
        // Logout".
        DialogFragment confirm = (DialogFragment) drawer.getChildFragmentManager().findFragmentByTag("Confirm Logout");
        assertEquals("Are you sure want to logout?", text(confirm.getView(), R.id.tv_message));
        // Answering no must keep the stored user and leave the dashboard running.
        tap(confirm.getView(), R.id.tv_no);
        assertNotNull(storedUser());
        assertFalse(dashboard.isFinishing());

        tap(drawer.getView(), R.id.ll_logout);
        // Looked up again because the first dialog was dismissed by the no answer.
        confirm = (DialogFragment) drawer.getChildFragmentManager().findFragmentByTag("Confirm Logout");
        tap(confirm.getView(), R.id.tv_yes);
        assertNull(storedUser());
        Intent login = waitForStarted(dashboard);
        assertEquals(LoginActivity.class.getName(), screen(login));
        // CLEAR_TASK is tested as a bit, since other flags may be set alongside it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void a6_profileToolbarLogoutAsksThenClearsTheUserAndOpensLogin() throws Exception {
        // The profile screen needs only a stored user, with no dashboard replies.
        storeUser(USER);
        ProfileActivity profile = start(ProfileActivity.class);
        Fragment toolbar = profile.getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        assertEquals(View.VISIBLE, shown(toolbar.getView(), R.id.tv_logout));
        tap(toolbar.getView(), R.id.tv_logout);
        DialogFragment confirm = (DialogFragment) toolbar.getChildFragmentManager().findFragmentByTag("Confirm Logout");
        assertTrue(confirm instanceof LogoutDialog);
        tap(confirm.getView(), R.id.tv_yes);
        assertNull(storedUser());
        assertEquals(LoginActivity.class.getName(), screen(waitForStarted(profile)));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void b1_dashboardShowsGamesAndBannersAndOpensTheChosenGame() throws Exception {
        DashboardActivity dashboard = startDashboard();
        assertTrue(inContainer(dashboard) instanceof DashboardFragment);
        RecyclerView games = dashboard.findViewById(R.id.rv_games);
        // Three items, one for each title in GAMES.
        assertEquals(3, games.getAdapter().getItemCount());
        assertEquals("Fantasy", text(games.getChildAt(1), R.id.tv_title));
        assertEquals(2, ((RecyclerView) dashboard.findViewById(R.id.rv_event)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_banner).getVisibility());
        assertEquals("Asha Rao", storedUser().getPlayer_name());

        tapGame(dashboard, 0);
        Intent unity = waitForStarted(dashboard);
        assertEquals(RngOveriderActivity.class.getName(), screen(unity));
        // The DATA extra is JSON; username carries the stored phone, not a name.
        GamePlayRequestModel game = new Gson().fromJson(unity.getStringExtra("DATA"), GamePlayRequestModel.class);
        assertEquals("a@test.com", game.email);
        assertEquals("9876543210", game.username);
        assertEquals("u7", game.userid);

        // The second tile swaps the container in place and starts no activity.
        tapGame(dashboard, 1);
        assertTrue(inContainer(dashboard) instanceof FantasyFragment);
    }

    @Test
    public void b1_offerOpensReferAndAllOffersOpensTheOffersPage() throws Exception {
        DashboardActivity dashboard = startDashboard();
        // click is the base class's helper that acts on the activity's own view.
        click(dashboard, R.id.ll_offer);
        assertEquals(ReferActivity.class.getName(), screen(waitForStarted(dashboard)));
        click(dashboard, R.id.ll_all_offer);
        Intent page = waitForStarted(dashboard);
        assertEquals(WebviewActivity.class.getName(), screen(page));
        assertEquals("Offers", page.getStringExtra("title"));
    }

    @Test
    public void b1_anEmptySectionHidesWhileTheOtherShows() throws Exception {
        DashboardActivity dashboard = startDashboard(USER, "[]", "[{\"image\":\"\"},{\"image\":\"\"}]");
        waitFor(() -> dashboard.findViewById(R.id.ll_banner).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_event).getVisibility());
    }

    @Test
    public void b1_b4_withoutEmailTheGamesAndTabsSendToEditProfile() throws Exception {
        // The email becomes empty and the banners are empty, so the screen waits only on the games
        // section.
        DashboardActivity dashboard = startDashboard(USER.replace("a@test.com", ""), GAMES, "[]");
        View bar = part(dashboard, R.id.bottombar_fragment);
        // Game 0 both shows the toast and queues an EditProfile start.
        tapGame(dashboard, 0);
        assertEquals("please enter email id to play", waitForToast());
        tapGame(dashboard, 1);
        tap(bar, R.id.ll_wallet);
        tap(bar, R.id.ll_learderboard);
        // Four taps queue four starts (game 0, game 1, the wallet tab and the leaderboard tab),
        // read back here in order.
        for (int i = 0; i < 4; i++) {
            assertEquals(EditProfileActivity.class.getName(), screen(waitForStarted(dashboard)));
        }
        // None of the gated taps replaced the container.
        assertTrue(inContainer(dashboard) instanceof DashboardFragment);
    }

    @Test
    public void b2_toolbarShowsTheUserAndWalletAndOpensItsScreens() throws Exception {
        DashboardActivity dashboard = startDashboard();
        View toolbar = part(dashboard, R.id.toolbar_fragment);
        assertEquals("Asha", text(toolbar, R.id.tv_header_name));
        assertEquals("150", text(toolbar, R.id.tv_wallet_amount));
        // The bonus amount carries a rupee sign, while the wallet total does not.
        assertEquals("₹25", text(toolbar, R.id.tv_bonus_amount));
        assertEquals(View.GONE, shown(toolbar, R.id.iv_back));

        tap(toolbar, R.id.tv_wallet_amount);
        assertEquals(AddCashActivity.class.getName(), screen(waitForStarted(dashboard)));
        tap(toolbar, R.id.ll_bonus);
        assertEquals(BonusActivity.class.getName(), screen(waitForStarted(dashboard)));
        tap(toolbar, R.id.rl_profile);
        assertEquals(ProfileActivity.class.getName(), screen(waitForStarted(dashboard)));
        // The profile image opens the drawer instead of starting a screen.
        tap(toolbar, R.id.iv_profile);
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        waitFor(() -> {
            // the drawer slides in frame by frame: let 16 ms pass and run its scroll, as a frame does
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void b2_toolbarTitleAndControlsFollowTheHostAndTheContainer() throws Exception {
        DashboardActivity dashboard = startDashboard();
        View toolbar = part(dashboard, R.id.toolbar_fragment);
        // The ll_profile tab puts WalletFragment in the container (see b4), so the header reads
        // Wallet and a back arrow shows.
        tap(part(dashboard, R.id.bottombar_fragment), R.id.ll_profile);
        assertEquals("Wallet", text(toolbar, R.id.tv_header_name));
        assertEquals(View.VISIBLE, shown(toolbar, R.id.iv_back));
        assertEquals(View.VISIBLE, shown(toolbar, R.id.rl_wallet));
        assertEquals(View.GONE, shown(toolbar, R.id.rl_profile));
        // Back inside the dashboard restores DashboardFragment and the user name in the header; in
        // BonusActivity it finishes the activity.
        tap(toolbar, R.id.iv_back);
        assertTrue(inContainer(dashboard) instanceof DashboardFragment);
        assertEquals("Asha", text(toolbar, R.id.tv_header_name));

        BonusActivity bonus = start(BonusActivity.class);
        View bonusToolbar = part(bonus, R.id.toolbar_fragment);
        assertEquals("Bonus", text(bonusToolbar, R.id.tv_header_name));
        assertEquals(View.GONE, shown(bonusToolbar, R.id.rl_wallet));
        tap(bonusToolbar, R.id.iv_back);
        assertTrue(bonus.isFinishing());
    }

    @Test
    public void b3_drawerShowsTheUserAndOpensEachItem() throws Exception {
        DashboardActivity dashboard = startDashboard();
        View drawer = dashboard.getNavMenuFragment().getView();
        waitFor(() -> "Asha Rao".equals(text(drawer, R.id.tv_name)));
        // Each row pairs a drawer item with either the activity class it starts or, for a String,
        // the title a WebviewActivity is given.
        Object[][] items = {{R.id.ll_wallet, WalletActivity.class}, {R.id.ll_bonus, BonusActivity.class},
                {R.id.ll_kyc, KycActivity.class}, {R.id.ll_password, ChangePasswordActivity.class},
                {R.id.ll_profile_pic_lay, EditProfileActivity.class}, {R.id.ll_refer, ReferActivity.class},
                {R.id.ll_contact, SupportActivity.class}, {R.id.ll_offer, "Offers"}, {R.id.ll_faq, "FAQ"},
                {R.id.ll_game_rule, "Game Rule"}, {R.id.ll_terms, "Terms & Conditions"},
                {R.id.ll_resp_gaming, "Responsible Gaming"}};
        for (Object[] item : items) {
            tap(drawer, (Integer) item[0]);
            Intent next = waitForStarted(dashboard);
            // A String entry means a web page, so both the screen and its title extra are checked.
            if (item[1] instanceof String) {
                assertEquals(WebviewActivity.class.getName(), screen(next));
                assertEquals(item[1], next.getStringExtra("title"));
            } else {
                assertEquals(((Class<?>) item[1]).getName(), screen(next));
            }
        }
    }

    /** Robolectric's DownloadManager keeps no media type; a download of the update is an APK. */
    @Implements(DownloadManager.class)
    public static class ApkDownloadManager extends ShadowDownloadManager {
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            // Returned for every id, so whatever the app downloads reads as an APK.
            return "application/vnd.android.package-archive";
        }
    }

    /** Asks for an update to a newer version, allows storage and starts its download; returns its progress dialog. */
    private Dialog startUpdateDownload(DashboardActivity dashboard) throws Exception {
        // The served versionCode 2 counts as newer unless a test raises the installed code, as
        // b3_updateToTheSameVersion does.
        serve("app/version", "{\"error\":false,\"data\":{\"versionCode\":\"2\",\"url\":\"http://x/app.apk\"}}");
        tap(dashboard.getNavMenuFragment().getView(), R.id.ll_update);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogAppUpdater);
        Dialog updater = ShadowDialog.getLatestDialog();
        // Choosing update asks for storage permission before any download starts.
        updater.findViewById(R.id.tv_update).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(dashboard).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The grant is recorded and then delivered to the activity by hand with every requested
        // permission granted, so the download goes ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        dashboard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        // Drops the starts queued so far, so the install test's peekNextStartedActivity sees only
        // the install intent.
        shadowOf(dashboard).clearNextStartedActivities();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Updating...", ((TextView) progress.findViewById(R.id.tv_loader_msg)).getText().toString());
        // The updater closes once the progress dialog replaces it.
        assertFalse(updater.isShowing());
        return progress;
    }

    @Test
    @Config(shadows = ApkDownloadManager.class)
    public void b3_updateToANewerVersionDownloadsAndInstallsIt() throws Exception {
        DashboardActivity dashboard = startDashboard();
        Dialog progress = startUpdateDownload(dashboard);
        DownloadManager downloads = (DownloadManager) dashboard.getSystemService(Context.DOWNLOAD_SERVICE);
        // Index 0 is the first request enqueued, here the APK download.
        DownloadManager.Request apk = shadowOf(downloads).getRequest(0);
        assertEquals("http://x/app.apk", shadowOf(apk).getUri().toString());
        // Marking the request successful lets the app's download polling see completion.
        shadowOf(apk).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent install = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(progress.isShowing());
        // Once it has launched the installer, the app clears the stored user and finishes the
        // dashboard.
        assertNull(storedUser());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void b3_anUpdateDownloadCancelledFromItsNotificationClosesItsProgress() throws Exception {
        DashboardActivity dashboard = startDashboard();
        Dialog progress = startUpdateDownload(dashboard);
        ((DownloadManager) dashboard.getSystemService(Context.DOWNLOAD_SERVICE)).remove(0);
        assertEquals("Update download failed", waitForToast());
        assertFalse(progress.isShowing());
        // A failed download closes the progress but keeps the dashboard open.
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void b3_aMenuThatLeftItsScreenStopsPollingTheDownload() throws Exception {
        DashboardActivity dashboard = startDashboard();
        startUpdateDownload(dashboard);
        // Any exception thrown on any thread after the menu is gone is collected here instead of
        // ending the run.
        List<Throwable> failures = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        try {
            // commitNow removes the drawer fragment at once, while its download is still pending.
            dashboard.getSupportFragmentManager().beginTransaction().remove(dashboard.getNavMenuFragment()).commitNow();
            // A real wall-clock wait, not looper time, so that work on other threads gets time to
            // run and fail.
            Thread.sleep(300);
        } finally {
            // Restored in finally so that later tests keep the usual handler even if this one
            // throws.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(Collections.emptyList(), failures);
    }

    @Test
    public void b3_updateToTheSameVersionShowsNoDialog() throws Exception {
        DashboardActivity dashboard = startDashboard();
        // Raises the installed version to 2, equal to the served one.
        shadowOf(dashboard.getPackageManager()).getInternalMutablePackageInfo(dashboard.getPackageName()).setLongVersionCode(2);
        serve("app/version", "{\"error\":false,\"data\":{\"versionCode\":\"2\",\"url\":\"http://x/app.apk\"}}");
        tap(dashboard.getNavMenuFragment().getView(), R.id.ll_update);
        assertEquals("Already updated", waitForToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogAppUpdater);
    }

    @Test
    public void b4_eachTabShowsItsScreenAndIsSelected() throws Exception {
        DashboardActivity dashboard = startDashboard();
        View bar = part(dashboard, R.id.bottombar_fragment);
        assertEquals(View.VISIBLE, shown(bar, R.id.view_play_now));

        // Tab mapping as the code stands: ll_profile shows WalletFragment, ll_wallet shows
        // FantasyFragment and fab shows DashboardFragment.
        tap(bar, R.id.ll_profile);
        assertTrue(inContainer(dashboard) instanceof WalletFragment);
        assertEquals(View.VISIBLE, shown(bar, R.id.view_profile));
        // The indicator of the tab left behind becomes INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, shown(bar, R.id.view_play_now));
        tap(bar, R.id.ll_wallet);
        assertTrue(inContainer(dashboard) instanceof FantasyFragment);
        assertEquals(View.VISIBLE, shown(bar, R.id.view_wallet));
        assertEquals(View.INVISIBLE, shown(bar, R.id.view_profile));
        tap(bar, R.id.fab);
        assertTrue(inContainer(dashboard) instanceof DashboardFragment);
        assertEquals(View.VISIBLE, shown(bar, R.id.view_play_now));

        // The leaderboard tab starts the game activity with the user's userid in DATA.
        tap(bar, R.id.ll_learderboard);
        Intent unity = waitForStarted(dashboard);
        assertEquals(RngOveriderActivity.class.getName(), screen(unity));
        assertTrue(unity.getStringExtra("DATA").contains("\"userid\":\"u7\""));
        // The reward tab opens a sheet tagged "boot" in the bottom bar fragment's child manager.
        tap(bar, R.id.ll_reward);
        assertNotNull(dashboard.getSupportFragmentManager().findFragmentById(R.id.bottombar_fragment)
                .getChildFragmentManager().findFragmentByTag("boot"));
    }

    @Test
    public void b6_rewardSheetOpensDailyCashOffersReferAndBonus() throws Exception {
        DashboardActivity dashboard = startDashboard();
        Fragment bar = dashboard.getSupportFragmentManager().findFragmentById(R.id.bottombar_fragment);
        Object[][] items = {{R.id.tv_daily_cash, DailyCashActivity.class}, {R.id.tv_offers, OfferActivity.class},
                {R.id.tv_refer, ReferActivity.class}, {R.id.tv_bonus, BonusActivity.class}};
        for (Object[] item : items) {
            // The sheet is reopened on every round because picking an item dismisses it, as the
            // null check after each start shows.
            tap(bar.getView(), R.id.ll_reward);
            DialogFragment sheet = (DialogFragment) bar.getChildFragmentManager().findFragmentByTag("boot");
            tap(sheet.getView(), (Integer) item[0]);
            assertEquals(((Class<?>) item[1]).getName(), screen(waitForStarted(dashboard)));
            assertNull(bar.getChildFragmentManager().findFragmentByTag("boot"));
        }
    }

    @Test
    public void b7_rummyTileAsksForTheGameCategoriesAndSaysWhenThereAreNone() throws Exception {
        DashboardActivity dashboard = startDashboard();
        // Served before the tap so that the category call gets an empty list back.
        serve("games/category", "{\"error\":false,\"data\":[]}");
        // These two reads consume the dashboard and profile requests, so the next read is the
        // category request.
        nextRequest();
        nextRequest();
        tapGame(dashboard, 2);
        assertTrue(inContainer(dashboard) instanceof RummyFragment);
        assertEquals("Rummy", text(part(dashboard, R.id.toolbar_fragment), R.id.tv_header_name));
        assertEquals(View.VISIBLE, shown(part(dashboard, R.id.bottombar_fragment), R.id.view_learderboard));
        assertEquals("No Data Found", waitForToast());
        // The body carries the numeric id, 7, not the userid field.
        assertTrue(nextRequest().startsWith("games/category {\"userid\":\"7\""));
    }

    @Test
    public void b8_unityGameOpensOverTheStandInAndSwallowsBack() throws Exception {
        // DATA is given directly, as the dashboard would send it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RngOveriderActivity.class)
                .putExtra("DATA", "{\"email\":\"a@test.com\",\"userid\":\"u7\"}");
        RngOveriderActivity unity = start(RngOveriderActivity.class, intent);
        // The content's first child is a TextView that only shows a label.
        TextView content = (TextView) ((ViewGroup) unity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Unity game", content.getText().toString());
        // A full down and up pair of back key events is dispatched, and the activity must still be
        // running afterwards.
        unity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        unity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(unity.isFinishing());
    }

    @Test
    public void b9_myGamesFromTheDrawerListsTheGameHistory() throws Exception {
        DashboardActivity dashboard = startDashboard();
        // Two history entries; amounts 10.00 and 20.50 test how the entry fee is formatted.
        serve("user/game-history", "{\"error\":false,\"data\":{\"gamehistory\":["
                + "{\"gamename\":\"Ludo\",\"created\":\"09:30\",\"prizepool\":\"500\",\"players\":\"4\",\"amount\":\"10.00\"},"
                + "{\"gamename\":\"Carrom\",\"created\":\"11:05\",\"prizepool\":\"900\",\"players\":\"2\",\"amount\":\"20.50\"}]}}");
        tap(dashboard.getNavMenuFragment().getView(), R.id.ll_my_games);
        assertTrue(inContainer(dashboard) instanceof MyGamesFragment);
        assertEquals("My Games", text(part(dashboard, R.id.toolbar_fragment), R.id.tv_header_name));
        assertEquals(View.VISIBLE, shown(part(dashboard, R.id.bottombar_fragment), R.id.view_profile));
        View myGames = inContainer(dashboard).getView();
        RecyclerView games = myGames.findViewById(R.id.rv_games);
        waitFor(() -> games.getVisibility() == View.VISIBLE);
        assertEquals(2, games.getAdapter().getItemCount());
        assertEquals(View.GONE, shown(myGames, R.id.tv_no_data));
        // Advances the clock one frame so the rows are bound before they are read.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        View second = games.getChildAt(1);
        assertEquals("Ludo", text(games.getChildAt(0), R.id.tv_name));
        // The amount 10.00 shows as RS. 10 while 20.50 in the next row stays RS. 20.50, so zero
        // decimals are dropped.
        assertEquals("RS. 10", text(games.getChildAt(0), R.id.tv_entry));
        assertEquals("Carrom 11:05 Prize Pool 900 2 Players RS. 20.50", text(second, R.id.tv_name) + " " + text(second, R.id.tv_time)
                + " " + text(second, R.id.tv_prize_pool) + " " + text(second, R.id.tv_player_count) + " " + text(second, R.id.tv_entry));
    }
}
