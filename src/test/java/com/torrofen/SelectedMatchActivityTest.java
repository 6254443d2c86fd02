/*
 * Tests the match screen opened from a user's own match list: making and updating a team through
 * spinners, radio buttons and text fields, the order of its input checks, the points of a played
 * match, its war history, and ruby purchases. logInToOwnMatches signs in and keeps the list's
 * ActivityController, and openUpcoming brings that list back and opens a row into match, which the
 * other helpers then act on. The dialog helpers rely on ShadowDialog's latest dialog, so submit
 * and pressInDialog clear it first. Each test runs against a fresh league server from start.
 */
package com.torrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.qqiw.myt20.R;
import com.razorpay.Checkout;
import com.torrofen.Contest.ContestActivity;
import com.torrofen.RegularLeague.NewMyTeamActivityTest;
import com.torrofen.constants.AppConstants;

import league.Game;
import league.LeagueServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectedMatchActivityTest {

    private LeagueServer league;
    /**
     * Controller of the user's match list, kept so the list can be paused and resumed to reload
     * it.
     */
    private ActivityController<? extends Activity> list;
    /**
     * The match screen currently open; replaced each time a row is opened.
     */
    private Activity match;

    @Before
    public void start() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /** Signs in and opens the user's own matches from the overall leaderboard. */
    private void logInToOwnMatches(String team, String password) {
        list = MyTeamActivityTest.ownMatches(AppStart.logIn(team, password), team);
    }

    /** Back on the list (which reloads after a change), then a tap on an upcoming match. */
    private void openUpcoming(int row) {
        list.pause().resume();
        AppStart.settle();
        ((ListView) list.get().findViewById(R.id.lv_UpcomingMatch)).performItemClick(null, row, row);
        match = AppStart.next(list.get());
    }

    /**
     * Selects the item whose text starts with the name followed by "(", since items read like
     * "Arjun Menon( Chennai Chargers )"; index 0 is skipped, no match leaves the selection as it
     * is, and if several match, the last one wins.
     */
    private void pick(int spinner, String name) {
        Spinner view = match.findViewById(spinner);
        for (int i = 1; i < view.getAdapter().getCount(); i++) {
            if (view.getAdapter().getItem(i).toString().startsWith(name + "(")) {
                view.setSelection(i);
            }
        }
        AppStart.settle();
    }

    private String submit() {
        // Clears the latest dialog so that the one read afterwards is the one this click raised;
        // without this, an earlier message could pass the check.
        ShadowDialog.reset();
        match.findViewById(R.id.btnsubmit).performClick();
        AppStart.settle();
        return AppStart.dialog();
    }

    /**
     * Expects the latest dialog to be an androidx AlertDialog; button is a DialogInterface
     * constant such as BUTTON_POSITIVE.
     */
    private void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppStart.settle();
    }

    private void pressInDialog(int id) {
        // The dialog is taken before the reset, which clears the latest-dialog reference, so that
        // any dialog the click raises becomes the latest.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowDialog.reset();
        dialog.findViewById(id).performClick();
        AppStart.settle();
    }

    private void fillTeam(String total, String shields) {
        // Fills every field of match 5: three players, Debashis Roy as man of the match, toss
        // option a and winner b; an empty shields text adds none.
        pick(R.id.spinnerplayer1, "Arjun Menon");
        pick(R.id.spinnerplayer2, "Sourav Ghosh");
        pick(R.id.spinnerplayer3, "Debashis Roy");
        pick(R.id.spinnermanofthematch, "Debashis Roy");
        ((RadioButton) match.findViewById(R.id.rbtosswinnera)).setChecked(true);
        ((RadioButton) match.findViewById(R.id.rbmatchwinnerb)).setChecked(true);
        ((EditText) match.findViewById(R.id.ed_PredictPoints)).setText(total);
        ((EditText) match.findViewById(R.id.ed_Shield)).setText(shields);
    }

    @Test
    public void newTeamIsSubmittedAndShownWhenTheMatchIsOpenedAgain() throws Exception {
        logInToOwnMatches("Strikers", "strike123");
        openUpcoming(1);
        // Row 1 of the upcoming list is match 5.
        assertTrue(AppStart.screen(match.getWindow().getDecorView()).startsWith("Match - 5\n"));
        fillTeam("175", "");
        // Empty shields bring a confirmation first; its positive button sends the team.
        assertTrue(submit().contains("You are about to submit your team without adding any new shield."));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppStart.dialog().contains("My T20\nTeam created successfully for\nmatch: 5"));
        press(DialogInterface.BUTTON_POSITIVE);

        Intent contests = shadowOf(match).getNextStartedActivity();
        assertEquals(ContestActivity.class.getName(), contests.getComponent().getClassName());
        assertEquals("5", contests.getStringExtra("matchno"));
        JSONObject team = league.game.team(league.userByTeamName("Strikers").id, "5");
        // Toss a is stored as 1 and winner b as 14, the total as 175, and the team's shields as 8
        // with none added.
        assertEquals("101 401 403 403 1 14 175 8", team.getString("Player1Id") + " " + team.getString("Player2Id") + " "
                + team.getString("Player3Id") + " " + team.getString("ManOfTheMatchPlayerId") + " " + team.getString("TossWinnerWillSelect")
                + " " + team.getString("MatchWinnerTeamId") + " " + team.getString("PridictedScore") + " " + team.getString("AvailableShield"));

        // Opening the match again loads the stored team into the form.
        openUpcoming(1);
        assertEquals("Arjun Menon( Chennai Chargers )", ((Spinner) match.findViewById(R.id.spinnerplayer1)).getSelectedItem());
        assertEquals("Debashis Roy( Kolkata Knights )", ((Spinner) match.findViewById(R.id.spinnermanofthematch)).getSelectedItem());
        assertTrue(((RadioButton) match.findViewById(R.id.rbmatchwinnerb)).isChecked());
        String shown = AppStart.screen(match.getWindow().getDecorView());
        assertTrue(shown, shown.contains("175\n") && shown.contains("Current shield protection: 8\n"));
    }

    @Test
    public void teamRulesAreCheckedBeforeItIsSent() throws Exception {
        // Set before signing in; the 86-shield update at the end succeeds on this balance.
        league.userByTeamName("Strikers").rubies = 280;
        logInToOwnMatches("Strikers", "strike123");
        openUpcoming(1);
        // The checks run in this order and stop at the first problem: player1, player2, player3,
        // man of the match, toss, winner, a repeated player, the first-inning total, then the ruby
        // balance.
        assertTrue(submit().contains("Please select player1 for your team."));
        pick(R.id.spinnerplayer1, "Arjun Menon");
        assertTrue(submit().contains("Please select player2 for your team."));
        // Arjun Menon twice passes the empty-field checks and is caught only after both radio
        // groups are set.
        pick(R.id.spinnerplayer2, "Arjun Menon");
        assertTrue(submit().contains("Please select player3 for your team."));
        pick(R.id.spinnerplayer3, "Vikram Rathore");
        assertTrue(submit().contains("Please Predict Your Man of The Match"));
        pick(R.id.spinnermanofthematch, "Vikram Rathore");
        assertTrue(submit().contains("Please Predict Your Toss Winner Will Opt"));
        ((RadioButton) match.findViewById(R.id.rbtosswinnerb)).setChecked(true);
        assertTrue(submit().contains("Please Predict Your Match Winner"));
        ((RadioButton) match.findViewById(R.id.rbmatchwinnera)).setChecked(true);
        assertTrue(submit().contains("You can not select same player."));
        pick(R.id.spinnerplayer2, "Subho Mitra");
        assertTrue(submit().contains("Please predict 1st inning total"));
        ((EditText) match.findViewById(R.id.ed_PredictPoints)).setText("160");
        ((EditText) match.findViewById(R.id.ed_Shield)).setText("95");
        // 95 shields fail on rubies and nothing is stored; 5 then go through.
        assertTrue(submit().contains("My T20\nShortfall of rubies.\nPlease reduce your shield count or get rubies."));
        assertNull(league.game.team(league.userByTeamName("Strikers").id, "5"));
        ((EditText) match.findViewById(R.id.ed_Shield)).setText("5");
        assertTrue(submit().contains("Team created successfully for\nmatch: 5"));

        // A team already made: its shields count towards the 99 a team may hold.
        openUpcoming(1);
        // 8 shields at creation plus the 5 added give 13.
        assertTrue(AppStart.screen(match.getWindow().getDecorView()).contains("Current shield protection: 13\n"));
        ((EditText) match.findViewById(R.id.ed_Shield)).setText("90");
        // 13 + 90 = 103 is over 99 and refused; 13 + 86 = 99 is accepted and stored as 99.
        assertTrue(submit().contains("You can not have more than 99 shields.\n\nYou already have 13 shield(s)."));
        ((EditText) match.findViewById(R.id.ed_Shield)).setText("86");
        assertTrue(submit().contains("Team updated successfully for\nmatch: 5"));
        assertEquals("99", league.game.team(league.userByTeamName("Strikers").id, "5").getString("AvailableShield"));
    }

    @Test
    public void playedMatchShowsWarAndNormalPoints() throws Exception {
        // One unblocked attack for Damage 50 on Player1 of match 3; the war view then shows Rahul
        // Verma at 50.5 and a war total of 202.5 against 253 normal points.
        league.game.attacks.add(new JSONObject().put("AttackerId", "1002").put("TargetId", "1001").put("MatchNo", "3")
                .put("MissileFor", "Player1").put("Damage", 50).put("Blocked", false));
        logInToOwnMatches("Strikers", "strike123");
        ((RecyclerView) list.get().findViewById(R.id.lv_PlayedMatch)).getChildAt(0).performClick();
        // The played match opened from child 0 of the list is match 3.
        match = AppStart.next(list.get());

        // A played match has no submit button.
        assertEquals(View.GONE, match.findViewById(R.id.btnsubmit).getVisibility());
        assertEquals("Rahul Verma( Delhi Dynamos )", ((Spinner) match.findViewById(R.id.spinnerplayer1)).getSelectedItem());
        String shown = AppStart.screen(match.getWindow().getDecorView());
        for (String part : new String[]{"Match - 3", "War Points (202.5)", "Points (253)", "50.5", "(Man Of The Match: Rahul Verma)",
                "Predicted Total: 181", "(1st Inning Total: 189)"}) {
            assertTrue(part + " in " + shown, shown.contains(part + "\n"));
        }
        // Normal points show Rahul Verma's full 101 and 32 for the total prediction.
        match.findViewById(R.id.btn_NormalPoints).performClick();
        assertEquals("101", ((TextView) match.findViewById(R.id.txt_Spinn1PlayerPoints)).getText().toString());
        assertEquals("32", ((TextView) match.findViewById(R.id.txt_PredictPoints)).getText().toString());
        assertEquals(View.VISIBLE, match.findViewById(R.id.img_Tosswinner).getVisibility());
    }

    @Test
    public void playedMatchOpensItsOwnWarHistory() throws Exception {
        logInToOwnMatches("Strikers", "strike123");
        // Row 1 of the played list is match 2.
        NewMyTeamActivityTest.tap(list.get(), R.id.lv_PlayedMatch, 1);
        match = AppStart.next(list.get());
        assertTrue(AppStart.screen(match.getWindow().getDecorView()).contains("Match - 2\n"));

        match.findViewById(R.id.btn_WarZonePastUser).performClick();
        String history = AppStart.screen(AppStart.next(match).getWindow().getDecorView());
        // The history screen starts with the Strikers' own attack on Royal Smashers.
        assertTrue(history, history.startsWith("My War Activity\nMy Attack\non Royal Smashers\nwith Akash at "));
    }

    @Test
    public void rubiesBuyPlayersPointsForTheSeason() throws Exception {
        logInToOwnMatches("Strikers", "strike123");
        openUpcoming(1);
        // Buying players' points costs 40 rubies: 120 becomes 80 and the match screen closes.
        assertEquals(View.VISIBLE, match.findViewById(R.id.img_PlayerPoitnsInapp).getVisibility());
        match.findViewById(R.id.img_PlayerPoitnsInapp).performClick();
        assertTrue(AppStart.dialog().contains("Use 40 Rubies"));
        pressInDialog(R.id.state_button);
        assertTrue(AppStart.dialog().contains("Congratulations.\nNow, you can see players' points"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(match.isFinishing());
        assertEquals(80, league.userByTeamName("Strikers").rubies);

        openUpcoming(1);
        // Once bought, player items carry their points, 117 for Arjun Menon, and the buy icon is
        // hidden.
        assertEquals("Arjun Menon( Chennai Chargers )( 117 )", ((Spinner) match.findViewById(R.id.spinnerplayer1)).getAdapter().getItem(1));
        assertEquals(View.GONE, match.findViewById(R.id.img_PlayerPoitnsInapp).getVisibility());
    }

    @Test
    public void lateTeamChangeCostsFiftyRubiesBoughtWhenShort() throws Exception {
        // Match 5 is moved to start an hour from now, which closes team selection unless 50 rubies
        // are paid.
        league.game.match("5").put("StartsInHours", 1).put("MatchDatetime", Game.date(System.currentTimeMillis() + 3600000L));
        LeagueServer.User smashers = league.userByTeamName("Royal Smashers");
        logInToOwnMatches("Royal Smashers", "smash123");
        openUpcoming(1);
        fillTeam("150", "");
        // The empty-shields confirmation is accepted, and the closed-selection offer follows.
        submit();
        press(DialogInterface.BUTTON_POSITIVE);
        String offer = AppStart.dialog();
        assertTrue(offer, offer.contains("Team selection for match 5 is closed.") && offer.contains("Use 50 Rubies"));

        pressInDialog(R.id.state_button);
        // Royal Smashers' 40 rubies are below 50, so a ruby purchase is offered.
        assertTrue(AppStart.dialog().contains("Shortfoll of Rubies."));
        // Arms the next Checkout to succeed before the buy button opens it; the purchase adds 300
        // rubies.
        Checkout.payNextCheckout();
        pressInDialog(R.id.btn_InappSeeOtherTeam);
        assertTrue(AppStart.dialog().contains("300 rubies added to your account."));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppStart.dialog().contains("You can now create/update your team till match get start."));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppStart.dialog().contains("Team updated successfully for\nmatch: 5"));
        assertEquals("101", league.game.team(smashers.id, "5").getString("Player1Id"));
        // 40 + 300 − 50 = 290: the purchase is credited, then the unlock is charged; the update
        // itself adds nothing.
        assertEquals(40 + 300 - 50, smashers.rubies);
    }
}
