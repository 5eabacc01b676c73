/*
 * Drives CropActivity through its views. Before each test, openPhoto creates a fresh 200x100 photo
 * whose left quarter is red and the rest blue, and opens the crop screen through MainActivity's
 * real pick flow. The helpers read the bitmap on screen, tap list rows, render every row label
 * with its selection marker, and read the next activity the crop screen started.
 */
package com.valberex.photo.asmae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Adapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    private Bitmap photo;
    private CropActivity crop;
    private HorizontialListView list;

    @Before
    public void openPhoto() throws Exception {
        photo = MainActivityTest.photo();
        crop = MainActivityTest.openCrop(photo);
        list = crop.findViewById(R.id.listViewCropAA);
    }

    private Bitmap shown() {
        // Reads the activity's cropImageView field directly and expects its drawable to be a
        // BitmapDrawable.
        return ((BitmapDrawable) crop.cropImageView.getDrawable()).getBitmap();
    }

    private void tapRow(int position) {
        // Passes no row view and uses the position as the id, which is enough to reach the click
        // listener.
        list.performItemClick(null, position, position);
    }

    /** The rows' labels, with a * where the marker shows. */
    private String rows() {
        StringBuilder rows = new StringBuilder();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so the marker's visibility
            // reflects the adapter's current state.
            View row = adapter.getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.txtCropRatio)).getText());
            rows.append(row.findViewById(R.id.imgSelectedElement).getVisibility() == View.VISIBLE ? "* " : " ");
        }
        return rows.toString();
    }

    private String nextStarted() {
        return shadowOf(crop).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsPhotoAndRatioRows() {
        assertTrue(photo.sameAs(shown()));
        // Row order is No crop, Fit, Free, 1:1, 4:3, 3:4, 16:9, 9:16, with the marker on 1:1 when
        // the screen opens.
        assertEquals("No crop Fit Free 1:1* 4:3 3:4 16:9 9:16 ", rows());
    }

    @Test
    public void ratioRowMovesMarkerAndSetsCrop() {
        // Position 6 is 16:9. On 200x100, 200*9 > 100*16, so the width shrinks to 100*16/9 = 177
        // in integer arithmetic and the height stays 100.
        tapRow(6);
        assertEquals("No crop Fit Free 1:1 4:3 3:4 16:9* 9:16 ", rows());
        crop.findViewById(R.id.btnCropImageAA).performClick();
        assertEquals(177, MainActivity.originalImage.getWidth());
        assertEquals(100, MainActivity.originalImage.getHeight());
    }

    @Test
    public void rotateTurnsPhoto() {
        crop.findViewById(R.id.btnRotateAA).performClick();
        // A quarter turn swaps the sides of the 200x100 photo.
        assertEquals(100, shown().getWidth());
        assertEquals(200, shown().getHeight());
    }

    @Test
    public void mirrorAlternates() {
        View mirror = crop.findViewById(R.id.btnInvertAA);
        mirror.performClick();
        // Mirroring moves the red columns 0 to 49 to 150 to 199, so the right edge is red and the
        // left edge blue; a second click restores the original.
        assertEquals(Color.RED, shown().getPixel(199, 0));
        assertEquals(Color.BLUE, shown().getPixel(0, 0));
        mirror.performClick();
        assertTrue(photo.sameAs(shown()));
    }

    @Test
    public void mirrorStartsAfreshOnReopen() throws Exception {
        // A newly opened crop screen must mirror from the unmirrored photo on its first click, so
        // mirror state does not carry over between instances.
        crop.findViewById(R.id.btnInvertAA).performClick();
        crop = MainActivityTest.openCrop(photo);
        crop.findViewById(R.id.btnInvertAA).performClick();
        assertEquals(Color.RED, shown().getPixel(199, 0));
    }

    @Test
    public void cropKeepsFrameAndOpensFilters() {
        // The default 1:1 frame on 200x100 is 100 wide, starting at (200-100)/2 = 50, hence the
        // 100x100 bitmap taken from x 50.
        crop.findViewById(R.id.btnCropImageAA).performClick();
        assertEquals(View.VISIBLE, crop.findViewById(R.id.mongoTextAA).getVisibility());
        assertTrue(Bitmap.createBitmap(photo, 50, 0, 100, 100).sameAs(MainActivity.originalImage));
        assertEquals(FilterFrameActivity.class.getName(), nextStarted());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void noCropOpensFiltersWithPhotoAsItWas() {
        Bitmap before = MainActivity.originalImage;
        // Row 0 goes straight to the filters and leaves the same photo object in place.
        tapRow(0);
        assertSame(before, MainActivity.originalImage);
        assertEquals(FilterFrameActivity.class.getName(), nextStarted());
    }
}
