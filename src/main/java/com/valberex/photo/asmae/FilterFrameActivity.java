/*
 * Shows the shared photo in MainActivity.originalImage above a horizontal list of four colour
 * filters. Each filter has a small preview made with the same applyFilter used for the full photo.
 * Tapping a row marks only that entry selected, redraws the list and shows the tapped filter
 * applied to the unfiltered photo. generarListaFiltros runs inside onCreate before the listener is
 * set, and it also fills listaEffectos, which the listener walks. applyFilter is static and keeps
 * no state: it builds a ColorMatrix for the id and draws the photo through it into a new bitmap.
 */
package com.valberex.photo.asmae;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valberex.photo.asmae.adapter.EffectContainer;
import com.valberex.photo.asmae.adapter.EffectsListAdapterFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * FilterFrameActivity
 * Activity de filtros
 */
public class FilterFrameActivity extends Activity {
    private ImageView imageView;

    private List<EffectContainer> listaEffectos;

    private EffectsListAdapterFilter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.filter_frame);

        imageView = findViewById(R.id.imgFilterAA);
        imageView.setImageBitmap(MainActivity.originalImage);

        HorizontialListView horizontalListViewFilter = findViewById(R.id.listViewFilterAA);

        // generarListaFiltros assigns listaEffectos as a side effect, so this call must come
        // before any tap reaches the listener below.
        adapter = new EffectsListAdapterFilter(generarListaFiltros(), getApplicationContext());
        horizontalListViewFilter.setAdapter(adapter);

        horizontalListViewFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                EffectContainer actual = (EffectContainer) parent.getItemAtPosition(pos);
                for (EffectContainer container : listaEffectos) {
                    // Compares by identity, so exactly the tapped entry ends up selected and every
                    // earlier selection is cleared.
                    container.setSelected(container == actual);
                }
                // Always filters originalImage, not the bitmap currently shown, so choosing
                // filters one after another never stacks them.
                imageView.setImageBitmap(applyFilter(MainActivity.originalImage, actual.getEffectId()));
                // The rows draw their selected state from the containers, so the list must be
                // refreshed after the flags change.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the filters, each with a small preview of the photo. Ids are the ones applyFilter takes.
     */
    private List<EffectContainer> generarListaFiltros() {
        listaEffectos = new ArrayList<EffectContainer>();
        int[] labels = {R.string.original, R.string.bw, R.string.sepia, R.string.negative};
        Bitmap photo = MainActivity.originalImage;
        // Preview is 96 pixels wide and keeps the photo's aspect: a 200x100 photo gives 96*100/200
        // = 48 high. Math.max keeps at least one row for very wide photos, where the integer
        // division would give 0 (1000x5 gives 0, raised to 1).
        Bitmap small = Bitmap.createScaledBitmap(photo, 96, Math.max(1, 96 * photo.getHeight() / photo.getWidth()), true);
        // Each entry's id is its index in labels, which matches the ids applyFilter switches on (0
        // to 3).
        for (int id = 0; id < labels.length; id++) {
            EffectContainer filtro = new EffectContainer(id, labels[id]);
            filtro.setPreview(applyFilter(small, id));
            listaEffectos.add(filtro);
        }
        // Entry 0 is the unfiltered original, which is what the image view shows when the screen
        // opens.
        listaEffectos.get(0).setSelected(true);
        return listaEffectos;
    }

    /**
     * Metodo para aplicar un filtro: 0 original, 1 blanco y negro, 2 sepia, 3 negativo.
     */
    public static Bitmap applyFilter(Bitmap image, int effectId) {
        ColorMatrix matrix = new ColorMatrix();
        switch (effectId) {
            case 1:
                // Saturation 0 maps every pixel to a grey with equal red, green and blue.
                matrix.setSaturation(0);
                break;
            case 2:
                // Each output colour is a weighted sum of the input red, green and blue; the last
                // row passes alpha through. Sums above 255 are clamped.
                matrix.set(new float[] {
                        .393f, .769f, .189f, 0, 0,
                        .349f, .686f, .168f, 0, 0,
                        .272f, .534f, .131f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case 3:
                // Each colour becomes 255 minus itself and alpha is kept, so pure red (255,0,0)
                // turns into (0,255,255).
                matrix.set(new float[] {
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            default:
                // Id 0 and any unknown id return the same bitmap object, not a copy.
                return image;
        }
        // The filtered image is drawn into a new ARGB_8888 bitmap of the same size, so the input
        // bitmap, which may be the shared photo, is left unchanged.
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(image, 0, 0, paint);
        return result;
    }
}
