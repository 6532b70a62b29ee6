/*
 * Robolectric tests of SupportedFragment's Buy button, its pulse animation and the media count.
 * Each test launches MainActivity on a USB-host device so the container holds SupportedFragment.
 * MediaProvider, registered under MediaStore's authority, feeds chosen file sizes to the count.
 * Clicking count disables its button until the result dialog appears. awaitDialog waits for that
 * by polling the button while draining the main looper, and it resets the dialog record so later
 * counts can be checked in the same test.
 */
package com.ixbetro.checker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixbetro.checker.MainActivity;
import com.ixbetro.checker.R;
import com.ixbetro.checker.utils.BounceInterpolator;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SupportedFragmentTest {

    private static final String BUY_LINK = "https://www.shop.example/?utm_source=checker&utm_medium=android";
    /**
     * Declared as long so that products such as 30 * GB stay in long arithmetic; 30 × 1073741824
     * exceeds the int range.
     */
    private static final long GB = 1024L * 1024 * 1024;

    /** MediaStore's rows for the test: one image or video row a size in bytes. */
    public static class MediaProvider extends ContentProvider {
        /**
         * These fields are static so that media() can set the sizes before Robolectric creates the
         * provider instance. An empty array yields a cursor with no rows.
         */
        static long[] imageSizes = {};
        static long[] videoSizes = {};

        /**
         * Answers every query with a single SIZE column and ignores the projection, selection and
         * order. A URI path with an "images" segment selects imageSizes, and any other path
         * selects videoSizes.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.SIZE});
            for (long size : uri.getPathSegments().contains("images") ? imageSizes : videoSizes) {
                cursor.addRow(new Object[] {size});
            }
            return cursor;
        }

        /**
         * The other operations do nothing, because the count only queries.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private MainActivity activity;
    /**
     * Reassigned after a back-stack pop, because the fragment's views are created anew at that
     * point.
     */
    private View btnCount;

    @Before
    public void launch() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_USB_HOST, true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        btnCount = activity.findViewById(R.id.count);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the tasks the click posted, so their effects can be checked right away.
        ShadowLooper.idleMainLooper();
    }

    private void media(long[] imageSizes, long[] videoSizes) {
        MediaProvider.imageSizes = imageSizes;
        MediaProvider.videoSizes = videoSizes;
        // Must run before the count starts. The first part of noMediaCountsZeroWithOneGigabyte
        // runs a count with no provider registered.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Waits for the count's thread and returns the dialog its result shows. */
    private AlertDialog awaitDialog() throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds of real time. Each pass
        // drains the main looper so the count's posted result can run and re-enable the button.
        for (int i = 0; i < 500 && !btnCount.isEnabled(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A failure here means the count did not finish within the wait.
        assertTrue(btnCount.isEnabled());
        // Exactly one dialog must be shown, which catches a result delivered twice, for example
        // after a return from the back stack.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Clears the record so the next count in the same test sees only its own dialog.
        ShadowDialog.reset();
        return (AlertDialog) dialog;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private AlertDialog countWithPermission() throws InterruptedException {
        // Granting the permission first skips the runtime request, so the click starts counting at
        // once and disables the button before the click returns.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        btnCount.performClick();
        assertFalse(btnCount.isEnabled());
        return awaitDialog();
    }

    @Test
    public void buyOpensShopLink() {
        click(R.id.purchase);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(BUY_LINK, intent.getDataString());
    }

    /** Runs the main looper task by task until the Buy button's next pulse starts. */
    private Animation nextPulse() {
        View btnPurchase = activity.findViewById(R.id.purchase);
        // Runs one task at a time rather than idling, so the loop stops as soon as an animation is
        // attached. It gives up after 1000 tasks and then returns null. Running tasks this way
        // also moves the clock to each task's time, which the five-second check below measures.
        for (int i = 0; i < 1000 && btnPurchase.getAnimation() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return btnPurchase.getAnimation();
    }

    @Test
    public void buyButtonPulsesEveryFiveSecondsUntilFinishing() {
        assertTrue(nextPulse().getInterpolator() instanceof BounceInterpolator);
        long firstPulse = SystemClock.uptimeMillis();
        // Lets the current pulse play out before searching again, so that the next animation found
        // belongs to the following pulse.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(nextPulse());
        // The second pulse must start 5000 ms after the first, with a tolerance of 20 ms either
        // way.
        assertEquals(5000, SystemClock.uptimeMillis() - firstPulse, 20);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After finish, 1000 tasks pass without a new pulse, which shows that the repeating pulse
        // stops with the activity.
        activity.finish();
        assertNull(nextPulse());
    }

    @Test
    public void countShowsDialogWithSuggestionAndBuyButton() throws InterruptedException {
        // Two 1 GB images and one 30 GB video give 2 images, 1 video and 32 GB in total, and the
        // expected message pairs that total with a 64 GB suggestion.
        media(new long[] {GB, GB}, new long[] {30 * GB});

        AlertDialog dialog = countWithPermission();

        // The dialog title is the manufacturer's name in upper case.
        assertEquals(Build.MANUFACTURER.toUpperCase(),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.media_result_dialog_message, 2, 1, 32, 64), message(dialog));
        assertEquals(activity.getString(R.string.btn_close),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        TextView buy = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The Buy button's label contains the suggested capacity.
        assertTrue(buy.getText().toString().contains("64"));
        buy.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(BUY_LINK, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void countAfterReturnFromBackStackShowsOneDialog() throws InterruptedException {
        // Replacing the fragment with a back-stack entry and then popping it makes
        // SupportedFragment build its view a second time. awaitDialog then checks that the count
        // still shows exactly one dialog.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, UnsupportedFragment.newInstance()).addToBackStack(null).commit();
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().popBackStackImmediate();
        // The old button reference belongs to the view that was destroyed.
        btnCount = activity.findViewById(R.id.count);

        assertNotNull(countWithPermission());
    }

    @Test
    public void noMediaCountsZeroWithOneGigabyte() throws InterruptedException {
        // Both with no provider and with an empty one, the expected message reports 0 images, 0
        // videos, a total of 1 GB and a 16 GB suggestion.
        assertEquals(activity.getString(R.string.media_result_dialog_message, 0, 0, 1, 16),
                message(countWithPermission()));

        media(new long[] {}, new long[] {});
        assertEquals(activity.getString(R.string.media_result_dialog_message, 0, 0, 1, 16),
                message(countWithPermission()));
    }

    @Test
    public void capacityTiersChangeAtFourteenAndSixtyGigabytes() throws InterruptedException {
        // Each pair is a total in GB followed by the expected suggestion: 13→16, 14→64, 59→64 and
        // 60→128. So the suggestion steps up between 13 and 14 GB and again between 59 and 60 GB.
        long[][] sizes = {{13, 16}, {14, 64}, {59, 64}, {60, 128}};
        for (long[] size : sizes) {
            // Re-registers the provider in each round with a single image of the given size. The
            // reset inside awaitDialog keeps each round's check limited to its own dialog.
            media(new long[] {size[0] * GB}, new long[] {});
            assertEquals(activity.getString(R.string.media_result_dialog_message, 1, 0, size[0], size[1]),
                    message(countWithPermission()));
        }
    }

    @Test
    public void deniedPermissionLeavesCountEnabled() {
        // With no permission granted, the click requests READ_EXTERNAL_STORAGE instead of
        // counting.
        click(R.id.count);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // Delivers the denial directly to the activity. The button must stay enabled, and no
        // dialog may appear.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertTrue(btnCount.isEnabled());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void grantedPermissionRunsCount() throws InterruptedException {
        click(R.id.count);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        // A grant starts the count immediately, so the button is disabled until the result dialog
        // appears.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(btnCount.isEnabled());
        assertNotNull(awaitDialog());
    }
}
