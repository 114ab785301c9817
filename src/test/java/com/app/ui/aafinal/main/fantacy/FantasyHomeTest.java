/*
 * Tests the fantasy home reached from the dashboard's ll_wallet tab, its help dialog, the my
 * contest screen and the live score card. openFantasy must run first: it stores a user, serves the
 * dashboard, profile, match and lineup replies, starts the dashboard into the field used by every
 * test, taps the tab and lays out. Tests pick a sport, page through the three match lists of a
 * ViewPager with rowsOf, and check the request bodies that requests() reads from the recording
 * server. requests() drains what it reads, so a call before an action leaves only the requests
 * that come after it.
 */
package com.app.ui.aafinal.main.fantacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.AppTest;
import com.app.ui.MyApplication;
import com.app.ui.aafinal.main.dashboard.DashboardActivity;
import com.app.ui.main.MyMatchesActivity;
import com.app.ui.main.navmenu.livescore.details.LiveScoreDetailActivity;
import com.app.ui.point_system.PointSystemActivity;
import com.app.ui.splash.SplashActivity;
import com.breleven.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** Jobs B5, B9 (my contests) and B10: the fantasy home, its sports and match lists. */
public class FantasyHomeTest extends AppTest {
    /**
     * The wallet details hold only a deposit amount.
     */
    private static final String USER = "{\"id\":\"7\",\"userid\":\"u7\",\"firstname\":\"Asha\",\"email\":\"a@test.com\","
            + "\"wallet_details\":{\"depositewallet\":100}}";
    /**
     * Two matches; row 1 is ENG against NZ with id m2, the row that b10 opens.
     */
    private static final String MATCHES = "{\"error\":false,\"serverdate\":1700000000,\"data\":["
            + "{\"matchid\":\"m1\",\"team1\":\"IND\",\"team2\":\"AUS\",\"seriesname\":\"Cup\"},"
            + "{\"matchid\":\"m2\",\"team1\":\"ENG\",\"team2\":\"NZ\",\"seriesname\":\"Cup\"}]}";

    /**
     * Set by openFantasy and used by later waitForStarted and layOut calls.
     */
    private DashboardActivity dashboard;

