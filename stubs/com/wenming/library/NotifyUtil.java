// Stand-in for NotifyUtil (library not served here): posts a one-line notification through
// NotificationManager on the given channel, with sound, vibration and lights as asked.
package com.wenming.library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class NotifyUtil {
    private final Context mContext;
    private final int mNotifyId;
    private final String mChannelId;
    private final NotificationManager mManager;

    public NotifyUtil(Context context, int notifyId, String channelId) {
        mContext = context;
        mNotifyId = notifyId;
        mChannelId = channelId;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify_normal_singline(PendingIntent pendingIntent, int smallIcon, String ticker, String title,
                                       String content, boolean sound, boolean vibrate, boolean lights) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mManager.getNotificationChannel(mChannelId) == null) {
                NotificationChannel channel = new NotificationChannel(mChannelId, mChannelId,
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(vibrate);
                channel.enableLights(lights);
                if (!sound) {
                    channel.setSound(null, null);
                }
                mManager.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(mContext, mChannelId);
        } else {
            builder = new Notification.Builder(mContext);
            int defaults = 0;
            if (sound) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            if (vibrate) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (lights) {
                defaults |= Notification.DEFAULT_LIGHTS;
            }
            builder.setDefaults(defaults);
        }
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        mManager.notify(mNotifyId, builder.build());
    }
}
