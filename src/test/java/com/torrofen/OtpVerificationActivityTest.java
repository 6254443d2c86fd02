/*
 * Tests for the OTP verification screen, reached by signing in as a user whom each test's setup
 * registers with mobile 9123456789. After login a choice dialog appears, and the button tapped
 * decides whether the code goes to the registered number or to one typed on the OTP screen. Codes
 * are read back with league.lastOtp for the number they went to. A code is entered only by setting
 * the otp_view text, after which the dialog text is read. The tests check the user's
 * mobileVerified and mobile fields for success, a wrong code and a stopped server.
 */
package com.torrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.qqiw.myt20.R;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OtpVerificationActivityTest {

    private LeagueServer league;
    private LeagueServer.User user;

    @Before
    public void startLeague() throws Exception {
        league = AppStart.startLeague();
        // This mobile is the number that lastOtp is later asked about in the registered-number
        // tests.
        user = league.addUser("Pending XI", "pend123", "9123456789");
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /** Signs in as the unverified user and picks a button of the OTP choice dialog. */
    private Activity openOtpScreen(int choice) {
        // The splash screen is built and set up, and next gives the login screen it starts.
        Activity login = AppStart.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ((EditText) login.findViewById(R.id.edtusername)).setText("Pending XI");
        ((EditText) login.findViewById(R.id.edtpassword)).setText("pend123");
        login.findViewById(R.id.btnlogin).performClick();
        AppStart.settle();
        // choice is a button id in that dialog: btn_LeaderBoardMatchwise leads to the
        // registered-number flow and btn_LeaderBoardPrevious to the change-number flow.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        Activity otp = AppStart.next(login);
        assertEquals(OtpVerificationActivity.class, otp.getClass());
        return otp;
    }

    private String enter(Activity otp, String code) {
        // Recorded dialogs are cleared first, so text from an earlier notice, such as the
        // invalid-OTP one, is not read back as this entry's result.
        ShadowDialog.reset();
        ((EditText) otp.findViewById(R.id.otp_view)).setText(code);
        // No button is pressed; setting the text alone is what submits the code.
        AppStart.settle();
        return AppStart.dialog();
    }

    @Test
    public void sentCodeVerifiesTheMobile() {
        Activity otp = openOtpScreen(R.id.btn_LeaderBoardMatchwise);
        assertTrue(AppStart.dialog().contains("OTP sent to your registered mobile number."));

        assertTrue(enter(otp, league.lastOtp("9123456789")).contains("Your mobile number is verified."));
        assertTrue(user.mobileVerified);
        Dialog done = ShadowDialog.getLatestDialog();
        // The success dialog's btn_PopupClaimRubies is what finishes the OTP screen.
        done.findViewById(R.id.btn_PopupClaimRubies).performClick();
        assertTrue(otp.isFinishing());
    }

    @Test
    public void newNumberGetsTheCode() {
        Activity otp = openOtpScreen(R.id.btn_LeaderBoardPrevious);
        // tv_changeNumber brings up mobile entry; after Send OTP, ll_verificationCode must be
        // visible for the code to be typed.
        otp.findViewById(R.id.tv_changeNumber).performClick();
        ((EditText) otp.findViewById(R.id.edtmobilenumber)).setText("9000012345");
        otp.findViewById(R.id.btn_SendOtp).performClick();
        AppStart.settle();

        assertTrue(AppStart.dialog().contains("OTP sent to +91 9000012345."));
        assertEquals(View.VISIBLE, otp.findViewById(R.id.ll_verificationCode).getVisibility());
        assertTrue(enter(otp, league.lastOtp("9000012345")).contains("Your mobile number is verified."));
        // A successful code for the new number also replaces the user's stored mobile.
        assertEquals("9000012345", user.mobile);
    }

    @Test
    public void wrongOrUnansweredCodeIsNoSuccess() {
        Activity otp = openOtpScreen(R.id.btn_LeaderBoardMatchwise);

        assertTrue(enter(otp, "0000").contains("Invalid OTP. Please try again."));
        assertFalse(user.mobileVerified);

        // The right code is fetched before the league stops, so the later failure comes only from
        // the unanswered request and not from a wrong code.
        String code = league.lastOtp("9123456789");
        league.stop();
        String shown = enter(otp, code);
        assertTrue(shown.contains("Something went wrong!"));
        assertFalse(shown.contains("verified"));
        // After the failure the OTP screen stays open, unlike after a verified code.
        assertFalse(otp.isFinishing());
    }
}
