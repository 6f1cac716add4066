/*
 * Launches the app under Robolectric the way the home screen would and records the result. It
 * resolves the launcher activity, drives it to the resumed state and prints the visible texts. It
 * then draws the window into a bitmap, overlays any showing dialog, centred on a dimmed backdrop,
 * and saves a PNG. The qualifiers fix the screen size, and native graphics make drawing produce
 * real pixels.
 */
package com.ap.astronomy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start (README): runs the stand-in server, launches the manifest's launcher activity as Android
 * does, prints the resumed activity and the texts on screen (the dialog too), and writes
 * target/start.png. Not a test: run it with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.server();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Matches the MAIN and LAUNCHER filter within this package. If the manifest declares no
        // such activity, info is null and the next line throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the views are laid out and have sizes
        // before drawing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Resumed activity: " + activity.getClass().getName());
        System.out.println("Screen texts: " + TestSupport.texts(screen));
        // With these qualifiers the screen is 411x891dp at 3x density, giving a bitmap of about
        // 1233x2673 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // The latest dialog may already be dismissed, which is why isShowing is checked as well.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog texts: " + TestSupport.texts(window));
            // An alpha of 120 out of 255 darkens the page by about 47%, like a dialog backdrop.
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            // Centres the dialog. For example, a 900px wide window on a 1233px screen is shifted
            // right by 166.5px.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }
}
