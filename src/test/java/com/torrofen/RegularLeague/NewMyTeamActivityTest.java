/*
 * Tests for the Regular League My Team screen, plus static helpers that other test classes use to
 * drive it. open signs in and taps Regular League, keeping the started controller in opened so
 * close can pause, stop and destroy it after a test. tap scrolls a RecyclerView before clicking a
 * row. player maps a player name to its index in MyTeamFragment.matchPlayers, which pick uses as
 * the player list position once a match has been tapped. predict fills the prediction page and
 * taps Next. reminders reads the scheduled alarms and returns their request codes as MatchIds.
 */
package com.torrofen.RegularLeague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.RegularLeague.fragments.MyTeamFragment;
import com.torrofen.recevier.MyReceiver;

import league.Game;
import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewMyTeamActivityTest {

    private LeagueServer league;

    @Before
    public void start() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        close();
        league.stop();
    }

    /**
     * This is static because open and close are static and are called from other classes' setup
     * and teardown; only the activity opened last is tracked.
     */
    private static ActivityController<? extends Activity> opened;

    /** From the start: signs in, taps Regular League on the main screen, waits for My Team. */
    public static Activity open(String teamName, String password) {
        Activity main = AppStart.logIn(teamName, password);
        main.findViewById(R.id.regularleague).performClick();
        opened = AppStart.nextController(main);
        return opened.get();
    }

    /** Closes My Team as the system would (its screens pause), after a test. */
    public static void close() {
        if (opened != null) {
            // Closing walks the activity through pause, stop and destroy, and clearing the field
            // keeps a later close from repeating this on a destroyed screen.
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    public static String shown(Activity activity) {
        return AppStart.screen(activity.getWindow().getDecorView());
    }

    /** Taps a row of the list with the id, scrolling to it first. */
    public static void tap(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition gives null for a row with no holder laid out, so the
        // list is scrolled to it and the looper idled before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppStart.settle();
    }

    /** The index of a player of the picked match by name. */
    public static int player(String name) {
        // The loop searches the players of the match tapped last, so pick must tap a match before
        // calling this.
        for (int i = 0; i < MyTeamFragment.matchPlayers.size(); i++) {
            if (MyTeamFragment.matchPlayers.get(i).getPlayerName().equals(name)) {
                return i;
            }
        }
        // An unknown name fails the test with that name as the message.
        throw new AssertionError(name);
    }

    /** On My Team, taps the upcoming match at the position and picks the players by name. */
    public static void pick(Activity myTeam, int match, String... names) {
        tap(myTeam, R.id.matchListRecyclerView, match);
        for (String name : names) {
            tap(myTeam, R.id.player_list_RecyclerView, player(name));
        }
    }

    /** On Prediction: fills what is given (null leaves it) and taps Next. */
    public static void predict(Activity myTeam, String score, String motm, Integer toss, Integer winner) {
        if (score != null) {
            ((EditText) myTeam.findViewById(R.id.ed_PredictionTotalScore)).setText(score);
        }
        // Spinner position 0 comes before the players, so player index i sits at spinner position
        // i + 1.
        if (motm != null) {
            ((Spinner) myTeam.findViewById(R.id.motm_spinner)).setSelection(player(motm) + 1);
        }
        if (toss != null) {
            myTeam.findViewById(toss).performClick();
        }
        if (winner != null) {
            myTeam.findViewById(winner).performClick();
        }
        AppStart.settle();
        myTeam.findViewById(R.id.btn_next_Predication).performClick();
        AppStart.settle();
    }

    /** The reminders set, as the MatchIds they are for. */
    public static String reminders() {
        StringBuilder ids = new StringBuilder();
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Every alarm must target MyReceiver with an immutable PendingIntent, and its request
            // code is the MatchId; two alarms give "6 7" after the trailing space is trimmed.
            assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            assertTrue((shadowOf(alarm.operation).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
            ids.append(shadowOf(alarm.operation).getRequestCode()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void homeListsUpcomingMatchesWithTheTeamsMadeAndRemindsOfTheOthers() throws Exception {
        Activity myTeam = open("Royal Smashers", "smash123");

        String screen = shown(myTeam);
        assertTrue(screen.contains("Match No: 5\n"));
        assertTrue(screen.contains("Chennai Chargers\nvs\nKolkata Knights"));
        assertTrue(screen.contains("Match No: 7\n"));
        RecyclerView list = myTeam.findViewById(R.id.matchListRecyclerView);
        // The list holds three matches, and the first row's text contains 8.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(AppStart.screen(list.getChildAt(0)).contains("8"));
        // Alarms are set for matches 6 and 7 only, in that order.
        assertEquals("6 7", reminders());
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        // Match 6's start is parsed with Game.DATE_FORMAT in Locale.US, the format the seed's
        // MatchDatetime uses.
        long start = new java.text.SimpleDateFormat(Game.DATE_FORMAT, java.util.Locale.US)
                .parse(league.game.match("6").getString("MatchDatetime")).getTime();
        // The first alarm fires two hours before the start: start minus 2 × 3,600,000 ms, which is
        // start minus 7,200,000 ms.
        assertEquals(start - 2 * 3600000L, shadowOf(alarms).getScheduledAlarms().get(0).getTriggerAtMs());
    }

    @Test
    public void liveTabShowsTheTeamOfTheMatchInPlay() {
        Activity myTeam = open("Strikers", "strike123");
        myTeam.findViewById(R.id.btn_segment_live).performClick();
        AppStart.settle();

        String screen = shown(myTeam);
        // The live tab lists the three picked players in this order for the match in play.
        assertTrue(screen.contains("Karan Mehta\nDebashis Roy\nManish Patil"));
        assertTrue(screen.contains("Bowl"));
        assertTrue(screen.contains("Mumbai Mariners"));
        assertTrue(screen.contains("Debashis Roy"));
        assertTrue(screen.contains("1st Inning Score Prediction: 165"));
        assertTrue(screen.contains("5\n"));
    }

    @Test
    public void liveTabWithoutATeamSaysSo() {
        Activity myTeam = open("Royal Smashers", "smash123");
        myTeam.findViewById(R.id.btn_segment_live).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("You haven't created the team"));
        // A user with no team for the live match gets a notice, and linearlayout1 is hidden.
        assertEquals(android.view.View.GONE, myTeam.findViewById(R.id.linearlayout1).getVisibility());
    }
}
