/*
 * Robolectric tests of fantasy cricket, built on the steps in FantasyTest. Most tests first select
 * match m1 with game type "1", then queue server replies, start a screen and check what it shows.
 * They also check which screen it starts with which extras, and the "path body" requests it sends.
 * The tests cover the dashboard's upcoming and results lists, contests, all contests, contest
 * detail, team building with captains, joining through choose team, and private contests with
 * invite codes and sharing. They also cover player detail and points. The fixtures are shared:
 * CONTESTS feeds the contest lists, PRIVATE is a private contest with code XY12, and TEAMS is one
 * team with captain w1 and vice-captain b1.
 */
package com.app.ui.main.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseFragment;
import com.app.model.ContestModel;
import com.app.model.WinnerBreakUpRankModel;
import com.app.ui.MyApplication;
import com.app.ui.main.FantasyTest;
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
import com.app.ui.main.cricket.privateContests.prizebreakup.adapter.PricePoolBreakUpAdapter;
import com.app.ui.main.navmenu.myaccount.LowBalanceActivity;
import com.breleven.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Jobs E1-E6: fantasy cricket from its match lists to teams, joining, private contests and players. */
public class CricketJobsTest extends FantasyTest {
    /** Mega twice in a row, then Head to Head; c3 is full. */
    static final String CONTESTS = "{\"error\":false,\"details\":{\"totalteams\":2,\"totaljc\":1},\"data\":["
            + "{\"title\":\"Mega\",\"contestPools\":[{\"id\":\"c1\",\"joinfee\":50,\"maxteams\":2,\"joinleft\":1}]},"
            + "{\"title\":\"Mega\",\"contestPools\":[{\"id\":\"c2\",\"joinfee\":10,\"maxteams\":100,\"joinleft\":9}]},"
            + "{\"title\":\"Head to Head\",\"contestPools\":[{\"id\":\"c3\",\"joinfee\":20,\"maxteams\":50,\"joinleft\":0}]}]}";
    /**
     * A private contest (privatecontest "1") with 3 of 5 places left; the invite and share tests
     * check its code XY12.
     */
    static final String PRIVATE = "{\"id\":\"c9\",\"title\":\"Friends\",\"ccode\":\"XY12\",\"privatecontest\":\"1\",\"joinleft\":3,\"maxteams\":5}";
    /**
     * One team t1 of two players, w1 flagged iscap and b1 flagged isvcap; the preview marks them
     * (C) and (VC), and editing it starts with those two of four picked.
     */
    static final String TEAMS = "{\"error\":false,\"data\":[{\"id\":\"t1\",\"teamname\":\"Team 1\",\"cap\":\"w1\",\"vcap\":\"b1\","
            + "\"players\":[{\"pid\":\"w1\",\"pname\":\"w1\",\"iscap\":1},{\"pid\":\"b1\",\"pname\":\"b1\",\"isvcap\":1}]}]}";

    @Test
    public void e1_upcomingCountsDownShowsTheLineupAndOpensTheMatchContests() throws Exception {
        // serverdate 1000 against the fixture's gmtdate 4605 gives 3605 seconds to the start, that
        // is one hour and five seconds.
        serve("fantasy/matches", "{\"error\":false,\"serverdate\":1000,\"data\":[" + MATCH + "]}");
        // lineup "0" for m1 keeps the line-up badge hidden at first.
        serve("fantasy/lineups", "{\"error\":false,\"data\":[{\"matchid\":\"m1\",\"lineup\":\"0\"}]}");
        Fragment upcoming = page(openFantasy(0), 0);
        RecyclerView matches = list(upcoming.getView());
        waitFor(() -> matches.getAdapter().getItemCount() == 1);
        // The first countdown text is 1h 00m 05s; one idled second of the main looper turns it to
        // 1h 00m 04s, so the count runs on the looper's clock.
        assertEquals("1h 00m 05s", text(row(matches, 0), R.id.tv_match_start_time));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1h 00m 04s", text(row(matches, 0), R.id.tv_match_start_time));

        // The line-up poll starts again on every resume.
        awaitRequest("fantasy/lineups");
        settle(); // the first poll's reply is in before the next answer is served
        serve("fantasy/lineups", "{\"error\":false,\"data\":[{\"matchid\":\"m1\",\"lineup\":\"1\"}]}");
        // Pausing and resuming restarts the poll, which now gets lineup "1" and shows
        // rl_lineup_out on the row.
        pauseAndResumeDashboard();
        waitFor(() -> row(matches, 0).findViewById(R.id.rl_lineup_out).getVisibility() == View.VISIBLE);

        // A tap on the row opens contests with m1 as DATA and also stores m1 as the selected
        // match.
        row(matches, 0).performClick();
        Intent contests = waitForStarted(dashboard());
        assertEquals(ContestsActivity.class.getName(), contests.getComponent().getClassName());
        assertEquals("m1", contests.getStringExtra("DATA"));
        assertEquals("m1", MyApplication.getInstance().getSelectedMatch().getMatchid());
    }

