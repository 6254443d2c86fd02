/*
 * Robolectric tests of a league member's profile page. The page is reached by logging in as
 * Strikers, opening the standings and tapping the first row, which is that team's own entry. Each
 * test runs against a fresh local league server that setup starts and teardown stops. One test
 * checks the figures the page shows; the other checks that a camera photo is stored on the server.
 */
package com.torrofen.MasterLeague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.constants.AppConstants;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MasterLeagueUserProfilePageActivityTest {

    private LeagueServer league;
    private MasterLeagueUserProfilePageActivity profile;

    @Before
    public void openOwnProfile() throws Exception {
        // The server handle is kept so the teardown can stop it before the next test starts its
        // own.
        league = AppStart.startLeague();
        NewFriendsActivity standings = MasterLeagueSteps.openStandings("Strikers", "strike123");
        // Row 0 is the top of the standings, Strikers with 498 points, so the page that opens is
        // the logged-in user's own.
        MasterLeagueSteps.recyclerRow((RecyclerView) standings.findViewById(R.id.friendsRecyclerView), 0).performClick();
        profile = (MasterLeagueUserProfilePageActivity) AppStart.next(standings);
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheMembersHalvesUnderTheirLabels() {
        // The expected figures agree with one another: 446 from the first phase, 0 from the
        // second, a 15 performance bonus and 37 from impact players give 446 + 15 + 37 = 498.
        assertEquals("Ravi Kumar 498", text(R.id.tv_ownerName) + " " + text(R.id.tv_totalPoints));
        assertEquals("310 3 0 111.5", text(R.id.tv_stack1UsedRubies) + " " + text(R.id.tv_stack1HundredPlusPoints)
                + " " + text(R.id.tv_stack1TwoHundredPlusPoints) + " " + text(R.id.tv_stack1AveragePoints));
        assertEquals("15 37", text(R.id.tv_PerformanceBonus) + " " + text(R.id.tv_ImpactPlayers));
        assertEquals("1st Phase: 446 + 2nd Phase: 0", text(R.id.tv_teamPlayersText));

        // Tapping the first-phase block starts the players list for league 304 instead of changing
        // this page, so the started intent is read from the shadow.
        profile.findViewById(R.id.ll_1stPhaseAvg).performClick();
        Intent players = shadowOf(profile).getNextStartedActivity();
        assertEquals(NewFriendsDetailsActivity.class.getName(), players.getComponent().getClassName());
        assertEquals("304", players.getStringExtra(AppConstants.leagueIdStrKey));
    }

    @Test
    public void pickedPictureIsUploaded() {
        profile.findViewById(R.id.img_profileViewMaster).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the picker is the choice that starts an activity for a result; the next lines
        // take that request and answer it.
        picker.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        // A 300 by 300 bitmap is returned under the "data" extra with RESULT_OK, the way a camera
        // capture delivers it.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, photo);
        // settle lets the upload reach the server and its reply show the dialog before the asserts
        // run.
        AppStart.settle();

        assertTrue(AppStart.dialog().contains("Profile updated successfully."));
        assertTrue(league.userByTeamName("Strikers").profilePic.equals("/Images/Profile/1001.jpg"));
    }
}
