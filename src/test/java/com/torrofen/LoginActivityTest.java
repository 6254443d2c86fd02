/*
 * Exercises the login screen reached from the splash screen, against a league server started
 * before each test. logIn fills in the team name and password and taps the button. Each test then
 * reads the started activity, the latest dialog, the static UserSession and the default shared
 * preferences. The forgot-password cases check the reply for a known, an unknown and an empty team
 * name, and the last case stops the server after a reset request so that the next sign-in fails.
 */
package com.torrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.qqiw.myt20.R;
import com.torrofen.constants.AppConstants;
import com.torrofen.model.UserSession;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LeagueServer league;
    private Activity login;

    @Before
    public void openLogin() throws Exception {
        league = AppStart.startLeague();
        // The splash screen leads on to the login screen, which every test uses from here on.
        login = AppStart.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    private void logIn(String teamName, String password) {
        ((EditText) login.findViewById(R.id.edtusername)).setText(teamName);
        ((EditText) login.findViewById(R.id.edtpassword)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        AppStart.settle();
    }

    @Test
    public void rightPasswordOpensTheMainScreenSignedIn() {
        logIn("Strikers", "strike123");

        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), started.getComponent().getClassName());
        // The session fields are static and must match the server's record for this team.
        assertEquals(league.userByTeamName("Strikers").id, UserSession.userId);
        assertEquals(league.userByTeamName("Strikers").token, UserSession.getAuthToken());
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(login);
        assertEquals("Strikers", saved.getString("LoginUserName", null));
        // Only the team name is kept in preferences; no password entry is stored.
        assertFalse(saved.contains("OldPassword"));
    }

    @Test
    public void refusedSignInsShowWhy() {
        logIn("Strikers", "wrong");
        assertTrue(AppStart.dialog().contains("Invalid Teamname or Password."));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Cleared so that the next dialog read is the one raised by the empty password, not the
        // one left over from the failed sign-in.
        ShadowDialog.reset();
        logIn("Strikers", "");
        assertTrue(AppStart.dialog().contains("Please Enter Teamname or Password"));

        // A newly added user is not yet verified, so signing in stops at the verification dialog
        // with its OTP and change-number options.
        LeagueServer.User pending = league.addUser("Pending XI", "pend123", "9123456789");
        logIn("Pending XI", "pend123");
        String shown = AppStart.dialog();
        assertTrue(shown.contains(LeagueServer.VERIFICATION_PENDING));
        assertTrue(shown.contains("Send OTP"));
        assertTrue(shown.contains("Change Number"));
        // The user id is stored in the session even though no screen opens.
        assertEquals(pending.id, UserSession.userId);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordShowsTheServersMessage() {
        ((EditText) login.findViewById(R.id.edtusername)).setText("Strikers");
        login.findViewById(R.id.txtforgotpassword).performClick();
        AppStart.settle();
        // The server's reply, with the email address masked, is shown as it arrives.
        assertTrue(AppStart.dialog().contains("sent to your registered email r****@example.com"));

        ((EditText) login.findViewById(R.id.edtusername)).setText("Nobody");
        login.findViewById(R.id.txtforgotpassword).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("No team found with the name Nobody."));
    }

    @Test
    public void forgotPasswordWithoutANameIsRefusedOnScreen() {
        ((EditText) login.findViewById(R.id.edtusername)).setText("");
        login.findViewById(R.id.txtforgotpassword).performClick();
        AppStart.settle();
        // With no team name, the screen refuses before any request is made.
        assertTrue(AppStart.dialog().contains("Please Enter User Name"));
    }

    @Test
    public void aSignInThatCannotReachTheServerAfterAPasswordResetIsRefused() {
        ((EditText) login.findViewById(R.id.edtusername)).setText("Strikers");
        login.findViewById(R.id.txtforgotpassword).performClick();
        AppStart.settle();
        // Stopped after the reset request, so the sign-in that follows cannot reach it.
        league.stop();

        logIn("Strikers", "strike123");
        assertNull(shadowOf(login).getNextStartedActivity());
        // The generic alert is shown instead of the main screen.
        assertTrue(AppStart.dialog().contains(AppConstants.somethingWentWrongMessage));
    }
}
