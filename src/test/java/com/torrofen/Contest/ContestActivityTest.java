/*
 * Exercises the contest list of one match, ContestActivity, against a LeagueServer started before
 * each test and stopped after it. Checkout records the last payment options it was given, and a
 * test approves the next payment with payNextCheckout. open() signs in and starts the activity for
 * a match number, and row() and shown() read the screen as text; other test classes also use these
 * helpers. The tests tap buttons, read dialogs through AppStart.dialog(), then check the contest
 * participants and wallet amounts on the server through ContestRoutes and league.wallet. They
 * cover how an entry fee is split between earnings, cashback and online payment, private contests
 * joined by secret code, the rules popup, the info page and a stale session.
 */
package com.torrofen.Contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.qqiw.myt20.R;
import com.razorpay.Checkout;
import com.torrofen.AppStart;

import league.ContestRoutes;
import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A tall screen, so that the whole contest list is laid out. */
@Config(qualifiers = "h3000dp")
@RunWith(RobolectricTestRunner.class)
public class ContestActivityTest {

    private LeagueServer league;
    private Activity main;

    @Before
    public void start() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /** Signs in and opens My Contests for a match as the Contest tab and a team submit do. */
    public static Activity open(String team, String password, String matchNo) {
        // setup() takes the activity through create, start and resume, so its first load has begun
        // before settle() is called.
        Activity main = AppStart.logIn(team, password);
        Activity contests = Robolectric.buildActivity(ContestActivity.class,
                new Intent(main, ContestActivity.class).putExtra("matchno", matchNo)).setup().get();
        AppStart.settle();
        return contests;
    }

    public static String shown(Activity activity) {
        return AppStart.screen(activity.getWindow().getDecorView());
    }

