/*
 * Checks the prediction step that follows picking three players for Super Kings XI's first match:
 * valid predictions lead on to the Protect step, and missing ones are reported one at a time.
 * reachPredictions picks the players and presses Next before each test, so every test starts on
 * the prediction screen.
 */
package com.torrofen.RegularLeague.fragments;

import static com.torrofen.RegularLeague.NewMyTeamActivityTest.open;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.pick;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.predict;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.RegularLeague.NewMyTeamActivityTest;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PredictionFragmentTest {

    private LeagueServer league;
    private Activity myTeam;

    @Before
    public void reachPredictions() throws Exception {
        league = AppStart.startLeague();
        myTeam = open("Super Kings XI", "kings123");
        pick(myTeam, 0, "Vikram Rathore", "Partha Dutta", "Imran Qureshi");
        myTeam.findViewById(R.id.btn_next_PickPlayer).performClick();
        AppStart.settle();
    }

    @After
    public void stopLeague() {
        NewMyTeamActivityTest.close();
        league.stop();
    }

    @Test
    public void predictionsLeadToProtect() {
        predict(myTeam, "181", "Sourav Ghosh", R.id.btn_toss_bat, R.id.btn_winner_teamA);

        // The fields hold ids, not names: Sourav Ghosh is 401, batting is toss option 1 and team A
        // is winner 11.
        assertEquals("181 401 1 11", PredictionFragment.firstInningScore + " " + PredictionFragment.manOfTheMatch + " "
                + PredictionFragment.tossOption + " " + PredictionFragment.matchWinner);
        assertTrue(shown(myTeam).contains("Protect"));
        assertTrue(shown(myTeam).contains("Submit"));
    }

    @Test
    public void predictionsAreCheckedInOrder() {
        // Nulls leave a field as it is, so each call below fills one more field and the message
        // moves on to the next missing one: score, man of the match, toss, then winner.
        predict(myTeam, null, null, null, null);
        assertTrue(AppStart.dialog().contains("Please enter 1st Inning Prediction Score"));
        predict(myTeam, "181", null, null, null);
        assertTrue(AppStart.dialog().contains("Please select Man of the Match"));
        predict(myTeam, null, "Sourav Ghosh", null, null);
        assertTrue(AppStart.dialog().contains("Please predict your toss option."));
        predict(myTeam, null, null, R.id.btn_toss_bowl, null);
        assertTrue(AppStart.dialog().contains("Please predict winner team."));
        // With the winner still missing, the Protect step and its Submit button are not reached.
        assertFalse(shown(myTeam).contains("Submit"));
    }
}
