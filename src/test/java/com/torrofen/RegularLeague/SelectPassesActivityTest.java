/*
 * Tests for the passes screen that opens when a user with no pass submits a match-5 team.
 * reachPasses signs in as Super Kings XI and drives My Team through the shared helpers. It picks
 * three players on the first upcoming match, fills the prediction page and submits; the passes
 * screen then starts and My Team finishes. On that screen a card must be chosen before Submit. A
 * stack or season pass needs a checkout payment to succeed, while the free card submits the team
 * unpaid. The tests check the saved team, the IsPaid flag, rubies, the paise amount sent to
 * checkout and the contests screen that follows.
 */
package com.torrofen.RegularLeague;

import static com.torrofen.RegularLeague.NewMyTeamActivityTest.open;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.pick;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.predict;
import static com.torrofen.AppStart.tapInDialog;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.qqiw.myt20.R;
import com.razorpay.Checkout;
import com.torrofen.AppStart;
import com.torrofen.Contest.ContestActivity;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectPassesActivityTest {

    private LeagueServer league;
    private LeagueServer.User user;
    private Activity passes;

    @Before
    public void startLeague() throws Exception {
        league = AppStart.startLeague();
        // The user is kept to read back the match-5 team saved for it and its rubies.
        user = league.userByTeamName("Super Kings XI");
    }

    /** A user without a pass submits a new team for match 5: the passes screen opens instead. */
    private void reachPasses() {
        Activity myTeam = open("Super Kings XI", "kings123");
        // Position 0 of the upcoming list is match 5 for this user.
        pick(myTeam, 0, "Vikram Rathore", "Partha Dutta", "Imran Qureshi");
        myTeam.findViewById(R.id.btn_next_PickPlayer).performClick();
        AppStart.settle();
        predict(myTeam, "181", "Sourav Ghosh", R.id.btn_toss_bat, R.id.btn_winner_teamA);
        myTeam.findViewById(R.id.btn_submitTeam).performClick();
        passes = AppStart.next(myTeam);
        assertTrue(myTeam.isFinishing());
    }

    @After
    public void stopLeague() {
        NewMyTeamActivityTest.close();
        league.stop();
    }

    @Test
    public void paidStackPassThenTheTeamIsSubmitted() throws Exception {
        reachPasses();
        String screen = shown(passes);
        assertTrue(screen.contains("- Valid till match: 5"));
        assertTrue(screen.contains("Season Pass (₹ 499)"));
        assertTrue(screen.contains("- Total Prize Pool: ₹ 100000"));
        assertTrue(screen.contains("Stack Pass (₹ 99)"));
        assertTrue(screen.contains("- For match 5 to 7"));

        passes.findViewById(R.id.card_viewStackPass).performClick();
        // The payment has to be marked to succeed before Submit starts the checkout; without it, a
        // paid card ends in "Payment not made", as unpaidPassSubmitsNothing shows.
        Checkout.payNextCheckout();
        passes.findViewById(R.id.btn_submitOption).performClick();
        AppStart.settle();

        // Checkout amounts are in paise: ₹99 × 100 = 9900.
        assertEquals("9900", Checkout.lastOptions().getString("amount"));
        assertTrue(AppStart.dialog().contains("Team created successfully for\nMatch No: 5"));
        assertEquals("true", league.game.team(user.id, "5").getString("IsPaid"));
        // The first player picked, Vikram Rathore, is saved as Player1 with id 102.
        assertEquals("102", league.game.team(user.id, "5").getString("Player1Id"));
        // The popup's button opens the contests screen for the match just entered.
        tapInDialog(R.id.btn_PopupClaimRubies);
        Intent contests = shadowOf(passes).getNextStartedActivity();
        assertEquals(ContestActivity.class.getName(), contests.getComponent().getClassName());
        assertEquals("5", contests.getStringExtra("matchno"));
    }

    @Test
    public void unpaidPassSubmitsNothing() {
        reachPasses();
        passes.findViewById(R.id.btn_submitOption).performClick();
        // With no card selected the screen refuses at once, before any request.
        assertTrue(AppStart.dialog().contains("Please Select an option"));

        passes.findViewById(R.id.card_viewSeasonPass).performClick();
        passes.findViewById(R.id.btn_submitOption).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("Payment not made"));
        // A failed payment leaves no team saved for match 5.
        assertNull(league.game.team(user.id, "5"));
    }

    @Test
    public void freePassSubmitsTheTeamUnpaid() throws Exception {
        reachPasses();
        passes.findViewById(R.id.card_viewFree).performClick();
        passes.findViewById(R.id.btn_submitOption).performClick();
        AppStart.settle();

        assertTrue(AppStart.dialog().contains("Team created successfully for\nMatch No: 5"));
        assertEquals("false", league.game.team(user.id, "5").getString("IsPaid"));
        // Choosing the free card leaves the user with 85 rubies.
        assertEquals(85, user.rubies);
    }

    @Test
    public void aPriceWithPaiseIsChargedInPaise() throws Exception {
        // The seed's StackPass price is changed through its key EntryFree, as spelled, before the
        // screen loads; ₹99.5 must reach checkout as 99.5 × 100 = 9950 paise, with nothing rounded
        // off.
        league.seed.getJSONObject("regularLeague").getJSONObject("Passes").getJSONObject("StackPass").put("EntryFree", "99.5");
        reachPasses();
        assertTrue(shown(passes).contains("Stack Pass (₹ 99.5)"));
        passes.findViewById(R.id.card_viewStackPass).performClick();
        passes.findViewById(R.id.btn_submitOption).performClick();
        AppStart.settle();
        assertEquals("9950", Checkout.lastOptions().getString("amount"));
    }
}
