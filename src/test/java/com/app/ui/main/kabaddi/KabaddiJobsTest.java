/*
 * Robolectric tests that drive the fantasy kabaddi screens against canned server answers, then
 * check what the screens show, what they request and which screen they start next. Each test
 * serves JSON for the paths a screen calls and starts the fragment or activity. It then waits for
 * a list, tab or toast to appear, and asserts on views, started intents or the recorded request
 * text. Most tests first call selectMatch("3"). Several pass the kabaddi activity classes to
 * shared FantasyTest assertion helpers, so one common flow is checked with this sport's screens.
 */
package com.app.ui.main.kabaddi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.aafinal.main.fantacy.FantasyFragment;
import com.app.ui.main.FantasyTest;
import com.app.ui.main.kabaddi.contests.ContestsActivity;
import com.app.ui.main.kabaddi.myteam.chooseTeam.ChooseTeamActivity;
import com.app.ui.main.kabaddi.myteam.createTeam.CreateTeamActivity;
import com.app.ui.main.kabaddi.myteam.myTeams.MyTeamsActivity;
import com.app.ui.main.kabaddi.myteam.playerDetail.PlayerDetailActivity;
import com.app.ui.main.kabaddi.myteam.playerDetail.PlayerPointsDetailActivity;
import com.app.ui.main.kabaddi.myteam.selectcaption.ChooseCaptionActivity;
import com.app.ui.main.kabaddi.privateContests.InviteCodeActivity;
import com.app.ui.main.kabaddi.privateContests.PrivateContestActivity;
import com.app.ui.main.kabaddi.privateContests.prizebreakup.PricePoolBreakUpActivity;
import com.app.ui.main.kabaddi.privateContests.prizebreakup.adapter.PricePoolBreakUpAdapter;
import com.breleven.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs G1-G6: fantasy kabaddi where it differs from cricket's shared screens: its lists and
 * contests, roles Defender, Raider, All Rounder (types 5-7), the "/kabaddi" paths, its titles and
 * messages.
 */
public class KabaddiJobsTest extends FantasyTest {
    /** Mega twice in a row, then Head to Head. */
    static final String CONTESTS = "{\"error\":false,\"details\":{\"totalteams\":1,\"totaljc\":0},\"data\":["
            + "{\"title\":\"Mega\",\"contestPools\":[{\"id\":\"c1\",\"joinfee\":50,\"maxteams\":2,\"joinleft\":1}]},"
            + "{\"title\":\"Mega\",\"contestPools\":[{\"id\":\"c2\",\"joinfee\":10,\"maxteams\":100,\"joinleft\":9}]},"
            + "{\"title\":\"Head to Head\",\"contestPools\":[{\"id\":\"c3\",\"joinfee\":20,\"maxteams\":50,\"joinleft\":5}]}]}";
    /**
     * Role tab names in the order the player-types answer is expected to yield them. g3 relies on
     * index 1 being Raider and index 2 being All Rounder, and assertRefusals receives the whole
     * array to check refusals per role.
     */
    static final String[] ROLES = {"Defender", "Raider", "All Rounder"};

    @Test
    public void g1_kabaddiListsLoadItsMatchesPollLineupsAgainOnResumeAndOpenKabaddiContests() throws Exception {
        serve("fantasy/matches", "{\"error\":false,\"serverdate\":1000,\"data\":[" + MATCH + "]}");
        serve("fantasy/lineups", "{\"error\":false,\"data\":[]}");
        FantasyFragment fantasy = openFantasy(2);
        RecyclerView matches = list(page(fantasy, 0).getView());
        // The match list fills asynchronously, so the test waits for the one served match before
        // checking the request. That request must carry gametype 3 and the fixtures match type.
        waitFor(() -> matches.getAdapter().getItemCount() == 1);
        awaitRequest("fantasy/matches {\"gametype\":\"3\",\"matchtype\":\"fixtures\"}");
        // Dropping the requests recorded so far means the awaited lineups request can only come
        // from the pause and resume, not from the first load.
        skipRequests();
        pauseAndResumeDashboard();
        awaitRequest("fantasy/lineups");
        row(matches, 0).performClick();
        assertEquals(ContestsActivity.class.getName(), waitForStarted(dashboard()).getComponent().getClassName());

        // Page 2 of the fantasy pager must also show the one served match, and tapping it must
        // lead to the same kabaddi contests screen as the fixtures row.
        RecyclerView results = list(page(fantasy, 2).getView());
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        row(results, 0).performClick();
        assertEquals(ContestsActivity.class.getName(), waitForStarted(dashboard()).getComponent().getClassName());
    }

