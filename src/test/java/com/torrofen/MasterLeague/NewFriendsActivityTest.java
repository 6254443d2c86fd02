/*
 * Robolectric tests of a master league's standings screen for Strikers. They cover the members
 * ranked by points, the auction for each half of the season, the sheet that leads to impact and
 * retained players, and each member's players in today's matches. Most navigation is checked
 * through the intent a tap starts, read from the screen's Robolectric shadow. Today's players are
 * opened and read directly.
 */
package com.torrofen.MasterLeague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.ImpactPlayer.ImpactPlayersActivity;
import com.torrofen.ImpactPlayer.RetainPlayerActivity;
import com.torrofen.MasterLeague.Auction.AuctionListActivity;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewFriendsActivityTest {

    private LeagueServer league;
    private NewFriendsActivity standings;

    @Before
    public void openStandings() throws Exception {
        league = AppStart.startLeague();
        standings = MasterLeagueSteps.openStandings("Strikers", "strike123");
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /**
     * Returns the class name of the next started activity and removes it from the shadow's queue,
     * so two calls in a row check two separate starts.
     */
    private String started() {
        Intent intent = shadowOf(standings).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void standingsRankTheMembersByPoints() {
        assertEquals("CURRENT STANDING", ((TextView) standings.findViewById(R.id.tv_remainingSpot)).getText().toString());
        assertEquals("Get Players", ((Button) standings.findViewById(R.id.btn_Auction)).getText().toString());
        assertEquals("₹ 660", ((TextView) standings.findViewById(R.id.tv_1stPrize)).getText().toString());
        String rows = MasterLeagueSteps.rows((RecyclerView) standings.findViewById(R.id.friendsRecyclerView));
        // Strikers top the eight rows with 498, of which 446 come from the first phase, and
        // Coastal Titans close the list with 30.
        assertTrue(rows, rows.startsWith("1 Strikers ( 1st Phase: 446 + 2nd Phase: 0 ) 498 \n2 Super Kings XI ( 1st Phase: 125 "));
        assertTrue(rows, rows.endsWith("8 Coastal Titans ( 1st Phase: 30 + 2nd Phase: 0 ) 30 \n"));
    }

    @Test
    public void halfAuctionOpensWhileItsMatchesAreAhead() {
        // Half index 1 still has matches to come before its auction opens, so a message names
        // match 5.
        MasterLeagueSteps.tapHalf(standings, 1);
        assertTrue(AppStart.dialog().contains("The auction of this half opens after match no. 5"));

        MasterLeagueSteps.tapHalf(standings, 0);
        // Half 0 starts the auction list for stack 3041, covering matches 1 to 10, with the bounds
        // sent as strings.
        Intent auction = shadowOf(standings).getNextStartedActivity();
        assertEquals(AuctionListActivity.class.getName(), auction.getComponent().getClassName());
        assertEquals("3041", auction.getStringExtra("StackId"));
        assertEquals("1", auction.getStringExtra("from"));
        assertEquals("10", auction.getStringExtra("to"));
    }

    @Test
    public void impactAndRetainAreEnteredFromTheSheet() {
        // The auction button opens a sheet rather than the auction, and its cards lead to impact
        // players and retained players.
        standings.findViewById(R.id.btn_Auction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardView_impactPlayer).performClick();
        assertEquals(ImpactPlayersActivity.class.getName(), started());

        ShadowDialog.getLatestDialog().findViewById(R.id.cardView_retainPlayer).performClick();
        assertEquals(RetainPlayerActivity.class.getName(), started());
    }

    @Test
    public void todaysPlayingPlayersOfEveryMember() {
        standings.findViewById(R.id.btn_todayPlaying).performClick();
        TodayPlayingActivity today = (TodayPlayingActivity) AppStart.next(standings);
        String rows = MasterLeagueSteps.rows((RecyclerView) today.findViewById(R.id.recyclerView_playingTeamName));
        assertTrue(rows, rows.contains("Strikers Farhan Ali (Mumbai Mariners) Debashis Roy (Kolkata Knights)"));
        // A member with nobody in today's matches gets a row with that message instead of players.
        assertTrue(rows, rows.contains("Hill Rangers No one playing today."));
    }
}
