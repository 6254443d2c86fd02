/*
 * Tests the all-users war history for a past match, reached from the user's own history through
 * its all-users button. The list first holds 50 rows and shows a load-more button. The test then
 * loads the next page while the list is moved, and expects 56 rows with the button gone.
 */
package com.torrofen.Warzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.RegularLeague.NewMyTeamActivityTest;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WarZonePastHistoryAllUserActivityTest {

    private LeagueServer league;

    @Before
    public void start() throws Exception {
        league = WarzoneActivityTest.startLeague();
    }

    @After
    public void stopLeague() {
        // Runs NewMyTeamActivityTest's cleanup for the My Team screen that openHistory opened,
        // then stops the server.
        NewMyTeamActivityTest.close();
        league.stop();
    }

    @Test
    public void allUsersHistoryOfTheMatchPagesWhileTheListIsLaidOut() throws Exception {
        Activity mine = WarZonePastHistoryUserActivityTest.openHistory();
        mine.findViewById(R.id.btn_WarZoneAllUserHis).performClick();
        Activity all = AppStart.next(mine);
        ListView rows = all.findViewById(R.id.lv_WarZoneAllUserPastHis);
        // The first page holds 50 rows, numbered from 1.
        assertEquals(50, rows.getAdapter().getCount());
        assertTrue(AppStart.screen(rows.getAdapter().getView(0, null, rows)).startsWith("1. Royal Smashers\nThunder Bolts\nAkash\n"));
        assertEquals(View.VISIBLE, all.findViewById(R.id.btn_WarZoneAllUserPastHis).getVisibility());

        // While the next page loads, the list moves in a layout pass that does not measure it again.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        all.findViewById(R.id.btn_WarZoneAllUserPastHis).performClick();
        // Moves the list down 10 pixels with its height unchanged.
        rows.layout(rows.getLeft(), rows.getTop() + 10, rows.getRight(), rows.getBottom() + 10);
        AppStart.settle();
        // 50 + 6 = 56 rows after the second page, and the load-more button is GONE.
        assertEquals(56, rows.getAdapter().getCount());
        assertEquals(View.GONE, all.findViewById(R.id.btn_WarZoneAllUserPastHis).getVisibility());
        assertTrue(AppStart.screen(rows.getAdapter().getView(55, null, rows)).startsWith("56. Strikers\nSuper Kings XI\nAgni\n"));
    }
}
