package com.torrofen.Warzone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.torrofen.AppStart;
import com.torrofen.SelectedMatchActivity;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        league.stop();
    }

    /** Signs in and opens the war history as the played match's screen does for match 4. */
    static Activity openHistory() {
        Activity main = AppStart.logIn("Strikers", "strike123");
        SelectedMatchActivity.matchNo = "4";
        Activity history = Robolectric.buildActivity(WarZonePastHistoryUserActivity.class,
                new Intent(main, WarZonePastHistoryUserActivity.class)).setup().get();
        AppStart.settle();
        return history;
    }

    @Test
    public void myWarHistoryListsMyAttacksAndTheAttacksOnMe() throws Exception {
        WarzoneActivityTest.fire(league, "Strikers", "Super Kings XI", "81");
        WarzoneActivityTest.fire(league, "Thunder Bolts", "Strikers", "11");
        WarzoneActivityTest.fire(league, "Thunder Bolts", "Super Kings XI", "21");

        String shown = AppStart.screen(openHistory().getWindow().getDecorView());
        assertTrue(shown.contains("My War Activity\nMy Attack\non Super Kings XI\nwith Brahmastra at "));
        assertTrue(shown.contains("Attack On Me\nby Thunder Bolts\nwith Agni at "));
        assertFalse(shown.contains("Agni-2"));
    }
}
