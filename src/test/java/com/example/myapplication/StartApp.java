package com.example.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): boots the app the way Android does, from the manifest's application
 * and launcher activity, runs the main looper until no new screen opens, prints the activity in
 * front and saves PNGs of its window and of any dialog showing under target/start/. It drives
 * nothing the app would not do by itself. Kept out of the normal test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = launch.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(launcher).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The app is not built yet: its launcher " + launcher
                    + " is still on the pom's for-now exclusion list.");
        }
        Activity front = Robolectric.buildActivity(cls, launch).setup().get();
        // Runs the main looper one second at a time; every activity the app starts is started in
        // turn, until ten quiet seconds pass (or three minutes in all).
        int quiet = 0;
        for (int second = 0; second < 180 && quiet < 10; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                front = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                quiet = 0;
            } else {
                quiet++;
            }
        }
        System.out.println("In front: " + front.getClass().getName());
        File dir = new File("target/start");
        dir.mkdirs();
        save(front.getWindow().getDecorView(), new File(dir, front.getClass().getSimpleName() + ".png"));
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), new File(dir, "dialog-" + (++n) + ".png"));
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
