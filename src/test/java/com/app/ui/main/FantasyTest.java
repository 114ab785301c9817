package com.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.AppTest;
import com.app.appbase.ViewPagerAdapter;
import com.app.model.MatchModel;
import com.app.model.WinnerBreakUpRankModel;
import com.app.ui.MyApplication;
import com.app.ui.aafinal.main.dashboard.DashboardActivity;
import com.app.ui.aafinal.main.fantacy.FantasyFragment;
import com.app.ui.main.cricket.myteam.createTeam.CreateTeamActivity;
import com.breleven.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The fantasy sports' shared test steps: the user, the selected match, the way in from the
 * dashboard, list rows, and the team-builder rules each sport's PlayersFragment keeps.
 */
public abstract class FantasyTest extends AppTest {
    protected static final String USER = "{\"id\":\"7\",\"userid\":\"u7\",\"firstname\":\"Asha\",\"email\":\"a@test.com\",\"wallet_details\":{\"walletbalance\":100}}";
    /** A fixture IND v AUS that starts an hour and five seconds after the server time 1000. */
    protected static final String MATCH = "{\"matchid\":\"m1\",\"team1\":\"IND\",\"team2\":\"AUS\",\"gmtdate\":4605,"
            + "\"mstatus\":\"fixture\",\"seriesid\":\"s1\",\"mtype\":\"t20\"}";
    private ActivityController<DashboardActivity> dashboard;

    @Before
    public void storeTheUser() {
        storeUser(USER);
    }

    @After
    public void closeDashboard() {
        // Its upcoming list polls line-ups on a timer until paused.
        if (dashboard != null) dashboard.pause().stop().destroy();
    }

    /** The match the match lists would have selected, and the sport (game type "1", "2", "3"). */
    protected void selectMatch(String gameType) {
        MyApplication.getInstance().setSelectedMatch(new Gson().fromJson(MATCH, MatchModel.class));
        MyApplication.getInstance().setGemeType(gameType);
    }

    /** In a started match, a team's preview on a sport's my-teams screen opens its first player's points. */
    protected Intent previewPlayerPoints(Class<? extends Activity> myTeamsScreen, Class<?> pointsScreen) throws InterruptedException {
        MyApplication.getInstance().setSelectedMatch(new Gson().fromJson(MATCH.replace("fixture", "live"), MatchModel.class));
        serve("fantasy/teams", "{\"error\":false,\"data\":[{\"id\":\"t1\",\"teamname\":\"Team 1\","
                + "\"players\":[{\"pid\":\"w1\",\"pname\":\"w1\",\"points\":\"42\"}]}]}");
        Activity myTeams = start(myTeamsScreen);
        RecyclerView teams = list(screen(myTeams));
        waitFor(() -> teams.getAdapter().getItemCount() == 1);
        row(teams, 0).findViewById(R.id.ll_preview).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent points = waitForStarted(myTeams);
        assertEquals(pointsScreen.getName(), points.getComponent().getClassName());
        return points;
    }

    protected Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /** A sport's contests screen as its match lists open it, the contests (three categories) loaded. */
    protected <T extends Activity> T startContests(Class<T> screen, String contests) throws InterruptedException {
        serve("fantasy/joined-contests", "{\"error\":false,\"data\":[]}");
        serve("fantasy/contests", contests);
        T activity = start(screen, intent(screen, "DATA", "m1", "DATA1", "UpcomingFragment"));
        waitFor(() -> list(screen(activity)).getAdapter().getItemCount() == 3);
        return activity;
    }

    /** Before its contests (with the team count) have arrived, a contests screen's create-team bar opens create team. */
    protected void assertCreateTeamBarBeforeTheContestsOpensCreateTeam(Class<? extends Activity> screen, Class<?> createTeam) throws InterruptedException {
        Activity contests = start(screen, intent(screen, "DATA", "m1", "DATA1", "UpcomingFragment"));
        click(contests, R.id.ll_create_team);
        assertEquals(createTeam.getName(), waitForStarted(contests).getComponent().getClassName());
    }

    /** The contest'th contest of the category'th category of a contests screen. */
    protected View contest(Activity contests, int category, int contest) {
        return row(list(row(list(screen(contests)), category)), contest);
    }

