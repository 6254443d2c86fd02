/*
 * Tests the first-half auction board of the seeded league: the tab counts, the rubies each team
 * has used, and bids on available players. The bid helper taps a player in the Available list,
 * enters an amount in the bid dialog and returns the text of the reply dialog. The server lot for
 * that player is then looked up to see whether the bid landed.
 */
package com.torrofen.MasterLeague.Auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.MasterLeague.MasterLeagueSteps;

import league.LeagueRoutes;
import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AuctionListActivityTest {

    private LeagueServer league;
    private LeagueRoutes.League champions;

    @Before
    public void startLeague() throws Exception {
        league = AppStart.startLeague();
        // League 304 is the seeded full league that the board belongs to.
        champions = LeagueRoutes.of(league).leagues.get("304");
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    private String tab(AuctionListActivity board, int position) {
        return ((TabLayout) board.findViewById(R.id.tabs_Players)).getTabAt(position).getText().toString();
    }

    private String bid(AuctionListActivity board, String player, String rubies) {
        // Cleared first so that the dialog found next is the one this tap opens.
        ShadowDialog.reset();
        MasterLeagueSteps.tapRow(board.findViewById(R.id.listView_AvailableList), player);
        Dialog bid = ShadowDialog.getLatestDialog();
        ((EditText) bid.findViewById(R.id.ed_PlaceBidRuby)).setText(rubies);
        bid.findViewById(R.id.btn_BidStart).performClick();
        AppStart.settle();
        return AppStart.dialog();
    }

    @Test
    public void boardShowsTheHalfsAuctionsAndUsedRubies() {
        AuctionListActivity board = MasterLeagueSteps.openAuction("Strikers", "strike123", 0);
        // 2 + 8 + 14 = 24 players across the three tabs.
        assertEquals("In Auction (2)", tab(board, 0));
        assertEquals("Available (8)", tab(board, 1));
        assertEquals("Acquired (14)", tab(board, 2));
        String used = MasterLeagueSteps.rows((RecyclerView) board.findViewById(R.id.recyclerView_UsedRubies));
        // Strikers have used 310 rubies in this half, a figure the team-value refusal below
        // depends on.
        assertTrue(used, used.startsWith("Strikers : 310 \nSuper Kings XI : 120 \n"));
        String inAuction = MasterLeagueSteps.rows((ListView) board.findViewById(R.id.listView_InAuctionList));
        assertTrue(inAuction, inAuction.startsWith("Imran Qureshi(Chennai Chargers) will be acquired by Thunder Bolts at "));
    }

    @Test
    public void bidPutsAnAvailablePlayerInAuction() {
        AuctionListActivity board = MasterLeagueSteps.openAuction("Strikers", "strike123", 1);
        assertTrue(bid(board, "Sourav Ghosh", "50").contains("You bid for Sourav Ghosh is 50 rubies."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();

        assertEquals("In Auction (3)", tab(board, 0));
        // One player moves from Available to In Auction: 2 + 1 = 3 and 8 - 1 = 7.
        assertEquals("Available (7)", tab(board, 1));
        LeagueRoutes.Lot lot = LeagueRoutes.of(league).lot(champions, "3041", "401");
        // The new lot records 50 under the Strikers' user id.
        assertEquals(Integer.valueOf(50), lot.bids.get(league.userByTeamName("Strikers").id));
    }

    @Test
    public void bidUnderTheMinimumOrBeyondTheRubiesIsRefused() {
        AuctionListActivity board = MasterLeagueSteps.openAuction("Strikers", "strike123", 1);
        // 9 is one below the 10-ruby minimum.
        assertTrue(bid(board, "Sourav Ghosh", "9").contains("Invalid bid. Bid should at least 10 Rubies"));
        // 121 is one more than the 120-ruby balance.
        assertTrue(bid(board, "Sourav Ghosh", "121").contains("You do not have enough rubies. Your balance is 120 rubies."));
        // Raising the balance gets past the ruby check, so the team-value cap is what stops the
        // next bid.
        league.userByTeamName("Strikers").rubies = 2000;
        // 310 already used + 700 = 1010, over the 1000 cap.
        assertTrue(bid(board, "Sourav Ghosh", "700").contains("Your team value cannot go beyond 1000 rubies in a half."));
        // None of the three refused bids created a lot for this player.
        assertNull(LeagueRoutes.of(league).lot(champions, "3041", "401"));
    }
}
