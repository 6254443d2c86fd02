/*
 * Checks the scoreboard reached from the home screen's medals tile and the per-team detail it
 * opens. Each row is read as text: rank and team, three counts, then their total. The detail is an
 * expandable list with one group per medal kind and one child per match behind it.
 */
package com.torrofen.Leaderboard;

import static com.torrofen.Leaderboard.LeaderBoardActivityTest.row;
import static com.torrofen.Leaderboard.LeaderBoardActivityTest.tapRow;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TotalCoinScoreBoardActivityTest {

    private LeagueServer league;

    @Before
    public void startLeague() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    private Activity openScoreBoard() {
        Activity main = AppStart.logIn("Strikers", "strike123");
        main.findViewById(R.id.ll_medalsLayout).performClick();
        return AppStart.next(main);
    }

    @Test
    public void coinScoreboardRanksMedalsFromTheHome() {
        Activity board = openScoreBoard();

        assertEquals("Score Board", ((TextView) board.findViewById(R.id.new_toolbar_title)).getText().toString());
        assertEquals(4, ((ListView) board.findViewById(R.id.lv_TotalCoinScore)).getCount());
        // 2 + 0 + 1 = 3; Strikers also total 3 on the next row, and Super Kings XI sit above them
        // with 2 in the first count against 1.
        assertEquals("1. Super Kings XI\n2\n0\n1\n3\n", row(board, R.id.lv_TotalCoinScore, 0));
        assertEquals("2. Strikers\n1\n2\n0\n3\n", row(board, R.id.lv_TotalCoinScore, 1));
        // 0 + 0 + 2 = 2 leaves Royal Smashers last.
        assertEquals("4. Royal Smashers\n0\n0\n2\n2\n", row(board, R.id.lv_TotalCoinScore, 3));
        assertEquals(View.GONE, board.findViewById(R.id.btn_ScoreBoardMore).getVisibility());
    }

    @Test
    public void coinDetailListsTheMatchesBehindEachMedal() {
        Activity board = openScoreBoard();
        tapRow(board, R.id.lv_TotalCoinScore, 0);
        Activity detail = AppStart.next(board);

        assertEquals("Super Kings XI", ((TextView) detail.findViewById(R.id.new_toolbar_title)).getText().toString());
        ExpandableListView list = detail.findViewById(R.id.exlv_coinDetail);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        // Super Kings XI's row showed 2, 0 and 1, and only the GOLD and BRONZE groups appear, so
        // the count of 0 gets no group.
        assertEquals(2, groups.getGroupCount());
        assertEquals("GOLD\n", AppStart.screen(groups.getGroupView(0, true, null, list)));
        // Two matches under GOLD, matching that first count of 2.
        assertEquals(2, groups.getChildrenCount(0));
        assertEquals("Match No 2( Delhi Dynamos v/s Kolkata Knights )\n274\n",
                AppStart.screen(groups.getChildView(0, 0, false, null, list)));
        assertEquals("BRONZE\n", AppStart.screen(groups.getGroupView(1, true, null, list)));
        // Each child shows the match number, its two sides and the points scored.
        assertEquals("Match No 1( Chennai Chargers v/s Mumbai Mariners )\n156\n",
                AppStart.screen(groups.getChildView(1, 0, true, null, list)));
    }
}
