/*
 * Drives the leaderboard screens end to end under Robolectric, against a league server started
 * before each test and stopped after it. Each test signs in through AppStart, taps its way to a
 * board and compares each row's rendered text with an expected string. The static helpers
 * openOverall, row and tapRow are shared with the other leaderboard tests. The last two tests
 * cover the ruby unlock that lets one user open another user's teams, and read the server's user
 * record to confirm what was charged and recorded.
 */
package com.torrofen.Leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.MyTeamActivity;
import com.torrofen.constants.AppConstants;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest {

    /**
     * Assigned in startLeague before each test and stopped in stopLeague after it.
     */
    private LeagueServer league;

    @Before
    public void startLeague() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /** Signs in and opens the overall leaderboard from the home tab. */
    public static Activity openOverall(String team, String password) {
        Activity main = AppStart.logIn(team, password);
        main.findViewById(R.id.Linear_lay_overall).performClick();
        return AppStart.next(main);
    }

    static String row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // Builds the row view straight from the adapter with no recycled view, so a row beyond the
        // visible part of the list can still be read.
        return AppStart.screen(list.getAdapter().getView(position, null, list));
    }

    public static void tapRow(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // Clicking through the ListView runs its item-click listener as a user tap would, and
        // settle is called before the caller checks what the tap led to.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppStart.settle();
    }

    @Test
    public void overallLeaderboardRanksTheSeasonFromTheHome() {
        Activity board = openOverall("Strikers", "strike123");

        assertEquals("Leaderboard", ((TextView) board.findViewById(R.id.new_toolbar_title)).getText().toString());
        // The leader's row carries no bracketed figure.
        assertEquals("1. Strikers \u25CF \u25CF \u25CF\n844\n", row(board, R.id.lv_LeaderBoard, 0));
        // The (+75) is 844 minus 769, the gap to the team ranked just above.
        assertEquals("2. Super Kings XI \u25CF \u25CF \u25CF\n769\n(+75)\n", row(board, R.id.lv_LeaderBoard, 1));
        // Read the same way, (+147) puts the third team at 278 + 147 = 425.
        assertEquals("4. Royal Smashers \u25CF \u25CF\n278\n(+147)\n", row(board, R.id.lv_LeaderBoard, 3));
        // With four teams the whole season fits on one page, so the More button stays hidden.
        assertEquals(View.GONE, board.findViewById(R.id.btn_LeaderBoardMore).getVisibility());
    }

    @Test
    public void moreLoadsTheNextPageOfFifty() {
        // The 4 seeded teams plus these 55 make 59, more than one page of 50.
        for (int i = 0; i < 55; i++) {
            league.addUser("Rookies " + i, "rook123", "90000100" + i);
        }
        Activity board = openOverall("Strikers", "strike123");
        ListView list = board.findViewById(R.id.lv_LeaderBoard);
        assertEquals(50, list.getCount());
        assertEquals(View.VISIBLE, board.findViewById(R.id.btn_LeaderBoardMore).getVisibility());

        board.findViewById(R.id.btn_LeaderBoardMore).performClick();
        AppStart.settle();
        // The second page adds the remaining 9, so 50 + 9 = 59, and the last row is the last team
        // added, Rookies 54.
        assertEquals(59, list.getCount());
        assertTrue(row(board, R.id.lv_LeaderBoard, 58).startsWith("59. Rookies 54\n"));
        // With nothing left to load, the button hides again.
        assertEquals(View.GONE, board.findViewById(R.id.btn_LeaderBoardMore).getVisibility());
    }

    @Test
    public void matchwiseLeaderboardRanksOneMatch() {
        Activity board = openOverall("Strikers", "strike123");
        // The toolbar icon opens a chooser dialog, and its Matchwise button leads to the list of
        // matches.
        board.findViewById(R.id.new_toolbar_img).performClick();
        AppStart.tapInDialog(R.id.btn_LeaderBoardMatchwise);
        Activity matches = AppStart.next(board);
        ListView list = matches.findViewById(R.id.lv_MatchWiseLeaderBoard);
        assertEquals(3, list.getCount());
        // Matches are listed newest first, so position 0 is match 3 and position 1, tapped below,
        // is match 2.
        assertEquals("Match No: 3\n", row(matches, R.id.lv_MatchWiseLeaderBoard, 0));

        tapRow(matches, R.id.lv_MatchWiseLeaderBoard, 1);
        Activity match2 = AppStart.next(matches);
        assertEquals("Leaderboard - Match: 2", ((TextView) match2.findViewById(R.id.new_toolbar_title)).getText().toString());
        assertEquals(4, ((ListView) match2.findViewById(R.id.lv_LeaderBoard)).getCount());
        assertTrue(row(match2, R.id.lv_LeaderBoard, 0).startsWith("1. Super Kings XI"));
        assertTrue(row(match2, R.id.lv_LeaderBoard, 2).contains("\n130\n"));
    }

    @Test
    public void anotherUsersTeamsOpenAfterSixtyRubies() {
        Activity board = openOverall("Strikers", "strike123");
        tapRow(board, R.id.lv_LeaderBoard, 1);
        // A first tap on another team's row asks to spend 60 rubies.
        assertTrue(AppStart.dialog().contains("Use 60 Rubies"));

        AppStart.tapInDialog(R.id.state_button);
        assertTrue(AppStart.dialog().contains("Congratulations. You can now see other users' team."));
        LeagueServer.User strikers = league.userByTeamName("Strikers");
        // Strikers are left with 60 rubies after the charge, and the unlock is recorded as an
        // entry containing 3:.
        assertEquals(60, strikers.rubies);
        assertTrue(strikers.unlocks.contains("3:"));

        // Once the unlock is recorded, the same tap skips the dialog and starts MyTeamActivity for
        // that team with the leaderboard flag set.
        tapRow(board, R.id.lv_LeaderBoard, 1);
        Intent teams = shadowOf(board).getNextStartedActivity();
        assertEquals(MyTeamActivity.class.getName(), teams.getComponent().getClassName());
        assertTrue(teams.getBooleanExtra(AppConstants.isLeaderboardKey, false));
        assertEquals("Super Kings XI", teams.getStringExtra(AppConstants.unameKey));
        // The team's players come back through the static LeaderBoardActivity.matchTeamPlayers
        // list, which is read after the tap.
        assertEquals(4, LeaderBoardActivity.matchTeamPlayers.size());
        assertEquals("4", LeaderBoardActivity.matchTeamPlayers.get(0).getMatchNo());
        assertEquals("294", LeaderBoardActivity.matchTeamPlayers.get(1).getPoints());
    }

    @Test
    public void shortRubyBalanceUnlocksNothing() {
        Activity board = openOverall("Royal Smashers", "smash123");
        tapRow(board, R.id.lv_LeaderBoard, 0);
        AppStart.tapInDialog(R.id.state_button);

        assertTrue(AppStart.dialog().contains("You do not have enough rubies."));
        LeagueServer.User smashers = league.userByTeamName("Royal Smashers");
        // Royal Smashers hold 40 rubies, short of the 60 asked, so the balance stays at 40, no
        // unlock is recorded and no screen opens.
        assertEquals(40, smashers.rubies);
        assertFalse(smashers.unlocks.contains("3:"));
        assertEquals(null, shadowOf(board).getNextStartedActivity());
    }
}
