/*
 * Keeps a static reference to the running Application so that code without a Context can reach app
 * resources. onCreate sets that reference first, then installs the crash-reporting Timber tree,
 * initializes PrefStorage and registers the purchase reminder notification channel.
 */
package com.ixbetro.checker;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.ixbetro.checker.util.logging.CrashReportingTree;
import com.ixbetro.checker.utils.PrefStorage;

import timber.log.Timber;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs, so the static accessors below must not be called earlier.
     */
    private static MyApplication instance;
    public static final String TAG = "Vendor Checker";
    public static final String CHANNEL_ID = "PurchaseReminderChannel";

    public static MyApplication getAppContext() {
        return instance;
    }

    /**
     * Goes through getAppContext, so calling it before onCreate throws a NullPointerException.
     */
    public static String getResourceString(int resourceId) {
        return getAppContext().getResources().getString(resourceId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Timber.plant(new CrashReportingTree());
        PrefStorage.init(this);
        createNotificationChannel();
    }

    /**
     * On API 26 and later a notification must name a registered channel; CHANNEL_ID is the
     * identifier that reminder notifications use.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Purchase reminder", importance);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