    /**
     * Creating a team from a contest's fee button goes on, once the team is saved, to choose a
     * team for that contest (the second contest of the second category), and leaves the contests.
     */
    protected void assertCreatedTeamJoinsItsContest(Activity contests, Class<?> createTeam, Class<?> chooseTeam) throws InterruptedException {
        contest(contests, 1, 0).findViewById(R.id.tv_entry_fees).performClick();
        idle();
        Intent create = shadowOf(contests).getNextStartedActivityForResult().intent;
        assertEquals(createTeam.getName(), create.getComponent().getClassName());
        shadowOf(contests).receiveResult(create, Activity.RESULT_OK, new Intent());
        Intent choose = waitForStarted(contests);
        assertEquals(chooseTeam.getName(), choose.getComponent().getClassName());
        assertEquals("c2", choose.getStringExtra("DATA1"));
        assertTrue(choose.getStringExtra("DATA2").contains("\"id\":\"c2\""));
        assertTrue(contests.isFinishing());
    }

    /**
     * On a sport's captain screen, save asks for a captain, then a vice-captain (1.5x), then
     * creates the team and closes with RESULT_OK; returns the create request.
     */
    protected String chooseCaptainsAndCreate(Class<? extends Activity> captionScreen, Intent caption) throws InterruptedException {
        serve("fantasy/team/create", "{\"error\":false,\"message\":\"Team created\"}");
        Activity captains = start(captionScreen, caption);
        RecyclerView rows = list(screen(captains));
        click(captains, R.id.tv_save);
        assertEquals("please select caption", toast());
        row(rows, 0).findViewById(R.id.tv_captain).performClick();
        click(captains, R.id.tv_save);
        assertEquals("please select vise caption", toast());
        row(rows, 1).findViewById(R.id.tv_vice_captain).performClick();
        assertEquals("1.5x", text(row(rows, 1), R.id.tv_vice_captain));
        skipRequests();
        click(captains, R.id.tv_save);
        waitFor(captains::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(captains).getResultCode());
        return nextRequest();
    }

    /**
     * The fee button of a contest with teams chooses a team of the sport (its edit opens the
     * sport's create team), and a team pre-joins the contest.
     */
    protected void assertFeeButtonChoosesATeamToJoin(Class<? extends Activity> contestsScreen, String contestsAnswer,
            Class<? extends FragmentActivity> chooseTeamScreen, Class<?> createTeamScreen) throws InterruptedException {
        Activity contests = startContests(contestsScreen, contestsAnswer);
        contest(contests, 1, 0).findViewById(R.id.tv_entry_fees).performClick();
        Intent choose = waitForStarted(contests);
        assertEquals(chooseTeamScreen.getName(), choose.getComponent().getClassName());
        assertEquals("c2", choose.getStringExtra("DATA1"));

        serve("fantasy/teams", "{\"error\":false,\"data\":[{\"id\":\"t1\",\"teamname\":\"Team 1\"}]}");
        serve("fantasy/pre-join", "{\"error\":false,\"data\":{\"fees\":0,\"entry_fees\":10}}");
        FragmentActivity chooseTeam = start(chooseTeamScreen, choose);
        RecyclerView teams = list(screen(chooseTeam));
        waitFor(() -> teams.getAdapter().getItemCount() == 1);
        row(teams, 0).findViewById(R.id.ll_edit).performClick();
        assertEquals(createTeamScreen.getName(), shadowOf(chooseTeam).getNextStartedActivityForResult().intent.getComponent().getClassName());
        skipRequests();
        row(teams, 0).performClick();
        waitFor(() -> chooseTeam.getSupportFragmentManager().findFragmentByTag("ConfirmationJoinContestDialog") != null);
        assertEquals("fantasy/pre-join {\"matchid\":\"m1\",\"poolcontestid\":\"c2\",\"teamid\":\"t1\"}", nextRequest());
    }

