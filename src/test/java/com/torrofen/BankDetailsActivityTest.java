/*
 * Drives the bank details screen of a signed-in team through Robolectric, against a LeagueServer
 * started before each test and stopped after it. Each test reaches the screen from the main
 * activity through open(), then fills the four fields and submits through submit(). It then checks
 * the dialog text and the user record held on the server.
 */
package com.torrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.qqiw.myt20.R;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankDetailsActivityTest {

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
     * Reaches the screen as a user would: the More action first, then the bank details entry. It
     * returns the activity that the second click started.
     */
    private Activity open() {
        main.findViewById(R.id.action_more).performClick();
        AppStart.settle();
        main.findViewById(R.id.ll_mybankDetails).performClick();
        return AppStart.next(main);
    }

    /**
     * Field ids and values are paired by index, so the two arrays must stay in the same order. The
     * method returns the text of the dialog that the submit raises.
     */
    private static String submit(Activity bank, String name, String ifsc, String account, String pan) {
        int[] fields = {R.id.ed_bankDetailsName, R.id.ed_bankDetailsIFSC, R.id.ed_bankDetailsAccountNo, R.id.ed_bankDetailsPan};
        String[] values = {name, ifsc, account, pan};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) bank.findViewById(fields[i])).setText(values[i]);
        }
        bank.findViewById(R.id.btn_submitBankDetails).performClick();
        AppStart.settle();
        return AppStart.dialog();
    }

    @Test
    public void submittedDetailsAreKeptForReviewAndPrefilledNextTime() {
        Activity bank = open();
        // The submit button stays disabled until the terms checkbox is ticked, and ticking the box
        // raises a liability notice.
        assertFalse(bank.findViewById(R.id.btn_submitBankDetails).isEnabled());
        bank.findViewById(R.id.cb_bankCondition).performClick();
        assertTrue(AppStart.dialog().contains("We are not liable"));

        assertTrue(submit(bank, "Ravi Kumar", "HDFC0001234", "123456789012", "ABCDE1234F")
                .contains("Information submitted successfully."));
        LeagueServer.User user = league.userByTeamName("Strikers");
        assertEquals("HDFC0001234", user.ifsc);
        assertEquals("123456789012", user.accountNumber);
        assertFalse(user.accountApproved);

        // Leaving for the home tab and opening the screen again shows the fields filled from the
        // server, in the order name, IFSC, account number, PAN.
        main.findViewById(R.id.action_home).performClick();
        AppStart.settle();
        String shown = AppStart.screen(open().getWindow().getDecorView());
        assertTrue(shown.contains("Ravi Kumar\nHDFC0001234\n123456789012\nABCDE1234F\n"));
    }

    @Test
    public void eachFieldIsChecked() {
        Activity bank = open();
        bank.findViewById(R.id.cb_bankCondition).performClick();
        assertTrue(submit(bank, "", "HDFC0001234", "123456789012", "ABCDE1234F").contains("Please enter your name"));
        // An IFSC of eight characters is refused, while the eleven-character one used in the other
        // tests is accepted.
        assertTrue(submit(bank, "Ravi Kumar", "HDFC1234", "123456789012", "ABCDE1234F")
                .contains("Please enter a valid IFSC code."));
        // Rejected input never reaches the server: the IFSC stays empty and the earlier approval
        // is kept.
        assertEquals("", league.userByTeamName("Strikers").ifsc);
        assertTrue(league.userByTeamName("Strikers").accountApproved);
    }

    @Test
    public void aFailedSubmitLeavesTheScreenUsable() {
        Activity bank = open();
        bank.findViewById(R.id.cb_bankCondition).performClick();
        // With the server stopped the submit fails, yet a dialog must still appear and the screen
        // must not finish.
        league.stop();
        assertTrue(submit(bank, "Ravi Kumar", "HDFC0001234", "123456789012", "ABCDE1234F").startsWith("My T20\n"));
        assertFalse(bank.isFinishing());
    }
}
