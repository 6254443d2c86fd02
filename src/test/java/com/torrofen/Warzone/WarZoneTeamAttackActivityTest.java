/*
 * Tests WarZoneTeamAttackActivity, opened from the board by selecting Super Kings XI and tapping
 * its attack area. Missiles are grouped by target: players 1 to 3 and the whole team. Tapping a
 * missile's fire button opens a sheet; fire() taps the sheet's own fire button, settles, and
 * returns the resulting dialog text. The tests check the listing, a whole-team hit with its ruby
 * and points effects, a shortfall that changes nothing, and a shield that blocks an attack yet
 * still charges for it.
 */
package com.torrofen.Warzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.earning.HomeFragment;

import league.LeagueServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WarZoneTeamAttackActivityTest {

    private LeagueServer league;

    @Before
    public void start() throws Exception {
        league = WarzoneActivityTest.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /** From the start to the attack screen on Super Kings XI, through its team on the board. */
    private Activity attackKings(String team, String password) {
        Activity board = WarzoneActivityTest.openBoard(team, password);
        WarzoneActivityTest.tapRow(board, "Super Kings XI");
        board.findViewById(R.id.linearlayout_WarAttack).performClick();
        Activity attack = AppStart.next(board);
        return attack;
    }

    private static String fire() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_PopupWarZoneFire).performClick();
        AppStart.settle();
        // Returns the text of the dialog open after the request settles, which the tests match
        // against.
        return AppStart.dialog();
    }

    @Test
    public void opponentsTeamListsTheMissilesByTarget() {
        Activity attack = attackKings("Strikers", "strike123");

        ExpandableListAdapter groups = ((ExpandableListView) attack.findViewById(R.id.edlv_WarZoneAttackTeamList)).getExpandableListAdapter();
        // Four groups, for players 1 to 3 and then the team; each child row shows the missile
        // name, cost, power and a Fire button.
        assertEquals(4, groups.getGroupCount());
        assertEquals("Weapon for Player 1", groups.getGroup(0));
        assertEquals("Weapon for Team", groups.getGroup(3));
        assertEquals("Pralay-1\nCost: 13 Rubies\nPower: 40\nFire\n", WarzoneActivityTest.row(attack, 0, 1));
        assertEquals("Brahmastra\nCost: 30 Rubies\nPower: 50\nFire\n", WarzoneActivityTest.row(attack, 3, 0));
        // No dialog is open once the screen has loaded.
        assertEquals("", AppStart.dialog());
    }

    @Test
    public void firingTakesTheRubiesAndTheTargetsPoints() throws Exception {
        Activity attack = attackKings("Strikers", "strike123");
        String sheet = WarzoneActivityTest.fireButton(attack, 3, 0);
        // Brahmastra (group 3, child 0) costs 30 of Strikers' 120 rubies.
        assertTrue(sheet.contains("Fire cost: 30 Rubies.(You have 120 Rubies)"));
        assertTrue(sheet.contains("\"Brahmastra\" : Ready For Fire on \"Super Kings XI\""));

        assertTrue(fire().contains("Brahmastra hit Super Kings XI: 50% of the war points gone."));
        String kings = league.userByTeamName("Super Kings XI").id;
        JSONObject fired = league.game.attacks.get(league.game.attacks.size() - 1);
        assertEquals(kings, fired.getString("TargetId"));
        // A team-wide missile is recorded with MissileFor set to Overall.
        assertEquals("Overall", fired.getString("MissileFor"));
        assertFalse(fired.getBoolean("Blocked"));
        // 120 - 30 = 90, both on the server and in the shared balance string.
        assertEquals(90, league.userByTeamName("Strikers").rubies);
        assertEquals("90", HomeFragment.rubyBalance);
        JSONObject points = league.game.points(kings, "4");
        // The unblocked hit halves the target's war points: TotalPointsForWar equals Points / 2,
        // within 0.01.
        assertEquals(points.getInt("Points") / 2.0, points.getDouble("TotalPointsForWar"), 0.01);

        // After the claim button is tapped, the team group's third row reads that the user has
        // already fired.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_PopupClaimRubies).performClick();
        AppStart.settle();
        assertEquals("You have already fired.\n", WarzoneActivityTest.row(attack, 3, 2));
    }

    @Test
    public void missilesCostRoundedRubiesAndShieldsBlockThem() throws Exception {
        LeagueServer.User strikers = league.userByTeamName("Strikers");
        // Twelve rubies are one short of Pralay-1's 13-ruby cost.
        strikers.rubies = 12;
        Activity attack = attackKings("Strikers", "strike123");
        int attacks = league.game.attacks.size();

        assertTrue(WarzoneActivityTest.fireButton(attack, 0, 1).contains("Fire cost: 13 Rubies.(You have 12 Rubies)"));
        assertTrue(fire().contains("Shortfall of Rubies."));
        // A shortfall sends no attack: the attack count and the balance stay unchanged.
        assertEquals(attacks, league.game.attacks.size());
        assertEquals(12, strikers.rubies);

        WarzoneActivityTest.fireButton(attack, 0, 0);
        assertTrue(fire().contains("A shield of Super Kings XI blocked your Agni."));
        String kings = league.userByTeamName("Super Kings XI").id;
        // The blocked Agni still costs 10 rubies (12 down to 2), and the target's AvailableShield
        // reads 6 afterwards.
        assertEquals(2, strikers.rubies);
        assertEquals("6", league.game.team(kings, "4").getString("AvailableShield"));
        // attacks, the count taken before the first try, is the index of the first new entry,
        // since the shortfall added none.
        assertTrue(league.game.attacks.get(attacks).getBoolean("Blocked"));
        JSONObject points = league.game.points(kings, "4");
        // A blocked attack leaves Player1's war points equal to Player1's points.
        assertEquals(points.getString("Player1Points"), points.getString("Player1PointsForWar"));
    }
}