    /**
     * A private contest goes through the sport's prize breakup (a null prize model shows no
     * amount), and an invite code joins its contest with a team of the sport.
     */
    protected void assertPrivateContestsUseTheSportsScreens(Class<? extends Activity> privateContestScreen,
            Class<? extends Activity> prizeBreakupScreen, BiFunction<Context, List<WinnerBreakUpRankModel>, RecyclerView.Adapter<?>> prizeAdapter,
            Class<? extends FragmentActivity> inviteCodeScreen, Class<?> chooseTeamScreen) throws InterruptedException {
        Activity setup = start(privateContestScreen, intent(privateContestScreen).putExtra("DATA", true));
        ((EditText) setup.findViewById(R.id.et_winning_amount)).setText("100");
        ((EditText) setup.findViewById(R.id.et_contest_size)).setText("4");
        click(setup, R.id.tv_choose_winning_breakup);
        Intent breakup = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(prizeBreakupScreen.getName(), breakup.getComponent().getClassName());

        serve("fantasy/private-contest/breakup", "{\"error\":false,\"data\":[{\"rank\":\"1\",\"percent\":60}]}");
        Activity prizes = start(prizeBreakupScreen, breakup);
        RecyclerView ranks = list(screen(prizes));
        waitFor(() -> ranks.getAdapter().getItemCount() == 1);
        assertEquals("₹ 60", text(row(ranks, 0), R.id.tv_price));
        MyApplication.getInstance().setPrizePoolRequestModel(null);
        ranks.setAdapter(prizeAdapter.apply(prizes, Arrays.asList(new Gson().fromJson("{\"rank\":\"1\",\"percent\":60}", WinnerBreakUpRankModel.class))));
        assertEquals("", text(row(ranks, 0), R.id.tv_price));

        serve("fantasy/invite-code", "{\"error\":false,\"data\":{\"id\":\"c9\",\"joinleft\":3}}");
        serve("fantasy/pre-join", "{\"error\":false,\"data\":{\"fees\":0,\"entry_fees\":10}}");
        assertEquals(chooseTeamScreen.getName(), joinByInviteCode(inviteCodeScreen).getComponent().getClassName());
    }

    /** Joins invite code XY12's contest on a sport's invite screen; returns the choose-team intent it starts. */
    protected Intent joinByInviteCode(Class<? extends FragmentActivity> inviteCodeScreen) throws InterruptedException {
        FragmentActivity invite = start(inviteCodeScreen);
        ((EditText) invite.findViewById(R.id.et_invite_code)).setText("XY12");
        click(invite, R.id.tv_join_contest);
        waitFor(() -> invite.getSupportFragmentManager().findFragmentByTag("Join Private Contest") != null);
        DialogFragment dialog = (DialogFragment) invite.getSupportFragmentManager().findFragmentByTag("Join Private Contest");
        waitFor(() -> dialog.getView().findViewById(R.id.cv_data).getVisibility() == View.VISIBLE);
        dialog.getView().findViewById(R.id.tv_join_contest).performClick();
        return waitForStarted(invite);
    }

    /** Dashboard, game 1 (fantasy), then the sport's row (0 cricket, 1 football, 2 kabaddi). */
    protected FantasyFragment openFantasy(int sport) throws InterruptedException {
        serve("dashboard", "{\"error\":false,\"data\":{\"games\":[{\"title\":\"Casual\"},{\"title\":\"Fantasy\"}]}}");
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        RecyclerView games = dashboard.get().findViewById(R.id.rv_games);
        waitFor(() -> games.getAdapter().getItemCount() == 2);
        row(games, 1).performClick();
        idle();
        FantasyFragment fantasy = (FantasyFragment) dashboard.get().getSupportFragmentManager().findFragmentById(R.id.container);
        row(fantasy.getView().findViewById(R.id.rv_game_type), sport).performClick();
        idle();
        return fantasy;
    }

    protected DashboardActivity dashboard() {
        return dashboard.get();
    }

    protected void pauseAndResumeDashboard() {
        dashboard.pause().resume();
        idle();
    }

    /** The fantasy home's tab (0 upcoming, 1 live, 2 results), shown. */
    protected Fragment page(FantasyFragment fantasy, int page) {
        ViewPager pager = fantasy.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        // The upcoming list sends its request 100 ms after it is asked to load.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(page);
    }