    /** The fantasy home, opened from the dashboard's bottom bar. */
    private FantasyFragment openFantasy() throws Exception {
        storeUser(USER);
        serve("dashboard", "{\"error\":false,\"data\":{\"games\":[],\"banners\":[]}}");
        serve("user/profile", "{\"error\":false,\"data\":" + USER + "}");
        // The same reply answers every matchtype, so each list page shows these same two rows.
        serve("fantasy/matches", MATCHES);
        serve("fantasy/lineups", "{\"error\":false,\"data\":[]}");
        dashboard = start(DashboardActivity.class);
        View bar = dashboard.getSupportFragmentManager().findFragmentById(R.id.bottombar_fragment).getView();
        // The ll_wallet tab puts FantasyFragment in the container.
        bar.findViewById(R.id.ll_wallet).performClick();
        layOut(dashboard);
        return (FantasyFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Lays the screen out, after the delays its lists wait for, so that pages and rows exist. */
    private void layOut(Activity activity) {
        // Advances 200 ms first so that delayed posts, such as list loads, have run before
        // measuring.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    /** The list of page 'page' once its two rows are shown. */
    private RecyclerView rowsOf(Activity activity, ViewPager pager, int page) throws Exception {
        // Jumps without a smooth scroll, then lays out so the page's fragment view exists.
        pager.setCurrentItem(page, false);
        layOut(activity);
        // Relies on getItem giving back the fragment already shown for that page.
        Fragment fragment = ((com.app.appbase.ViewPagerAdapter) pager.getAdapter()).getItem(page);
        RecyclerView rows = fragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // A second layout after the data arrives makes the two row views exist.
        layOut(activity);
        return rows;
    }

    /** Every request sent so far, as "path body". */
    private List<String> requests() throws InterruptedException {
        List<String> sent = new ArrayList<>();
        RecordedRequest request;
        // takeRequest returns null after 300 ms with nothing queued, which ends the loop;
        // substring(1) drops the leading slash of the path.
        while ((request = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null) {
            sent.add(request.getPath().substring(1) + " " + request.getBody().readUtf8());
        }
        return sent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void b5_aSportBecomesTheGameTypeAndFillsItsUpcomingLiveAndResultLists() throws Exception {
        FantasyFragment fantasy = openFantasy();
        RecyclerView sports = fantasy.getView().findViewById(R.id.rv_game_type);
        // Three sport tiles; position 1 is Football.
        assertEquals(3, sports.getAdapter().getItemCount());
        assertEquals("Football", text(sports.getChildAt(1), R.id.tv_game_type));
        // Drains the requests from opening, so the later list holds only those that follow the
        // sport tap.
        requests();

        sports.getChildAt(1).performClick();
        layOut(dashboard);
        // Tapping position 1 sets the game type to 2; b9 taps position 2 and gets 3.
        assertEquals("2", MyApplication.getInstance().getGemeType());
        assertTrue(sports.getChildAt(1).findViewById(R.id.ll_layout_game).isActivated());
        ViewPager pager = fantasy.getView().findViewById(R.id.viewpager);
        assertTrue(((com.app.appbase.ViewPagerAdapter) pager.getAdapter()).getItem(0)
                instanceof com.app.ui.main.football.main.upcoming.UpcomingFragment);
        // Each page shows ENG in row 1, since all three matchtypes get the same reply.
        for (int page = 0; page < 3; page++) {
            RecyclerView rows = rowsOf(dashboard, pager, page);
            assertEquals("ENG", text(rows.getChildAt(1), R.id.tv_team_one));
        }
        List<String> sent = requests();
        for (String list : new String[]{"fixtures", "live", "results"}) {
            // One request for each page: fixtures, live and results.
            assertTrue(sent.contains("fantasy/matches {\"gametype\":\"2\",\"matchtype\":\"" + list + "\"}"));
        }
    }

    @Test
    public void b5_helpShowsItsPagesAndPinsTheAppAndPointSystemOpens() throws Exception {
        FantasyFragment fantasy = openFantasy();
        fantasy.getView().findViewById(R.id.tv_help).performClick();
        idle();
        DialogFragment help = (DialogFragment) fantasy.getChildFragmentManager().findFragmentByTag("FantasyHelpDialog");
        for (int id : new int[]{R.id.tv_disclaimer, R.id.tv_faq}) {
            help.getView().findViewById(id).performClick();
            idle();
            // Both the disclaimer and FAQ pages open in the help dialog's child manager under the
            // same tag, so each is dismissed before the next.
            DialogFragment page = (DialogFragment) help.getChildFragmentManager().findFragmentByTag("PrivacyPolicyDialog");
            assertEquals(id == R.id.tv_disclaimer ? "Disclamier" : "Faq", text(page.getView(), R.id.tv_title));
            page.dismiss();
            idle();
        }
        // Clears the toasts shown so far, so the next toast read is the shortcut one.
        ShadowToast.reset();
        help.getView().findViewById(R.id.tv_shortcut).performClick();
        assertEquals("Home screen App Shortcut added", waitForToast());
        // The pinned shortcut opens SplashActivity, and pinning also closes the help dialog.
        ShortcutInfo shortcut = dashboard.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals(SplashActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
        assertNull(fantasy.getChildFragmentManager().findFragmentByTag("FantasyHelpDialog"));

        fantasy.getView().findViewById(R.id.tv_point_system).performClick();
        assertEquals(PointSystemActivity.class.getName(), waitForStarted(dashboard).getComponent().getClassName());
    }

    @Test
    public void b9_myContestListsTheChosenSportsJoinedMatches() throws Exception {
        FantasyFragment fantasy = openFantasy();
        fantasy.getView().findViewById(R.id.tv_my_contest).performClick();
        Intent opened = waitForStarted(dashboard);
        assertEquals(MyMatchesActivity.class.getName(), opened.getComponent().getClassName());

        // Served before the screen starts, so its first list calls are answered.
        serve("fantasy/my-matches", MATCHES);
        // Starts the screen with the intent the fantasy home built, extras included.
        MyMatchesActivity myMatches = start(MyMatchesActivity.class, opened);
        layOut(myMatches);
        assertEquals("My Contest", text(myMatches.findViewById(R.id.toolbar_fragment), R.id.tv_header_name));
        RecyclerView sports = myMatches.findViewById(R.id.rv_game_type);
        requests();
        // Position 2 sets the game type to 3.
        sports.getChildAt(2).performClick();
        layOut(myMatches);
        assertEquals("3", MyApplication.getInstance().getGemeType());
        ViewPager pager = myMatches.findViewById(R.id.viewpager);
        RecyclerView upcoming = rowsOf(myMatches, pager, 0);
        assertEquals("ENG", text(upcoming.getChildAt(1), R.id.tv_team_one));
        // Opening page 2 is what sends the results request.
        rowsOf(myMatches, pager, 2);
        List<String> sent = requests();
        assertTrue(sent.contains("fantasy/my-matches {\"gametype\":\"3\",\"matchtype\":\"fixtures\"}"));
        assertTrue(sent.contains("fantasy/my-matches {\"gametype\":\"3\",\"matchtype\":\"results\"}"));
    }

    @Test
    public void b10_aLiveMatchOpensItsFullScoreCard() throws Exception {
        FantasyFragment fantasy = openFantasy();
        // Page 1 is the live list.
        RecyclerView live = rowsOf(dashboard, fantasy.getView().findViewById(R.id.viewpager), 1);
        live.getChildAt(1).performClick();
        idle();
        Intent opened = waitForStarted(dashboard);
        assertEquals(LiveScoreDetailActivity.class.getName(), opened.getComponent().getClassName());
        // DATA is the match id from the tapped row.
        assertEquals("m2", opened.getStringExtra("DATA"));

        // Both replies are set before the card starts, since it asks for them on start.
        serve("fantasy/live-score", "{\"error\":false,\"data\":{\"score\":\"ENG 120/1\"}}");
        serve("fantasy/score-board", "{\"error\":false,\"data\":{\"batsmen\":["
                + "{\"fullname\":\"Root\",\"runs\":\"50\",\"balls\":\"40\",\"out_str\":\"\"},"
                + "{\"fullname\":\"Buttler\",\"runs\":\"60\",\"balls\":\"30\",\"out_str\":\"c Smith b Starc\"}]}}");
        requests();
        LiveScoreDetailActivity card = start(LiveScoreDetailActivity.class, opened);
        assertEquals("Full Score Card", text(card.findViewById(R.id.toolbar_fragment), R.id.tv_header_name));
        assertEquals("ENG vs NZ", text(card.getWindow().getDecorView(), R.id.tv_team_one));
        RecyclerView rows = card.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && card.findViewById(R.id.tv_score).getVisibility() == View.VISIBLE);
        layOut(card);
        assertEquals("ENG 120/1", text(card.getWindow().getDecorView(), R.id.tv_score));
        // An empty out_str marks the batsman with a star and shows not out; a filled one is shown
        // as given.
        assertEquals("Root*", text(rows.getChildAt(0), R.id.tv_batsman_name));
        assertEquals("not out", text(rows.getChildAt(0), R.id.tv_out_str));
        assertEquals("c Smith b Starc", text(rows.getChildAt(1), R.id.tv_out_str));
        assertTrue(requests().contains("fantasy/score-board {\"matchid\":\"m2\"}"));
    }
}