    @Test
    public void e1_aFailedLineupPollKeepsTheMatchesAndAFailedReloadEmptiesTheList() throws Exception {
        serve("fantasy/matches", "{\"error\":false,\"serverdate\":1000,\"data\":[" + MATCH + "]}");
        // A failed line-up poll, used for both the first poll and the one after resume.
        serve("fantasy/lineups", "{\"error\":true,\"message\":\"No line-ups\"}");
        Fragment upcoming = page(openFantasy(0), 0);
        RecyclerView matches = list(upcoming.getView());
        View noRecord = upcoming.getView().findViewById(R.id.tv_no_record_found);
        waitFor(() -> matches.getAdapter().getItemCount() == 1);
        // Clearing the queue first makes awaitRequest below wait for the poll sent after the
        // resume, not the first one.
        skipRequests();
        pauseAndResumeDashboard();
        awaitRequest("fantasy/lineups");
        settle();
        // The failed poll changes nothing: the one match stays and the no-record text stays
        // hidden.
        assertEquals(1, matches.getAdapter().getItemCount());
        assertEquals(View.GONE, noRecord.getVisibility());

        // The emptied list is told to the list view, which would otherwise keep the gone match.
        boolean[] told = {false};
        // Registered before the reload so that it sees the onChanged that notifyDataSetChanged
        // sends when the list is emptied.
        matches.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        serve("fantasy/matches", "{\"error\":true,\"message\":\"Try later\"}");
        ((AppBaseFragment) upcoming).onPageSelected();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        waitFor(() -> noRecord.getVisibility() == View.VISIBLE);
        // A failed match reload shows this text, and the adapter ends with 0 items.
        assertEquals("No Upcoming match available", text(upcoming.getView(), R.id.tv_no_record_found));
        assertTrue(told[0]);
        assertEquals(0, matches.getAdapter().getItemCount());
    }

    @Test
    public void e1_resultsOpenTheMatchContestsAndARecycledRowGetsItsBadgeBack() throws Exception {
        // mstatus underreview is shown as Under Review on the bg_null background.
        serve("fantasy/matches", "{\"error\":false,\"serverdate\":1000,\"data\":[{\"matchid\":\"m2\",\"mstatus\":\"underreview\"}]}");
        Fragment results = page(openFantasy(0), 2);
        RecyclerView matches = list(results.getView());
        waitFor(() -> matches.getAdapter().getItemCount() == 1);
        assertEquals("Under Review", text(row(matches, 0), R.id.tv_match_start_time));
        assertEquals(R.drawable.bg_null, shadowOf(row(matches, 0).findViewById(R.id.tv_match_start_time).getBackground()).getCreatedFromResId());

        settle(); // the page loads on creation and again on selection: both replies are in
        serve("fantasy/matches", "{\"error\":false,\"serverdate\":1000,\"data\":[{\"matchid\":\"m3\",\"mstatus\":\"completed\"}]}");
        ((AppBaseFragment) results).onPageSelected();
        // The same position, now bound to the completed m3, shows Completed on bg_timer, so a row
        // reused from the underreview bind gets its background set again.
        waitFor(() -> text(row(matches, 0), R.id.tv_match_start_time).equals("Completed"));
        assertEquals(R.drawable.bg_timer, shadowOf(row(matches, 0).findViewById(R.id.tv_match_start_time).getBackground()).getCreatedFromResId());

        // Results rows open contests just as upcoming rows do, here with m3 as DATA.
        row(matches, 0).performClick();
        Intent contests = waitForStarted(dashboard());
        assertEquals(ContestsActivity.class.getName(), contests.getComponent().getClassName());
        assertEquals("m3", contests.getStringExtra("DATA"));
    }