    @Test
    public void g2_contestsShareOneLowHeaderPerTitleAndReloadOnResume() throws Exception {
        selectMatch("3");
        serve("fantasy/joined-contests", "{\"error\":false,\"data\":[]}");
        serve("fantasy/contests", CONTESTS);
        ActivityController<ContestsActivity> controller = Robolectric.buildActivity(ContestsActivity.class,
                intent(ContestsActivity.class, "DATA", "m1", "DATA1", "UpcomingFragment")).setup();
        RecyclerView categories = list(screen(controller.get()));
        waitFor(() -> categories.getAdapter().getItemCount() == 3);
        // The categories are titled Mega, Mega and Head to Head. Only the first row of a run of
        // equal titles gets the dp40 top decoration as its header. So rows 0 and 2 get the header
        // height and the repeated Mega row 1 gets 0.
        int header = controller.get().getResources().getDimensionPixelOffset(R.dimen.dp40);
        assertEquals(header, categories.getLayoutManager().getTopDecorationHeight(row(categories, 0)));
        assertEquals(0, categories.getLayoutManager().getTopDecorationHeight(row(categories, 1)));
        assertEquals(header, categories.getLayoutManager().getTopDecorationHeight(row(categories, 2)));

        // Requests are cleared first so that the joined-contests request awaited next is the
        // reload caused by resume, not the one from setup.
        skipRequests();
        controller.pause().resume();
        awaitRequest("fantasy/joined-contests");
    }

    @Test
    public void g3_createTeamTakesKabaddiRolesFromItsPathAndKabaddiCaptains() throws Exception {
        selectMatch("3");
        // Roles and players are served only on the /kabaddi paths, so the three tabs can appear
        // only if the screen asks those paths.
        serve("fantasy/kabaddi/player-types", playerTypes(3));
        serve("fantasy/kabaddi/players", players(5));
        CreateTeamActivity createTeam = start(CreateTeamActivity.class);
        waitForTabs(createTeam, 3);
        assertEquals("All Rounder", ((TabLayout) createTeam.findViewById(R.id.tab_layout)).getTabAt(2).getText());
        assertEquals("Pick 1-2 Raider", text(tab(createTeam, 1).getView(), R.id.tv_title));
        // Picks one player per role tab, the third from row 2 of All Rounder. That is why the
        // create request below lists w1, b1 and a3 in this order.
        tapPlayer(createTeam, 0, 0);
        tapPlayer(createTeam, 1, 0);
        tapPlayer(createTeam, 2, 2);
        click(createTeam, R.id.tv_next);
        // Next must open caption choice for a result rather than create the team directly.
        Intent caption = shadowOf(createTeam).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCaptionActivity.class.getName(), caption.getComponent().getClassName());

