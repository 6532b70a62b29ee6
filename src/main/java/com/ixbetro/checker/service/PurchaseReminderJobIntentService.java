/*
 * Handles each reminder alarm off the main thread: it increments the stored reminder count,
 * schedules the next alarm, then posts a notification whose tap opens a shop web page. The
 * notification always uses one fixed id, so a new reminder replaces the previous one and
 * cancelNotification removes it from the screen.
 */
package com.ixbetro.checker.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixbetro.checker.MyApplication;
import com.ixbetro.checker.R;
import com.ixbetro.checker.receivers.PurchaseReminderAlarmReceiver;
import com.ixbetro.checker.utils.PrefStorage;

import timber.log.Timber;

public class PurchaseReminderJobIntentService extends JobIntentService {

    /**
     * JobIntentService expects one job id per service class, so all work enqueued for this service
     * shares it.
     */
    private static final int JOB_ID = 2311;
    private static final int BACKUP_ALERT_NOTIFICATION_ID = 1;

    /**
     * Called from PurchaseReminderAlarmReceiver.onReceive with the alarm intent.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, PurchaseReminderJobIntentService.class, JOB_ID, work);
    }

    public static void cancelNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(BACKUP_ALERT_NOTIFICATION_ID);
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Context context = getApplicationContext();

        // Each reminder counts one before the next alarm is set, so setAlarm stops at the fifth.
        String countKey = MyApplication.getResourceString(R.string.pref_key_notification_count);
        PrefStorage.getInstance().putInt(countKey, PrefStorage.getInstance().getInt(countKey, 0) + 1);

        PurchaseReminderAlarmReceiver.setAlarm(context);

        String category = null;
        // Category stays null up to API 21; API 22 gets "recommendation" and API 23 and later
        // "reminder", the values of NotificationCompat's CATEGORY_RECOMMENDATION and
        // CATEGORY_REMINDER.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                category = "reminder";
            } else {
                category = "recommendation";
            }
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/?utm_source=checker&utm_medium=android")), 0);

        // setOnlyAlertOnce keeps a repost under the same id silent while the notification is still
        // shown, and setAutoCancel removes it once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MyApplication.CHANNEL_ID)
                .setContentTitle("IxbeTro USB")
                .setContentText("Don't forget to secure your precious photos, get IxbeTro here.")
                .setContentIntent(contentIntent)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setShowWhen(false)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setCategory(category);

        if (builder != null) {
            NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
            managerCompat.notify(BACKUP_ALERT_NOTIFICATION_ID, builder.build());

            Timber.d("Backup reminder notification fired");
        }
    }
}
