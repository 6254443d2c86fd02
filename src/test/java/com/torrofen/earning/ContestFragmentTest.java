/*
 * Checks the contest tab of the main screen: its list of upcoming matches, what tapping a match
 * does depending on whether the logged-in team has a team for it, and the cards below the list.
 * Setup starts a league, logs in, taps the contest tab and settles before taking the list, so
 * every test sees a loaded adapter. Tests then click views and read the intent Robolectric
 * recorded as the next started activity. The private war test changes league data in memory before
 * the click, so the app fetches the changed state.
 */
package com.torrofen.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.Contest.ContestActivity;
import com.torrofen.Contest.ContestPlayedActivity;
import com.torrofen.Leaderboard.LeaderBoardActivity;
import com.torrofen.Leaderboard.TotalCoinScoreBoardActivity;
import com.torrofen.ParticipantDetailActivityTest;
import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.constants.AppConstants;

import league.ContestRoutes;
import league.LeagueServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContestFragmentTest {

    private LeagueServer league;
    private AppCompatActivity main;
    /**
     * Child 0 is match 5, the one this team has a team for; child 1 is a match without one.
     */
    private RecyclerView matches;

    @Before
    public void openContestTab() throws Exception {
        league = AppStart.startLeague();
        // Royal Smashers made a team for match 5 only.
        main = (AppCompatActivity) AppStart.logIn("Royal Smashers", "smash123");
        main.findViewById(R.id.action_contest).performClick();
        // The tab loads its matches in the background; without settle the list could still be
        // empty when read.
        AppStart.settle();
        matches = main.findViewById(R.id.contestRecyclerView);
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    @Test
    public void aMatchWithATeamOpensItsContests() {
        // The row count must equal the league's upcoming matches, so matches without a team are
        // listed too, not filtered out.
        assertEquals(league.game.matches("Upcoming").size(), matches.getAdapter().getItemCount());
        String row = AppStart.screen(matches.getChildAt(0));
        assertTrue(row.startsWith("Match No: 5\n"));
        assertTrue(row.contains("Chennai Chargers\nvs\nKolkata Knights"));

        matches.getChildAt(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ContestActivity.class.getName(), started.getComponent().getClassName());
        // The match number travels as a string extra named matchno.
        assertEquals("5", started.getStringExtra("matchno"));
    }

    @Test
    public void aPrivateWarContestsCardNamesItsMatch() throws Exception {
        // Thunder Bolts made a team for match 5 and joined Royal Smashers' private war contest.
        LeagueServer.User bolts = league.userByTeamName("Thunder Bolts");
        // Saving a team for match 5 and adding the user to SMASH5WAR's participants puts a second
        // team into the war contest directly on server state, without going through the app.
        league.game.saveTeam(bolts.id, "5", new JSONObject().put("Player1Id", "101").put("Player2Id", "401").put("Player3Id", "104")
                .put("AvailableShield", "0").put("Satellite", "0"));
        for (ContestRoutes.Contest contest : ContestRoutes.of(league).contests) {
            if (contest.uniqueCode.equals("SMASH5WAR")) {
                contest.participants.add(bolts.id);
            }
        }
        matches.getChildAt(0).performClick();
        // Opens the contest whose row shows this winning prize, then taps a participant to reach
        // the attack card.
        Activity participants = ParticipantDetailActivityTest.participantsOf(AppStart.next(main), "Winning Prize \u20B952");
        ParticipantDetailActivityTest.tap(participants, 1);
        Activity card = AppStart.next(participants);

        // The card must name the target team in quotes, the match number and both sides of the
        // match.
        assertTrue(AppStart.screen(card.getWindow().getDecorView()).contains(
                "Attack and reduce the points of \"Thunder Bolts\" by 50% for Match No: 5 (Chennai Chargers V/S Kolkata Knights)"));
    }

    @Test
    public void aMatchWithoutATeamAsksToMakeOne() {
        matches.getChildAt(1).performClick();
        assertTrue(AppStart.dialog().contains("Make your team first"));
        // No screen may start until the dialog is answered.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        AppStart.settle();
        // Agreeing opens team making and also puts the home fragment back in the main container.
        assertEquals(NewMyTeamActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_container).getClass());
    }

    @Test
    public void cardsOpenTheirScreens() {
        // Parallel arrays: each card id is paired by index with the activity it should open.
        int[] cards = {R.id.cardViewPastMatches, R.id.cardViewScoreboard, R.id.cardViewLeaderboard};
        Class<?>[] opened = {ContestPlayedActivity.class, TotalCoinScoreBoardActivity.class, LeaderBoardActivity.class};
        Intent started = null;
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            started = shadowOf(main).getNextStartedActivity();
            assertEquals(opened[i].getName(), started.getComponent().getClassName());
        }
        // Only the last intent, the leaderboard's, is checked for the completed flag; the default
        // of true makes a missing extra fail.
        assertFalse(started.getBooleanExtra(AppConstants.isFromCompletedKey, true));
    }
}
