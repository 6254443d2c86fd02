/*
 * Checks the list of matches a signed-in team has played and the contest results of one match. A
 * LeagueServer is started and the history activity is opened before each test. tapMatch() clicks a
 * row by position and settles, and screen text is compared through ContestActivityTest.shown and
 * AppStart.screen. A match with no paid contest and a server that cannot be reached are also
 * covered.
 */
package com.torrofen.Contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h3000dp")
@RunWith(RobolectricTestRunner.class)
public class ContestPlayedActivityTest {

    private LeagueServer league;
    private Activity history;

    @Before
    public void openHistory() throws Exception {
        league = AppStart.startLeague();
        Activity main = AppStart.logIn("Strikers", "strike123");
        history = Robolectric.buildActivity(ContestPlayedActivity.class, new Intent(main, ContestPlayedActivity.class)).setup().get();
        AppStart.settle();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    private void tapMatch(int position) {
        ListView list = history.findViewById(R.id.lv_UserContestHis);
        // The position serves as both the list position and the row id. getChildAt only finds rows
        // that are laid out, which is why the tall-screen qualifier is set.
        list.performItemClick(list.getChildAt(position), position, position);
        AppStart.settle();
    }

    @Test
    public void theMatchesPlayedAreListedLatestFirstOrAFailureIsShown() {
        // Matches are listed newest first, from 4 down to 1, each with its two teams.
        assertEquals("Select The Match\nMatch No: 4\nMumbai Mariners\nKolkata Knights\nMatch No: 3\nChennai Chargers\nDelhi Dynamos\n"
                + "Match No: 2\nDelhi Dynamos\nKolkata Knights\nMatch No: 1\nChennai Chargers\nMumbai Mariners\n", ContestActivityTest.shown(history));

        tapMatch(2);
        assertTrue(AppStart.dialog().contains("You have not played any paid contest for selected match."));

        league.stop();
        // With the server stopped, a fresh history screen reports a failure instead of a list.
        Robolectric.buildActivity(ContestPlayedActivity.class).setup();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("Something went wrong!"));
    }

    @Test
    public void aPlayedMatchShowsEachContestsResults() {
        tapMatch(1);
        Activity results = AppStart.next(history);

        // Each contest shows its prize, then the teams ranked by points with a trophy on the
        // leader, then its fee and points type.
        assertEquals("Winning Prize \u20B9 45\nStrikers\n\uD83C\uDFC6   253\nRoyal Smashers\n148\nEntry Fee \u20B9 25 (Type: Normal Points)\n"
                + "Winning Prize \u20B9 52\nSuper Kings XI\n\uD83C\uDFC6   294\nStrikers\n253\nThunder Bolts\n141\nEntry Fee \u20B9 20 (Type: War Points)\n",
                AppStart.screen(results.findViewById(R.id.edlv_ContestPlayed)));

        ExpandableListView contests = results.findViewById(R.id.edlv_ContestPlayed);
        // Flattened position 5 lies in the second contest's rows, and the points screen it opens
        // must show the 294 listed there.
        contests.performItemClick(contests.getChildAt(5), 5, 5);
        AppStart.settle();
        assertTrue(AppStart.screen(results.getWindow().getDecorView()).contains("Points (294)"));
    }
}
