/*
 * Checks the player-picking step for the first upcoming match of Super Kings XI: picks taken
 * across both squads enable Next only at exactly three, and Next moves on to the predictions. The
 * picks are read back from static lists on PickPlayerFragment and TeamData, whose ids keep the
 * order in which players were tapped.
 */
package com.torrofen.RegularLeague.fragments;

import static com.torrofen.RegularLeague.NewMyTeamActivityTest.open;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.pick;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.player;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.shown;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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
public class PickPlayerFragmentTest {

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
    public void pickingThreePlayersOfBothSquadsLeadsToPredictions() {
        Activity myTeam = open("Super Kings XI", "kings123");
        pick(myTeam, 0, "Vikram Rathore", "Partha Dutta", "Imran Qureshi");
        assertTrue(shown(myTeam).contains("Chennai Chargers\nvs\nKolkata Knights"));
        // matchPlayers holds the 13 players listed for this match.
        assertEquals(13, MyTeamFragment.matchPlayers.size());

        myTeam.findViewById(R.id.btn_next_PickPlayer).performClick();
        AppStart.settle();
        // Vikram Rathore, Partha Dutta and Imran Qureshi are 102, 404 and 104; Next copies them to
        // TeamData in pick order and marks this as the team's first creation.
        assertEquals("[102, 404, 104]", TeamData.playerIds.toString());
        assertTrue(TeamData.isTeamForFirstTime);
        assertTrue(shown(myTeam).contains("Toss winner will select"));
    }

    @Test
    public void exactlyThreePlayersMakeATeam() {
        Activity myTeam = open("Super Kings XI", "kings123");
        pick(myTeam, 0, "Vikram Rathore", "Partha Dutta");
        View next = myTeam.findViewById(R.id.btn_next_PickPlayer);
        // With only two picks, Next stays INVISIBLE.
        assertEquals(View.INVISIBLE, next.getVisibility());

        tap(myTeam, R.id.player_list_RecyclerView, player("Imran Qureshi"));
        // A fourth pick is ignored: Rohan Bose is not added and the list stays at three.
        tap(myTeam, R.id.player_list_RecyclerView, player("Rohan Bose"));
        assertEquals("[102, 404, 104]", PickPlayerFragment.selectedPlayerIds.toString());
        assertEquals(View.VISIBLE, next.getVisibility());

        tap(myTeam, R.id.player_list_RecyclerView, player("Partha Dutta"));
        // Untapping Partha Dutta removes 404 and keeps the other two in order; with two left, Next
        // hides again.
        assertEquals("[102, 104]", PickPlayerFragment.selectedPlayerIds.toString());
        assertEquals(View.INVISIBLE, next.getVisibility());
    }
}
