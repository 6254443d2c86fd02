/*
 * Records three attacks through the server, then taps the user's own row on the board. It checks
 * that WarzoneLiveWarActivity lists only the two attacks on Strikers.
 */
package com.torrofen.Warzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torrofen.AppStart;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarzoneLiveWarActivityTest {

    private LeagueServer league;

    @Before
    public void start() throws Exception {
        league = WarzoneActivityTest.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    @Test
    public void ownRowWithASatelliteShowsTheAttacksOnMe() throws Exception {
        WarzoneActivityTest.fire(league, "Super Kings XI", "Strikers", "21");
        WarzoneActivityTest.fire(league, "Thunder Bolts", "Strikers", "81");
        // This attack targets another team and must not appear in Strikers' list.
        WarzoneActivityTest.fire(league, "Thunder Bolts", "Super Kings XI", "11");

        Activity board = WarzoneActivityTest.openBoard("Strikers", "strike123");
        WarzoneActivityTest.tapRow(board, "Strikers");
        // Tapping one's own row opens the live war screen instead of showing a team.
        Activity live = AppStart.next(board);

        assertEquals(WarzoneLiveWarActivity.class, live.getClass());
        String shown = AppStart.screen(live.getWindow().getDecorView());
        assertTrue(shown.startsWith("Attacks on me\nBy Thunder Bolts\nwith Brahmastra at "));
        assertTrue(shown.contains("By Super Kings XI\nwith Agni-2 at "));
        // Five lines: the heading plus two for each of the two attacks on Strikers, with the later
        // attack listed first.
        assertEquals(5, shown.split("\n").length);
    }
}
