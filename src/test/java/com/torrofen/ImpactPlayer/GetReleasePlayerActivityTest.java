/*
 * Checks the release-players tile on a member's profile in a seeded full league, against a
 * LeagueServer started before each test and stopped after it. openProfile() opens the league
 * standings as the Strikers team, taps a member row and returns the profile that the tap starts.
 * The team's own tile lists its releasable players, and another member's tile only shows a notice.
 */
package com.torrofen.ImpactPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.MasterLeague.MasterLeagueSteps;
import com.torrofen.MasterLeague.NewFriendsActivity;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetReleasePlayerActivityTest {

    private LeagueServer league;

    @Before
    public void startLeague() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /** The seeded full league's standings, then the profile of the member on the row. */
    private static Activity openProfile(int row) {
        NewFriendsActivity standings = MasterLeagueSteps.openStandings("Strikers", "strike123");
        MasterLeagueSteps.recyclerRow((RecyclerView) standings.findViewById(R.id.friendsRecyclerView), row).performClick();
        return AppStart.next(standings);
    }

    @Test
    public void ownProfileReleaseTileListsMyReleasablePlayersOfTheLeague() {
        Activity profile = openProfile(0);
        profile.findViewById(R.id.ll_ReleasePlayers).performClick();
        Activity release = AppStart.next(profile);

        assertEquals(GetReleasePlayerActivity.class, release.getClass());
        // Each row gives the player, his team and the price he was acquired at.
        assertEquals("Arjun Menon - Chennai Chargers Acquired in (  85 ) \nFarhan Ali - Mumbai Mariners Acquired in (  60 ) \n"
                        + "Debashis Roy - Kolkata Knights Acquired in (  120 ) \nRahul Verma - Delhi Dynamos Acquired in (  45 ) \n",
                MasterLeagueSteps.rows((RecyclerView) release.findViewById(R.id.releasePlayer_RecyclerView)));
    }

    @Test
    public void anotherMembersReleaseTileIsComingNextSeason() {
        Activity profile = openProfile(1);
        profile.findViewById(R.id.ll_ReleasePlayers).performClick();

        assertTrue(AppStart.dialog().contains("Coming In Next Season"));
        // No screen is started from another member's tile.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }
}
