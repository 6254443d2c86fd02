/*
 * Tests WarZoneLeaderBoardDetailActivity when it is opened from a contest's participant list
 * rather than from the warzone board. openFromContest fills the static fields of
 * WarZoneLeaderBoardActivity and ParticipantDetailActivity, then builds the card with
 * isFromContest set. Both tests check that the card acts on the contest participant and not on the
 * board's last selection: one through an attack, the other through a ruby-funded reveal.
 */
package com.torrofen.Warzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.qqiw.myt20.R;
import com.razorpay.Checkout;
import com.torrofen.AppStart;
import com.torrofen.ParticipantDetailActivity;
import com.torrofen.model.Team;

import league.LeagueServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WarZoneLeaderBoardDetailActivityTest {

    private LeagueServer league;

    @Before
    public void start() throws Exception {
        league = WarzoneActivityTest.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /**
     * Signs in and opens the opponent card as a contest's participant list does: Super Kings XI in
     * match 4, after the warzone board was last left on Thunder Bolts.
     */
    private Activity openFromContest(String team, String password) {
        Activity main = AppStart.logIn(team, password);
        // The board's statics point at Thunder Bolts in war 3, so an attack or unlock that lands
        // on Super Kings XI in match 4 shows the card took the participant fields.
        WarZoneLeaderBoardActivity.selectedUserId = league.userByTeamName("Thunder Bolts").id;
        WarZoneLeaderBoardActivity.selectedUserName = "Thunder Bolts";
        WarZoneLeaderBoardActivity.warId = "3";
        ParticipantDetailActivity.matchNo = "4";
        ParticipantDetailActivity.participantId = league.userByTeamName("Super Kings XI").id;
        ParticipantDetailActivity.participantName = "Super Kings XI";
        ParticipantDetailActivity.matchTitle = "Mumbai Mariners V/S Kolkata Knights";
        // Empty names, man of the match and score, with isTeamCreated "true", make a created team
        // that the card shows as (Hidden).
        Team hidden = new Team();
        hidden.setPlayer1Name("");
        hidden.setPlayer2Name("");
        hidden.setPlayer3Name("");
        hidden.setManOfTheMatch("");
        hidden.setPredictedScore("");
        hidden.setIsTeamCreated("true");
        ParticipantDetailActivity.warZoneDetail = hidden;
        // The isFromContest extra selects the contest path in the card.
        Intent intent = new Intent(main, WarZoneLeaderBoardDetailActivity.class).putExtra("isFromContest", true);
        return Robolectric.buildActivity(WarZoneLeaderBoardDetailActivity.class, intent).setup().get();
    }

    @Test
    public void contestCardAttacksThatParticipant() throws Exception {
        Activity card = openFromContest("Strikers", "strike123");
        String shown = AppStart.screen(card.getWindow().getDecorView());
        assertTrue(shown.contains("Super Kings XI\nTeam Details\nPlayer 1: (Hidden)\n"));
        // The attack text quotes the participant's name, the match number and the match title from
        // ParticipantDetailActivity.
        assertTrue(shown.contains("Attack and reduce the points of \"Super Kings XI\" by 50% for Match No: 4 (Mumbai Mariners V/S Kolkata Knights)"));

        card.findViewById(R.id.btn_WarZoneAttackOverallTeam).performClick();
        Activity attack = AppStart.next(card);
        // Group 0, child 0 is the first player-1 missile; the sheet's fire button then sends it.
        WarzoneActivityTest.fireButton(attack, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_PopupWarZoneFire).performClick();
        AppStart.settle();

        // The last recorded attack is the one just fired. It targets the participant in match 4 on
        // Player1, and the participant's shield blocks it.
        JSONObject fired = league.game.attacks.get(league.game.attacks.size() - 1);
        assertEquals(league.userByTeamName("Super Kings XI").id, fired.getString("TargetId"));
        assertEquals("4", fired.getString("MatchNo"));
        assertEquals("Player1", fired.getString("MissileFor"));
        assertTrue(AppStart.dialog().contains("blocked your Agni"));
    }

    @Test
    public void shortOfRubiesTheCardBuysRubiesThenReveals() throws Exception {
        LeagueServer.User strikers = league.userByTeamName("Strikers");
        // Two rubies fall short of the 5-ruby reveal, so the button opens the shortfall dialog.
        // The queued payment buys 300 and the reveal follows: 2 + 300 - 5 = 297.
        strikers.rubies = 2;
        Activity card = openFromContest("Strikers", "strike123");

        card.findViewById(R.id.btn_WarZoneViewOtherPlayers).performClick();
        Checkout.payNextCheckout();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_InappSeeOtherTeam).performClick();
        AppStart.settle();

        assertTrue(AppStart.dialog().contains("Congratulations. 5 rubies used."));
        assertEquals(297, strikers.rubies);
        assertTrue(strikers.unlocks.contains("9:4"));
        // The purchase entry is second to last because the 5-ruby spend is appended after it.
        JSONObject bought = strikers.rubyPassbook.get(strikers.rubyPassbook.size() - 2);
        assertEquals("300", bought.getString("Coins"));
        assertTrue(bought.getString("TransactionID").startsWith("pay_stand_in_"));
    }
}
