package com.torrofen.Warzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;

import league.LeagueServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarZonePastHistoryAllUserActivityTest {

    private LeagueServer league;

    @Before
    public void start() throws Exception {
        league = WarzoneActivityTest.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    private Activity openAllUsers() {
        Activity mine = WarZonePastHistoryUserActivityTest.openHistory();
        mine.findViewById(R.id.btn_WarZoneAllUserHis).performClick();
        Activity all = AppStart.next(mine);
        return all;
    }

    @Test
    public void allUsersHistoryListsEveryMissileOfTheMatch() throws Exception {
        WarzoneActivityTest.fire(league, "Thunder Bolts", "Super Kings XI", "21");
        WarzoneActivityTest.fire(league, "Super Kings XI", "Strikers", "81");

        Activity all = openAllUsers();
        String shown = AppStart.screen(all.getWindow().getDecorView());
        assertTrue(shown.startsWith("1. Super Kings XI\nStrikers\nBrahmastra\n"));
        assertTrue(shown.contains("2. Thunder Bolts\nSuper Kings XI\nAgni-2\n"));
        assertEquals(View.GONE, all.findViewById(R.id.btn_WarZoneAllUserPastHis).getVisibility());
    }

    @Test
    public void loadMoreAddsTheNextPage() throws Exception {
        for (int i = 0; i < 55; i++) {
            league.game.attacks.add(new JSONObject().put("AttackerId", league.userByTeamName("Thunder Bolts").id)
                    .put("TargetId", league.userByTeamName("Strikers").id).put("MatchNo", "4").put("MissileFor", "Player1")
                    .put("Damage", 0).put("Blocked", true).put("MissileName", "Agni " + i).put("FireTime", "12/15/2026 10:00:00 AM +0000"));
        }

        Activity all = openAllUsers();
        ListView rows = all.findViewById(R.id.lv_WarZoneAllUserPastHis);
        assertEquals(50, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, all.findViewById(R.id.btn_WarZoneAllUserPastHis).getVisibility());

        all.findViewById(R.id.btn_WarZoneAllUserPastHis).performClick();
        AppStart.settle();
        rows = all.findViewById(R.id.lv_WarZoneAllUserPastHis);
        assertEquals(55, rows.getAdapter().getCount());
        assertEquals(View.GONE, all.findViewById(R.id.btn_WarZoneAllUserPastHis).getVisibility());
        assertTrue(AppStart.screen(rows.getAdapter().getView(54, null, rows)).startsWith("55. Thunder Bolts\nStrikers\nAgni 0\n"));
    }
}
