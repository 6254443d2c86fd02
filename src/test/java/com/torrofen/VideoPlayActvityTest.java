/*
 * Builds VideoPlayActvity from a bare intent with no extras. It then checks that the screen text
 * mentions War, that the video view was given a fixed video address, and that tapping the back
 * image closes the screen.
 */
package com.torrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import com.qqiw.myt20.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActvityTest {

    @Test
    public void warInfoVideoPlaysAndBackCloses() {
        // As WarZoneLeaderBoardActivity's "Know More" opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActvity.class);
        Activity video = Robolectric.buildActivity(VideoPlayActvity.class, intent).setup().get();
        // AppStart.screen flattens the view tree's texts into one string, so contains matches any
        // visible label.
        assertTrue(AppStart.screen(video.getWindow().getDecorView()).contains("War"));
        assertEquals("https://app.example/2small.mp4",
                shadowOf((VideoView) video.findViewById(R.id.videoViewWar)).getVideoURIString());

        // The back image must finish the activity on its own; isFinishing turns true without any
        // system back press.
        video.findViewById(R.id.img_BackPressWar).performClick();
        assertTrue(video.isFinishing());
    }
}
