/*
 * Exercises the purchase and fee popups that a shared helper shows, against a league server
 * started fresh before each test and stopped after it. Each test opens a dialog for the logged-in
 * team and reads its text views or taps a button. It then checks the options the payment checkout
 * last received. Amounts reach checkout as rupees times one hundred, so a ₹70 shortfall arrives as
 * "7000".
 */
package com.torrofen.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.qqiw.myt20.R;
import com.razorpay.Checkout;
import com.torrofen.AppStart;
import com.torrofen.payment.PaymentLauncher;

import league.LeagueServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonHelperTest {

    /**
     * Started in logIn and stopped in stopLeague, so no server outlives its test.
     */
    private LeagueServer league;
    private Activity main;

    @Before
    public void logIn() throws Exception {
        league = AppStart.startLeague();
        main = AppStart.logIn("Strikers", "strike123");
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /**
     * Reads from whichever dialog is newest, so it is only meaningful right after a popup was
     * shown; the cast needs id to name a TextView.
     */
    private static String text(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void quickBuyPaysForAnOrderTheLeagueMade() throws Exception {
        new CommonHelper().showRubiesPurchaseDialog(main, 1);
        assertTrue(AppStart.dialog().contains("Shortfoll of Rubies."));
        AppStart.tapInDialog(R.id.btn_InappPlayerPotins);
        JSONObject options = Checkout.lastOptions();
        assertEquals("7900", options.getString("amount"));
        // The order id must carry the buying user's id after a "u", which ties the checkout to the
        // order the league created for that team.
        assertTrue(options.getString("order_id").matches("order_[0-9]+u" + league.userByTeamName("Strikers").id));
        assertEquals("75", CommonHelper.rubyAmount);

        new CommonHelper().showRubiesPurchaseDialog(main, 1);
        // The second button starts checkout for a different pack without any league order, so no
        // order_id is sent.
        AppStart.tapInDialog(R.id.btn_InappSeeOtherTeam);
        options = Checkout.lastOptions();
        assertEquals("24900", options.getString("amount"));
        assertFalse(options.has("order_id"));
    }

    @Test
    public void anOrderTheLeagueRefusesShowsItsMessage() {
        // Constructing the launcher starts the order request by itself; settle lets the league's
        // refusal come back and be shown as a dialog.
        new PaymentLauncher(main, 2, "0", "Small Stake - 75 Rubies");
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("Invalid amount."));
    }

    @Test
    public void leagueFeePopupChargesWhatTheWalletLacks() throws Exception {
        // Worked numbers: a fee of 100 with 30 in the wallet leaves 70 to pay, which checkout
        // receives as 7000.
        new CommonHelper().showJoinLeaguePopup(main, 100, 30, true);
        assertEquals("30", text(R.id.tv_YourMoney));
        assertEquals("70", text(R.id.tv_ToPay));
        AppStart.tapInDialog(R.id.btn_popUpJoinContest);
        assertEquals("7000", Checkout.lastOptions().getString("amount"));
        assertEquals("League Fee", Checkout.lastOptions().getString("description"));

        // A wallet of 150 already covers the fee of 100, so nothing is left to pay.
        new CommonHelper().showJoinLeaguePopup(main, 100, 150, false);
        assertEquals("0", text(R.id.tv_ToPay));
    }

    @Test
    public void contestEntryUsesCashbackUpToATenthOfTheFee() throws Exception {
        // Fee 50, wallet 20, cashback 15: cashback is capped at a tenth of the fee, 5, so 50 − 20
        // − 5 leaves 25, sent to checkout as 2500.
        new CommonHelper().showContestEntryPopup(main, 50, 20, 15, false, true);
        assertEquals("5", text(R.id.tv_cashbackUsed));
        assertEquals("25", text(R.id.tv_ToPay));
        AppStart.tapInDialog(R.id.btn_popUpJoinContest);
        assertEquals("2500", Checkout.lastOptions().getString("amount"));
        assertEquals("Contest Fee", Checkout.lastOptions().getString("description"));

        new CommonHelper().showContestEntryPopup(main, 50, 50, 15, false, true);
        // A wallet that holds the whole fee pays it, less the cashback.
        assertEquals("45", text(R.id.tv_YourMoney));
        assertEquals("0", text(R.id.tv_ToPay));
    }
}
