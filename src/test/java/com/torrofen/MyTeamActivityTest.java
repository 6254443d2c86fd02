/*
 * Robolectric tests of the team screen that lists a member's matches. It shows upcoming matches,
 * played matches with their points, and a chosen match's team with war and normal points. The
 * screen is reached from the overall leaderboard, from the user's own row or from another
 * member's. Opening the user's own matches schedules a reminder alarm for each upcoming match that
 * has no team yet, and one test fires an alarm and reads the notification. Started directly after
 * a newer sign-in, the screen shows the session message.
 */
package com.torrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.qqiw.myt20.R;
import com.torrofen.Leaderboard.LeaderBoardActivityTest;
import com.torrofen.RegularLeague.NewMyTeamActivityTest;
import com.torrofen.constants.AppConstants;
import com.torrofen.recevier.MyReceiver;

import league.Game;
import league.LeagueServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    private LeagueServer league;
    /**
     * Gives access to the alarm and notification services, whose shadows hold what the app
     * scheduled and posted.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /** From the main screen, the user's own matches: the user's own row of the overall leaderboard. */
    static ActivityController<? extends Activity> ownMatches(Activity main, String teamName) {
        main.findViewById(R.id.Linear_lay_overall).performClick();
        Activity board = AppStart.next(main);
        ListView rows = board.findViewById(R.id.lv_LeaderBoard);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Rows read "rank. team ...", so a match needs both the rank i + 1 and a space after
            // the name; a team whose name only starts with the given one is not picked.
            if (AppStart.screen(rows.getAdapter().getView(i, null, rows)).startsWith((i + 1) + ". " + teamName + " ")) {
                rows.performItemClick(null, i, i);
            }
        }
        // Returns the controller of the screen that the row tap started, so callers can drive its
        // lifecycle or take the activity.
        ActivityController<? extends Activity> myTeam = AppStart.nextController(board);
        return myTeam;
    }

    private Activity openOwnMatches() {
        return ownMatches(AppStart.logIn("Strikers", "strike123"), "Strikers").get();
    }

    @Test
    public void anotherUsersMatchOpensTheirTeamWithWarAndNormalPoints() throws Exception {
        LeagueServer.User kings = league.userByTeamName("Super Kings XI");
        // An unblocked attack by user 1001 on Player1 of Super Kings XI in match 3, with damage
        // 50.
        league.game.attacks.add(new JSONObject().put("AttackerId", "1001").put("TargetId", kings.id).put("MatchNo", "3")
                .put("MissileFor", "Player1").put("Damage", 50).put("Blocked", false));
        Activity board = LeaderBoardActivityTest.openOverall("Strikers", "strike123");
        LeaderBoardActivityTest.tapRow(board, R.id.lv_LeaderBoard, 1);
        // The first tap on row 1 shows a dialog instead of opening the team; once its state button
        // is tapped, the second tap opens it.
        AppStart.tapInDialog(R.id.state_button);
        LeaderBoardActivityTest.tapRow(board, R.id.lv_LeaderBoard, 1);
        Activity myTeam = AppStart.next(board);
        String list = AppStart.screen(myTeam.getWindow().getDecorView());
        assertTrue(list, list.startsWith("Super Kings XI\nMatch No: 4\n"));
        assertTrue(list, list.contains("\nMatch No: 3\nChennai Chargers\nvs\nDelhi Dynamos\n7\n294"));

        NewMyTeamActivityTest.tap(myTeam, R.id.lv_PlayedMatch, 1);
        String team = AppStart.screen(myTeam.findViewById(R.id.frameLayoutboard));
        // The expected values agree with damage 50: Player1's 101 normal points drop to 50.5 in
        // the war view, and 294 − 50.5 = 243.5 war points.
        for (String shown : new String[]{"Match No: 3", "Rahul Verma", "Gaurav Bhatia", "Kunal Kapoor", "Points: 50.5", "7",
                "Score Prediction: 185 (Points: 36)", "Bat", "Delhi Dynamos", "War Points (243.5)", "Points (294)",
                "Result: Bat | Delhi Dynamos | 189 | Rahul Verma"}) {
            // Each value must end a line of the screen text, so a value counts only where a line
            // ends with it.
            assertTrue(shown + " in " + team, team.contains(shown + "\n"));
        }
        // The normal-points button switches the same frame to points without the attack.
        myTeam.findViewById(R.id.btn_NormalPointNew).performClick();
        team = AppStart.screen(myTeam.findViewById(R.id.frameLayoutboard));
        assertTrue(team, team.contains("Points: 101\nGaurav Bhatia\nPoints: 55\n"));
    }

    @Test
    public void ownMatchesListUpcomingAndPlayedTeamsAndRemindOfMissingOnes() throws Exception {
        Activity myTeam = openOwnMatches();

        ListView upcoming = myTeam.findViewById(R.id.lv_UpcomingMatch);
        // Four upcoming matches, starting from match 4.
        assertEquals(4, upcoming.getAdapter().getCount());
        assertTrue(AppStart.screen(upcoming.getAdapter().getView(0, null, upcoming)).startsWith("4. Mumbai Mariners v/s Kolkata Knights\n"));
        assertTrue(AppStart.screen(upcoming.getAdapter().getView(0, null, upcoming)).endsWith("5\n66\n"));
        assertTrue(AppStart.screen(upcoming.getAdapter().getView(1, null, upcoming)).startsWith("5. Chennai Chargers v/s Kolkata Knights\n"));
        RecyclerView played = myTeam.findViewById(R.id.lv_PlayedMatch);
        assertEquals(3, played.getAdapter().getItemCount());
        // Strikers' match 3 row shows 6 and 253, against 7 and 294 in the row for Super Kings XI.
        assertEquals("Match No: 3\nChennai Chargers\nvs\nDelhi Dynamos\n6\n253\n", AppStart.screen(played.getChildAt(0)));

        // A reminder two hours before each match still without a team (5, 6 and 7), which MyReceiver shows.
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(3, alarms.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            Intent reminder = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(MyReceiver.class.getName(), reminder.getComponent().getClassName());
            long start = new SimpleDateFormat(Game.DATE_FORMAT, Locale.US)
                    .parse(league.game.match(String.valueOf(reminder.getIntExtra("Time", 0))).getString("MatchDatetime")).getTime();
            // Each alarm fires two hours before its match starts, 2 × 3600000 = 7200000 ms
            // earlier; the match number comes back from the "Time" extra.
            assertEquals(start - 2 * 3600000L, alarm.triggerAtTime);
        }
        // Sending the first pending intent runs MyReceiver, which posts the notification read
        // below.
        alarms.get(0).operation.send();
        AppStart.settle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Have you made your team for today's match?",
                shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));
    }

    @Test
    public void expiredSignInAsksToLogInAgain() {
        AppStart.logIn("Strikers", "strike123");
        // Strikers is signed in again on the server after the app logged in, and the test expects
        // the app's older session to be answered as expired.
        league.signIn(league.userByTeamName("Strikers"));
        // The screen is started directly, with the leaderboard flag false.
        Robolectric.buildActivity(MyTeamActivity.class, new Intent(app, MyTeamActivity.class)
                .putExtra(AppConstants.isLeaderboardKey, false)).setup();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains(AppConstants.sessionExpiredMessage.trim()));
    }
}
