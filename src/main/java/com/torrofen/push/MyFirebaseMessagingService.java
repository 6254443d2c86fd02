/*
 * Receives push messages through Firebase Cloud Messaging and turns any data payload carrying an
 * "alert" entry into a system notification that opens LoginActivity when tapped. onMessageReceived
 * filters the payload and hands the alert text to showNotification. showNotification also saves
 * that text in the "notification" preferences under "nMsg", so only the latest text is kept.
 * onNewToken stores each refreshed registration token in the "FCM_TOKEN" preferences under
 * "TOKEN". The channel id "my_channel_01" is shared with the two broadcast receivers in the
 * recevier package.
 */
package com.torrofen.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torrofen.LoginActivity;
import com.qqiw.myt20.R;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public MyFirebaseMessagingService() {

    }

    /**
     * Builds and posts one notification for the given text. On API 26 and later a channel must be
     * registered first, so the two branches differ only in creating the channel and in which
     * builder constructor they call.
     */
    private void showNotification(String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String Title = getString(R.string.app_name);
        // nextInt(8999) yields 0 to 8998, so the id lies in 1000..9998; for example, a draw of 0
        // gives 1000. The same number serves as the PendingIntent request code and the
        // notification id, so separate messages usually stay as separate notifications with their
        // own intents. Two equal draws would replace each other.
        int random = new Random().nextInt(8999) + 1000;

        final Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the intent fire only once, and FLAG_IMMUTABLE keeps whoever receives
        // it from filling in or changing its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, random, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        SharedPreferences sharedPreferences = getSharedPreferences("notification", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("nMsg", message);
        // commit writes synchronously, so the text is stored before the notification is posted.
        editor.commit();
        if(Build.VERSION.SDK_INT >= 26) {
            String value = getString(R.string.app_name);
            String description = getString(R.string.app_name);

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Creating a channel whose id already exists only updates its name and description, so
            // whichever class registers "my_channel_01" first fixes its sound and importance.
            NotificationChannel mChannel = new NotificationChannel("my_channel_01", value, importance);
            mChannel.setDescription(description);

            Notification.Builder notificationBuilder = new Notification.Builder(this,
                    "my_channel_01")
                    .setSmallIcon(R.drawable.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getApplicationContext().getResources(), R.drawable.logo))
                    .setContentTitle(Title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent);

            // Always true in this branch, so the acopy drawable replaces logo as the small icon.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                notificationBuilder.setSmallIcon(R.drawable.acopy);
            }

            notificationManager.createNotificationChannel(mChannel);
            notificationManager.notify(random, notificationBuilder.build());
        }else {
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Notification.Builder notificationBuilder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getApplicationContext().getResources(), R.drawable.logo))
                    .setContentTitle(Title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent);

            // True only on API 23 to 25, where acopy replaces the small icon; API 22 and below
            // keep logo.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                notificationBuilder.setSmallIcon(R.drawable.acopy);
            }

            notificationManager.notify(random, notificationBuilder.build());
        }

    }

    /**
     * Only data payloads are handled here. A message without an "alert" key posts nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData() != null) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());

            if (remoteMessage.getData().containsKey("alert")) {
                String message = remoteMessage.getData().get("alert");
                showNotification(message);
            }


        }
    }

    /**
     * Runs whenever Firebase issues a new registration token, and overwrites the previous value
     * stored under "TOKEN".
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e("MyFirebaseMsgService", "Refreshed token");
        SharedPreferences sharedPref = getSharedPreferences("FCM_TOKEN", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("TOKEN", s);
        editor.commit();
    }
}
