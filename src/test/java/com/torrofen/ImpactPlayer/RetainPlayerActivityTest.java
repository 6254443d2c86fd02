/*
 * Retains players for the next half of a league, starting from the auction dialog of the standings
 * as the Strikers team, against a LeagueServer started before the test and stopped after it. Rows
 * are tapped to select players, and the confirm button is visible once two are selected.
 * Confirming records the team as winner of the retained lot and the rubies it spent, and the test
 * reads both back through LeagueRoutes.
 */
package com.torrofen.ImpactPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.MasterLeague.MasterLeagueSteps;
import com.torrofen.MasterLeague.NewFriendsActivity;

import league.LeagueRoutes;
import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RetainPlayerActivityTest {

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
    public void twoCostlyPlayersAreRetainedForTheNextHalf() {
        NewFriendsActivity standings = MasterLeagueSteps.openStandings("Strikers", "strike123");
        standings.findViewById(R.id.btn_Auction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardView_retainPlayer).performClick();
        RetainPlayerActivity retain = (RetainPlayerActivity) AppStart.next(standings);
        RecyclerView players = retain.findViewById(R.id.retainPlayers_RecyclerView);
        assertTrue(MasterLeagueSteps.rows(players).contains("Rahul Verma - Delhi Dynamos Cost:  45"));
        // The fourth row is disabled, so that player cannot be picked.
        assertFalse(MasterLeagueSteps.recyclerRow(players, 3).isEnabled());

        MasterLeagueSteps.recyclerRow(players, 0).performClick();
        MasterLeagueSteps.recyclerRow(players, 2).performClick();
        assertEquals(View.VISIBLE, retain.findViewById(R.id.btn_confirm_RetainPlayer).getVisibility());
        retain.findViewById(R.id.btn_confirm_RetainPlayer).performClick();
        AppStart.settle();

        assertTrue(AppStart.dialog().contains("Arjun Menon and Debashis Roy are retained for the next half."));
        LeagueRoutes routes = LeagueRoutes.of(league);
        LeagueRoutes.League champions = routes.leagues.get("304");
        // In league 304 the lot found by 3042 and 403 now names the team as winner, and 205 rubies
        // are booked as used for it.
        assertEquals(league.userByTeamName("Strikers").id, routes.lot(champions, "3042", "403").winner);
        assertEquals(205, routes.usedRubies(champions, "3042", league.userByTeamName("Strikers").id));
        // Claiming from the success popup closes the retain screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_PopupClaimRubies).performClick();
        assertTrue(retain.isFinishing());
    }
}
