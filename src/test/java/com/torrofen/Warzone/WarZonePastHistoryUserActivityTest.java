/*
 * Tests the signed-in user's war history for one completed match. openHistory, also used by the
 * all-users history test, walks My Team to the completed tab, picks the second match card and
 * opens that match's war activity. The test then checks the expandable list's two groups: the
 * user's own attacks and the attacks on the user.
 */
package com.torrofen.Warzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.RegularLeague.NewMyTeamActivityTest;
import com.torrofen.RegularLeague.fragments.CompletedMatchFragment;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarZonePastHistoryUserActivityTest {

    private LeagueServer league;

    @Before
    public void start() throws Exception {
        league = WarzoneActivityTest.startLeague();
    }

    @After
    public void stopLeague() {
        NewMyTeamActivityTest.close();
        league.stop();
    }

    /** From the start: My Team > Completed > the match before the latest (2) > its war activity. */
    static Activity openHistory() {
        Activity myTeam = NewMyTeamActivityTest.open("Strikers", "strike123");
        myTeam.findViewById(R.id.btn_segment_completed).performClick();
        AppStart.settle();
        // Index 1 of the completed list is match 2; the check on CompletedMatchFragment's static
        // matchNumber confirms that choice before the activity opens.
        NewMyTeamActivityTest.tap(myTeam, R.id.matchListRecyclerView, 1);
        assertEquals("2", CompletedMatchFragment.matchNumber);
        myTeam.findViewById(R.id.ll_activity).performClick();
        return AppStart.next(myTeam);
    }

    @Test
    public void myWarHistoryOfTheChosenMatchListsMyAttacksAndTheAttacksOnMe() throws Exception {
        Activity history = openHistory();
        String shown = AppStart.screen(history.getWindow().getDecorView());
        // The message argument prints the whole screen text when the prefix does not match.
        assertTrue(shown, shown.startsWith("My War Activity\nMy Attack\non Royal Smashers\nwith Akash at "));
        ExpandableListView groups = history.findViewById(R.id.edlv_PastWarHistory);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        // Group 0 holds the 16 attacks Strikers made in match 2, and group 1 the 14 attacks made
        // on them.
        assertEquals(16, adapter.getChildrenCount(0));
        assertEquals("Attack On Me", AppStart.screen(adapter.getGroupView(1, true, null, groups)).trim());
        assertEquals(14, adapter.getChildrenCount(1));
        assertTrue(AppStart.screen(adapter.getChildView(1, 0, false, null, groups)).startsWith("by Royal Smashers\nwith Akash at "));
    }
}
