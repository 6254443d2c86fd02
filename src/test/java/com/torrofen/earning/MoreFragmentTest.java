/*
 * Tests the More tab, reached through the real splash and login screens so the login activity
 * stays underneath the main screen. Helpers either return the intent a tap started or open the
 * started activity and join its text with its web view's last URL. Tests cover the info pages, the
 * news dialog, the support mail, social links and logout.
 */
package com.torrofen.earning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.Contest.ContestInfoActivity;
import com.torrofen.SplashActivity;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    private LeagueServer league;
    /**
     * login is kept so a test can check it is still alive after logout.
     */
    private Activity login, main;

    @Before
    public void openMoreTab() throws Exception {
        league = AppStart.startLeague();
        // The splash screen moves on to login by itself; next returns that started activity.
        login = AppStart.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ((EditText) login.findViewById(R.id.edtusername)).setText("Strikers");
        ((EditText) login.findViewById(R.id.edtpassword)).setText("strike123");
        login.findViewById(R.id.btnlogin).performClick();
        main = AppStart.next(login);
        main.findViewById(R.id.action_more).performClick();
        AppStart.settle();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /**
     * Returns null when the tap started no activity.
     */
    private Intent tap(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Result is the page's visible text followed directly by the loaded URL, which the asserts
     * compare as one string.
     */
    private String page(int id, int webView) {
        main.findViewById(id).performClick();
        Activity page = AppStart.next(main);
        return AppStart.screen(page.getWindow().getDecorView()) + shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void prizesContestInfoAndHowToPlayOpen() {
        assertEquals("Prizes\n" + league.siteBaseUrl() + "/Mobile/Prize", page(R.id.ll_Price, R.id.wv_ShowPrice));
        assertEquals(ContestInfoActivity.class.getName(), tap(R.id.ll_Contest).getComponent().getClassName());
        assertEquals("How To Play\n" + league.siteBaseUrl() + "/Mobile/HowToPlay", page(R.id.ll_HowtoPlay, R.id.wv_HowToPlay));
    }

    @Test
    public void newsSupportMailAndSocialLinks() throws Exception {
        main.findViewById(R.id.ll_LatestNews).performClick();
        assertTrue(AppStart.dialog().startsWith("News\n" + league.seed.getString("news")));

        // The mail tap starts a chooser; the mail intent itself is carried inside it.
        Intent mail = tap(R.id.ll_email).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@sample-app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject ends with the app version and the team name.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("| App Version: 5.1 | Team Name: Strikers"));

        Intent facebook = tap(R.id.ll_facebook);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://facebook.example/sample-app/", facebook.getDataString());
        assertEquals("https://twitter.example/sample-app", tap(R.id.ll_twitter).getDataString());
    }

    @Test
    public void logoutReturnsToTheLoginScreen() {
        // Logout finishes only the main screen, leaving the login screen open below it.
        main.findViewById(R.id.tv_logout).performClick();
        assertTrue(main.isFinishing());
        assertFalse(login.isFinishing());
    }
}
