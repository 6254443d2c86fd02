/*
 * Covers creating a private contest for a match and the checks on its form, against a LeagueServer
 * started before each test and stopped after it. fill() types the entry fee, the participant count
 * and the secret code, then presses create. The first test follows the join popup and the
 * confirmation, then reads the created contest and the creator's wallet back from the server
 * through ContestRoutes.
 */
package com.torrofen.Contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;

import league.ContestRoutes;
import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@Config(qualifiers = "h3000dp")
@RunWith(RobolectricTestRunner.class)
public class PrivateContestActivityTest {

    private LeagueServer league;

    @Before
    public void start() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /**
     * Each call overwrites all three fields, so every check starts from a full form with one value
     * changed.
     */
    private static void fill(Activity create, String fee, String people, String code) {
        ((EditText) create.findViewById(R.id.ed_PCEntryFee)).setText(fee);
        ((EditText) create.findViewById(R.id.ed_PCParticipant)).setText(people);
        ((EditText) create.findViewById(R.id.ed_PCSecretCode)).setText(code);
        create.findViewById(R.id.btn_PCCreateContest).performClick();
        AppStart.settle();
    }

    @Test
    public void aCreatedPrivateContestIsJoinedAndListedInMyContests() {
        Activity main = AppStart.logIn("Strikers", "strike123");
        ActivityController<ContestActivity> contests = Robolectric.buildActivity(ContestActivity.class,
                new Intent(main, ContestActivity.class).putExtra("matchno", "5")).setup();
        AppStart.settle();
        contests.get().findViewById(R.id.btn_PrviateContest).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_PriviateContestCreate).performClick();
        Activity create = AppStart.next(contests.get());
        // Pausing and stopping My Contests mirrors it going to the background while the create
        // screen is in front. Restarting it later makes it show the new contest.
        contests.pause().stop();

        fill(create, "20", "3", "STRIKE20");
        // With an entry fee of 20 and 3 participants, the prize shown is 52.
        assertEquals("Winner will get: 52", ((TextView) create.findViewById(R.id.txt_PCWinnerPrice)).getText().toString());
        // The creator joins at once: of the 20, cashback pays 2 and the wallet pays 18, so nothing
        // is left to pay.
        assertEquals("Entry Fee\n20\nYour Money\n18\nCashback Used\n2\nTo Pay\n0\nJoin\n", AppStart.dialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_popUpJoinContest).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("Your private contest is created. Share the secret code STRIKE20"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        // Closing the confirmation finishes the create screen.
        assertTrue(create.isFinishing());

        ContestRoutes.Contest created = ContestRoutes.of(league).privateContest("5", "STRIKE20");
        // The creator is stored as the first participant.
        assertEquals(league.userByTeamName("Strikers").id, created.participants.get(0));
        assertEquals(52, created.prize);
        assertEquals(18.0, league.userByTeamName("Strikers").earnings.get("UsedAmount"), 0);
        contests.restart().start().resume();
        AppStart.settle();
        String shown = ContestActivityTest.shown(contests.get());
        // The new contest has 3 spots and 1 is taken, so 2 spots are left.
        assertTrue(shown, shown.contains("Joined Contest\nWinning Prize \u20B952\nFrom 3 Spot\n2 Spot Left\nEntry Fee: \u20B920\n"));
    }

    @Test
    public void theChecksOfAPrivateContest() {
        Activity main = AppStart.logIn("Strikers", "strike123");
        Activity create = Robolectric.buildActivity(PrivateContestActivity.class,
                new Intent(main, PrivateContestActivity.class).putExtra("matchno", "5")).setup().get();

        fill(create, "0", "3", "SECRET7");
        assertTrue(AppStart.dialog().contains("Entry fee should be more than zero."));
        fill(create, "7", "1", "SECRET7");
        assertTrue(AppStart.dialog().contains("Participant should be more than 1"));
        fill(create, "7", "3", "SECR7");
        assertTrue(AppStart.dialog().contains("Secret Code should be 6 to 10 digit."));
        // The prize line reads 18 for a fee of 7 and 3 participants, even though this submit was
        // refused because of the code.
        assertEquals("Winner will get: 18", ((TextView) create.findViewById(R.id.txt_PCWinnerPrice)).getText().toString());

        // The lower-case code clashes with the existing SMASH5WAR contest, and that contest still
        // has only its one participant.
        fill(create, "7", "3", "smash5war");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_popUpJoinContest).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("This secret code is already in use. Please choose another."));
        assertEquals(1, ContestRoutes.of(league).privateContest("5", "SMASH5WAR").participants.size());
    }
}
