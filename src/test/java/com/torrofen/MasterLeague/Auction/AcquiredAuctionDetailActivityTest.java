/*
 * Covers the detail screen of one auctioned player: updating the signed-in team's bid, letting the
 * player go, and the read-only view of a player already acquired. Each test opens the auction
 * board on a tab through MasterLeagueSteps, taps the player's row and reads the bid list as text,
 * one bid per line. Results on the server side are checked on the lot held in imran, whose bids
 * map is keyed by user id.
 */
package com.torrofen.MasterLeague.Auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
public class AcquiredAuctionDetailActivityTest {

    private LeagueServer league;
    private LeagueRoutes.Lot imran;
    private String strikers;

    @Before
    public void startLeague() throws Exception {
        league = AppStart.startLeague();
        // The lot the in-auction tests act on, looked up by these ids in the seeded league 304.
        imran = LeagueRoutes.of(league).lot(LeagueRoutes.of(league).leagues.get("304"), "3041", "104");
        // Bids on the lot are keyed by this id.
        strikers = league.userByTeamName("Strikers").id;
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /** Opens the detail of a player from the board's tab (0: in auction, 2: acquired). */
    private AcquiredAuctionDetailActivity open(int tab, String player) {
        AuctionListActivity board = MasterLeagueSteps.openAuction("Strikers", "strike123", tab);
        // Tab 0 is read from the in-auction list; any other tab is read from the acquired list.
        MasterLeagueSteps.tapRow(board.findViewById(tab == 0 ? R.id.listView_InAuctionList : R.id.listView_AcquiredList), player);
        return (AcquiredAuctionDetailActivity) AppStart.next(board);
    }

    private String bids(AcquiredAuctionDetailActivity detail) {
        return MasterLeagueSteps.rows((ListView) detail.findViewById(R.id.listView_InAuctionDetailList));
    }

    @Test
    public void ownBidIsUpdated() {
        AcquiredAuctionDetailActivity detail = open(0, "Imran Qureshi");
        assertEquals("Imran Qureshi", ((TextView) detail.findViewById(R.id.new_toolbar_title)).getText().toString());
        // Only the signed-in team's bid shows an amount; the rival's bid shows as X.
        assertEquals("Strikers 20 \nThunder Bolts X \n", bids(detail));

        detail.findViewById(R.id.button_AddUpdateBide).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        ((EditText) update.findViewById(R.id.ed_PlaceBidRuby)).setText("40");
        update.findViewById(R.id.btn_BidStart).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("Your bid for Imran Qureshi is 40 rubies."));
        assertEquals(Integer.valueOf(40), imran.bids.get(strikers));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        // Confirming the result closes the detail and sets the static refreshRequired flag.
        assertTrue(detail.isFinishing());
        assertTrue(AcquiredAuctionDetailActivity.refreshRequired);
    }

    @Test
    public void playerIsLetGo() {
        AcquiredAuctionDetailActivity detail = open(0, "Imran Qureshi");
        // For a player in auction the toolbar icon is shown, and it opens the let-go confirmation.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.new_toolbar_img).getVisibility());
        detail.findViewById(R.id.new_toolbar_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_BidStart).performClick();
        AppStart.settle();

        assertTrue(AppStart.dialog().contains("You let Imran Qureshi go."));
        assertFalse(imran.bids.containsKey(strikers));
    }

    @Test
    public void acquiredPlayerShowsEveryBidAndTheInvalidOnes() {
        AcquiredAuctionDetailActivity detail = open(2, "Arjun Menon");
        assertTrue(((TextView) detail.findViewById(R.id.textView_StaticText)).getText().toString()
                .matches("(?s)Acquired At: \\w{3} \\d\\d ,\\d{4} \\d\\d:\\d\\d [AP]M \n\nInvalid Bid: .*"));
        // Bids are listed highest first, 95, 85 then 40, and the invalid one is still shown but
        // marked.
        assertEquals("Super Kings XI(Invalid Bid) 95 \nStrikers 85 \nThunder Bolts 40 \n", bids(detail));
        // An acquired player's bid cannot be changed, so the button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.button_AddUpdateBide).getVisibility());
    }
}
