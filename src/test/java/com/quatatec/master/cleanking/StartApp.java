/*
 * Drives the app as a launcher would, under Robolectric, for five passes. Each pass builds the
 * activity whose start was last requested, lets a second go by on the main looper, and takes the
 * next start request. The last screen's decor view, with the newest dialog on top if one is
 * showing, is then drawn into a bitmap. NATIVE graphics mode makes that drawing produce real
 * pixels.
 */
package com.quatatec.master.cleanking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/** The start (not a test): prints each screen reached and saves what shows to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, in which case the loop builds
        // nothing.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int second = 0; second < 5; second++) {
            if (intent != null) {
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                System.out.println("Screen: " + activity.getLocalClassName());
            }
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Takes one pending start per pass; any further start waits for the next pass. Null
            // keeps the current screen.
            intent = shadowOf(app).getNextStartedActivity();
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            canvas.drawColor(0x99000000);
            View over = dialog.getWindow().getDecorView();
            // Centres the dialog. For example, a 1080 px wide window and a 900 px wide dialog
            // shift it 90 px right.
            canvas.translate((window.getWidth() - over.getWidth()) / 2f, (window.getHeight() - over.getHeight()) / 2f);
            over.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
