/*
 * Releases a player from the member players sheet as the Strikers team, then checks the rubies
 * reward and the server record, against a LeagueServer started before the test and stopped after
 * it. release() taps a row and returns the dialog that the tap raises. A second release of the
 * same player must be refused without adding more rubies.
 */
package com.torrofen.ImpactPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.MasterLeague.MasterLeagueSteps;
import com.torrofen.MasterLeague.NewFriendsDetailsActivity;

import league.LeagueRoutes;
import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReleasePlayerActivityTest {

    private LeagueServer league;

    @Before
    public void startLeague() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    private String release(RecyclerView players, int row) {
        // Clearing the recorded dialogs first means the dialog read afterwards is the one this tap
        // raised, not an older one.
        ShadowDialog.reset();
        MasterLeagueSteps.recyclerRow(players, row).performClick();
        AppStart.settle();
        return AppStart.dialog();
    }

    @Test
    public void ownPlayerIsReleasedOnce() {
        NewFriendsDetailsActivity details = MasterLeagueSteps.openMemberPlayers("Strikers", "strike123", 0);
        RecyclerView halves = details.findViewById(R.id.bottom_sheet_RecyclerView);
        MasterLeagueSteps.recyclerRow(halves, 0).findViewById(R.id.btn_releasePlayer).performClick();
        ReleasePlayerActivity release = (ReleasePlayerActivity) AppStart.next(details);
        RecyclerView players = release.findViewById(R.id.releasePlayer_Recyclerview);
        // The player to release is on the last of the four rows, row 3.
        assertTrue(MasterLeagueSteps.rows(players).endsWith("Rahul Verma - Delhi Dynamos \n"));

        assertTrue(release(players, 3).contains("Rahul Verma is released. 22 rubies are added to your account."));
        LeagueRoutes routes = LeagueRoutes.of(league);
        // The released player's lot is gone from league 304, and after the 22 rubies are added the
        // team holds 142.
        assertNull(routes.lot(routes.leagues.get("304"), "3041", "301"));
        assertEquals(142, league.userByTeamName("Strikers").rubies);

        // The row is still tapped, but the server no longer holds the player for the team, so the
        // balance stays at 142.
        assertTrue(release(players, 3).contains("This player is not in your team."));
        assertEquals(142, league.userByTeamName("Strikers").rubies);
    }
}
