/*
 * Tests MainActivity and provides the helpers the other tests share. pickPhoto presses the real
 * open button and answers the recorded picker intent through Robolectric's ShadowActivity. save
 * writes a bitmap to a temporary PNG so that decoding goes through the content resolver. openCrop
 * chains the two to reach the crop screen, and photo builds the 200x100 fixture.
 */
package com.valberex.photo.asmae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Presses the open button, answers the picker with the photo file and returns what MainActivity started. */
    static Intent pickPhoto(MainActivity main, File photo) {
        // The click calls startActivityForResult, which the shadow records instead of launching a
        // picker.
        main.findViewById(R.id.btnOpenPhoto).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Delivers the reply to onActivityResult under the request code of the recorded picker
        // intent; the file URI is what openInputStream reads.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // After a successful decode this is the CropActivity intent; it is null if nothing was
        // started.
        return shadow.getNextStartedActivity();
    }

    static File save(Bitmap photo) throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 is lossless, so the decoded bitmap matches the original pixel for
            // pixel, as pickedPhotoOpensCropScreen checks.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The crop screen as the user reaches it, opened with the photo. */
    static CropActivity openCrop(Bitmap photo) throws Exception {
        Intent crop = pickPhoto(Robolectric.setupActivity(MainActivity.class), save(photo));
        return Robolectric.buildActivity(CropActivity.class, crop).setup().get();
    }

    /** Left quarter red, the rest blue. */
    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // 50 columns by 100 rows: with stride 50 at (0,0) they cover the left quarter of the 200
        // pixel width.
        int[] red = new int[50 * 100];
        Arrays.fill(red, Color.RED);
        photo.setPixels(red, 0, 50, 0, 0, 50, 100);
        return photo;
    }

    @Test
    public void pickedPhotoOpensCropScreen() throws Exception {
        Bitmap photo = photo();
        Intent started = pickPhoto(Robolectric.setupActivity(MainActivity.class), save(photo));
        assertEquals(CropActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(photo.sameAs(MainActivity.originalImage));
    }

    @Test
    public void cancelledPickOpensNothing() {
        // The photo is static and may still hold an earlier test's value; the final assertNull
        // only proves anything if it starts null.
        MainActivity.originalImage = null;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnOpenPhoto).performClick();
        ShadowActivity shadow = shadowOf(main);
        // A cancelled pick carries no data, and MainActivity returns before reading it.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertNull(MainActivity.originalImage);
    }
}
