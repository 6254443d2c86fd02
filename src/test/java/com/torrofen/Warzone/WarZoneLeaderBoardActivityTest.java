/*
 * Drives WarZoneLeaderBoardActivity against a LeagueServer started before each test and stopped
 * after, signing in as Strikers and opening the first warzone's board. Results are read from the
 * screen text, from static fields the screens share (warId, selectedUserId, teamInfo,
 * HomeFragment.rubyBalance) and from the server's user records. A tap must be followed by
 * AppStart.settle before those values are read. The tests cover opening the board, selecting an
 * opponent, spending 5 rubies on a reveal, buying rubies through Checkout when short, and a
 * sign-in that no longer holds.
 */
package com.torrofen.Warzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.qqiw.myt20.R;
import com.razorpay.Checkout;
import com.torrofen.AppStart;
import com.torrofen.earning.HomeFragment;

import league.LeagueServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WarZoneLeaderBoardActivityTest {

    private LeagueServer league;

    @Before
    public void start() throws Exception {
        // Uses the shared starter, so media playback is configured before the server comes up.
        league = WarzoneActivityTest.startLeague();
    }

    @After
    public void stopLeague() {
        // Stops the server that start launched for this test.
        league.stop();
    }

    /**
     * The assertions match runs of consecutive texts joined by newlines in this string.
     */
    private static String shown(Activity activity) {
        return AppStart.screen(activity.getWindow().getDecorView());
    }

    @Test
    public void warzoneOpensTheOpponentBoard() {
        Activity board = WarzoneActivityTest.openBoard("Strikers", "strike123");

        assertEquals(WarZoneLeaderBoardActivity.class, board.getClass());
        // Opening the first warzone leaves the static warId at "4".
        assertEquals("4", WarZoneLeaderBoardActivity.warId);
        // Ranks are numbered from 1 in list order; Royal Smashers is a league team that this board
        // must not list.
        assertTrue(shown(board).contains("1. Strikers\n2. Super Kings XI\n3. Thunder Bolts\n"));
        assertFalse(shown(board).contains("Royal Smashers"));
    }

    @Test
    public void opponentRowShowsTheirTeamHiddenUntilRevealed() {
        Activity board = WarzoneActivityTest.openBoard("Strikers", "strike123");
        // tapRow settles after the click, so the row's team request has finished before the screen
        // is read.
        WarzoneActivityTest.tapRow(board, "Super Kings XI");

        String team = shown(board);
        // Until bought, each of the opponent's three players reads Hidden, and the button offers
        // the reveal for 5 rubies.
        assertTrue(team.contains("Super Kings XI\nHidden\nHidden\nHidden\n"));
        assertTrue(team.contains("View players (5 rubies)"));
        // Selecting a row stores the chosen user's id and name in static fields, and the stored
        // teamInfo shows player 1 not yet attacked.
        assertEquals(league.userByTeamName("Super Kings XI").id, WarZoneLeaderBoardActivity.selectedUserId);
        assertEquals("Super Kings XI", WarZoneLeaderBoardActivity.selectedUserName);
        assertFalse(WarZoneLeaderBoardActivity.teamInfo.isPlayer1Attacked());
    }

    @Test
    public void opponentsTeamViewBuysTheirPlayersForFiveRubies() {
        Activity board = WarzoneActivityTest.openBoard("Strikers", "strike123");
        WarzoneActivityTest.tapRow(board, "Super Kings XI");
        // Buying the reveal from the opponent row's button; settle lets the purchase request
        // finish before the server record is read.
        board.findViewById(R.id.btn_WarZoneViewOtherPlayers).performClick();
        AppStart.settle();

        LeagueServer.User strikers = league.userByTeamName("Strikers");
        assertTrue(AppStart.dialog().contains("Congratulations. 5 rubies used."));
        // Strikers start with 120 rubies (the attack sheet shows that balance), so 120 - 5 = 115,
        // mirrored into HomeFragment.rubyBalance as a string.
        assertEquals(115, strikers.rubies);
        assertEquals("115", HomeFragment.rubyBalance);
        // The server records the reveal under the key "9:4", the same key the other reveal tests
        // check.
        assertTrue(strikers.unlocks.contains("9:4"));
    }

    @Test
    public void fiveRubiesRevealTheMatchTeams() {
        Activity warzones = WarzoneActivityTest.openWarzones("Strikers", "strike123");
        Activity board = WarzoneActivityTest.openFirst(warzones);
        // This reveal uses the board's team-detail button instead of the row's button, yet charges
        // the same 5 rubies and records the same unlock.
        board.findViewById(R.id.btn_WarZoneLeaderBoardTeamDetail).performClick();
        AppStart.settle();

        LeagueServer.User strikers = league.userByTeamName("Strikers");
        assertTrue(AppStart.dialog().contains("Congratulations. 5 rubies used."));
        assertEquals(115, strikers.rubies);
        assertEquals("115", HomeFragment.rubyBalance);
        assertTrue(strikers.unlocks.contains("9:4"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        // Confirming the success dialog closes the board, so the next step reopens it from the
        // warzone list.
        assertTrue(board.isFinishing());

        // Reopening from the same list shows the bought team: real player names and the
        // first-innings score prediction replace Hidden.
        Activity again = WarzoneActivityTest.openFirst(warzones);
        WarzoneActivityTest.tapRow(again, "Super Kings XI");
        assertTrue(shown(again).contains("Farhan Ali\nSourav Ghosh\nDebashis Roy\n"));
        assertTrue(shown(again).contains("1st Inning Score Prediction: 172"));
    }

    @Test
    public void shortOfRubiesTheRevealBuysRubiesFirstAndOnlyWhenPaid() throws Exception {
        LeagueServer.User strikers = league.userByTeamName("Strikers");
        // A balance below the 5-ruby price, set before the board opens, makes the reveal show the
        // shortfall dialog.
        strikers.rubies = 3;
        Activity board = WarzoneActivityTest.openBoard("Strikers", "strike123");

        board.findViewById(R.id.btn_WarZoneLeaderBoardTeamDetail).performClick();
        assertTrue(AppStart.dialog().contains("Shortfoll of Rubies."));
        // With no payment queued, the dialog's buy button changes nothing: the balance stays at 3
        // and no unlock is recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_InappSeeOtherTeam).performClick();
        AppStart.settle();
        assertEquals(3, strikers.rubies);
        assertFalse(strikers.unlocks.contains("9:4"));

        board.findViewById(R.id.btn_WarZoneLeaderBoardTeamDetail).performClick();
        // Queues a successful result for the next payment sheet, before the tap that starts the
        // purchase.
        Checkout.payNextCheckout();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_InappSeeOtherTeam).performClick();
        AppStart.settle();
        // The purchase adds 300 rubies and appends a passbook entry whose TransactionID carries
        // the prefix of the returned payment id.
        assertTrue(AppStart.dialog().contains("300 rubies added to your account."));
        JSONObject bought = strikers.rubyPassbook.get(strikers.rubyPassbook.size() - 1);
        assertTrue(bought.getString("TransactionID").startsWith("pay_stand_in_"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the top-up goes on to the reveal the user asked for: 3 + 300 - 5 = 298.
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("Congratulations. 5 rubies used."));
        assertEquals(298, strikers.rubies);
        assertTrue(strikers.unlocks.contains("9:4"));
    }

    @Test
    public void anExpiredSignInSendsTheUserBackToLogIn() {
        Activity board = WarzoneActivityTest.openBoard("Strikers", "strike123");
        // Signing the user in again on the server issues a new token, so the token the app holds
        // is rejected on the row's next request.
        league.signIn(league.userByTeamName("Strikers"));
        WarzoneActivityTest.tapRow(board, "Super Kings XI");
        assertTrue(AppStart.dialog().contains("Authorization failed. Please login again."));
    }
}