    protected View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected RecyclerView list(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    /** The list's row at position, scrolled into view. */
    protected View row(RecyclerView list, int position) {
        idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            idle();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Idles a moment of real time, for replies that should change nothing on screen. */
    protected void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // The team builder: role r0 (min 1, max 1), r1 to r3 (min 1, max 2), as many players as roles,
    // at most 2 from one team, 30 credits.

    protected static String playerTypes(int roles) {
        StringBuilder types = new StringBuilder("{\"min\":1,\"max\":1}");
        for (int i = 1; i < roles; i++) types.append(",{\"min\":1,\"max\":2}");
        return "{\"error\":false,\"data\":{\"tmsize\":" + roles + ",\"mxfromteam\":2,\"credits\":30,\"playertype\":[" + types + "]}}";
    }

    /** r0: w1 IND, w2 AUS; r1: b1 IND, b2 AUS; r2: a1 IND, a2 AUS (30 credits), a3 AUS; r3: o1 AUS. */
    protected static String players(int firstType) {
        String[][] players = {{"w1", "IND", "8", "0"}, {"w2", "AUS", "8", "0"}, {"b1", "IND", "8", "1"}, {"b2", "AUS", "8", "1"},
                {"a1", "IND", "8", "2"}, {"a2", "AUS", "30", "2"}, {"a3", "AUS", "1", "2"}, {"o1", "AUS", "1", "3"}};
        StringBuilder json = new StringBuilder();
        for (String[] p : players) {
            json.append(json.length() == 0 ? "" : ",").append("{\"pid\":\"").append(p[0]).append("\",\"pname\":\"").append(p[0])
                    .append("\",\"teamname\":\"").append(p[1]).append("\",\"credit\":").append(p[2])
                    .append(",\"type\":").append(firstType + Integer.parseInt(p[3])).append("}");
        }
        return "{\"error\":false,\"data\":[" + json + "]}";
    }

    /** The role'th tab of a loaded team builder. */
    protected Fragment tab(Activity createTeam, int role) {
        ViewPager pager = createTeam.findViewById(R.id.view_pager);
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(role);
    }

    /** The next request that starts with prefix, "path body"; the main looper idles meanwhile. */
    protected String awaitRequest(String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            RecordedRequest request = server.takeRequest(10, TimeUnit.MILLISECONDS);
            String text = request == null ? "" : request.getPath().substring(1) + " " + request.getBody().readUtf8();
            if (text.startsWith(prefix)) return text;
        }
        throw new AssertionError("no request " + prefix);
    }

    /** Takes the requests sent so far, so that nextRequest() gives the next one. */
    protected void skipRequests() throws InterruptedException {
        while (server.takeRequest(100, TimeUnit.MILLISECONDS) != null) ;
    }

    /** Taps the row'th player of the role'th tab of a loaded team builder. */
    protected void tapPlayer(CreateTeamActivity createTeam, int role, int row) {
        ViewPager pager = createTeam.findViewById(R.id.view_pager);
        pager.setCurrentItem(role);
        idle();
        row(list(tab(createTeam, role).getView()), row).performClick();
        idle();
    }

    protected void waitForTabs(CreateTeamActivity createTeam, int tabs) throws InterruptedException {
        TabLayout tabLayout = createTeam.findViewById(R.id.tab_layout);
        waitFor(() -> tabLayout.getTabCount() == tabs);
    }

    /**
     * The PlayersFragment refusals of a team builder loaded with playerTypes(roles.length) and
     * players(first type), each with its message, and their order: team size comes first.
     */
    protected void assertRefusals(CreateTeamActivity createTeam, String[] roles) throws InterruptedException {
        waitForTabs(createTeam, roles.length);
        tapPlayer(createTeam, 0, 0);
        tapPlayer(createTeam, 0, 1);
        assertEquals("Only 1 " + roles[0] + " allowed", toast());
        tapPlayer(createTeam, 1, 0);
        tapPlayer(createTeam, 1, 1);
        assertEquals("Every team needs at least 1 " + roles[2], toast());
        tapPlayer(createTeam, 2, 0);
        assertEquals("Max 2 players from 1 team", toast());
        tapPlayer(createTeam, 2, 1);
        assertEquals("Only 14.0 credit left", toast());
        tapPlayer(createTeam, 2, 2);
        if (roles.length == 4) tapPlayer(createTeam, 3, 0);
        assertEquals("Players " + roles.length + "/" + roles.length, text(screen(createTeam), R.id.tv_players_count));
        tapPlayer(createTeam, 0, 1);
        assertEquals("you already selected " + roles.length + " players ", toast());
    }
}
