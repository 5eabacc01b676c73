/*
 * Runs as a JUnit test so that Robolectric can host the activities. setupActivity drives
 * MainActivity through its start-up, and picture draws the activity's decor view into a bitmap and
 * writes it as PNG. pickPhoto then replays the real pick flow and returns the CropActivity intent,
 * which is built and drawn the same way.
 */
package com.valberex.photo.asmae;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here: opens the photo given by -Dphoto through the
 * start screen's button and writes both screens to target/start-screen.png and target/crop-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        picture(main, "start-screen");
        // The path comes from the photo system property; if it is not set, new File(null) throws
        // NullPointerException.
        File photo = new File(System.getProperty("photo"));
        picture(Robolectric.buildActivity(CropActivity.class, MainActivityTest.pickPhoto(main, photo)).setup().get(), "crop-screen");
    }

    private static void picture(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