    @Test
    public void e2_contestsLoadJoinedThenCategoriesWithOneHeaderEachAndOpenTheirScreens() throws Exception {
        selectMatch("1");
        ContestsActivity contests = startContests(ContestsActivity.class, CONTESTS);
        // Joined contests are fetched before the contest list, and both bodies begin with the
        // match id.
        assertTrue(nextRequest().startsWith("fantasy/joined-contests {\"matchid\":\"m1\"}"));
        assertTrue(nextRequest().startsWith("fantasy/contests {\"matchid\":\"m1\"}"));
        RecyclerView categories = list(screen(contests));
        // Rows 0 and 1 share the title Mega, so only row 0 gets the dp50 header; row 1 gets none,
        // and Head to Head at row 2 gets its own.
        int header = contests.getResources().getDimensionPixelOffset(R.dimen.dp50);
        assertEquals(header, categories.getLayoutManager().getTopDecorationHeight(row(categories, 0)));
        assertEquals(0, categories.getLayoutManager().getTopDecorationHeight(row(categories, 1)));
        assertEquals(header, categories.getLayoutManager().getTopDecorationHeight(row(categories, 2)));
        // Both counts come from details: totalteams 2 and totaljc 1.
        assertEquals("My Teams (2)", text(screen(contests), R.id.tv_my_teams_total));
        assertEquals("(1)", text(screen(contests), R.id.tv_joined_contests_total));

        click(contests, R.id.tv_contest_size);
        Intent all = waitForStarted(contests);
        assertEquals(AllContestsActivity.class.getName(), all.getComponent().getClassName());
        // The contest-size link opens all contests with DATA false; e2_allContests shows that
        // false orders by size.
        assertFalse(all.getBooleanExtra("DATA", true));
        // contest(contests, 1, 0) is c2, the only contest of the second category, so c2 goes out
        // as DATA.
        contest(contests, 1, 0).performClick();
        Intent detail = waitForStarted(contests);
        assertEquals(ContestsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c2", detail.getStringExtra("DATA"));
        click(contests, R.id.ll_joined_contests);
        assertEquals(JoinedContestsActivity.class.getName(), waitForStarted(contests).getComponent().getClassName());
    }

    @Test
    public void e2_allContestsListEveryContestByFeeOrBySize() throws Exception {
        selectMatch("1");
        serve("fantasy/joined-contests", "{\"error\":false,\"data\":[]}");
        serve("fantasy/contests", CONTESTS);
        AllContestsActivity byFee = start(AllContestsActivity.class, intent(AllContestsActivity.class).putExtra("DATA", true));
        RecyclerView rows = list(screen(byFee));
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // DATA true orders the three contests by rising fee (10, 20, 50), which lists their sizes
        // as 100, 50 and 2.
        assertEquals(Arrays.asList("100 Teams", "50 Teams", "2 Teams"), Arrays.asList(
                text(row(rows, 0), R.id.tv_total_team), text(row(rows, 1), R.id.tv_total_team), text(row(rows, 2), R.id.tv_total_team)));
        // Row 1 is c3 with joinleft 0, so its fee button refuses with a toast instead of opening a
        // screen.
        row(rows, 1).findViewById(R.id.tv_entry_fees).performClick();
        idle();
        assertEquals("Contest already full", toast());

        AllContestsActivity bySize = start(AllContestsActivity.class, intent(AllContestsActivity.class).putExtra("DATA", false));
        RecyclerView sizeRows = list(screen(bySize));
        waitFor(() -> sizeRows.getAdapter().getItemCount() == 3);
        // DATA false orders them by rising size: 2 Teams first, 100 Teams last.
        assertEquals("2 Teams", text(row(sizeRows, 0), R.id.tv_total_team));
        assertEquals("100 Teams", text(row(sizeRows, 2), R.id.tv_total_team));
    }

    @Test
    public void e2_contestDetailShowsTheContestAndAJoinedPrivateContestIsShared() throws Exception {
        selectMatch("1");
        serve("fantasy/contest-detail", "{\"error\":false,\"data\":{\"id\":\"c1\",\"title\":\"Mega\",\"pricepool\":150000,"
                + "\"joinfee\":50,\"maxteams\":100,\"joinleft\":10,\"multijoin\":\"1\"}}");
        ContestsDetailActivity detail = start(ContestsDetailActivity.class, intent(ContestsDetailActivity.class, "DATA", "c1"));
        View screen = screen(detail);
        waitFor(() -> screen.findViewById(R.id.ll_contest_detail).getVisibility() == View.VISIBLE);
        // pricepool 150000 is shown in lakh (one lakh is 100000) as 1.5 Lakh, joinleft 10 as teams
        // left, and multijoin "1" as multiple entries.
        assertEquals("₹ 1.5 Lakh", text(screen, R.id.tv_total_winning));
        assertEquals("10 Teams Left", text(screen, R.id.tv_left_team));
        assertEquals("Multiple entries allowed", text(screen, R.id.tv_m));
        assertEquals("fantasy/contest-detail {\"matchid\":\"m1\",\"poolcontestid\":\"c1\"}", nextRequest());

        serve("fantasy/joined-contests", "{\"error\":false,\"data\":[" + PRIVATE + "]}");
        JoinedContestsActivity joined = start(JoinedContestsActivity.class);
        RecyclerView rows = list(screen(joined));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.iv_share).performClick();
        Intent share = waitForStarted(joined);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the whole contest as JSON in DATA, and its ccode survives the
        // round trip.
        assertEquals("XY12", new Gson().fromJson(share.getStringExtra("DATA"), ContestModel.class).getCcode());
    }

