/*
 * Holds the shared helpers for the warzone tests and one test of the warzone list itself.
 * startLeague prepares media playback and starts the league server. openWarzones signs in and
 * opens the list, openFirst taps its first card, and openBoard chains the two. tapRow, fireButton
 * and row act on the board and attack screens and return text through AppStart. fire posts a
 * missile straight to the server's fireMissile endpoint, so tests can record attacks before the
 * app looks.
 */
package com.torrofen.Warzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.model.ProfileInfo;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WarzoneActivityTest {

    private LeagueServer league;

    /** The stand-in, with the war sounds playable (Robolectric plays no media it was not told of). */
    static LeagueServer startLeague() throws Exception {
        // Every media source reports a 500 ms duration with no preparation delay, so the war
        // sounds can be prepared and played under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        return AppStart.startLeague();
    }

    /** From the start: signs in and taps the main screen's Warzone. */
    static Activity openWarzones(String team, String password) {
        Activity main = AppStart.logIn(team, password);
        main.findViewById(R.id.warzone).performClick();
        Activity warzones = AppStart.next(main);
        return warzones;
    }

    /** Taps the first warzone. */
    static Activity openFirst(Activity warzones) {
        // Settling first lets the list load its cards; before that, child 0 of the RecyclerView
        // may not exist.
        AppStart.settle();
        ((RecyclerView) warzones.findViewById(R.id.warzoneRecyclerView)).getChildAt(0).performClick();
        return AppStart.next(warzones);
    }

    static Activity openBoard(String team, String password) {
        return openFirst(openWarzones(team, password));
    }

    /** Taps the board's row of a team. */
    static void tapRow(Activity board, String team) {
        ListView rows = board.findViewById(R.id.lv_WarZoneLeaderBoard);
        // Every row with a matching team name is clicked. If none matches, nothing is clicked, but
        // settle still runs. Each item must be a ProfileInfo for the cast to hold.
        for (int i = 0; i < rows.getCount(); i++) {
            if (((ProfileInfo) rows.getItemAtPosition(i)).getTeamName().equals(team)) {
                shadowOf(rows).performItemClick(i);
            }
        }
        AppStart.settle();
    }

    /** Taps the fire button of a missile row on the attack screen; gives the sheet's text. */
    static String fireButton(Activity attack, int group, int child) {
        ExpandableListView list = attack.findViewById(R.id.edlv_WarZoneAttackTeamList);
        // The adapter builds the child view on request with no view to reuse, and the click on its
        // button runs the adapter's listener.
        list.getExpandableListAdapter().getChildView(group, child, false, null, list)
                .findViewById(R.id.btn_WarZoneMissileFire).performClick();
        return AppStart.dialog();
    }

    /** The texts of a row of the attack screen's list. */
    static String row(Activity attack, int group, int child) {
        ExpandableListView list = attack.findViewById(R.id.edlv_WarZoneAttackTeamList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // isLastChild is passed as true only for the group's final child, so that row renders as
        // it would in the list.
        return AppStart.screen(adapter.getChildView(group, child, child == adapter.getChildrenCount(group) - 1, null, list));
    }

    /** A user fires a missile in match 4 through the stand-in, as that user's app would. */
    static void fire(LeagueServer league, String by, String on, String missileId) throws Exception {
        LeagueServer.User user = league.userByTeamName(by);
        HttpURLConnection connection = (HttpURLConnection) new URL(league.apiBaseUrl() + "WarAPI/fireMissile").openConnection();
        connection.setDoOutput(true);
        // Reuses the user's token, signing in first to get one when it is empty.
        connection.setRequestProperty("Authorization", user.token.isEmpty() ? league.signIn(user) : user.token);
        // Form-encoded body naming both users' ids, the missile id and match 4.
        connection.getOutputStream().write(("By=" + user.id + "&On=" + league.userByTeamName(on).id + "&MissileID=" + missileId
                + "&MatchNo=4").getBytes(StandardCharsets.UTF_8));
        // Reading the response completes the request; the body must contain "ReturnCode":"1".
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"ReturnCode\":\"1\""));
    }

    @Before
    public void start() throws Exception {
        league = startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    @Test
    public void warzoneShortcutListsTheLiveMatch() {
        Activity warzones = openWarzones("Strikers", "strike123");

        assertEquals(WarzoneActivity.class, warzones.getClass());
        String shown = AppStart.screen(warzones.getWindow().getDecorView());
        // Only the live match 4 is listed; matches 3 and 5 must be absent and no dialog open.
        assertTrue(shown.contains("Match No: 4\n"));
        assertTrue(shown.contains("Mumbai Mariners\nvs\nKolkata Knights"));
        assertFalse(shown.contains("Match No: 3"));
        assertFalse(shown.contains("Match No: 5"));
        assertEquals("", AppStart.dialog());
    }
}
