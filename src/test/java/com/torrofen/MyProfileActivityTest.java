/*
 * Robolectric tests of the profile-picture screen for Strikers, reached from the main screen's
 * more menu. One test picks an avatar from the list in the league settings, and the other takes a
 * camera photo. Both save to the server and check the static path HomeFragment uses, which for a
 * photo fills in only once the home tab opens again. There is no setup method, so each test starts
 * its own server, and the teardown stops it.
 */
package com.torrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.qqiw.myt20.R;
import com.torrofen.adapters.ProfileImageAdapter;
import com.torrofen.earning.HomeFragment;

import league.LeagueServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    private LeagueServer league;

    @After
    public void stopLeague() {
        league.stop();
    }

    @Test
    public void anAvatarFromTheLeagueBecomesTheProfilePicture() throws Exception {
        league = AppStart.startLeague();
        // The selected avatar is a static field, so it is cleared first, which lets the test check
        // that saving without a pick is refused.
        ProfileImageAdapter.selectedPath = null;
        Activity main = AppStart.logIn("Strikers", "strike123");
        main.findViewById(R.id.action_more).performClick();
        AppStart.settle();
        main.findViewById(R.id.ll_MyProfile).performClick();
        Activity profile = AppStart.next(main);
        assertEquals(MyProfileActivity.class, profile.getClass());
        JSONArray avatars = league.seed.getJSONObject("settings").getJSONArray("avatars");
        RecyclerView grid = profile.findViewById(R.id.profileImages_RecyclerView);
        // The grid holds one cell for each avatar in the server's settings.
        assertEquals(avatars.length(), grid.getAdapter().getItemCount());

        profile.findViewById(R.id.btn_save_ProfileImg).performClick();
        assertTrue(AppStart.dialog().contains("Select An Avatar First"));

        // Picking the second cell saves avatars[1], which then sits both on the server and in
        // HomeFragment's static path.
        grid.getChildAt(1).performClick();
        profile.findViewById(R.id.btn_save_ProfileImg).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("Profile Updated Successfully"));
        assertEquals(avatars.getString(1), league.userByTeamName("Strikers").profilePic);
        assertEquals(avatars.getString(1), HomeFragment.profilePicPath);
        // Closing the success dialog finishes the profile screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_PopupClaimRubies).performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void aPhotoBecomesTheProfilePictureTheLeagueKeeps() throws Exception {
        league = AppStart.startLeague();
        Activity main = AppStart.logIn("Strikers", "strike123");
        main.findViewById(R.id.action_more).performClick();
        AppStart.settle();
        main.findViewById(R.id.ll_MyProfile).performClick();
        Activity profile = AppStart.next(main);
        profile.findViewById(R.id.btn_uploadImg).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        profile.findViewById(R.id.btn_save_ProfileImg).performClick();
        AppStart.settle();
        assertTrue(AppStart.dialog().contains("Profile Updated Successfully"));
        String kept = league.userByTeamName("Strikers").profilePic;
        // The photo's path is not put into HomeFragment at once; it stays empty until the home tab
        // loads the server's value.
        assertEquals("", HomeFragment.profilePicPath);

        main.findViewById(R.id.action_home).performClick();
        AppStart.settle();
        // Once the home tab opens, the static path matches what the server kept.
        assertEquals(kept, HomeFragment.profilePicPath);
    }
}