    /** The list row that shows the text. */
    public static View row(Activity activity, String text) {
        // Only rows that are laid out count as children. The first row whose text contains the
        // string is returned, so callers pass text that fits a single row, such as a prize pool
        // rather than an entry fee.
        ViewGroup list = activity.findViewById(R.id.edlv_Contest);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.screen(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message carries the whole list's text, so the actual screen can be seen.
        throw new AssertionError("no row shows " + text + " in\n" + AppStart.screen(list));
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        AppStart.settle();
    }

    private void joinFromRow(Activity contests, String text) {
        row(contests, text).findViewById(R.id.btn_AvailableContestJoin).performClick();
        AppStart.settle();
    }

    private ContestRoutes.Contest contest(String id) {
        return ContestRoutes.of(league).contest(id);
    }

    @Test
    public void myContestsShowTheOpenContestsByEntryFeeAndTheEarning() {
        Activity contests = open("Strikers", "strike123", "6");

        // The earning popup comes up first and must be dismissed before the list is read.
        assertTrue(AppStart.dialog().contains("Your earning: \u20B9210"));
        ShadowDialog.getLatestDialog().dismiss();
        String shown = shown(contests);
        // Open contests are listed by rising entry fee, 25 before 50, with every spot still free.
        assertTrue(shown, shown.contains("Joined Contest\nEntry Fee: \u20B925\nPrize Pool: \u20B988\nTotal Spot: 4\nSpot Left 4\nJoin"
                + "\nEntry Fee: \u20B950\nPrize Pool: \u20B990\nTotal Spot: 2\nSpot Left 2\nJoin"));
    }

    @Test
    public void joiningFromTheWalletUsesCashbackUpToTenPercentAndListsTheContestAsJoined() {
        Activity contests = open("Strikers", "strike123", "5");

        joinFromRow(contests, "Prize Pool: \u20B990");
        // Worked fee split for an entry fee of 50: cashback may cover 10 percent, which is 5, and
        // the other 45 comes from the wallet, so nothing is left to pay online.
        assertEquals("Entry Fee\n50\nYour Money\n45\nCashback Used\n5\nTo Pay\n0\nJoin\n", AppStart.dialog());
        click(ShadowDialog.getLatestDialog(), R.id.btn_popUpJoinContest);

        assertTrue(contest("308").participants.contains(league.userByTeamName("Strikers").id));
        // The 45 taken from the wallet is booked as used amount, and the cashback balance reads 10
        // afterwards.
        assertEquals(45, league.wallet.amount(league.userByTeamName("Strikers"), "UsedAmount"), 0);
        assertEquals(10, league.wallet.amount(league.userByTeamName("Strikers"), "Cashback"), 0);
        String shown = shown(contests);
        // The joined contest moves under Joined Contest with one of its two spots left, and it no
        // longer appears among the open contests.
        assertTrue(shown, shown.contains("Joined Contest\nWinning Prize \u20B990\nFrom 2 Spot\n1 Spot Left\nEntry Fee: \u20B950\nEntry Fee: \u20B910"));
        assertFalse(shown, shown.contains("Entry Fee: \u20B950\nPrize Pool"));
    }

    @Test
    public void theRestOfTheFeeIsPaidOnlineAndNothingIsJoinedUnpaid() {
        LeagueServer.User bolts = league.userByTeamName("Thunder Bolts");
        // The earnings are set on the server record before sign-in, so the app reads them when the
        // screen opens.
        bolts.earnings.put("DailyWon", 12.0);
        bolts.earnings.put("Cashback", 5.0);
        Activity contests = open("Thunder Bolts", "bolts123", "5");
        ExpandableListView list = contests.findViewById(R.id.edlv_Contest);
        View open = row(contests, "Prize Pool: \u20B988");
        // Tapping an open contest starts nothing, because it has no participants to show.
        list.performItemClick(open, list.getPositionForView(open), 0);
        assertNull("an open contest has no participants to show", Shadows.shadowOf(contests).getNextStartedActivity());

        joinFromRow(contests, "Prize Pool: \u20B988");
        // Worked split for an entry fee of 25: all 12 of the earnings, then cashback of 2 (10
        // percent is 2.5, shown as a whole number), which leaves 11 to pay online.
        assertEquals("Entry Fee\n25\nYour Money\n12\nCashback Used\n2\nTo Pay\n11\nJoin\n", AppStart.dialog());
        click(ShadowDialog.getLatestDialog(), R.id.btn_popUpJoinContest);
        // Checkout receives the 11 rupees as 1100 paise. Without an approved payment the user is
        // not added and no wallet money is used.
        assertEquals("1100", Checkout.lastOptions().optString("amount"));
        assertFalse(contest("307").participants.contains(bolts.id));
        assertEquals(0, league.wallet.amount(league.userByTeamName("Thunder Bolts"), "UsedAmount"), 0);

        joinFromRow(contests, "Prize Pool: \u20B988");
        // Approving the next checkout before joining again lets the payment through. Only then is
        // the contest joined, 12 is booked as used and the cashback drops from 5 to 3.
        Checkout.payNextCheckout();
        click(ShadowDialog.getLatestDialog(), R.id.btn_popUpJoinContest);
        assertTrue(contest("307").participants.contains(bolts.id));
        assertEquals(12, league.wallet.amount(league.userByTeamName("Thunder Bolts"), "UsedAmount"), 0);
        assertEquals(3, league.wallet.amount(league.userByTeamName("Thunder Bolts"), "Cashback"), 0);
        assertTrue(shown(contests).contains("Joined Contest\nWinning Prize \u20B980\nFrom 10 Spot\n9 Spot Left\nEntry Fee: \u20B910\n"
                + "Winning Prize \u20B988\nFrom 4 Spot\n2 Spot Left\nEntry Fee: \u20B925\n"));
    }

    /**
     * Follows the path to the code entry: the private contest button, then its join option, then
     * the code field and its join button. It returns the latest dialog, which is either an error
     * or the contest detail.
     */
    private Dialog enterSecretCode(Activity contests, String code) {
        contests.findViewById(R.id.btn_PrviateContest).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btn_PriviateContestJoin);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_DailoguePCUniqueCode)).setText(code);
        click(dialog, R.id.btn_DailoguePCJoin);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPrivateContestIsJoinedByItsSecretCode() {
        Activity contests = open("Strikers", "strike123", "5");

        enterSecretCode(contests, "NOSUCH1");
        assertTrue(AppStart.dialog().contains("Invalid secret code."));

        Dialog detail = enterSecretCode(contests, "SMASH5WAR");
        // The detail shows the creator, the points type, the fee, the winning amount and the pool
        // size.
        assertTrue(AppStart.dialog(), AppStart.dialog().contains("Created By: Royal Smashers\n Points Calculation: War\n\n"
                + "Entry Fee: \u20B920\nWinning Amount: \u20B952\nPool Size: 3"));
        click(detail, R.id.btn_PopupSendData);
        assertTrue(AppStart.dialog().contains("You have joined the private contest of Royal Smashers."));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppStart.settle();

        assertTrue(contest("309").participants.contains(league.userByTeamName("Strikers").id));
        // The whole fee of 20 is booked as used amount.
        assertEquals(20, league.wallet.amount(league.userByTeamName("Strikers"), "UsedAmount"), 0);
        assertTrue(shown(contests).contains("Joined Contest\nWinning Prize \u20B952\nFrom 3 Spot\n1 Spot Left\nEntry Fee: \u20B920\n"));
    }

    @Test
    public void aShortEarningPaysThePrivateFeeOnline() {
        Activity contests = open("Thunder Bolts", "bolts123", "5");
        String bolts = league.userByTeamName("Thunder Bolts").id;

        click(enterSecretCode(contests, "SMASH5WAR"), R.id.btn_PopupSendData);
        // This test sets no earnings for Thunder Bolts, so the whole fee of 20 goes to Checkout as
        // 2000 paise. The contest is joined only after a payment is approved, and no wallet money
        // is booked.
        assertEquals("2000", Checkout.lastOptions().optString("amount"));
        assertFalse(contest("309").participants.contains(bolts));

        Checkout.payNextCheckout();
        click(enterSecretCode(contests, "SMASH5WAR"), R.id.btn_PopupSendData);
        assertTrue(contest("309").participants.contains(bolts));
        assertEquals(0, league.wallet.amount(league.userByTeamName("Thunder Bolts"), "UsedAmount"), 0);
    }

    @Test
    public void theRulesPopupAndTheContestInformationPage() {
        Activity contests = open("Strikers", "strike123", "5");

        // The rules popup is raised by the toolbar image.
        contests.findViewById(R.id.new_toolbar_img).performClick();
        assertTrue(AppStart.dialog().contains("Contest Information\nMatchboard, Leaderboard and Scoreboard winners will be decided"
                + " based on WAR Points\n\nFor all other contest winners will be decided based on Normal Points\nOk"));

        Activity info = Robolectric.buildActivity(ContestInfoActivity.class).setup().get();
        // The info page is a WebView that loads the contestinfo path under the server's site
        // address.
        assertEquals(league.siteBaseUrl() + "/Mobile/contestinfo",
                Shadows.shadowOf((WebView) info.findViewById(R.id.wv_Contest)).getLastLoadedUrl());
    }

    @Test
    public void anExpiredSessionIsSentToLogin() {
        AppStart.logIn("Strikers", "strike123");
        // Signing the same user in again on the server leaves the app holding an older session, so
        // its contest request is refused with the authorization message.
        league.signIn(league.userByTeamName("Strikers"));
        Robolectric.buildActivity(ContestActivity.class, new Intent().putExtra("matchno", "5")).setup();
        AppStart.settle();

        assertTrue(AppStart.dialog().contains("Authorization failed. Please login again."));
    }

    @Test
    public void aHalfRupeeEarningIsRoundedDownOnJoin() {
        LeagueServer.User bolts = league.userByTeamName("Thunder Bolts");
        // With 12.5 in earnings and 5.5 in cashback the popup shows the same 12, 2 and 11 as with
        // whole amounts, so the half rupees are dropped.
        bolts.earnings.put("DailyWon", 12.5);
        bolts.earnings.put("Cashback", 5.5);
        Activity contests = open("Thunder Bolts", "bolts123", "5");

        joinFromRow(contests, "Prize Pool: \u20B988");
        assertEquals("Entry Fee\n25\nYour Money\n12\nCashback Used\n2\nTo Pay\n11\nJoin\n", AppStart.dialog());
    }
}
