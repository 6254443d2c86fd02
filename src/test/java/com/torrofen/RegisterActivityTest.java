/*
 * Tests for registration, reached from the login screen that the splash screen opens. The login
 * controller is kept so the login screen can later be paused and resumed once registration
 * finishes. fillForm fills every field with valid values and the given team name, and submit
 * clears recorded dialogs, taps Register and returns the dialog text. The tests cover a stored
 * user who can then sign in, each form check, a team name the league already has, and the terms
 * and privacy pages.
 */
package com.torrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.qqiw.myt20.R;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private LeagueServer league;
    /**
     * Kept as a controller rather than an activity so the test can run pause and resume on the
     * same login screen.
     */
    private ActivityController<? extends Activity> loginController;
    private Activity register;

    @Before
    public void openRegister() throws Exception {
        league = AppStart.startLeague();
        loginController = AppStart.nextController(Robolectric.buildActivity(SplashActivity.class).setup().get());
        loginController.get().findViewById(R.id.btnsignup).performClick();
        register = AppStart.next(loginController.get());
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    private void set(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /**
     * Each check in formChecksRefuseBadInput calls this again before breaking one field, so only
     * that field's error can be the one shown.
     */
    private void fillForm(String teamName) {
        set(R.id.edtfname, "Asha");
        set(R.id.edtlname, "Rao");
        set(R.id.edtteamname, teamName);
        set(R.id.edtpwd, "secret1");
        set(R.id.edtconfirmpwd, "secret1");
        set(R.id.edtemail, "asha@example.com");
        set(R.id.edtmobilenumber, "9988776655");
        set(R.id.edtzipcode, "560001");
        ((CheckBox) register.findViewById(R.id.chkcondition)).setChecked(true);
        ((CheckBox) register.findViewById(R.id.chkpolicy)).setChecked(true);
    }

    private String submit() {
        ShadowDialog.reset();
        register.findViewById(R.id.btnregister).performClick();
        AppStart.settle();
        return AppStart.dialog();
    }

    @Test
    public void newUserIsStoredAndCanThenSignIn() {
        fillForm("Royal Chargers");
        submit();

        LeagueServer.User stored = league.userByTeamName("Royal Chargers");
        assertEquals("9988776655", stored.mobile);
        // Country and country code are not typed into the form, yet the stored user gets India and
        // +91.
        assertEquals("India", stored.country);
        assertEquals("+91", stored.countryCode);
        assertEquals("Successfully Registered", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());

        // Pausing and resuming the login screen mimics coming back to it after register finishes;
        // it then shows the new team name as the username.
        loginController.pause().resume();
        Activity login = loginController.get();
        assertEquals("Royal Chargers", ((EditText) login.findViewById(R.id.edtusername)).getText().toString());
        login.findViewById(R.id.btnlogin).performClick();
        AppStart.settle();
        // A freshly registered user has an unverified mobile, so signing in answers with the
        // league's verification-pending message.
        assertTrue(AppStart.dialog().contains(LeagueServer.VERIFICATION_PENDING));
    }

    @Test
    public void formChecksRefuseBadInput() {
        fillForm("Royal Chargers");
        set(R.id.edtfname, "");
        assertTrue(submit().contains("First Name should not be blank."));

        fillForm("Royal Chargers");
        set(R.id.edtconfirmpwd, "other");
        assertTrue(submit().contains("Password and confirm password do not match."));

        fillForm("Royal Chargers");
        ((CheckBox) register.findViewById(R.id.chkpolicy)).setChecked(false);
        assertTrue(submit().contains("you must agree to Terms & Conditions"));

        // "RC" has two characters, one short of the three-character minimum.
        fillForm("RC");
        assertTrue(submit().contains("Team Name must be 3 to 20 characters long."));

        // None of the refused submits stored a user, and the form stays open.
        assertNull(league.userByTeamName("Royal Chargers"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void takenTeamNameShowsTheServersMessage() {
        fillForm("Strikers");
        // Strikers is already in the league's users, so the server's refusal is what is shown.
        assertTrue(submit().contains("Team Name Strikers is already taken."));
        assertFalse(register.isFinishing());
    }

    @Test
    public void termsAndPrivacyPagesOpen() {
        register.findViewById(R.id.txttermscond).performClick();
        // register stays in front after each tap, so next(register) returns each page it starts in
        // turn.
        assertEquals(TermscondActivity.class, AppStart.next(register).getClass());
        register.findViewById(R.id.txtprivacypocy).performClick();
        assertEquals(PrivacyPolicy.class, AppStart.next(register).getClass());
    }
}