    @Test
    public void e3_createTeamPicksPlayersPerRoleThenCaptainsAndCreatesIt() throws Exception {
        selectMatch("1");
        serve("fantasy/player-types", playerTypes(4));
        serve("fantasy/players", players(1));
        CreateTeamActivity createTeam = start(CreateTeamActivity.class, intent(CreateTeamActivity.class, "DATA2", "{\"id\":\"c1\"}"));
        waitForTabs(createTeam, 4);
        assertEquals("fantasy/player-types {\"matchid\":\"m1\"}", nextRequest());
        assertEquals("fantasy/players {\"matchid\":\"m1\"}", nextRequest());
        // playerTypes(4) gives tmsize 4, which the screen keeps on the application.
        assertEquals(4, MyApplication.getInstance().getPlayerTypeModels().getTmsize());
        // The third tab, role r2, is titled allrounder.
        assertEquals("allrounder", ((com.google.android.material.tabs.TabLayout) createTeam.findViewById(R.id.tab_layout)).getTabAt(2).getText());

        // A sort chosen in one tab reaches the others: allrounders by credit, a3 (1) first.
        Fragment keepers = tab(createTeam, 0);
        keepers.getView().findViewById(R.id.ll_credit).performClick();
        Fragment allrounders = tab(createTeam, 2);
        waitFor(() -> text(row(list(allrounders.getView()), 0), R.id.tv_player_name).equals("a3"));
        assertEquals(View.VISIBLE, allrounders.getView().findViewById(R.id.iv_credit_arrow).getVisibility());

        // Each tab's first row after the credit sort: w1 (8), b1 (8), a3 (1) and o1 (1), which
        // spend 18 of the 30 credits and leave 12.
        tapPlayer(createTeam, 0, 0);
        tapPlayer(createTeam, 1, 0);
        tapPlayer(createTeam, 2, 0);
        tapPlayer(createTeam, 3, 0);
        assertEquals("Players 4/4", text(screen(createTeam), R.id.tv_players_count));
        assertEquals("Credits left 12", text(screen(createTeam), R.id.tv_credits_left));
        click(createTeam, R.id.tv_next);
        Intent caption = shadowOf(createTeam).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCaptionActivity.class.getName(), caption.getComponent().getClassName());
        // EDIT false marks a new team rather than an edit.
        assertFalse(caption.getBooleanExtra("EDIT", true));

