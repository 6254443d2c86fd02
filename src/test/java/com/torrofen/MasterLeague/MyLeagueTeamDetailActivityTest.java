/*
 * Robolectric tests of the older league detail screen, opened by a long press on the first of
 * Strikers' joined leagues, Champions Circle. The screen lists standings and prizes, and tapping a
 * member opens that member's team screen. The team screen's two tabs list the players bought and
 * the points per match, each with a dialog for the row tapped.
 */
package com.torrofen.MasterLeague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.qqiw.myt20.R;
import com.torrofen.AppStart;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyLeagueTeamDetailActivityTest {

    private LeagueServer league;
    private MyLeagueTeamDetailActivity detail;

    /** A long press on a league of My Leagues opens its older detail. */
    @Before
    public void openOlderDetail() throws Exception {
        league = AppStart.startLeague();
        MyLeagueAcitivity leagues = MasterLeagueSteps.openMasterLeague("Strikers", "strike123");
        ListView mine = leagues.findViewById(R.id.listView_MyLeagueList);
        // The long-click listener is called directly, with the view the adapter builds for row 0.
        mine.getOnItemLongClickListener().onItemLongClick(mine, mine.getAdapter().getView(0, null, mine), 0, 0);
        detail = (MyLeagueTeamDetailActivity) AppStart.next(leagues);
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    @Test
    public void olderDetailShowsStandingsAndTopPrizes() {
        assertEquals("Champions Circle", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        String standings = MasterLeagueSteps.rows((ListView) detail.findViewById(R.id.listView_CurrentStandingList));
        assertTrue(standings, standings.startsWith("1. Strikers 310 ) 498 \n2. Super Kings XI 120 ) 125 \n"));
        // The prizes split 1872 in the ratio 3 : 2 : 1: 936 + 624 + 312 = 1872, where 936 is half,
        // 624 a third and 312 a sixth.
        assertEquals("1st Place Prize 936 \n2nd Place Prize 624 \n3rd Place Prize 312 \n",
                MasterLeagueSteps.rows((ListView) detail.findViewById(R.id.listView_PriceList)));
    }

    @Test
    public void membersTeamShowsPlayersAndMatches() {
        MasterLeagueSteps.tapRow(detail.findViewById(R.id.listView_CurrentStandingList), "Royal Smashers");
        LeagueTeamDetailActivity team = (LeagueTeamDetailActivity) AppStart.next(detail);
        assertEquals("Royal Smashers", ((TextView) team.findViewById(R.id.toolbar_title)).getText().toString());
        ListView list = team.findViewById(R.id.listView_MatchList);
        // Each player row holds the price in parentheses and then the points: Yash Chauhan, bought
        // for 55, has 61.
        assertEquals("1. Yash Chauhan Acquired in ( 55 ) 61 \n2. Kunal Kapoor Acquired in ( 40 ) 45 \n", MasterLeagueSteps.rows(list));
        MasterLeagueSteps.tapRow(list, "Kunal Kapoor");
        assertTrue(AppStart.dialog(), AppStart.dialog().startsWith("Kunal Kapoor\nAquired at: "));

        ((TabLayout) team.findViewById(R.id.tabs)).getTabAt(1).select();
        AppStart.settle();
        list = team.findViewById(R.id.listView_MatchList);
        assertEquals("Match No:1 0 \nMatch No:2 41 \nMatch No:3 65 \nMatch No:4 0 \n", MasterLeagueSteps.rows(list));
        MasterLeagueSteps.tapRow(list, "Match No:3");
        // The match 3 dialog splits its 65 points between the two players as 28 + 37.
        assertTrue(AppStart.dialog().contains("Yash Chauhan: 28\nKunal Kapoor: 37"));
    }
}
