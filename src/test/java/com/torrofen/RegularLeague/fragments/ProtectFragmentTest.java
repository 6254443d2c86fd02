/*
 * Drives the Protect step that ends team creation for match 5: extra shields, the paid option
 * behind btn_Yes, and submission to the league server, checked against the stored team, the user's
 * rubies and the dialogs shown. reachProtect makes a new team through the picks and predictions,
 * while reachProtectOfTeamMade opens an existing team and passes its filled-in steps unchanged.
 * Shields are typed into ed_shieldValue, and two tests call startSoon first so the submission
 * meets the 50-ruby offer. Each test runs against its own league server, started in start and
 * stopped in stopLeague.
 */
package com.torrofen.RegularLeague.fragments;

import static com.torrofen.RegularLeague.NewMyTeamActivityTest.open;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.pick;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.predict;
import static com.torrofen.AppStart.tapInDialog;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.reminders;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.shown;
import static com.torrofen.RegularLeague.NewMyTeamActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.RegularLeague.NewMyTeamActivityTest;
import com.torrofen.Contest.ContestActivity;
import com.torrofen.constants.AppConstants;

import league.Game;
import league.LeagueServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProtectFragmentTest {

    private LeagueServer league;

    @Before
    public void start() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        NewMyTeamActivityTest.close();
        league.stop();
    }

    /** Picks three players of match 5 and fills the predictions: the protect step shows. */
    private static void reachProtect(Activity myTeam) {
        // Arjun Menon, Sourav Ghosh and Debashis Roy are stored as 101, 401 and 403.
        pick(myTeam, 0, "Arjun Menon", "Sourav Ghosh", "Debashis Roy");
        myTeam.findViewById(R.id.btn_next_PickPlayer).performClick();
        AppStart.settle();
        // Bowl and team B are stored as toss option 2 and winner 14.
        predict(myTeam, "172", "Debashis Roy", R.id.btn_toss_bowl, R.id.btn_winner_teamB);
    }

    /** Opens match 5, whose team is made, and goes on with what is filled in. */
    private static void reachProtectOfTeamMade(Activity myTeam) {
        tap(myTeam, R.id.matchListRecyclerView, 0);
        // Next is pressed with nothing changed, so the saved picks and predictions carry through
        // to Protect.
        myTeam.findViewById(R.id.btn_next_PickPlayer).performClick();
        AppStart.settle();
        myTeam.findViewById(R.id.btn_next_Predication).performClick();
        AppStart.settle();
    }

    /**
     * Only sets the field's text; the totals update and the over-99 toast appears from this alone,
     * with no click.
     */
    private static void shields(Activity myTeam, String extra) {
        ((EditText) myTeam.findViewById(R.id.ed_shieldValue)).setText(extra);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void submittedTeamIsStoredAndOpensTheMatchContests() throws Exception {
        LeagueServer.User user = league.userByTeamName("Strikers");
        Activity myTeam = open("Strikers", "strike123");
        // Match 5 is among the reminders until its team exists; after submission only 6 and 7
        // remain.
        assertEquals("5 6 7", reminders());
        reachProtect(myTeam);
        assertEquals("8", text(myTeam, R.id.tv_shields_protect));
        shields(myTeam, "3");
        // The 8 shields already on the team plus the 3 typed give 11.
        assertEquals("11", text(myTeam, R.id.tv_final_shields));
        assertTrue(shown(myTeam).contains("( For 5 Rubies )"));
        myTeam.findViewById(R.id.btn_Yes).performClick();
        myTeam.findViewById(R.id.btn_submitTeam).performClick();
        AppStart.settle();

        assertTrue(AppStart.dialog().contains("Team created successfully for\nMatch no: 5\n\nYou got bonus Rubies"));
        JSONObject team = league.game.team(user.id, "5");
        // Expected stored values in order: three player ids, man of the match 403, toss option 2
        // for bowl, winner 14, predicted score 172 and 11 shields.
        assertEquals("101 401 403 403 2 14 172 11", team.getString("Player1Id") + " " + team.getString("Player2Id") + " "
                + team.getString("Player3Id") + " " + team.getString("ManOfTheMatchPlayerId") + " "
                + team.getString("TossWinnerWillSelect") + " " + team.getString("MatchWinnerTeamId") + " "
                + team.getString("PridictedScore") + " " + team.getString("AvailableShield"));
        assertEquals("1", team.getString("Satellite"));
        // 120 at the start, less 6 and 5 spent on this submission, plus the 5 bonus rubies the
        // dialog announces.
        assertEquals(120 - 6 - 5 + 5, user.rubies);
        assertEquals("6 7", reminders());
        // Claiming the bonus opens ContestActivity for match 5 and finishes My Team.
        tapInDialog(R.id.btn_PopupClaimRubies);
        Intent contests = shadowOf(myTeam).getNextStartedActivity();
        assertEquals(ContestActivity.class.getName(), contests.getComponent().getClassName());
        assertEquals("5", contests.getStringExtra("matchno"));
        assertTrue(myTeam.isFinishing());
    }

    @Test
    public void shieldTotalsAndAShortBalance() {
        LeagueServer.User user = league.userByTeamName("Strikers");
        Activity myTeam = open("Strikers", "strike123");
        reachProtect(myTeam);
        assertEquals("120", text(myTeam, R.id.tv_protect_rubyBalance));
        shields(myTeam, "92");
        // 8 shields plus 92 would be 100, over the 99 limit: the toast shows, the field is cleared
        // and the total stays at 8.
        assertEquals("Cannot have more than 99 shields", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(myTeam, R.id.ed_shieldValue));
        assertEquals("8", text(myTeam, R.id.tv_final_shields));

        shields(myTeam, "61");
        // With 61 extra shields the submit gets the shortfall dialog; no team is stored and the
        // 120 rubies stay.
        myTeam.findViewById(R.id.btn_submitTeam).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains(myTeam.getString(R.string.short_fall_rubies)));
        assertNull(league.game.team(user.id, "5"));
        assertEquals(120, user.rubies);
    }

    @Test
    public void aTeamAlreadyMadeIsShownAndUpdated() throws Exception {
        LeagueServer.User user = league.userByTeamName("Royal Smashers");
        Activity myTeam = open("Royal Smashers", "smash123");
        reachProtectOfTeamMade(myTeam);
        // Royal Smashers' saved team for match 5 comes back: players 101, 104 and 401, score 170,
        // bat, man of the match 101 and 8 shields.
        assertEquals("[101, 104, 401]", TeamData.playerIds.toString());
        assertEquals("170", text(myTeam, R.id.ed_PredictionTotalScore));
        assertEquals("Bat", PredictionFragment.tossOption.equals("1") ? "Bat" : "Bowl");
        assertEquals("101", PredictionFragment.manOfTheMatch);
        assertEquals("8", text(myTeam, R.id.tv_shields_protect));
        myTeam.findViewById(R.id.btn_submitTeam).performClick();
        AppStart.settle();

        assertTrue(AppStart.dialog().contains("Team updated successfully for\nMatch no: 5"));
        // Updating with no extra shields leaves the balance at 40.
        assertEquals(40, user.rubies);
        // The stored team keeps the loaded picks and predictions, with winner 11.
        assertEquals("101 104 401 101 1 11", league.game.team(user.id, "5").getString("Player1Id") + " "
                + league.game.team(user.id, "5").getString("Player2Id") + " " + league.game.team(user.id, "5").getString("Player3Id")
                + " " + league.game.team(user.id, "5").getString("ManOfTheMatchPlayerId") + " "
                + league.game.team(user.id, "5").getString("TossWinnerWillSelect") + " "
                + league.game.team(user.id, "5").getString("MatchWinnerTeamId"));
    }

    /** Match 5 starts in an hour: team selection is closed unless 50 rubies are paid. */
    private void startSoon() throws Exception {
        league.game.match("5").put("StartsInHours", 1).put("MatchDatetime", Game.date(System.currentTimeMillis() + 3600000L));
    }

    @Test
    public void lateTeamForFiftyRubies() throws Exception {
        startSoon();
        LeagueServer.User user = league.userByTeamName("Strikers");
        Activity myTeam = open("Strikers", "strike123");
        reachProtect(myTeam);
        myTeam.findViewById(R.id.btn_submitTeam).performClick();
        AppStart.settle();
        // Within the hour before the start, a submit is stopped with an offer to unlock the match
        // for 50 rubies, and nothing is stored yet.
        assertTrue(AppStart.dialog().contains("Team selection for match 5 is closed."));
        assertTrue(AppStart.dialog().contains("Use 50 Rubies"));
        assertNull(league.game.team(user.id, "5"));

        tapInDialog(R.id.state_button);
        assertTrue(AppStart.dialog().contains("Congratulations. You can now create/update your team till match get start."));
        // 120 − 50 = 70 after the unlock; the team is then created by claiming, which adds the 5
        // bonus to reach 75.
        assertEquals(70, user.rubies);
        tapInDialog(R.id.btn_PopupClaimRubies);
        assertTrue(AppStart.dialog().contains("Team created successfully for\nMatch no: 5"));
        assertEquals("101", league.game.team(user.id, "5").getString("Player1Id"));
        assertEquals(75, user.rubies);
    }

    @Test
    public void lateUpdateWithAShortBalanceIsRefused() throws Exception {
        startSoon();
        LeagueServer.User user = league.userByTeamName("Royal Smashers");
        Activity myTeam = open("Royal Smashers", "smash123");
        reachProtectOfTeamMade(myTeam);
        myTeam.findViewById(R.id.btn_submitTeam).performClick();
        AppStart.settle();
        // Royal Smashers hold 40 rubies, below the 50 the unlock costs, so the shortfall dialog
        // shows and the saved team keeps its score of 170.
        tapInDialog(R.id.state_button);

        assertTrue(AppStart.dialog().contains(myTeam.getString(R.string.short_fall_rubies)));
        assertEquals(40, user.rubies);
        assertEquals("170", league.game.team(user.id, "5").getString("PridictedScore"));
    }

    @Test
    public void aSubmitThatCannotReachTheServerSaysSo() {
        Activity myTeam = open("Strikers", "strike123");
        reachProtect(myTeam);
        // Stopping the server before submitting makes the request fail, which the screen reports
        // with the app's general error message.
        league.stop();
        myTeam.findViewById(R.id.btn_submitTeam).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains(AppConstants.somethingWentWrongMessage));
    }
}
