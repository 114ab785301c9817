/*
 * Robolectric tests check the football screens using helpers inherited from FantasyTest. Each test
 * stubs server replies with serve, opens a fragment or activity, and waits for a list or tab bar
 * to fill. It then checks one of three things: the rows or views drawn, the activity started next,
 * or the request body sent. Most tests first call selectMatch("2"), and the team-create request
 * checked in f3 carries "gameid":"2". Sport-neutral checks receive the football activity classes
 * as arguments, so they exercise the football screens.
 */
package com.app.ui.main.football;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.aafinal.main.fantacy.FantasyFragment;
import com.app.ui.main.FantasyTest;
import com.app.ui.main.football.contests.ContestsActivity;
import com.app.ui.main.football.myteam.chooseTeam.ChooseTeamActivity;
import com.app.ui.main.football.myteam.createTeam.CreateTeamActivity;
import com.app.ui.main.football.myteam.myTeams.MyTeamsActivity;
import com.app.ui.main.football.myteam.playerDetail.PlayerDetailActivity;
import com.app.ui.main.football.myteam.playerDetail.PlayerPointsDetailActivity;
import com.app.ui.main.football.myteam.selectcaption.ChooseCaptionActivity;
import com.app.ui.main.football.privateContests.InviteCodeActivity;
import com.app.ui.main.football.privateContests.PrivateContestActivity;
import com.app.ui.main.football.privateContests.prizebreakup.PricePoolBreakUpActivity;
import com.app.ui.main.football.privateContests.prizebreakup.adapter.PricePoolBreakUpAdapter;
import com.breleven.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs F1-F6: fantasy football where it differs from cricket's shared screens: its lists and
 * contests, roles Goal-keeper to Forward (types 8-11), the "/football" paths and its messages.
 */
public class FootballJobsTest extends FantasyTest {
    /** Two titles with one first letter, then a third. */
    static final String CONTESTS = "{\"error\":false,\"details\":{\"totalteams\":1,\"totaljc\":0},\"data\":["
            + "{\"title\":\"Hot Contest\",\"contestPools\":[{\"id\":\"c1\",\"joinfee\":50,\"maxteams\":2,\"joinleft\":1}]},"
            + "{\"title\":\"Head to Head\",\"contestPools\":[{\"id\":\"c2\",\"joinfee\":10,\"maxteams\":100,\"joinleft\":9}]},"
            + "{\"title\":\"Mega\",\"contestPools\":[{\"id\":\"c3\",\"joinfee\":20,\"maxteams\":50,\"joinleft\":5}]}]}";
    /**
     * Order matches the create-team tabs: index 2 is checked as "Mid-Defender", and assertRefusals
     * receives the names in this order.
     */
    static final String[] ROLES = {"Goal-keeper", "Defender", "Mid-Defender", "Forward"};

    @Test
    public void f1_footballListsLoadItsMatchesPollLineupsAgainOnResumeAndOpenFootballContests() throws Exception {
        serve("fantasy/matches", "{\"error\":false,\"serverdate\":1000,\"data\":[" + MATCH + "]}");
        serve("fantasy/lineups", "{\"error\":false,\"data\":[]}");
        FantasyFragment fantasy = openFantasy(1);
        RecyclerView matches = list(page(fantasy, 0).getView());
        waitFor(() -> matches.getAdapter().getItemCount() == 1);
        // The first load of the fixtures page must ask for gametype "2" with matchtype "fixtures";
        // a missing or different body fails here.
        awaitRequest("fantasy/matches {\"gametype\":\"2\",\"matchtype\":\"fixtures\"}");
        // Dropping the requests seen so far lets the awaitRequest after pause and resume look for
        // the lineups request sent on resume, not the one from the first load.
        skipRequests();
        pauseAndResumeDashboard();
        awaitRequest("fantasy/lineups");
        // A match row must open ContestsActivity from the dashboard, not a shared screen of
        // another sport.
        row(matches, 0).performClick();
        assertEquals(ContestsActivity.class.getName(), waitForStarted(dashboard()).getComponent().getClassName());

        // The same single-match reply also fills page 2, and tapping there must open the same
        // contests screen.
        RecyclerView results = list(page(fantasy, 2).getView());
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        row(results, 0).performClick();
        assertEquals(ContestsActivity.class.getName(), waitForStarted(dashboard()).getComponent().getClassName());
    }

    @Test
    public void f2_contestsHeadEachTitleAndReloadOnResume() throws Exception {
        selectMatch("2");
        serve("fantasy/joined-contests", "{\"error\":false,\"data\":[]}");
        serve("fantasy/contests", CONTESTS);
        ActivityController<ContestsActivity> controller = Robolectric.buildActivity(ContestsActivity.class,
                intent(ContestsActivity.class, "DATA", "m1", "DATA1", "UpcomingFragment")).setup();
        RecyclerView categories = list(screen(controller.get()));
        waitFor(() -> categories.getAdapter().getItemCount() == 3);
        // CONTESTS has three titles, and "Hot Contest" and "Head to Head" share the letter H. All
        // three rows must carry a dp50 top decoration, so a header is drawn per title, not per
        // first letter.
        int header = controller.get().getResources().getDimensionPixelOffset(R.dimen.dp50);
        for (int i = 0; i < 3; i++) {
            assertEquals(header, categories.getLayoutManager().getTopDecorationHeight(row(categories, i)));
        }

        // Clearing earlier requests means the awaitRequest below can only pass on a
        // joined-contests request sent by resume.
        skipRequests();
        controller.pause().resume();
        awaitRequest("fantasy/joined-contests");
    }

