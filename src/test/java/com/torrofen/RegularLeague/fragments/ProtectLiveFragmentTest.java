/*
 * Checks adding shields to the team of the live match, match 4, which is reached from My Team
 * through the Completed and then the Live segment and the live shield icon. add types a count and
 * submits it; the tests then check the dialog, the team's AvailableShield on the league server and
 * the user's rubies.
 */
package com.torrofen.RegularLeague.fragments;

import static com.torrofen.RegularLeague.NewMyTeamActivityTest.open;
import static com.torrofen.AppStart.tapInDialog;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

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
public class ProtectLiveFragmentTest {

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

    /** My Team, then Completed, then Live (the live match's team), then its shield. */
    private static Activity openShields(String teamName, String password) {
        Activity myTeam = open(teamName, password);
        myTeam.findViewById(R.id.btn_segment_completed).performClick();
        AppStart.settle();
        myTeam.findViewById(R.id.btn_segment_live).performClick();
        AppStart.settle();
        // The shield icon opens the same entry field and submit button as the Protect step,
        // ed_shieldValue and btn_submitTeam.
        myTeam.findViewById(R.id.img_liveShield).performClick();
        AppStart.settle();
        return myTeam;
    }

    private static void add(Activity myTeam, String shields) {
        ((EditText) myTeam.findViewById(R.id.ed_shieldValue)).setText(shields);
        myTeam.findViewById(R.id.btn_submitTeam).performClick();
        AppStart.settle();
    }

    @Test
    public void shieldsAddedToTheLiveTeam() throws Exception {
        LeagueServer.User user = league.userByTeamName("Strikers");
        Activity myTeam = openShields("Strikers", "strike123");
        assertTrue(shown(myTeam).contains("Mumbai Mariners\nvs\nKolkata Knights"));
        add(myTeam, "3");

        // Strikers' live team had 5 shields; 3 more make 8, and the balance falls from 120 to 114.
        assertTrue(AppStart.dialog().contains("3 shields added. Your team now has 8 shields."));
        assertEquals("8", league.game.team(user.id, "4").getString("AvailableShield"));
        assertEquals(114, user.rubies);
        tapInDialog(R.id.btn_PopupClaimRubies);
        // Closing the success dialog finishes My Team.
        assertTrue(myTeam.isFinishing());
    }

    @Test
    public void emptyOrUnaffordableShieldsAreRefused() throws Exception {
        LeagueServer.User user = league.userByTeamName("Thunder Bolts");
        Activity myTeam = openShields("Thunder Bolts", "bolts123");
        add(myTeam, "");
        // An empty count is reported as an invalid value.
        assertTrue(AppStart.dialog().contains("Please enter valid shield value"));

        add(myTeam, "40");
        // Thunder Bolts have 60 rubies, not enough for 40 shields, so the team keeps its 8 shields
        // and the balance stays at 60.
        assertTrue(AppStart.dialog().contains("You do not have enough rubies for the shields."));
        assertEquals("8", league.game.team(user.id, "4").getString("AvailableShield"));
        assertEquals(60, user.rubies);
    }
}
