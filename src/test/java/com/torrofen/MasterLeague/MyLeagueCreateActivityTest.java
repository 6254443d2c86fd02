/*
 * Robolectric tests of creating a private league. From the master-league home, the private-league
 * chooser starts the create screen, where a fee and a name are entered and paid for. The home
 * screen is kept as an ActivityController so it can be paused and resumed to reload its list once
 * the new league exists. One test follows a created league through to the server; the other checks
 * the fee and name rules and that no league is added.
 */
package com.torrofen.MasterLeague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyLeagueCreateActivityTest {

    private LeagueServer league;
    /**
     * A controller rather than the activity, so the test can drive the home screen's lifecycle.
     */
    private ActivityController<? extends Activity> leagues;
    private Activity create;

    @Before
    public void openCreate() throws Exception {
        league = AppStart.startLeague();
        leagues = MasterLeagueSteps.masterLeague("Strikers", "strike123");
        leagues.get().findViewById(R.id.button_PrivateLeague).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_PriviateContestCreate).performClick();
        create = AppStart.next(leagues.get());
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /**
     * Fills both fields, taps Pay, then lets the work that follows run.
     */
    private void fill(String fee, String name) {
        ((EditText) create.findViewById(R.id.ed_LeagueEntryfee)).setText(fee);
        ((EditText) create.findViewById(R.id.ed_LeagueName)).setText(name);
        create.findViewById(R.id.btn_LeaguePay).performClick();
        AppStart.settle();
    }

    @Test
    public void createdLeagueIsInMyLeagues() throws Exception {
        fill("300", "Office Eight");
        // For a 300 fee the screen shows ₹660 as the first prize.
        assertEquals("₹ 660", ((TextView) create.findViewById(R.id.txt_LeagueFirstWinner)).getText().toString());
        Checkout.payNextCheckout();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_popUpJoinContest).performClick();
        AppStart.settle();
        // The 300 fee less the 210 in winnings leaves 90 rupees to pay, sent as 9000 paise.
        assertEquals("9000", Checkout.lastOptions().getString("amount"));
        assertTrue(AppStart.dialog().contains("Your league Office Eight is created. Join code: ML400"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertTrue(create.isFinishing());

        // Pausing and resuming the home screen makes it load its lists again, so the new league
        // shows up.
        leagues.pause().resume();
        AppStart.settle();
        ListView mine = leagues.get().findViewById(R.id.listView_MyLeagueList);
        assertTrue(MasterLeagueSteps.rows(mine).contains("Office Eight"));
        // The server gave the new league id 400 and the join code ML400.
        LeagueRoutes.League created = LeagueRoutes.of(league).leagues.get("400");
        assertEquals("ML400", created.code);
        assertEquals(300, created.fee, 0.001);
        assertEquals(0, league.wallet.earning(league.userByTeamName("Strikers")), 0.001);
    }

    @Test
    public void feeBelow300OrNoNameIsRefused() {
        fill("200", "Office Eight");
        // A fee under 300 marks the seventh-winner field invalid and shows a warning.
        assertEquals("Invalid Entry Fee", ((TextView) create.findViewById(R.id.txt_LeagueSeventhWinner)).getText().toString());
        assertTrue(AppStart.dialog().contains("Entry fee should be 300 or more."));
        ((EditText) create.findViewById(R.id.ed_LeagueEntryfee)).setText("");
        // Clearing the fee empties that field without a tap, so the field follows the text as it
        // changes.
        assertEquals("", ((TextView) create.findViewById(R.id.txt_LeagueSeventhWinner)).getText().toString());

        ShadowDialog.reset();
        fill("300", "");
        assertTrue(AppStart.dialog().contains("Enter League Name"));
        // The server still holds four leagues, so neither refused attempt created one.
        assertEquals(4, LeagueRoutes.of(league).leagues.size());
    }
}
