/*
 * Checks the completed-match view of My Team for match 3 after one unblocked attack on the
 * Strikers' first player: the picks with their war points, the shields, the result, the score
 * prediction and both totals, then the normal points and the leaderboard link. A league server is
 * started before each test, and after it the My Team screen opened through NewMyTeamActivityTest
 * is closed before that server is stopped.
 */
package com.torrofen.RegularLeague.fragments;

import static com.torrofen.RegularLeague.NewMyTeamActivityTest.open;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.shown;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.RegularLeague.NewMyTeamActivityTest;
import com.torrofen.Leaderboard.LeaderBoardActivity;

import league.LeagueServer;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompletedMatchFragmentTest {

    private LeagueServer league;

    @Before
    public void start() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        NewMyTeamActivityTest.close();
        league.stop();
    }

    @Test
    public void completedMatchShowsPicksResultsAndPoints() throws Exception {
        // Royal Smashers hit Strikers' Player1 in match 3 for Damage 50, not blocked; it is added
        // before the screen opens, so the loaded points already include it.
        league.game.attacks.add(new JSONObject().put("AttackerId", league.userByTeamName("Royal Smashers").id)
                .put("TargetId", league.userByTeamName("Strikers").id).put("MatchNo", "3").put("MissileFor", "Player1")
                .put("Damage", 50).put("Blocked", false));
        Activity myTeam = open("Strikers", "strike123");
        myTeam.findViewById(R.id.btn_segment_completed).performClick();
        AppStart.settle();
        // Row 0 of the completed list is match 3, the newest.
        tap(myTeam, R.id.matchListRecyclerView, 0);

        String screen = shown(myTeam);
        assertTrue(screen.contains("Match No: 3"));
        assertTrue(screen.contains("Rahul Verma\nPoints: 50.5\nSanjay Pillai\nPoints: 60\nGaurav Bhatia\nPoints: 55"));
        assertTrue(screen.contains("Shields: \n6"));
        assertTrue(screen.contains("Result: Bat | Delhi Dynamos | 189 | Rahul Verma"));
        assertTrue(screen.contains("Score Prediction: 181 (Points: 32)"));
        // 253 − 202.5 = 50.5: the war total is lower by exactly Rahul Verma's loss, whose 101
        // normal points show as 50.5 under the attack.
        assertTrue(screen.contains("War Points (202.5)"));
        assertTrue(screen.contains("Points (253)"));
        myTeam.findViewById(R.id.btn_NormalPointNew).performClick();
        assertTrue(shown(myTeam).contains("Rahul Verma\nPoints: 101\n"));

        myTeam.findViewById(R.id.tv_matchboard).performClick();
        assertEquals(LeaderBoardActivity.class.getName(), shadowOf(myTeam).getNextStartedActivity().getComponent().getClassName());
        // The matchboard tap leaves the match number in a static field of the fragment, read here
        // after the leaderboard is started.
        assertEquals("3", CompletedMatchFragment.matchNumber);
    }
}
