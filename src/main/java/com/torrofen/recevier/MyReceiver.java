/*
 * Posts a fixed reminder asking whether the user has made a team for today's match, opening
 * SplashActivity when tapped. onReceive reads an int "Time" extra and uses it only as the
 * PendingIntent request code. On API 26 and later it builds the notification on channel
 * "my_channel_01" with vibration and sound set on the channel; on older versions the sound is set
 * on the builder. Every reminder is posted with notification id 0, so a new one replaces any
 * reminder still shown.
 */
package com.torrofen.recevier;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.torrofen.SplashActivity;
import com.qqiw.myt20.R;

public class MyReceiver extends BroadcastReceiver {
    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A missing extra gives 0. FLAG_CANCEL_CURRENT below cancels any earlier PendingIntent
        // with the same request code before creating the new one, so reminders sharing a "Time"
        // value share one live intent.
        int id = intent.getIntExtra("Time", 0);
        Log.e("\n\nID1:--", id + "");

        @SuppressLint("WrongConstant") Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent1 = new Intent(context, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, id, intent1, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if(Build.VERSION.SDK_INT >= 26) {
            String value = context.getString(R.string.app_name);
            String description = context.getString(R.string.app_name);

            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            Uri soundUri1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationChannel mChannel = new NotificationChannel("my_channel_01", value, importance);
            mChannel.setDescription(description);
            // The pattern alternates wait and vibrate times in milliseconds: wait 300, vibrate
            // 300, wait 300. Like the sound, it applies only if this call is the first to create
            // the channel.
            mChannel.setVibrationPattern(new long[]{300, 300, 300});

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            // On API 26 and later the channel's sound is what plays, which is why the builder in
            // this branch sets none.
            mChannel.setSound(soundUri1,audioAttributes);

            Notification.Builder notificationBuilder = new Notification.Builder(context,
                    "my_channel_01")
                    .setSmallIcon(R.drawable.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText("Have you made your team for today's match?")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            // Always true inside this branch, so acopy replaces logo as the small icon.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                notificationBuilder.setSmallIcon(R.drawable.acopy);
            }
            Log.e("ID1:--", pendingIntent + "");
            notificationManager.createNotificationChannel(mChannel);

            // Uses the fixed id 0, so a later reminder replaces this one rather than stacking.
            notificationManager.notify(0, notificationBuilder.build());
        }else {

            Notification.Builder notificationBuilder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                    .setSound(soundUri)
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText("Have you made your team for today's match?")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            // True only on API 23 to 25; older versions keep logo as the small icon.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                notificationBuilder.setSmallIcon(R.drawable.acopy);
            }
            Log.e("ID1:--", pendingIntent + "");
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
