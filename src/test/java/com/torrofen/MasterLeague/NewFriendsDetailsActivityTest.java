/*
 * Robolectric tests of one member's players screen in league 304, reached from the standings by
 * row index. The first list shows each half of the season with the players bought in it, or a
 * release button. A segment switch shows the member's points per match, with a dialog that splits
 * a match among its players. Each release button is checked to send its own half's stack and
 * players.
 */
package com.torrofen.MasterLeague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.MasterLeague.model.FixtureInfo;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewFriendsDetailsActivityTest {

    private LeagueServer league;

    @Before
    public void startLeague() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    @Test
    public void membersPlayersAndMatchPointsPerHalf() {
        // Row 2 of the standings is Royal Smashers.
        NewFriendsDetailsActivity players = MasterLeagueSteps.openMemberPlayers("Strikers", "strike123", 2);
        assertEquals("Royal Smashers", ((TextView) players.findViewById(R.id.new_toolbar_title)).getText().toString());
        String halves = MasterLeagueSteps.rows((RecyclerView) players.findViewById(R.id.bottom_sheet_RecyclerView));
        assertTrue(halves, halves.startsWith("From Match: 1 - To Match: 10 Yash Chauhan - Delhi Dynamos Acquired in (  55 ) 61 "
                + "Kunal Kapoor - Delhi Dynamos Acquired in (  40 ) 45 "));
        // The second half, matches 11 to 20, lists no players before its release button.
        assertTrue(halves, halves.contains("From Match: 11 - To Match: 20 Release Player"));

        players.findViewById(R.id.btn_segment_matches).performClick();
        RecyclerView matches = players.findViewById(R.id.master_league_matches_RecyclerView);
        assertTrue(MasterLeagueSteps.rows(matches).contains("Match No: 3 65"));
        // Row 2 of the match list is match 3, worth 65.
        MasterLeagueSteps.recyclerRow(matches, 2).performClick();
        assertTrue(AppStart.dialog().startsWith("Match No: 3\n"));
        String points = MasterLeagueSteps.rows((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_AlertMatches));
        // 28 + 37 = 65, the total shown for match 3.
        assertEquals("Yash Chauhan: 28 \nKunal Kapoor: 37 \n", points);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void releaseButtonSendsItsOwnHalf() {
        NewFriendsDetailsActivity players = MasterLeagueSteps.openMemberPlayers("Strikers", "strike123", 0);
        RecyclerView halves = players.findViewById(R.id.bottom_sheet_RecyclerView);
        // The rows are rendered first so they are laid out before their buttons are tapped.
        MasterLeagueSteps.rows(halves);
        String[] stacks = {"3041", "3042"};
        // Strikers' first half (stack 3041) holds four players and the second (3042) none, so each
        // intent's list size tells the halves apart.
        int[] sizes = {4, 0};
        for (int half = 0; half < 2; half++) {
            MasterLeagueSteps.recyclerRow(halves, half).findViewById(R.id.btn_releasePlayer).performClick();
            Intent release = shadowOf(players).getNextStartedActivity();
            assertEquals(stacks[half], release.getStringExtra("StackId"));
            assertEquals("304", release.getStringExtra("str_LeagueID"));
            // The list travels as a Serializable extra, and this unchecked cast is why the method
            // suppresses the warning.
            assertEquals(sizes[half], ((List<FixtureInfo>) release.getSerializableExtra("playersList")).size());
        }
    }
}
