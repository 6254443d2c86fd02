/*
 * Robolectric tests of the master-league home screen for Strikers: the leagues already joined, the
 * open leagues with their fees, joining an open league, and joining a private league by its code.
 * When the winnings cover a fee, the fee is taken from them; otherwise the rest goes through a
 * Razorpay checkout, and the league is joined only once that payment succeeds. The expected
 * balances start from 210 in winnings. Each test reads the server's wallet and league members to
 * confirm what the screens report.
 */
package com.torrofen.MasterLeague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.qqiw.myt20.R;
import com.razorpay.Checkout;
import com.torrofen.AppStart;

import league.LeagueRoutes;
import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyLeagueAcitivityTest {

    private LeagueServer league;
    private LeagueServer.User strikers;
    private MyLeagueAcitivity leagues;

    @Before
    public void openMasterLeague() throws Exception {
        league = AppStart.startLeague();
        strikers = league.userByTeamName("Strikers");
        leagues = MasterLeagueSteps.openMasterLeague("Strikers", "strike123");
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    private String myLeagues() {
        // Returns the text of every row of the joined-leagues list, as MasterLeagueSteps.rows
        // renders it.
        return MasterLeagueSteps.rows((ListView) leagues.findViewById(R.id.listView_MyLeagueList));
    }

    /** Taps Join on the open league of that fee: the join popup opens. */
    private void tapJoin(String fee) {
        ListView open = leagues.findViewById(R.id.listView_AvailableList);
        // The adapter builds a fresh view for the row whose text holds that fee, and the Join
        // button's listener is reached through that built view.
        open.getAdapter().getView(MasterLeagueSteps.row(open, "(Entry Fee: ₹" + fee + ")"), null, open)
                .findViewById(R.id.btn_AvailableLigJoin).performClick();
        // settle runs pending work so the join popup is showing when the caller taps inside it.
        AppStart.settle();
    }

    private String joinByCode(String code) {
        // Clearing the recorded dialogs makes getLatestDialog return the dialogs this call opens,
        // not ones left by an earlier call.
        ShadowDialog.reset();
        // The private-league button opens a chooser, and its join button opens the dialog that
        // takes the code.
        leagues.findViewById(R.id.button_PrivateLeague).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_PriviateContestJoin).performClick();
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.ed_DailoguePCUniqueCode)).setText(code);
        codeDialog.findViewById(R.id.btn_DailoguePCJoin).performClick();
        AppStart.settle();
        // Returns the message the app shows for that code: the league's details or an error.
        return AppStart.dialog();
    }

    @Test
    public void homeListsMyLeaguesAndOpenOnes() {
        assertEquals("Champions Circle", myLeagues().trim());
        String open = MasterLeagueSteps.rows((ListView) leagues.findViewById(R.id.listView_AvailableList));
        assertTrue(open.contains("Price Pool: ₹650 (Entry Fee: ₹100) Remaining Spot: 6 out of 8"));
        assertTrue(open.contains("Price Pool: ₹3250 (Entry Fee: ₹500) Remaining Spot: 5 out of 8"));

        MasterLeagueSteps.tapRow(leagues.findViewById(R.id.listView_AvailableList), "₹100");
        // Tapping the row of the ₹100 league shows its prize split.
        assertTrue(AppStart.dialog().contains("1st Place Prize: ₹220\n2nd Place Prize: ₹160"));
    }

    @Test
    public void openLeagueIsJoinedFromWinnings() {
        tapJoin("100");
        AppStart.tapInDialog(R.id.btn_popUpJoinContest);
        assertTrue(AppStart.dialog().contains("You have joined Weekend Warriors.\n\nAuction will be available once everyone joins."));
        AppStart.tapInDialog(R.id.btn_PopupClaimRubies);

        assertTrue(myLeagues().contains("Weekend Warriors"));
        // The winnings fall from 210 to 110 because the 100 fee is paid from them in full, and the
        // server lists Strikers among the members of league 301, Weekend Warriors.
        assertEquals(110, league.wallet.earning(strikers), 0.001);
        assertTrue(LeagueRoutes.of(league).leagues.get("301").members.contains(strikers.id));
    }

    @Test
    public void feeBeyondTheWinningsIsPaidThroughRazorpay() throws Exception {
        tapJoin("500");
        AppStart.tapInDialog(R.id.btn_popUpJoinContest);
        // Razorpay takes the amount in paise: the 500 fee less the 210 in winnings leaves 290
        // rupees, and 290 × 100 = 29000.
        assertEquals("29000", Checkout.lastOptions().getString("amount"));
        // The checkout was not completed, so the league is not joined and the winnings stay at
        // 210.
        assertFalse(myLeagues().contains("High Rollers"));
        assertEquals(210, league.wallet.earning(strikers), 0.001);

        // The next checkout is set to succeed, so the second attempt completes and uses up all 210
        // of the winnings, leaving 0.
        Checkout.payNextCheckout();
        tapJoin("500");
        AppStart.tapInDialog(R.id.btn_popUpJoinContest);
        AppStart.tapInDialog(R.id.btn_PopupClaimRubies);
        assertTrue(myLeagues().contains("High Rollers"));
        assertEquals(0, league.wallet.earning(strikers), 0.001);
    }

    @Test
    public void feeIsRefusedWhenTheWinningsFellShort() {
        tapJoin("100");
        // The withdrawal is recorded after the popup opened, so the check made when the join is
        // confirmed finds less than the 100 fee and refuses it, and league 301 stays without
        // Strikers.
        strikers.earnings.put("Withdraw", 150.0);
        AppStart.tapInDialog(R.id.btn_popUpJoinContest);

        assertTrue(AppStart.dialog().contains("Your winnings are not enough to pay the entry fee."));
        assertFalse(LeagueRoutes.of(league).leagues.get("301").members.contains(strikers.id));
    }

    @Test
    public void privateLeagueIsJoinedByItsCode() {
        // FRI300 names Friday Friends, created by Thunder Bolts with a ₹300 fee.
        String shown = joinByCode("FRI300");
        assertTrue(shown.contains("Created By: Thunder Bolts\nEntry Fee: ₹300\nPool Size: 8"));
        AppStart.tapInDialog(R.id.btn_PopupSendData);
        // The 300 fee is more than the 210 in winnings, so this join goes through a checkout set
        // to succeed, and the winnings end at 0.
        Checkout.payNextCheckout();
        AppStart.tapInDialog(R.id.btn_popUpJoinContest);
        AppStart.tapInDialog(R.id.btn_PopupClaimRubies);

        assertTrue(myLeagues().contains("Friday Friends"));
        assertEquals(0, league.wallet.earning(strikers), 0.001);
    }

    @Test
    public void joinCodeMustNameALeagueNotJoinedYet() {
        // Three codes are tried in turn: an empty one, one that names no league, and CHAMP8, which
        // belongs to a league Strikers has already joined.
        assertTrue(joinByCode("").contains("Enter league code."));
        assertTrue(joinByCode("NOPE42").contains("Invalid league code."));
        assertTrue(joinByCode("CHAMP8").contains("You have already joined this league."));
    }

    @Test
    public void aHalfRupeeEarningStillOpensTheJoinPopup() {
        // With 0.5 withdrawn the winnings hold a fraction, yet both popups still open; the 300
        // league shows the money as a whole 209.
        strikers.earnings.put("Withdraw", 0.5);
        tapJoin("100");
        // The dialog text is passed as the assertion message, so a failure shows what was
        // displayed.
        assertTrue(AppStart.dialog(), AppStart.dialog().contains("Entry Fee\n100\nYour Money\n100\n"));

        joinByCode("FRI300");
        AppStart.tapInDialog(R.id.btn_PopupSendData);
        assertTrue(AppStart.dialog(), AppStart.dialog().contains("Your Money\n209\n"));
    }
}
