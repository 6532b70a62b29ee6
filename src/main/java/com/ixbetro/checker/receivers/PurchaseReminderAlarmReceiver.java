/*
 * Schedules a one-shot wake-up alarm that broadcasts back to this receiver, which passes the
 * intent to PurchaseReminderJobIntentService. That service raises a stored count and calls
 * setAlarm again, so reminders chain one interval apart. The chain ends once the count reaches
 * Constants.ALERT_MAX_COUNT or the package checked by isPackageInstalled is installed. The trigger
 * time is kept in PrefStorage, and cancelAlarm finds the alarm by rebuilding the same
 * PendingIntent.
 */
package com.ixbetro.checker.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ixbetro.checker.Constants;
import com.ixbetro.checker.MyApplication;
import com.ixbetro.checker.R;
import com.ixbetro.checker.service.PurchaseReminderJobIntentService;
import com.ixbetro.checker.utils.PrefStorage;

import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

public class PurchaseReminderAlarmReceiver extends BroadcastReceiver {

    public static final String CUSTOM_INTENT = "com.ixbetro.checker.intent.action.BACKUP_REMINDER_ALARM";

    /**
     * Returns quietly for a null context or a missing AlarmManager; removal works because
     * getPendingIntent rebuilds an intent equal to the scheduled one.
     */
    public static void cancelAlarm(Context context) {

        if (context == null) {
            return;
        }

        Context appContext = context.getApplicationContext();
        AlarmManager am = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);

        if (am != null) {
            am.cancel(getPendingIntent(appContext));
        }
    }

    public static void setAlarm(Context context) {

        if (context == null) {
            return;
        }

        Context appContext = context.getApplicationContext();

        // Reminders already posted; the job service increments it before each call here, and a
        // missing key reads as 0.
        int notificationCount = PrefStorage.getInstance().getInt(MyApplication.getResourceString(R.string.pref_key_notification_count), 0);

        if (notificationCount >= Constants.ALERT_MAX_COUNT) {
            Timber.w("Enough alert notifications");
            return;
        }

        PackageManager packageManager = appContext.getPackageManager();
        if (packageManager != null && PurchaseReminderAlarmReceiver.isPackageInstalled("com.ixbetro", packageManager)) {
            Timber.w("IxbeTro is installed");
            return;
        }

        PendingIntent pendingIntent = getPendingIntent(appContext);

        if (pendingIntent != null) {

            // new DateTime() uses the default zone, so the hour is local time; toDateTime(UTC)
            // changes only the zone, not the instant, and zeroing the smaller fields puts the
            // alarm exactly on the hour.
            DateTime next = new DateTime()
                    .plusDays(Constants.ALERT_INTERVAL_DAYS)
                    .withHourOfDay(new Random().nextInt(4) + 16) // between 4PM to 7PM
                    .withMinuteOfHour(0)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)
                    .toDateTime(DateTimeZone.UTC);

            long nextTrigger = PrefStorage.getInstance().getLong(MyApplication.getResourceString(R.string.pref_key_backup_reminder_time));

            // A stored time later than the new one wins, so a call never pulls a pending reminder
            // earlier; for example a stored 18:00 beats a freshly drawn 16:00 on the same day.
            if (nextTrigger < next.getMillis()) {
                nextTrigger = next.getMillis();
                PrefStorage.getInstance().putLong(MyApplication.getResourceString(R.string.pref_key_backup_reminder_time), nextTrigger);
                Timber.d("Backup reminder scheduled for: %s", nextTrigger);
            } else {
                Timber.d("Already scheduled for: %s", nextTrigger);
            }

            AlarmManager am = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP wakes the device at that wall-clock time; from API 19 set is inexact, so
            // delivery may be deferred.
            am.set(AlarmManager.RTC_WAKEUP, nextTrigger, getPendingIntent(appContext));
        }
    }

    private static PendingIntent getPendingIntent(Context context) {

        if (context == null) {
            return null;
        }

        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return null;
        }

        Intent intent = new Intent(appContext, PurchaseReminderAlarmReceiver.class);
        intent.setAction(CUSTOM_INTENT);

        // Request code 100 and the fixed action make every call produce a matching PendingIntent;
        // FLAG_CANCEL_CURRENT cancels any existing one before creating the new one.
        return PendingIntent.getBroadcast(appContext, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PurchaseReminderJobIntentService.enqueueWork(context, intent);
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
