/*
 * Covers the past leaderboard, which lists stacked leaderboards over a range of matches and opens
 * RecentMatchActivity for one of them. It also covers the alert that activity shows when its
 * request fails. The failing case builds the activity directly with range and stack extras, and
 * points the API base URL at a port where nothing listens.
 */
package com.torrofen.Leaderboard;

import static com.torrofen.Leaderboard.LeaderBoardActivityTest.openOverall;
import static com.torrofen.Leaderboard.LeaderBoardActivityTest.row;
import static com.torrofen.AppStart.tapInDialog;
import static com.torrofen.Leaderboard.LeaderBoardActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.constants.AppConstants;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecentMatchActivityTest {

    private LeagueServer league;

    @Before
    public void startLeague() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    @Test
    public void pastStackedLeaderboardOpensFromTheOverallOne() {
        Activity board = openOverall("Strikers", "strike123");
        board.findViewById(R.id.new_toolbar_img).performClick();
        // The chooser dialog opened from the toolbar icon is the way in, and its Previous button
        // leads to the past leaderboards.
        tapInDialog(R.id.btn_LeaderBoardPrevious);
        Activity past = AppStart.next(board);
        assertEquals(1, ((ListView) past.findViewById(R.id.lv_PrevoiusLeaderBoard)).getCount());
        // One stack, over matches 1 to 2, exists; its row shows the signed-in team's points and
        // rank in it.
        assertEquals("LeaderBoard - [Match:1-2]\nYour War Points: 292.6\nRank: 1\n", row(past, R.id.lv_PrevoiusLeaderBoard, 0));

        tapRow(past, R.id.lv_PrevoiusLeaderBoard, 0);
        Activity stacked = AppStart.next(past);
        assertEquals("Leaderboard [Match: 1-2]", ((TextView) stacked.findViewById(R.id.new_toolbar_title)).getText().toString());
        assertEquals(4, ((ListView) stacked.findViewById(R.id.lv_RecentMatch)).getCount());
        // The stack counts only matches 1 and 2, so its totals are lower than the season board's
        // 844 for the same team.
        assertEquals("1. Strikers \u25CF \u25CF\n525\n", row(stacked, R.id.lv_RecentMatch, 0));
        assertEquals("2. Thunder Bolts \u25CF\n243\n", row(stacked, R.id.lv_RecentMatch, 1));
    }

    @Test
    public void failedRequestShowsAnAlert() {
        AppStart.logIn("Strikers", "strike123");
        // Port 1 on the loopback address has no server, so the request fails; the field is static,
        // so the new value is already set when the activity reads it.
        AppConstants.apiBaseUrlP3L = "http://127.0.0.1:1/api/p3Lapi/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecentMatchActivity.class)
                .putExtra("StartPoint", "1").putExtra("EndPoint", "2").putExtra("StackId", "201")
                .putExtra("isFromPastLeaderboard", true);
        Robolectric.buildActivity(RecentMatchActivity.class, intent).setup();
        AppStart.settle();

        assertTrue(AppStart.dialog().contains(AppConstants.somethingWentWrongMessage));
    }
}
