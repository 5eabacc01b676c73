/*
 * Reaches the filter screen through the crop screen's No crop row, so originalImage is still the
 * unmodified 200x100 test photo. It then taps the black and white row and checks both the picture
 * and which row label is highlighted.
 */
package com.valberex.photo.asmae;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterFrameActivityTest {

    @Test
    public void blackAndWhiteTapGreysPhotoAndHighlightsRow() throws Exception {
        CropActivity crop = MainActivityTest.openCrop(MainActivityTest.photo());
        HorizontialListView cropList = crop.findViewById(R.id.listViewCropAA);
        // Row 0 is No crop, which starts FilterFrameActivity without changing the photo.
        cropList.performItemClick(null, 0, 0);
        FilterFrameActivity filters = Robolectric.buildActivity(FilterFrameActivity.class,
                shadowOf(crop).getNextStartedActivity()).setup().get();

        HorizontialListView list = filters.findViewById(R.id.listViewFilterAA);
        list.performItemClick(null, 1, 1);

        Bitmap shown = ((BitmapDrawable) ((ImageView) filters.findViewById(R.id.imgFilterAA)).getDrawable()).getBitmap();
        // (10,10) lies in the red quarter; after saturation 0 its three channels must be equal.
        int pixel = shown.getPixel(10, 10);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView label = adapter.getView(i, null, list).findViewById(R.id.txtEffect);
            // Only the tapped row's label takes the highlight colour, which shows the selection
            // moved away from row 0.
            assertEquals(i == 1 ? 0xff5cd622 : Color.WHITE, label.getCurrentTextColor());
        }
    }
}
