/*
 * Robolectric tests of the work done at app start and of MainActivity's choice of screen. launch()
 * sets the USB host feature, runs the activity through setup and returns whatever fragment then
 * sits in the container. The tests check that fragment's type and the texts it shows.
 */
package com.ixbetro.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixbetro.checker.ui.SupportedFragment;
import com.ixbetro.checker.ui.UnsupportedFragment;
import com.ixbetro.checker.util.logging.CrashReportingTree;
import com.ixbetro.checker.utils.PrefStorage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The feature must be set before buildActivity, because setup() runs the lifecycle that
     * decides which fragment the container holds.
     */
    private static Fragment launch(boolean usbHost) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_USB_HOST, usbHost);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void appStartPlantsTreeReadiesPrefsAndCreatesChannel() {
        // No activity is launched here. The tree, the PrefStorage instance and the notification
        // channel must already exist from the application's own start, which Robolectric runs
        // before the test body.
        assertTrue(Timber.forest().stream().anyMatch(tree -> tree instanceof CrashReportingTree));
        assertNotNull(PrefStorage.getInstance());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(MyApplication.CHANNEL_ID));
    }

    @Test
    public void deviceWithUsbHostAndUnlistedModelIsSupported() {
        Fragment fragment = launch(true);

        assertTrue(fragment instanceof SupportedFragment);
        TextView apiLevel = fragment.getView().findViewById(R.id.apiLevel);
        TextView model = fragment.getView().findViewById(R.id.model);
        // The expected texts are built from Build values at run time, so they follow whatever
        // device values Robolectric reports.
        assertEquals("Android " + Build.VERSION.RELEASE, apiLevel.getText().toString());
        assertEquals(Build.MANUFACTURER + " (" + Build.MODEL + ")", model.getText().toString());
    }

    @Test
    public void listedModelOrNoUsbHostIsUnsupported() {
        // USB host is present, so the listed model is the only reason this launch shows
        // UnsupportedFragment.
        ShadowBuild.setModel("GT-I9100");
        assertTrue(launch(true) instanceof UnsupportedFragment);

        // Any unlisted model passes the model check, as the previous test shows, so here the
        // missing USB host alone leads to UnsupportedFragment.
        ShadowBuild.setModel("Pixel 8");
        assertTrue(launch(false) instanceof UnsupportedFragment);
    }

    @Test
    public void crashReportingTreeDropsDebugAndLogsWarnings() {
        // Clears entries from app start so that only this test's calls are counted.
        ShadowLog.clear();
        CrashReportingTree tree = new CrashReportingTree();
        // The tree's priority check drops this call, so only the warning should reach Log.
        tree.d("debug line");
        tree.w(new IllegalStateException("boom"), "warning line");

        // The tree is called with no tag, so its log falls back to MyApplication.TAG. Filtering on
        // that tag therefore finds the warning.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(MyApplication.TAG);
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertTrue(logs.get(0).msg.startsWith("warning line"));
        // Timber appends the throwable's stack trace after the message, so the exception text
        // follows the message text.
        assertTrue(logs.get(0).msg.contains("boom"));
    }
}