    @Test
    public void f3_createTeamTakesFootballRolesFromItsPathAndFootballCaptains() throws Exception {
        selectMatch("2");
        // The roles come from the "/football" player-types path; playerTypes(4) yields the four
        // tabs awaited below.
        serve("fantasy/football/player-types", playerTypes(4));
        serve("fantasy/football/players", players(8));
        CreateTeamActivity createTeam = start(CreateTeamActivity.class);
        waitForTabs(createTeam, 4);
        assertEquals("Mid-Defender", ((TabLayout) createTeam.findViewById(R.id.tab_layout)).getTabAt(2).getText());
        assertEquals("Pick 1 Goal-keeper", text(tab(createTeam, 0).getView(), R.id.tv_title));
        // One pick per tab, given as tab then row: (0,0), (1,0), (2,2), (3,0). These become "w1",
        // "b1", "a3" and "o1" in the body below, so a player id's number follows its row plus one.
        tapPlayer(createTeam, 0, 0);
        tapPlayer(createTeam, 1, 0);
        tapPlayer(createTeam, 2, 2);
        tapPlayer(createTeam, 3, 0);
        click(createTeam, R.id.tv_next);
        // The caption screen is started for a result, so its answer comes back to
        // CreateTeamActivity before the team is created.
        Intent caption = shadowOf(createTeam).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCaptionActivity.class.getName(), caption.getComponent().getClassName());

        // The picks keep their tab order in userteamplayers, and captain and vice-captain arrive
        // as "w1" and "b1". The gameid is "2" and the matchid is "m1".
        assertEquals("fantasy/team/create {\"gameid\":\"2\",\"matchid\":\"m1\",\"iscap\":\"w1\",\"isvcap\":\"b1\","
                + "\"userteamplayers\":[\"w1\",\"b1\",\"a3\",\"o1\"]}", chooseCaptainsAndCreate(ChooseCaptionActivity.class, caption));
    }

    @Test
    public void f3_contestsGoOnToChooseATeamForTheContestCreateTeamStartedFrom() throws Exception {
        selectMatch("2");
        assertCreateTeamBarBeforeTheContestsOpensCreateTeam(ContestsActivity.class, CreateTeamActivity.class);
        // Turning totalteams from 1 to 0 makes the contests screen behave as if the user has no
        // team yet, so joining must first go through creating one.
        ContestsActivity contests = startContests(ContestsActivity.class, CONTESTS.replace("\"totalteams\":1", "\"totalteams\":0"));
        assertCreatedTeamJoinsItsContest(contests, CreateTeamActivity.class, ChooseTeamActivity.class);
    }

    @Test
    public void f3_playersFragmentRefusesEachRuleWithFootballRoles() throws Exception {
        selectMatch("2");
        serve("fantasy/football/player-types", playerTypes(4));
        serve("fantasy/football/players", players(8));
        // Each refusal message is checked against the football role names rather than cricket's.
        assertRefusals(start(CreateTeamActivity.class), ROLES);
    }

    @Test
    public void f4_theFeeButtonChoosesAFootballTeamToJoinWith() throws Exception {
        selectMatch("2");
        // With CONTESTS served, the fee button must lead to ChooseTeamActivity, with
        // CreateTeamActivity as the other route.
        assertFeeButtonChoosesATeamToJoin(ContestsActivity.class, CONTESTS, ChooseTeamActivity.class, CreateTeamActivity.class);
    }

    @Test
    public void f5_privateContestsUseFootballPrizeBreakupAndTeamChoice() throws Exception {
        selectMatch("2");
        assertPrivateContestsUseTheSportsScreens(PrivateContestActivity.class, PricePoolBreakUpActivity.class,
                PricePoolBreakUpAdapter::new, InviteCodeActivity.class, ChooseTeamActivity.class);
    }

    @Test
    public void f6_playerDetailAndPointsAskTheFootballPathAndTellWhoDidNotPlay() throws Exception {
        selectMatch("2");
        // team1 "fcb" and team2 "rma" are expected as the row title "FCB Vs RMA": both upper-cased
        // and joined by " Vs ".
        serve("fantasy/football/player-detail", "{\"error\":false,\"data\":[{\"team1\":\"fcb\",\"team2\":\"rma\",\"totalpoints\":\"42\"}]}");
        PlayerDetailActivity detail = start(PlayerDetailActivity.class, intent(PlayerDetailActivity.class, "DATA", "{\"pid\":\"w1\",\"pname\":\"w1\"}"));
        RecyclerView matches = list(screen(detail));
        waitFor(() -> matches.getAdapter().getItemCount() == 1);
        assertEquals("FCB Vs RMA", text(row(matches, 0), R.id.tv_match_name));

        // The points reply is keyed by pid; "w1" has catch 2. The catch row must become visible
        // while the runs layout stays GONE.
        serve("fantasy/football/player-points", "{\"error\":false,\"data\":{\"w1\":{\"catch\":2,\"totalpoints\":16}}}");
        PlayerPointsDetailActivity points = start(PlayerPointsDetailActivity.class, previewPlayerPoints(MyTeamsActivity.class, PlayerPointsDetailActivity.class));
        View screen = screen(points);
        waitFor(() -> screen.findViewById(R.id.ll_catch).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_runs_layout).getVisibility());

        // A player whose points are "0" gets the text "Player not played." in tv_did_not_play.
        PlayerPointsDetailActivity benched = start(PlayerPointsDetailActivity.class, intent(PlayerPointsDetailActivity.class,
                "DATA", "{\"pid\":\"w2\",\"pname\":\"w2\",\"points\":\"0\"}"));
        assertEquals("Player not played.", text(screen(benched), R.id.tv_did_not_play));
    }
}