        serve("fantasy/team/create", "{\"error\":false,\"message\":\"Team created\"}");
        ChooseCaptionActivity captains = start(ChooseCaptionActivity.class, caption);
        RecyclerView rows = list(screen(captains));
        // w1 and b1, the first two rows, are made captain and vice-captain.
        row(rows, 0).findViewById(R.id.tv_captain).performClick();
        row(rows, 1).findViewById(R.id.tv_vice_captain).performClick();
        idle();
        click(captains, R.id.tv_save);
        waitFor(captains::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(captains).getResultCode());
        assertEquals("Team created", toast());
        // The players go in the order of the four picks, with the captains named by pid and the
        // game id taken from selectMatch.
        assertEquals("fantasy/team/create {\"gameid\":\"1\",\"matchid\":\"m1\",\"iscap\":\"w1\",\"isvcap\":\"b1\","
                + "\"userteamplayers\":[\"w1\",\"b1\",\"a3\",\"o1\"]}", nextRequest());

        // The team builder hands the result on to its caller.
        shadowOf(createTeam).receiveResult(caption, Activity.RESULT_OK, new Intent());
        assertTrue(createTeam.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(createTeam).getResultCode());
    }

    @Test
    public void e3_contestsGoOnToChooseATeamForTheContestCreateTeamStartedFrom() throws Exception {
        selectMatch("1");
        assertCreateTeamBarBeforeTheContestsOpensCreateTeam(ContestsActivity.class, CreateTeamActivity.class);
        // With totalteams 0 there is no team yet, so the fee button opens create team first; the
        // helper then checks that choose team follows for c2.
        ContestsActivity contests = startContests(ContestsActivity.class, CONTESTS.replace("\"totalteams\":2", "\"totalteams\":0"));
        assertCreatedTeamJoinsItsContest(contests, CreateTeamActivity.class, ChooseTeamActivity.class);
    }

    @Test
    public void e3_playersFragmentRefusesEachRuleWithItsMessage() throws Exception {
        selectMatch("1");
        serve("fantasy/player-types", playerTypes(4));
        serve("fantasy/players", players(1));
        // The role names are the four tab titles, and assertRefusals builds its expected messages
        // from them.
        assertRefusals(start(CreateTeamActivity.class), new String[]{"wicketkeeper", "batsman", "allrounder", "bowler"});
    }

    @Test
    public void e3_captainAndViceCaptainAreBothNeededAndNeverOnePlayer() throws Exception {
        selectMatch("1");
        // The captain screen gets its players as JSON in DATA; no reply is queued because nothing
        // should be sent.
        ChooseCaptionActivity captains = start(ChooseCaptionActivity.class, intent(ChooseCaptionActivity.class,
                "DATA", "[{\"pid\":\"w1\",\"pname\":\"w1\"},{\"pid\":\"b1\",\"pname\":\"b1\"}]"));
        RecyclerView rows = list(screen(captains));
        click(captains, R.id.tv_save);
        assertEquals("please select captain ", toast());
        row(rows, 0).findViewById(R.id.tv_captain).performClick();
        idle();
        // A captain's button reads 2x.
        assertEquals("2x", text(row(rows, 0), R.id.tv_captain));
        click(captains, R.id.tv_save);
        assertEquals("please select vice captain", toast());

        // Made vice-captain, the captain stops being captain.
        row(rows, 0).findViewById(R.id.tv_vice_captain).performClick();
        idle();
        // Making w1 vice-captain takes its captaincy away, so its captain button reads C again and
        // save stays off until b1 is made captain.
        assertEquals("C", text(row(rows, 0), R.id.tv_captain));
        assertEquals("1.5x", text(row(rows, 0), R.id.tv_vice_captain));
        assertFalse(captains.findViewById(R.id.tv_save).isActivated());
        row(rows, 1).findViewById(R.id.tv_captain).performClick();
        idle();
        assertTrue(captains.findViewById(R.id.tv_save).isActivated());
        // No request goes out, since save was not tapped once it became active.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void e3_myTeamsEditUpdatesTheTeamClonesAndPreviews() throws Exception {
        selectMatch("1");
        serve("fantasy/teams", TEAMS);
        MyTeamsActivity myTeams = start(MyTeamsActivity.class);
        RecyclerView rows = list(screen(myTeams));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The teams request names game 1 and match m1.
        assertEquals("fantasy/teams {\"gameid\":\"1\",\"matchid\":\"m1\"}", nextRequest());
        row(rows, 0).findViewById(R.id.ll_preview).performClick();
        idle();
        AlertDialog preview = (AlertDialog) ShadowDialog.getLatestDialog();
        // The preview lists the players with (C) and (VC) taken from the team's cap and vcap.
        assertEquals("w1 (C)", preview.getListView().getAdapter().getItem(0));
        assertEquals("b1 (VC)", preview.getListView().getAdapter().getItem(1));
        row(rows, 0).findViewById(R.id.ll_clone).performClick();
        // Clone and edit both open create team for a result, but only edit sets EDIT true.
        assertFalse(shadowOf(myTeams).getNextStartedActivityForResult().intent.getBooleanExtra("EDIT", true));
        row(rows, 0).findViewById(R.id.ll_edit).performClick();
        Intent edit = shadowOf(myTeams).getNextStartedActivityForResult().intent;
        assertTrue(edit.getBooleanExtra("EDIT", false));

        serve("fantasy/player-types", playerTypes(4));
        serve("fantasy/players", players(1));
        CreateTeamActivity createTeam = start(CreateTeamActivity.class, edit);
        waitForTabs(createTeam, 4);
        // The edited team starts with its two players, w1 and b1, picked, giving 2 of 4.
        assertEquals("Players 2/4", text(screen(createTeam), R.id.tv_players_count));
        // Row 2 of the allrounders in server order (a1, a2, a3) is a3, and o1 fills the last
        // place.
        tapPlayer(createTeam, 2, 2);
        tapPlayer(createTeam, 3, 0);
        click(createTeam, R.id.tv_next);
        Intent caption = shadowOf(createTeam).getNextStartedActivityForResult().intent;

        serve("fantasy/team/update", "{\"error\":false,\"message\":\"Team updated\"}");
        ChooseCaptionActivity captains = start(ChooseCaptionActivity.class, caption);
        // The captains carried over from t1 make save active at once.
        assertTrue(captains.findViewById(R.id.tv_save).isActivated());
        // Clears the queue so that nextRequest below returns the update.
        skipRequests();
        click(captains, R.id.tv_save);
        waitFor(captains::isFinishing);
        String update = nextRequest();
        // The update names the team as userteamid t1 and keeps w1 and b1 as captains.
        assertTrue(update, update.startsWith("fantasy/team/update ") && update.contains("\"userteamid\":\"t1\",\"iscap\":\"w1\",\"isvcap\":\"b1\""));
    }

    @Test
    public void e4_theFeeButtonChoosesATeamThatPreJoinsAndJoins() throws Exception {
        selectMatch("1");
        ContestsActivity contests = startContests(ContestsActivity.class, CONTESTS);
        contest(contests, 1, 0).findViewById(R.id.tv_entry_fees).performClick();
        idle();
        Intent choose = waitForStarted(contests);
        assertEquals(ChooseTeamActivity.class.getName(), choose.getComponent().getClassName());
        assertTrue(choose.getBooleanExtra("DATA", false));
        assertEquals("c2", choose.getStringExtra("DATA1"));

        serve("fantasy/teams", TEAMS);
        // fees 0 here, unlike the 5 in the next test, lets the join dialog open instead of low
        // balance, and entry_fees 10 is what the dialog shows.
        serve("fantasy/pre-join", "{\"error\":false,\"data\":{\"fees\":0,\"entry_fees\":10,\"remain_balance\":90}}");
        serve("fantasy/join-contest", "{\"error\":false,\"message\":\"Joined\"}");
        ChooseTeamActivity chooseTeam = start(ChooseTeamActivity.class, choose);
        RecyclerView teams = list(screen(chooseTeam));
        waitFor(() -> teams.getAdapter().getItemCount() == 1);
        // After the queue is cleared, the next two requests are pre-join and then join-contest,
        // both for c2 with t1.
        skipRequests();
        row(teams, 0).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) chooseTeam.getSupportFragmentManager().findFragmentByTag("ConfirmationJoinContestDialog");
        waitFor(() -> dialog.getView().findViewById(R.id.cv_data).getVisibility() == View.VISIBLE);
        assertEquals("₹10", text(dialog.getView(), R.id.tv_entry));
        dialog.getView().findViewById(R.id.tv_join_contest).performClick();
        // Joining closes choose team and toasts the server's message.
        waitFor(chooseTeam::isFinishing);
        assertEquals("Joined", toast());
        assertEquals("fantasy/pre-join {\"matchid\":\"m1\",\"poolcontestid\":\"c2\",\"teamid\":\"t1\"}", nextRequest());
        assertEquals("fantasy/join-contest {\"matchid\":\"m1\",\"poolcontestid\":\"c2\",\"teamid\":\"t1\"}", nextRequest());
    }

    @Test
    public void e4_aWalletExtraIsKeptAShortBalanceAddsCashAndAFullContestIsRefused() throws Exception {
        selectMatch("1");
        serve("fantasy/teams", TEAMS);
        serve("fantasy/pre-join", "{\"error\":false,\"data\":{\"fees\":5,\"entry_fees\":10}}");
        ChooseTeamActivity chooseTeam = start(ChooseTeamActivity.class, intent(ChooseTeamActivity.class,
                "DATA", "{\"walletbalance\":5}", "DATA1", "c2", "DATA2", "{\"id\":\"c2\",\"joinleft\":9}"));
        assertEquals(5.0, storedUser().getWallet_details().getWalletbalance(), 0);
        RecyclerView teams = list(screen(chooseTeam));
        waitFor(() -> teams.getAdapter().getItemCount() == 1);
        // pre-join's fees 5 opens low balance instead of the join dialog, and the fees reach it as
        // a double, 5.0, inside DATA.
        row(teams, 0).performClick();
        Intent lowBalance = waitForStarted(chooseTeam);
        assertEquals(LowBalanceActivity.class.getName(), lowBalance.getComponent().getClassName());
        assertTrue(lowBalance.getStringExtra("DATA").contains("\"fees\":5.0"));

        ChooseTeamActivity full = start(ChooseTeamActivity.class, intent(ChooseTeamActivity.class,
                "DATA1", "c3", "DATA2", "{\"id\":\"c3\",\"joinleft\":0}"));
        RecyclerView fullTeams = list(screen(full));
        waitFor(() -> fullTeams.getAdapter().getItemCount() == 1);
        row(fullTeams, 0).performClick();
        idle();
        assertEquals("Contest already full", toast());
    }

    @Test
    public void e5_privateContestGoesThroughItsPrizeBreakupToCreation() throws Exception {
        selectMatch("1");
        PrivateContestActivity setup = start(PrivateContestActivity.class, intent(PrivateContestActivity.class).putExtra("DATA", true));
        ((EditText) setup.findViewById(R.id.et_winning_amount)).setText("100");
        ((EditText) setup.findViewById(R.id.et_contest_size)).setText("1");
        click(setup, R.id.tv_choose_winning_breakup);
        assertEquals("Contest size must be at least 2", toast());
        ((EditText) setup.findViewById(R.id.et_contest_size)).setText("4");
        click(setup, R.id.tv_choose_winning_breakup);
        Intent breakup = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(PricePoolBreakUpActivity.class.getName(), breakup.getComponent().getClassName());

        serve("fantasy/private-contest/breakup", "{\"error\":false,\"data\":[{\"rank\":\"1\",\"percent\":60},{\"rank\":\"2\",\"percent\":40}]}");
        serve("fantasy/private-contest", "{\"error\":false,\"data\":{\"fees\":0,\"entry_fees\":25}}");
        PricePoolBreakUpActivity prizes = start(PricePoolBreakUpActivity.class, breakup);
        RecyclerView ranks = list(screen(prizes));
        waitFor(() -> ranks.getAdapter().getItemCount() == 2);
        // Rank 1's 60 percent of the winning amount 100 is shown as ₹ 60.
        assertEquals("₹ 60", text(row(ranks, 0), R.id.tv_price));
        click(prizes, R.id.tv_create_contest);
        DialogFragment dialog = (DialogFragment) prizes.getSupportFragmentManager().findFragmentByTag("Create Private Contest");
        waitFor(() -> dialog.getView().findViewById(R.id.cv_data).getVisibility() == View.VISIBLE);
        dialog.getView().findViewById(R.id.tv_join_contest).performClick();
        idle();
        assertTrue(prizes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(prizes).getResultCode());
        // The first request is the breakup fetch; the second is the creation.
        nextRequest();
        String create = nextRequest();
        // The winning amount and size typed on the setup screen are sent as strings.
        assertTrue(create, create.startsWith("fantasy/private-contest {\"matchid\":\"m1\"") && create.contains("\"winning_amount\":\"100\",\"contest_size\":\"4\""));

        // Without a prize pool model a rank shows no amount.
        MyApplication.getInstance().setPrizePoolRequestModel(null);
        PricePoolBreakUpAdapter adapter = new PricePoolBreakUpAdapter(prizes, Arrays.asList(new Gson().fromJson("{\"rank\":\"1\",\"percent\":60}", WinnerBreakUpRankModel.class)));
        ranks.setAdapter(adapter);
        assertEquals("", text(row(ranks, 0), R.id.tv_price));
    }

    @Test
    public void e5_anInviteCodeJoinsItsContestWithATeamAndShareSendsTheCode() throws Exception {
        selectMatch("1");
        serve("fantasy/invite-code", "{\"error\":false,\"data\":" + PRIVATE + "}");
        serve("fantasy/pre-join", "{\"error\":false,\"data\":{\"fees\":0,\"entry_fees\":10}}");
        // joinByInviteCode types XY12 and joins from the dialog filled by the invite-code reply;
        // the contest id c9 goes on to choose team as DATA1.
        Intent chooseTeam = joinByInviteCode(InviteCodeActivity.class);
        assertEquals(ChooseTeamActivity.class.getName(), chooseTeam.getComponent().getClassName());
        assertEquals("c9", chooseTeam.getStringExtra("DATA1"));
        assertTrue(nextRequest().startsWith("fantasy/invite-code {\"matchid\":\"m1\",\"ccode\":\"XY12\""));

        ShareActivity share = start(ShareActivity.class, intent(ShareActivity.class, "DATA", PRIVATE));
        assertEquals("XY12", text(screen(share), R.id.tv_invite_code));
        click(share, R.id.tv_share);
        // Share starts a chooser, and its wrapped send intent carries text that names the invite
        // code.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("invite code XY12"));
    }

    @Test
    public void e6_aPlayerPhotoOpensHisDetailAndPointsShowNonZeroCategories() throws Exception {
        selectMatch("1");
        serve("fantasy/player-types", playerTypes(4));
        serve("fantasy/players", players(1));
        CreateTeamActivity createTeam = start(CreateTeamActivity.class);
        waitForTabs(createTeam, 4);
        Fragment keepers = tab(createTeam, 0);
        // The photo of w1, the first keeper row, opens player detail.
        row(list(keepers.getView()), 0).findViewById(R.id.rl_player_image).performClick();
        Intent detailIntent = waitForStarted(createTeam);
        assertEquals(PlayerDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        serve("fantasy/player-detail", "{\"error\":false,\"data\":[{\"team1\":\"ind\",\"team2\":\"aus\",\"totalpoints\":\"42\",\"selectplyrper\":\"70\"}]}");
        PlayerDetailActivity detail = start(PlayerDetailActivity.class, detailIntent);
        RecyclerView matches = list(screen(detail));
        waitFor(() -> matches.getAdapter().getItemCount() == 1);
        // The reply's lower-case team codes are shown upper-cased, as IND Vs AUS.
        assertEquals("IND Vs AUS", text(row(matches, 0), R.id.tv_match_name));
        assertEquals("w1", text(screen(detail), R.id.tv_header_name));
        // The detail request pairs the selected match's series s1 and type t20 with the player id.
        awaitRequest("fantasy/player-detail {\"seriesid\":\"s1\",\"pid\":\"w1\",\"mtype\":\"t20\"}");

        // once the match has started, a player of a team's preview shows his points
        Intent pointsIntent = previewPlayerPoints(MyTeamsActivity.class, PlayerPointsDetailActivity.class);
        // w1's reply has run 30 and four 0, so the runs row shows while the fours row stays gone.
        serve("fantasy/player-points", "{\"error\":false,\"data\":{\"w1\":{\"run\":30,\"four\":0,\"totalpoints\":42}}}");
        PlayerPointsDetailActivity points = start(PlayerPointsDetailActivity.class, pointsIntent);
        View screen = screen(points);
        waitFor(() -> screen.findViewById(R.id.ll_runs_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_four).getVisibility());

        PlayerPointsDetailActivity benched = start(PlayerPointsDetailActivity.class, intent(PlayerPointsDetailActivity.class,
                "DATA", "{\"pid\":\"w2\",\"pname\":\"w2\",\"points\":\"0\"}"));
        // A player whose points are "0" is shown as not in the playing XI.
        assertEquals("Not in playing XI", text(screen(benched), R.id.tv_did_not_play));
    }
}
