/*
 * Posts a fixed notification announcing that a video is available whenever the broadcast arrives,
 * opening SplashActivity when tapped; nothing is read from the incoming intent. The request code
 * and notification id are both 999, so repeated broadcasts replace the same notification and
 * cancel its earlier PendingIntent. On API 26 and later it registers the shared channel
 * "my_channel_01"; older versions set the default notification sound on the builder.
 */
package com.torrofen.recevier;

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

import com.torrofen.SplashActivity;
import com.qqiw.myt20.R;

public class MyReceiverAdMob extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= 26) {
            String value = context.getString(R.string.app_name);
            String description = context.getString(R.string.app_name);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // If MyReceiver or the push service created this channel id first, their sound and
            // vibration settings stay in force; only the name and description are refreshed here.
            NotificationChannel mChannel = new NotificationChannel("my_channel_01",
                    value,
                    NotificationManager.IMPORTANCE_DEFAULT);


            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();

            mChannel.setDescription(description);

            Intent intent1 = new Intent(context, SplashActivity.class);
            // FLAG_CANCEL_CURRENT drops any earlier intent under request code 999, so the new one
            // takes its place.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, 999, intent1, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Notification.Builder notificationBuilder = new Notification.Builder(context
                    , "my_channel_01")
                    .setSmallIcon(R.drawable.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText("Earn Rubies - Video Available Now.")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            // Always true in this branch, so acopy replaces logo as the small icon.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                notificationBuilder.setSmallIcon(R.drawable.acopy);
            }

            notificationManager.createNotificationChannel(mChannel);

            // Uses the same id 999 each time, so at most one of these notifications is shown at
            // once.
            notificationManager.notify(999, notificationBuilder.build());
        }else {
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Intent intent1 = new Intent(context, SplashActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, 999, intent1, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Notification.Builder notificationBuilder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                    .setSound(soundUri)
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText("Earn Free Rubies - Video Available Now.")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            // True only on API 23 to 25; older versions keep logo.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                notificationBuilder.setSmallIcon(R.drawable.acopy);
            }
            // Posting id 999 again updates any existing notification in place.
            notificationManager.notify(999, notificationBuilder.build());
        }
    }
}
