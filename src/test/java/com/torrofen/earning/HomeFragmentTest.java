/*
 * Tests the home tab shown after login: the team name, medal counts, rank and points, the shortcut
 * buttons, the invite share and behaviour when the league is unreachable. Each test gets a fresh
 * league and a logged-in team from setup, and the server is stopped afterwards. Expected values
 * are taken from the league's own calculations rather than written out, so the screen must show
 * them without recomputing.
 */
package com.torrofen.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.Leaderboard.LeaderBoardActivity;
import com.torrofen.Leaderboard.TotalCoinScoreBoardActivity;
import com.torrofen.MasterLeague.MyLeagueAcitivity;
import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.Warzone.WarzoneActivity;
import com.torrofen.constants.AppConstants;

import league.Game;
import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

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
     * Visible text of the whole window, joined with newlines in view order.
     */
    private String shown() {
        return AppStart.screen(main.getWindow().getDecorView());
    }

    @Test
    public void dashboardShowsWhatTheLeagueComputedAndRefreshes() throws Exception {
        LeagueServer.User user = league.userByTeamName("Strikers");
        int[] medals = league.game.medals(user.id);
        String shown = shown();
        // Medal counts follow the team name in index order 0, 1, 2.
        assertTrue(shown.startsWith("Strikers\n" + medals[0] + "\n" + medals[1] + "\n" + medals[2] + "\n"));
        assertTrue(shown.contains("Rank: " + Game.rank(league.game.ranking(null), user.id)));
        assertTrue(shown.contains("Points: " + league.game.totalPoints(user.id)));
        assertTrue(shown.contains("₹50  for each invite"));
        assertTrue(shown.contains("Points Added For Match No: 3 ( Chennai Chargers vs Delhi Dynamos )"));
        // Static fields keep the last loaded ruby balance and approval flag as strings.
        assertEquals("120", HomeFragment.rubyBalance);
        assertEquals("true", HomeFragment.accountApproved);
        // Loading also saves the league's news to default preferences under the key News.
        assertEquals(league.seed.getString("news"),
                PreferenceManager.getDefaultSharedPreferences(main).getString("News", ""));

        // A 30-ruby credit made on the server shows only after the toolbar image triggers a
        // reload: 120 + 30 = 150.
        league.wallet.creditRubies(user, 30, "5", "", "", "Video");
        main.findViewById(R.id.new_toolbar_img).performClick();
        AppStart.settle();
        assertEquals("150", HomeFragment.rubyBalance);
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        // Parallel arrays: each shortcut id is paired by index with the activity it should open.
        int[] shortcuts = {R.id.warzone, R.id.regularleague, R.id.masterleague, R.id.ll_medalsLayout, R.id.Linear_lay_overall};
        Class<?>[] opened = {WarzoneActivity.class, NewMyTeamActivity.class, MyLeagueAcitivity.class,
                TotalCoinScoreBoardActivity.class, LeaderBoardActivity.class};
        Intent started = null;
        for (int i = 0; i < shortcuts.length; i++) {
            main.findViewById(shortcuts[i]).performClick();
            started = shadowOf(main).getNextStartedActivity();
            assertEquals(opened[i].getName(), started.getComponent().getClassName());
        }
        assertFalse(started.getBooleanExtra(AppConstants.isFromCompletedKey, true));
    }

    @Test
    public void inviteSharesTheReferralLink() {
        main.findViewById(R.id.txt_inviteFriend).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The tap starts a chooser; the actual send intent is carried inside its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the register page link carrying the team's referral code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                league.siteBaseUrl() + "/Mobile/Register20?Refferal=" + league.userByTeamName("Strikers").referralCode));
    }

    @Test
    public void aFailedLoadLeavesTheScreenUsable() {
        // With the server stopped, leaving for the More tab and coming back forces a failed
        // reload; the app shows its titled error dialog and keeps the home layout usable.
        league.stop();
        main.findViewById(R.id.action_more).performClick();
        AppStart.settle();
        main.findViewById(R.id.action_home).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("My T20"));
        assertTrue(shown().contains("Regular League"));
    }
}
