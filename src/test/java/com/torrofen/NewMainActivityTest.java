/*
 * Robolectric tests for the main screen's bottom tabs, each run against a league server that the
 * test starts and that stopLeague stops afterwards. The first test clicks every tab in turn and
 * checks which fragment class fills frame_layout_container. The second holds back the replies of
 * four endpoints on a shared latch. For each tab it clicks the tab, recreates the activity and
 * only then releases the latch, so every reply lands after its screen has been replaced.
 */
package com.torrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.qqiw.myt20.R;
import com.torrofen.constants.AppConstants;
import com.torrofen.earning.ContestFragment;
import com.torrofen.earning.EarningFragment;
import com.torrofen.earning.HomeFragment;
import com.torrofen.earning.MoreFragment;
import com.torrofen.earning.RubyFragment;

import league.LeagueServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    private LeagueServer league;
    /**
     * Route handlers wait on this latch and the test replaces it for each tab; volatile makes a
     * read on another thread see the latch assigned last. It starts at zero, so await returns at
     * once until a tab installs a latch of one.
     */
    private volatile CountDownLatch replies = new CountDownLatch(0);

    @After
    public void stopLeague() {
        league.stop();
    }

    @Test
    public void eachTabOpensItsFragment() throws Exception {
        league = AppStart.startLeague();
        AppCompatActivity main = (AppCompatActivity) AppStart.logIn("Strikers", "strike123");
        // Right after login the container already holds HomeFragment, before any tab is clicked.
        assertEquals(HomeFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_container).getClass());

        // tabs and shown are parallel arrays, so tab i must bring up class i; ending on
        // action_home checks the way back to Home after the other four.
        int[] tabs = {R.id.action_contest, R.id.action_earning, R.id.action_ruby, R.id.action_more, R.id.action_home};
        Class<?>[] shown = {ContestFragment.class, EarningFragment.class, RubyFragment.class, MoreFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppStart.settle();
            assertEquals(shown[i], main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_container).getClass());
        }
    }

    /** The screen turns while a tab waits for its reply: the reply is dropped, the new screen loads its own. */
    @Test
    public void aTurnOfTheScreenWhileATabWaitsCrashesNothing() throws Exception {
        league = AppStart.startLeague();
        ActivityController<? extends Activity> main = AppStart.logInController("Strikers", "strike123");
        main.get().findViewById(R.id.action_earning).performClick();
        AppStart.settle();
        // Each of these paths answers only once the current latch is counted down, and then with a
        // failure, so a tab's request is still open when the screen turns.
        for (String path : new String[]{AppConstants.HOME_DATA_ENDPOINT, AppConstants.upcomingContestUrl,
                AppConstants.myEarningUrl, AppConstants.addCoinAgainstClaimUrl}) {
            league.route(path, request -> {
                replies.await();
                return LeagueServer.fail("The league is busy.");
            });
        }
        for (int tab : new int[]{R.id.action_home, R.id.action_contest, R.id.action_earning, R.id.action_ruby}) {
            // The handler reads the field when it starts waiting, so a request begun by this click
            // waits on this tab's own latch.
            replies = new CountDownLatch(1);
            main.get().findViewById(tab).performClick();
            // Only the main looper is idled here, leaving the blocked reply outstanding when the
            // activity is recreated.
            shadowOf(Looper.getMainLooper()).idle();
            // On the Ruby tab the conversion dialog's button is tapped as well, so a request from
            // that dialog is also open when the screen turns.
            if (tab == R.id.action_ruby) {
                main.get().findViewById(R.id.ll_earningRuby).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_RubyConversionFull).performClick();
            }
            // Recreate comes before countDown, so the released reply reaches a screen that has
            // already been replaced.
            main.recreate();
            replies.countDown();
            AppStart.settle();
        }
        // The last recreate happens on the Ruby tab, yet the new screen's container holds
        // HomeFragment.
        assertTrue(AppStart.dialog().contains("The league is busy."));
        assertEquals(HomeFragment.class, ((AppCompatActivity) main.get()).getSupportFragmentManager().findFragmentById(R.id.frame_layout_container).getClass());
    }
}
