/*
 * Robolectric tests of the purchase reminder chain. Opening MainActivity schedules an alarm
 * through PurchaseReminderAlarmReceiver.setAlarm. The receiver's onReceive enqueues
 * PurchaseReminderJobIntentService, and the service's onHandleWork posts the notification, raises
 * the stored count and schedules the next alarm. The alarm time and the count live in PrefStorage
 * under keys read from string resources in setUp, which the app code and the assertions both use.
 */
package com.ixbetro.checker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ixbetro.checker.MainActivity;
import com.ixbetro.checker.R;
import com.ixbetro.checker.receivers.PurchaseReminderAlarmReceiver;
import com.ixbetro.checker.utils.PrefStorage;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PurchaseReminderTest {

    private Application app;
    private ShadowAlarmManager alarms;
    /**
     * The keys come from resources, so the test reads and writes the same preference entries as
     * the app code.
     */
    private String countKey;
    private String timeKey;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
        countKey = app.getString(R.string.pref_key_notification_count);
        timeKey = app.getString(R.string.pref_key_backup_reminder_time);
    }

    @Test
    public void openingTheAppSchedulesTomorrowsReminder() {
        Robolectric.buildActivity(MainActivity.class).setup();

        // getNextScheduledAlarm returns null when nothing is scheduled, and later tests use null
        // to mean that no reminder is set.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        DateTime at = new DateTime(alarm.getTriggerAtMs());
        assertEquals(LocalDate.now().plusDays(1), at.toLocalDate());
        // The trigger must fall on a whole hour from 16 to 19 inclusive. For example, 17:00:00.000
        // gives millisOfDay 61200000, which is 17 × 3600000, so the remainder is 0.
        assertTrue(at.getHourOfDay() >= 16 && at.getHourOfDay() <= 19);
        assertEquals(0, at.getMillisOfDay() % 3600000);
        // The chosen trigger time is stored so that a later setAlarm call can reuse it.
        assertEquals(alarm.getTriggerAtMs(), PrefStorage.getInstance().getLong(timeKey));
    }

    @Test
    public void laterStoredTimeIsKept() {
        // Three days ahead is later than the next-day time the scheduler would choose, so the
        // alarm can only land here if the stored value is kept.
        long later = new DateTime().plusDays(3).getMillis();
        PrefStorage.getInstance().putLong(timeKey, later);

        PurchaseReminderAlarmReceiver.setAlarm(app);

        assertEquals(later, alarms.getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void noAlarmAfterFiveRemindersOrWhenTheAppIsInstalled() {
        // A count of 5 blocks scheduling. Count 4 below is under that limit, so the second null
        // can only come from the installed package.
        PrefStorage.getInstance().putInt(countKey, 5);
        PurchaseReminderAlarmReceiver.setAlarm(app);
        assertNull(alarms.getNextScheduledAlarm());

        PrefStorage.getInstance().putInt(countKey, 4);
        // Only packageName is set, which is enough for the shadow PackageManager to report the
        // package as installed.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.ixbetro";
        shadowOf(app.getPackageManager()).installPackage(installed);
        PurchaseReminderAlarmReceiver.setAlarm(app);
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void alarmEnqueuesTheJob() {
        // Calls onReceive directly with the receiver's action instead of waiting for the alarm to
        // fire.
        new PurchaseReminderAlarmReceiver().onReceive(app, new Intent(PurchaseReminderAlarmReceiver.CUSTOM_INTENT));

        // Looks up the pending job by id 2311. A null job would surface as a NullPointerException
        // on the next line rather than as an assertion failure.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(2311);
        assertEquals(PurchaseReminderJobIntentService.class.getName(), job.getService().getClassName());
    }

    @Test
    public void handledReminderNotifiesCountsAndSetsNextAlarmUntilCancelled() {
        // setupService creates the service and runs onCreate. onHandleWork is then called directly
        // on the test thread, which bypasses the job queue.
        PurchaseReminderJobIntentService service = Robolectric.setupService(PurchaseReminderJobIntentService.class);
        service.onHandleWork(new Intent(PurchaseReminderAlarmReceiver.CUSTOM_INTENT));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Notification id 1 is the id that cancelNotification later removes.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("PurchaseReminderChannel", notification.getChannelId());
        assertEquals("IxbeTro USB", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Don't forget to secure your precious photos, get IxbeTro here.",
                notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("https://www.shop.example/?utm_source=checker&utm_medium=android",
                shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        // The first handled reminder raises the count from its default of 0 to 1.
        assertEquals(1, PrefStorage.getInstance().getInt(countKey, 0));
        assertNotNull(alarms.getNextScheduledAlarm());

        // The alarm and the notification are cancelled separately, and the checks below confirm
        // that neither one remains.
        PurchaseReminderAlarmReceiver.cancelAlarm(app);
        PurchaseReminderJobIntentService.cancelNotification(app);
        assertNull(alarms.getNextScheduledAlarm());
        assertNull(shadowOf(manager).getNotification(1));
    }
}
