/*
 * Checks the leaderboard of a single match, opened as the selected-match screen opens it:
 * MatchWiseDetailActivity is built directly with the isFromSelectedMatch extra and the static
 * match number set. The second test takes a short ruby balance through declining a ruby purchase
 * and then completing one, reading the server's user record for the balance and the unlock.
 */
package com.torrofen.Leaderboard;

import static com.torrofen.Leaderboard.LeaderBoardActivityTest.row;
import static com.torrofen.AppStart.tapInDialog;
import static com.torrofen.Leaderboard.LeaderBoardActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.qqiw.myt20.R;
import com.razorpay.Checkout;
import com.torrofen.AppStart;
import com.torrofen.SelectedMatchActivity;
import com.torrofen.constants.AppConstants;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MatchWiseDetailActivityTest {

    private LeagueServer league;

    @Before
    public void startLeague() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /** Signs in and opens the leaderboard of match 3 as SelectedMatchActivity's Recent Match button does. */
    private Activity openRecentMatch(String team, String password) {
        AppStart.logIn(team, password);
        // Set before the activity is built, so the value is in place when setup() runs its
        // creation steps.
        SelectedMatchActivity.matchNo = "3";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchWiseDetailActivity.class)
                .putExtra(AppConstants.isFromSelectedMatchKey, true);
        // setup() takes the activity through create, start and resume, and settle follows so the
        // first load finishes before any rows are read.
        Activity board = Robolectric.buildActivity(MatchWiseDetailActivity.class, intent).setup().get();
        AppStart.settle();
        return board;
    }

    @Test
    public void recentMatchLeaderboardRanksTheOpenedMatch() {
        Activity board = openRecentMatch("Strikers", "strike123");

        assertEquals("Leaderboard - Match: 3", ((TextView) board.findViewById(R.id.new_toolbar_title)).getText().toString());
        assertEquals(4, ((ListView) board.findViewById(R.id.listmwdetailleaderboard)).getCount());
        assertEquals("1.  Super Kings XI\n294\n", row(board, R.id.listmwdetailleaderboard, 0));
        assertEquals("4.  Thunder Bolts\n141\n", row(board, R.id.listmwdetailleaderboard, 3));
    }

    @Test
    public void shortRubyBalanceOffersRubiesFirst() {
        Activity board = openRecentMatch("Royal Smashers", "smash123");
        tapRow(board, R.id.listmwdetailleaderboard, 0);
        tapInDialog(R.id.state_button);
        // With 40 rubies against the 60 the unlock costs, this screen offers rubies for sale
        // instead of only refusing.
        assertTrue(AppStart.dialog().contains("Shortfoll of Rubies."));

        // Leaving through this button without paying changes nothing on the server.
        tapInDialog(R.id.btn_InappSeeOtherTeam);
        LeagueServer.User smashers = league.userByTeamName("Royal Smashers");
        assertEquals(40, smashers.rubies);
        assertFalse(smashers.unlocks.contains("3:"));

        tapRow(board, R.id.listmwdetailleaderboard, 0);
        tapInDialog(R.id.state_button);
        // Called before the purchase tap, so the checkout started by that tap ends in a payment.
        Checkout.payNextCheckout();
        tapInDialog(R.id.btn_InappSeeOtherTeam);
        assertTrue(AppStart.dialog().contains("300 rubies added to your account."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("Congratulations. You can now see other users' team."));
        // 40 held + 300 bought - 60 for the unlock = 280.
        assertEquals(280, smashers.rubies);
        assertTrue(smashers.unlocks.contains("3:"));
    }
}