        // The create request must name w1 as captain and b1 as vice captain, and send all three
        // picked players in the order they were tapped.
        assertEquals("fantasy/team/create {\"gameid\":\"3\",\"matchid\":\"m1\",\"iscap\":\"w1\",\"isvcap\":\"b1\","
                + "\"userteamplayers\":[\"w1\",\"b1\",\"a3\"]}", chooseCaptainsAndCreate(ChooseCaptionActivity.class, caption));
    }

    @Test
    public void g3_contestsGoOnToChooseATeamForTheContestCreateTeamStartedFrom() throws Exception {
        selectMatch("3");
        // totalteams is set to 0, so the user has no team yet and joining must go through team
        // creation before a team is chosen.
        ContestsActivity contests = startContests(ContestsActivity.class, CONTESTS.replace("\"totalteams\":1", "\"totalteams\":0"));
        assertCreatedTeamJoinsItsContest(contests, CreateTeamActivity.class, ChooseTeamActivity.class);
    }

    @Test
    public void g3_createTeamOpensEvenWhenTheContestsFailedToLoad() throws Exception {
        selectMatch("3");
        serve("fantasy/joined-contests", "{\"error\":false,\"data\":[]}");
        // The contests call fails. The test waits for its message as a toast, then checks that the
        // create-team button still starts CreateTeamActivity for a result.
        serve("fantasy/contests", "{\"error\":true,\"message\":\"Try later\"}");
        ContestsActivity contests = start(ContestsActivity.class, intent(ContestsActivity.class, "DATA", "m1"));
        waitFor(() -> "Try later".equals(toast()));
        click(contests, R.id.ll_create_team);
        assertEquals(CreateTeamActivity.class.getName(), shadowOf(contests).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void g3_playersFragmentRefusesEachRuleWithKabaddiRoles() throws Exception {
        selectMatch("3");
        serve("fantasy/kabaddi/player-types", playerTypes(3));
        serve("fantasy/kabaddi/players", players(5));
        assertRefusals(start(CreateTeamActivity.class), ROLES);
    }

    @Test
    public void g4_theFeeButtonChoosesAKabaddiTeamToJoinWith() throws Exception {
        selectMatch("3");
        assertFeeButtonChoosesATeamToJoin(ContestsActivity.class, CONTESTS, ChooseTeamActivity.class, CreateTeamActivity.class);
    }

    @Test
    public void g5_privateContestsUseKabaddiPrizeBreakupAndTeamChoice() throws Exception {
        selectMatch("3");
        // PricePoolBreakUpAdapter::new is passed as a constructor reference so the shared helper
        // can build the kabaddi breakup adapter itself.
        assertPrivateContestsUseTheSportsScreens(PrivateContestActivity.class, PricePoolBreakUpActivity.class,
                PricePoolBreakUpAdapter::new, InviteCodeActivity.class, ChooseTeamActivity.class);
    }

    @Test
    public void g6_playerDetailTitlesTheFullNameAndPointsAskTheKabaddiPath() throws Exception {
        selectMatch("3");
        // The answer holds lowercase team codes. The row must upper-case them and join them with
        // Vs, so pat and pun become PAT Vs PUN.
        serve("fantasy/kabaddi/player-detail", "{\"error\":false,\"data\":[{\"team1\":\"pat\",\"team2\":\"pun\",\"totalpoints\":\"42\"}]}");
        PlayerDetailActivity detail = start(PlayerDetailActivity.class, intent(PlayerDetailActivity.class,
                "DATA", "{\"pid\":\"w1\",\"pname\":\"P. Narwal\",\"fullname\":\"Pawan Narwal\"}"));
        RecyclerView matches = list(screen(detail));
        waitFor(() -> matches.getAdapter().getItemCount() == 1);
        // The header takes the fullname field, not the shorter pname.
        assertEquals("Pawan Narwal", text(screen(detail), R.id.tv_header_name));
        assertEquals("PAT Vs PUN", text(row(matches, 0), R.id.tv_match_name));

        // This answer holds a catch count for w1, so the catch row must turn visible while the
        // runs layout stays gone.
        serve("fantasy/kabaddi/player-points", "{\"error\":false,\"data\":{\"w1\":{\"catch\":2,\"totalpoints\":16}}}");
        PlayerPointsDetailActivity points = start(PlayerPointsDetailActivity.class, previewPlayerPoints(MyTeamsActivity.class, PlayerPointsDetailActivity.class));
        View screen = screen(points);
        waitFor(() -> screen.findViewById(R.id.ll_catch).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_runs_layout).getVisibility());

        // A player opened straight by intent with points "0" must show the did-not-play text
        // instead of a breakdown.
        PlayerPointsDetailActivity benched = start(PlayerPointsDetailActivity.class, intent(PlayerPointsDetailActivity.class,
                "DATA", "{\"pid\":\"w2\",\"pname\":\"w2\",\"points\":\"0\"}"));
        assertEquals("Player not played.", text(screen(benched), R.id.tv_did_not_play));
    }
}
