/*
 * Checks the completed list on My Team, which first holds the two newest matches; Load More adds
 * the oldest, and a row opens that match's details, or a dialog when the user made no team for it.
 * openCompleted signs in, switches to the Completed segment and calls AppStart.settle before the
 * list is read.
 */
package com.torrofen.RegularLeague.fragments;

import static com.torrofen.RegularLeague.NewMyTeamActivityTest.open;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.shown;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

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
public class MyTeamMatchesFragmentTest {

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

    private static Activity openCompleted(String teamName, String password) {
        Activity myTeam = open(teamName, password);
        myTeam.findViewById(R.id.btn_segment_completed).performClick();
        AppStart.settle();
        return myTeam;
    }

    @Test
    public void completedMatchesWithPointsAndLoadMore() {
        Activity myTeam = openCompleted("Strikers", "strike123");
        RecyclerView list = myTeam.findViewById(R.id.matchListRecyclerView);
        // Only matches 3 and 2 are loaded at first; match 1 needs Load More.
        assertEquals(2, list.getAdapter().getItemCount());
        String screen = shown(myTeam);
        assertTrue(screen.contains("Match No: 3\n"));
        // 253 is match 3's point total, the same figure its detail screen shows.
        assertTrue(screen.contains("253"));
        assertTrue(screen.contains("Match No: 2\n"));
        assertFalse(screen.contains("Match No: 1\n"));

        myTeam.findViewById(R.id.btn_loadMore).performClick();
        AppStart.settle();
        // Load More appends match 1 at position 2, after matches 3 and 2.
        assertEquals(3, list.getAdapter().getItemCount());
        tap(myTeam, R.id.matchListRecyclerView, 2);
        assertTrue(shown(myTeam).contains("Match No: 1"));
        assertTrue(shown(myTeam).contains("Points (290)"));
    }

    @Test
    public void aMatchWithoutATeamSaysSo() {
        Activity myTeam = openCompleted("Royal Smashers", "smash123");
        myTeam.findViewById(R.id.btn_loadMore).performClick();
        AppStart.settle();
        // Row 2 is match 1 after Load More; Royal Smashers have no team for it, so a dialog shows
        // instead of the details.
        tap(myTeam, R.id.matchListRecyclerView, 2);
        assertTrue(AppStart.dialog().contains("You haven't created team for this match"));
    }
}
