/*
 * Tests the earning tab: the summary of rupee earnings, the withdraw popup with full and half
 * amounts, the passbook, and the checks made before a withdrawal. openEarningTab starts the league
 * only once per test, so a test can log in again as the same team to reload the tab after changing
 * server data. sheet opens the options sheet from the toolbar image, which holds the withdraw and
 * passbook buttons. rows renders every list row for text checks and is reused by the ruby tab
 * test.
 */
package com.torrofen.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.INRPassBookActivity;

import league.LeagueServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EarningFragmentTest {

    private LeagueServer league;
    private Activity main;

    private void openEarningTab(String team, String password) throws Exception {
        // On a second call the running league is kept, so changes made to its users survive the
        // new login.
        if (league == null) {
            league = AppStart.startLeague();
        }
        main = AppStart.logIn(team, password);
        main.findViewById(R.id.action_earning).performClick();
        AppStart.settle();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /**
     * Each call taps the toolbar image again and returns whatever dialog is newest.
     */
    private Dialog sheet() {
        main.findViewById(R.id.new_toolbar_img).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Builds each row through the adapter instead of reading the list's children, so rows that
     * were never laid out on screen are included too.
     */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(AppStart.screen(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    @Test
    public void summaryShowsTheEarningAndItsTotal() throws Exception {
        openEarningTab("Strikers", "strike123");
        LeagueServer.User user = league.userByTeamName("Strikers");
        // The static total must equal the league's earning figure exactly, hence the delta of 0.
        assertEquals(league.wallet.earning(user), EarningFragment.totalBalance, 0);
        String shown = AppStart.screen(main.getWindow().getDecorView());
        // The shown total adds the ₹15 cashback to the earning total.
        assertTrue(shown.contains("Total Balance\n" + (EarningFragment.totalBalance + 15) + "\n"));
        assertTrue(shown.contains("Daily Won\n₹40\nContest Won\n₹150\n"));
        assertTrue(shown.contains("Cashback\n₹15\nEstimate Winning\n₹1000\n"));
    }

    @Test
    public void withdrawingHalfIsClaimedAndShownInThePassbook() throws Exception {
        openEarningTab("Strikers", "strike123");
        sheet().findViewById(R.id.btn_withdraw).performClick();
        String popup = AppStart.dialog();
        // Half of 210 is 105.
        assertTrue(popup.contains("Full Amount (₹210 )\n"));
        assertTrue(popup.contains("Half Amount (₹105 )\n"));

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_halfAmount).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("Your withdrawal request of ₹105 is received."));
        LeagueServer.User user = league.userByTeamName("Strikers");
        // The server must record the 105 as a withdrawal, not only the dialog report it.
        assertEquals(105, league.wallet.amount(user, "Withdraw"), 0);

        sheet().findViewById(R.id.btn_passbook).performClick();
        Activity passbook = AppStart.next(main);
        assertEquals(INRPassBookActivity.class, passbook.getClass());
        String rows = rows((ListView) passbook.findViewById(R.id.lv_INRPassBook));
        // The newest entry comes first, dated today in dd-MM-yyyy form.
        assertTrue(rows.startsWith(new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date())
                + "\n- ₹105\nWithdrawn to your bank account\n"));
        assertTrue(rows.contains("+ ₹40\nDaily Won\n"));
    }

    @Test
    public void aClaimThatCannotReachTheLeagueSaysSo() throws Exception {
        openEarningTab("Strikers", "strike123");
        // Stopping the server after the tab has loaded makes only the claim itself fail.
        league.stop();
        sheet().findViewById(R.id.btn_withdraw).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_fullAmount).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("Something went wrong!"));
    }

    @Test
    public void withdrawNeedsAnApprovedAccountAndMoreThanTheMinimum() throws Exception {
        openEarningTab("Thunder Bolts", "bolts123");
        sheet().findViewById(R.id.btn_withdraw).performClick();
        assertTrue(AppStart.dialog().contains("Please add your Bank detail"));

        LeagueServer.User user = league.userByTeamName("Thunder Bolts");
        // Approving the account and crediting 50 passes the bank detail check, yet the balance
        // still falls short, so nothing is withdrawn.
        user.accountApproved = true;
        league.wallet.creditRupees(user, "DailyWon", 50, "0", "Daily Won");
        // Logging in again reloads the tab with the new approval and balance.
        openEarningTab("Thunder Bolts", "bolts123");
        sheet().findViewById(R.id.btn_withdraw).performClick();
        assertTrue(AppStart.dialog().contains("Sorry! You don't have enough money."));
        assertEquals(0, league.wallet.amount(user, "Withdraw"), 0);
    }
}
