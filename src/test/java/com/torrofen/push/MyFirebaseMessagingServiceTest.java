/*
 * Tests the push messaging service built by Robolectric: which incoming data messages become
 * notifications, where tapping one leads, and where a refreshed token is saved. Messages are built
 * with RemoteMessage.Builder and handed straight to onMessageReceived, so no network is involved.
 */
package com.torrofen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.torrofen.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    @Test
    public void anAlertBecomesANotificationThatOpensLogin() {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        // A data message without an alert key must post nothing.
        service.onMessageReceived(new RemoteMessage.Builder("league@fcm.googleapis.com").addData("score", "176").build());
        assertEquals(0, notifications.size());

        service.onMessageReceived(new RemoteMessage.Builder("league@fcm.googleapis.com")
                .addData("alert", "Match 5 starts in two hours.").build());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("Match 5 starts in two hours.", posted.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens login through an immutable pending intent.
        ShadowPendingIntent tap = shadowOf(posted.contentIntent);
        assertEquals(LoginActivity.class.getName(), tap.getSavedIntent().getComponent().getClassName());
        assertTrue(tap.isImmutable());
    }

    @Test
    public void aNewTokenIsKeptWhereLoginAndRegisterReadIt() {
        service.onNewToken("fcm-token-2");
        // The token is stored in the FCM_TOKEN preferences under TOKEN.
        assertEquals("fcm-token-2", service.getSharedPreferences("FCM_TOKEN", 0).getString("TOKEN", ""));
    }
}
