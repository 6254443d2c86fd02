/*
 * Tests for the participants screen of a joined contest in match 4, opened from My Contests while
 * signed in as Strikers. participantsOf and tap are public static so other test classes can reach
 * and drive this screen. The h3000dp qualifier gives a screen tall enough to lay out every row,
 * which tap relies on because ListView.getChildAt only returns laid-out children. In a normal
 * contest, tapping another participant shows that team's saved picks. In a war contest, tapping a
 * participant either refuses with a maximum-damage notice or opens the attack screen after a
 * request whose parameters are recorded.
 */
package com.torrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.qqiw.myt20.R;
import com.torrofen.Contest.ContestActivityTest;
import com.torrofen.Warzone.WarZoneLeaderBoardDetailActivity;

import league.Game;
import league.LeagueServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@Config(qualifiers = "h3000dp")
@RunWith(RobolectricTestRunner.class)
public class ParticipantDetailActivityTest {

    private LeagueServer league;
    private Activity contests;

    @Before
    public void openMatch4() throws Exception {
        league = AppStart.startLeague();
        // Each test starts on the contests screen for match 4, signed in as Strikers.
        contests = ContestActivityTest.open("Strikers", "strike123", "4");
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /** Taps a joined contest in My Contests and gives the participants screen it opens. */
    public static Activity participantsOf(Activity contests, String rowText) {
        ExpandableListView list = contests.findViewById(R.id.edlv_Contest);
        View row = ContestActivityTest.row(contests, rowText);
        // The row's list position comes from getPositionForView, because group and child rows
        // share one flat position space in an ExpandableListView.
        list.performItemClick(row, list.getPositionForView(row), 0);
        return AppStart.next(contests);
    }

    public static void tap(Activity participants, int position) {
        ListView list = participants.findViewById(R.id.lv_ParticipantDetail);
        // getChildAt indexes visible children, which match adapter positions only while the list
        // is unscrolled; the tall screen keeps that true.
        list.performItemClick(list.getChildAt(position), position, position);
        AppStart.settle();
    }

    @Test
    public void aParticipantsTeamIsShownFromAJoinedContest() {
        Activity participants = participantsOf(contests, "Winning Prize \u20B9200");
        // Participants are listed as Strikers, Super Kings XI, Thunder Bolts at positions 0, 1 and
        // 2, below the contest type line.
        assertEquals("Contest Type: Normal Points\nStrikers\nSuper Kings XI\nThunder Bolts\n",
                AppStart.screen(participants.findViewById(android.R.id.content)));
        ListView list = participants.findViewById(R.id.lv_ParticipantDetail);
        // Position 3, just after the three participants, is disabled in the adapter.
        assertFalse("the row below the participants is no participant", list.getAdapter().isEnabled(3));

        tap(participants, 0);
        assertNull("my own row opens nothing", shadowOf(participants).getNextStartedActivity());
        // Position 1 is Super Kings XI, whose match-4 team opens in read-only form.
        tap(participants, 1);
        Activity team = AppStart.next(participants);

        assertEquals("Match - 4", ((TextView) team.findViewById(R.id.txtselectedmatch)).getText().toString());
        assertEquals("Farhan Ali", ((Spinner) team.findViewById(R.id.spinnerplayer1)).getSelectedItem());
        assertEquals("Sourav Ghosh", ((Spinner) team.findViewById(R.id.spinnerplayer2)).getSelectedItem());
        assertEquals("Debashis Roy", ((Spinner) team.findViewById(R.id.spinnerplayer3)).getSelectedItem());
        assertEquals("Farhan Ali", ((Spinner) team.findViewById(R.id.spinnermanofthematch)).getSelectedItem());
        // For this team the first toss button is checked and the second match-winner button,
        // labelled Kolkata Knights, is checked.
        assertTrue(((RadioButton) team.findViewById(R.id.rbtosswinnera)).isChecked());
        RadioButton winner = team.findViewById(R.id.rbmatchwinnerb);
        assertEquals("Kolkata Knights", winner.getText().toString());
        assertTrue(winner.isChecked());
        assertEquals("Predicted Total: 172", ((TextView) team.findViewById(R.id.ed_PredictPoints)).getText().toString());
    }

    @Test
    public void aParticipantWithEveryPartAttackedCannotBeAttackedAgain() throws Exception {
        LeagueServer.User bolts = league.userByTeamName("Thunder Bolts");
        // Super Kings XI records one blocked, zero-damage attack on every part in Game.TARGETS;
        // even with no damage done, that alone makes the screen refuse another attack.
        for (String part : Game.TARGETS) {
            league.game.attacks.add(new JSONObject().put("AttackerId", league.userByTeamName("Super Kings XI").id)
                    .put("TargetId", bolts.id).put("MatchNo", "4").put("MissileFor", part).put("Damage", 0).put("Blocked", true));
        }
        // The ₹35 contest is the war-points contest, the same one whose secret code BOLTS4WAR the
        // next test checks.
        Activity participants = participantsOf(contests, "Winning Prize \u20B935");
        // Position 2 is Thunder Bolts, the attacked team.
        tap(participants, 2);

        assertTrue(AppStart.dialog().contains("Maximum damage done. No more attack allowed."));
        assertNull(shadowOf(participants).getNextStartedActivity());
    }

    @Test
    public void aPrivateWarContestSharesItsCodeAndOpensTheAttackOnAParticipant() throws Exception {
        // WarAPI/getWarZoneAttackingUserTeam is the war area's path; here it answers from the team saved
        final Map<String, String> sent = new HashMap<>();
        // The handler keeps the request parameters for later checks and answers with the saved
        // team's Player1 name, no missiles, IsTeamCreated "True" and blank text fields.
        league.authRoute("WarAPI/getWarZoneAttackingUserTeam", request -> {
            sent.putAll(request.params);
            JSONObject team = league.game.team(request.get("RequestedUserID"), request.get("MatchNo"));
            JSONObject data = new JSONObject().put("Player1Name", league.game.playerName(team.getString("Player1Id")))
                    .put("AvailableMissile", new JSONArray()).put("IsTeamCreated", "True");
            for (String key : new String[]{"Player2Name", "Player3Name", "ManOfTheMatch", "TossWinnerWillOpt", "MatchWinnerTeam",
                    "PridictedScore"}) {
                data.put(key, "");
            }
            // Each item gets two flags, for example IsPlayer1Attacked and
            // IsPlayer1AttackedByCurrentUser, all set to "False" so nothing counts as already
            // attacked.
            for (String item : new String[]{"Player1", "Player2", "Player3", "ManOfTheMatch", "TossWinnerWillOpt", "MatchWinner",
                    "PridictedPoints", "OverAll"}) {
                data.put("Is" + item + "Attacked", "False").put("Is" + item + "AttackedByCurrentUser", "False");
            }
            return LeagueServer.ok("Success", data);
        });
        Activity participants = participantsOf(contests, "Winning Prize \u20B935");
        // A war contest adds a Share row and a Secret Code line to the screen text.
        assertEquals("Contest Type: War Points\nShare\nStrikers\nSuper Kings XI\nThunder Bolts\nSecret Code: BOLTS4WAR\n",
                AppStart.screen(participants.findViewById(android.R.id.content)));

        participants.findViewById(R.id.btn_ContestShareCode).performClick();
        // The started intent is a chooser, so the shared text is read from the intent carried in
        // its EXTRA_INTENT.
        Intent share = shadowOf(participants).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("using contest secret code: BOLTS4WAR"));

        tap(participants, 2);
        Intent attack = shadowOf(participants).getNextStartedActivity();
        assertEquals(WarZoneLeaderBoardDetailActivity.class.getName(), attack.getComponent().getClassName());
        assertTrue(attack.getBooleanExtra("isFromContest", false));
        LeagueServer.User bolts = league.userByTeamName("Thunder Bolts");
        // UserID is the signed-in Strikers user and RequestedUserID is the tapped Thunder Bolts
        // user.
        assertEquals(league.userByTeamName("Strikers").id, sent.get("UserID"));
        assertEquals(bolts.id, sent.get("RequestedUserID"));
        assertEquals("4", sent.get("MatchNo"));
        // After the tap, static fields on ParticipantDetailActivity hold the match number, the
        // participant's name and the parsed response.
        assertEquals("4", ParticipantDetailActivity.matchNo);
        assertEquals("Thunder Bolts", ParticipantDetailActivity.participantName);
        // "206" is the Player1Id of Thunder Bolts' match-4 team, the name the handler put in
        // Player1Name.
        assertEquals(league.game.playerName("206"), ParticipantDetailActivity.warZoneDetail.getPlayer1Name());
    }
}
