/*
 * Tests the ruby tab: buying ruby stacks through checkout, converting rupee earnings into rubies,
 * the ruby passbook and the reaction to an expired sign-in. Setup logs in a team that holds 120
 * rubies and keeps its server-side user, so balances are checked both on screen and on the server.
 * A purchase is credited when payNextCheckout was called before the tap; without it the test
 * expects nothing added. Conversion needs the earning tab loaded first, which conversionOffer does
 * by visiting it before the ruby tab.
 */
package com.torrofen.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.qqiw.myt20.R;
import com.razorpay.Checkout;
import com.torrofen.AppStart;
import com.torrofen.LoginActivity;
import com.torrofen.PassBookActivity;

import league.LeagueServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RubyFragmentTest {

    private LeagueServer league;
    /**
     * Server-side record of the logged-in team, read directly to check rubies and passbook
     * entries.
     */
    private LeagueServer.User user;
    private Activity main;

    @Before
    public void logIn() throws Exception {
        league = AppStart.startLeague();
        user = league.userByTeamName("Strikers");
        main = AppStart.logIn("Strikers", "strike123");
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /**
     * Clicks a bottom tab and lets its load finish.
     */
    private void tab(int id) {
        main.findViewById(id).performClick();
        AppStart.settle();
    }

    private String balance() {
        return ((TextView) main.findViewById(R.id.tv_rubyBalance)).getText().toString();
    }

    @Test
    public void anUnpaidStackBuysNothing() throws Exception {
        tab(R.id.action_ruby);
        int entries = user.rubyPassbook.size();
        main.findViewById(R.id.ll_getSmallStack).performClick();
        AppStart.settle();

        JSONObject options = Checkout.lastOptions();
        // Checkout receives the stack's price, yet without a payment no rubies or passbook entry
        // may be added.
        assertEquals("8900", options.getString("amount"));
        assertEquals("Small Stack", options.getString("description"));
        assertEquals(120, user.rubies);
        assertEquals(entries, user.rubyPassbook.size());
        assertEquals("120", balance());
    }

    @Test
    public void aPaidStackIsRecordedAndShown() throws Exception {
        tab(R.id.action_ruby);
        // Marks the next checkout as paid, so it must come before the tap that opens checkout.
        Checkout.payNextCheckout();
        main.findViewById(R.id.ll_getMediumStack).performClick();
        AppStart.settle();

        assertTrue(AppStart.dialog().contains("165 rubies added to your account."));
        // 120 + 165 = 285.
        assertEquals(285, user.rubies);
        JSONObject entry = user.rubyPassbook.get(user.rubyPassbook.size() - 1);
        // The recorded transaction id is the payment id that checkout returned.
        assertTrue(entry.getString("TransactionID").startsWith("pay_stand_in_"));
        assertEquals("true", entry.getString("Credit"));
        assertEquals("285", balance());
        // The home tab's static balance is updated as well, not only the ruby tab.
        assertEquals("285", HomeFragment.rubyBalance);
    }

    @Test
    public void aPaymentTheLeagueCannotRecordShowsAnError() {
        tab(R.id.action_ruby);
        // The payment succeeds but the league cannot record it, so the balance must stay 120.
        league.stop();
        Checkout.payNextCheckout();
        main.findViewById(R.id.ll_getBigStack).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("Something went wrong!"));
        assertEquals("120", balance());
    }

    /** Opens the conversion offer from the Ruby tab, after the Earning tab has loaded the balance. */
    private String conversionOffer() {
        tab(R.id.action_earning);
        tab(R.id.action_ruby);
        main.findViewById(R.id.ll_earningRuby).performClick();
        return AppStart.dialog();
    }

    /**
     * Taps a conversion button, keeps the result text, then presses the result dialog's positive
     * button so later dialogs start fresh.
     */
    private String convert(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        AppStart.settle();
        String shown = AppStart.dialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        return shown;
    }

    @Test
    public void earningsConvertToThreeRubiesARupee() throws Exception {
        String offer = conversionOffer();
        // Earnings of 210 at three rubies a rupee give 630 for all of it and 315 for half.
        assertTrue(offer.contains("Get 630 Rubies for ₹210"));
        assertTrue(offer.contains("Get 315 Rubies for ₹105"));
        assertTrue(convert(R.id.btn_RubyConversionFull).contains("Congratulations, you got 630."));
        // 120 + 630 = 750, and the server's earnings drop to 0.
        assertEquals("750", balance());
        assertEquals(0, league.wallet.earning(user), 0);

        league.wallet.creditRupees(user, "ContestWon", 100, "0", "Contest won");
        conversionOffer();
        // After a credit of 100, half is 50 rupees for 150 rubies: 750 + 150 = 900, leaving 50 in
        // earnings.
        assertTrue(convert(R.id.btn_RubyConversionHalf).contains("Congratulations, you got 150."));
        assertEquals("900", balance());
        assertEquals(900, user.rubies);
        assertEquals(50, league.wallet.earning(user), 0);
        assertEquals(50, EarningFragment.totalBalance);

        league.wallet.creditRupees(user, "ContestWon", 1, "0", "Contest won");
        // Earnings of 51 halve to 25 rupees, rounded down, so 75 rubies, and 900 + 75 = 975.
        assertTrue(conversionOffer().contains("Get 75 Rubies for ₹25"));
        assertTrue(convert(R.id.btn_RubyConversionHalf).contains("Congratulations, you got 75."));
        assertEquals(975, user.rubies);
    }

    @Test
    public void noEarningsNoConversion() throws Exception {
        // This team has no earnings, so the offer shows only the refusal.
        main = AppStart.logIn("Thunder Bolts", "bolts123");
        assertTrue(conversionOffer().contains("You don't have enough money for conversion."));
    }

    @Test
    public void rubyPassbookListsEveryChange() throws Exception {
        // A spend made on the server shows as a minus row next to the opening credit.
        league.wallet.spendRubies(user, 50, "2", "5", "Team changed after the toss");
        tab(R.id.action_ruby);
        main.findViewById(R.id.ll_rubyPassbook).performClick();
        Activity passbook = AppStart.next(main);
        assertEquals(PassBookActivity.class, passbook.getClass());
        String rows = EarningFragmentTest.rows((ListView) passbook.findViewById(R.id.lv_RubyPassBook));
        assertTrue(rows.contains("-50\nTeam changed after the toss\n"));
        assertTrue(rows.contains("+120\nOpening balance\n"));
    }

    @Test
    public void anExpiredSignInIsSentToLogIn() {
        tab(R.id.action_ruby);
        // Signing the user in again on the server makes the app's stored sign-in stale, so the
        // passbook's request is refused.
        league.signIn(user);
        main.findViewById(R.id.ll_rubyPassbook).performClick();
        Activity passbook = AppStart.next(main);
        assertTrue(AppStart.dialog().contains("Authorization failed. Please login again."));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        Intent login = shadowOf(passbook).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login is started with CLEAR_TOP and the passbook finishes, so the user cannot go back to
        // it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(passbook.isFinishing());
    }
}
