/*
 * Tests two broadcast receivers that post reminder notifications. broadcast sends the intent,
 * idles the main looper so the receiver runs, then fetches the notification posted under the given
 * id and checks it opens the splash screen through an immutable pending intent.
 */
package com.torrofen.recevier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.torrofen.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the broadcast an alarm would send and gives the notification it posted under the id. */
    private Notification broadcast(Intent intent, int id) {
        app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper; without idling, no notification would exist
        // yet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        ShadowPendingIntent tap = shadowOf(posted.contentIntent);
        assertEquals(SplashActivity.class.getName(), tap.getSavedIntent().getComponent().getClassName());
        assertTrue(tap.isImmutable());
        return posted;
    }

    @Test
    public void teamReminderPostsItsNotification() {
        // The team reminder, sent with a Time extra, is posted under id 0 on channel
        // my_channel_01.
        Notification posted = broadcast(new Intent(app, MyReceiver.class).putExtra("Time", 5), 0);
        assertEquals("Have you made your team for today's match?", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("my_channel_01", posted.getChannelId());
    }

    @Test
    public void videoReminderPostsItsNotification() {
        // The video reminder is posted under id 999.
        Notification posted = broadcast(new Intent(app, MyReceiverAdMob.class), 999);
        assertEquals("Earn Rubies - Video Available Now.", posted.extras.getString(Notification.EXTRA_TEXT));
    }
}
