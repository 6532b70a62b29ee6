/*
 * Drives one launch of the app under Robolectric and reports what it shows. launch() sets the
 * device's properties, builds MainActivity through its full lifecycle and drains the main looper.
 * It then renders the decor view into a bitmap and walks the container's view tree with
 * printTexts. The device settings must be made before the activity is built, because the fragment
 * found right after setup() already reflects them.
 */
package com.ixbetro.checker;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start here: runs MyApplication, then MainActivity, as Android launches the LAUNCHER
 * activity, on a device with a USB host port and the model given by -Dmodel. Writes the window to
 * target/screen.png and prints the screen's texts. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Without this feature, MainActivityTest shows that the container holds
        // UnsupportedFragment.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_USB_HOST, true);
        String model = System.getProperty("model");
        // An unset or empty property leaves Robolectric's default model in place.
        if (model != null && !model.isEmpty()) {
            ShadowBuild.setModel(model);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted to the main looper during setup, so that their effects appear in
        // the drawing and in the printed texts.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size; createBitmap throws if either dimension
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the test process's working directory, and each run
        // overwrites the file. Try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints the simple class name, such as SupportedFragment on a supported device.
        System.out.println("Screen: " + activity.getSupportFragmentManager()
                .findFragmentById(R.id.container).getClass().getSimpleName());
        printTexts(activity.findViewById(R.id.container));
        System.out.println("Window written to target/screen.png");
    }

    /**
     * Depth-first walk that prints each TextView's text indented by two spaces. Buttons are
     * TextViews, so their labels print too, while other leaf views print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
