/*
 * Opens the impact players screen from the auction dialog of the league standings, as the Strikers
 * team, against a LeagueServer started before the test and stopped after it. The screen holds two
 * lists. One shows players taken from other teams, with the team each came from, and the other
 * shows players given away, each with its match number and cost.
 */
package com.torrofen.ImpactPlayer;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImpactPlayersActivityTest {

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
    public void leaguesImpactPlayersTakenAndGiven() {
        NewFriendsActivity standings = MasterLeagueSteps.openStandings("Strikers", "strike123");
        // The auction button raises a dialog, and its impact card starts the screen.
        standings.findViewById(R.id.btn_Auction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardView_impactPlayer).performClick();
        ImpactPlayersActivity impact = (ImpactPlayersActivity) AppStart.next(standings);

        assertEquals("Kunal Kapoor (Delhi Dynamos) from Royal Smashers Match No: 3 - Cost: 15 \n",
                MasterLeagueSteps.rows((ListView) impact.findViewById(R.id.listView_TakenPlayers)));
        assertEquals("Arjun Menon (Chennai Chargers) Match No: 3 - Cost: 20 \n",
                MasterLeagueSteps.rows((ListView) impact.findViewById(R.id.listView_GivenPlayers)));
    }
}
