/*
 * Shows the image held in MainActivity.originalImage in a crop view under an ad banner, and lets
 * the user rotate it by 90 degrees, mirror it horizontally and pick a crop ratio from a horizontal
 * list. Confirming writes the cropped bitmap back to MainActivity.originalImage and moves on to
 * FilterFrameActivity. The list entries are built by generarListaCrop and held both in
 * listaEffectos and in the adapter, so selection flags set in the click handler appear after
 * notifyDataSetChanged. The entry with id 10 moves on without cropping and leaves the shared image
 * as it was.
 */
package com.valberex.photo.asmae;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valberex.photo.asmae.adapter.EffectContainer;
import com.valberex.photo.asmae.adapter.EffectsListAdapterCrop;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.isseiaoki.simplecropview.CropImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * CropActivity
 * Activity de Cropeo
 */
public class CropActivity extends Activity {
    /**
     * Made visible by showSpinner just before this screen closes, as a busy marker while the next
     * screen starts.
     */
    private TextView theSpinner;

    /**
     * The image as received, kept unmirrored; invert works from this bitmap, so a second press can
     * restore it by handing it back unchanged.
     */
    private Bitmap sourceImage;
    CropImageView cropImageView;

    private TextView cropTitle;

    /**
     * This is the same list object the adapter shows. Changing selection flags here and then
     * calling notifyDataSetChanged redraws the markers. It is filled by generarListaCrop.
     */
    private List<EffectContainer> listaEffectos;

    private EffectsListAdapterCrop adapter;

    /**
     * Shared by every instance and cleared on each opening of this screen. It tells invert whether
     * the next call mirrors or restores.
     */
    static boolean isInverted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.crop_image_2);

        // Lookup the AdView in the layout
        AdView mAdView = findViewById(R.id.adViewMob2);

        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        // Read before the crop view is set up; the crop button later replaces this shared field
        // with the cropped result.
        sourceImage = MainActivity.originalImage;
        // Reset here because the static flag may still be true from an earlier visit, while the
        // new crop view starts with an unmirrored image.
        isInverted = false;

        cropImageView = findViewById(R.id.cropImageViewAA);

        // Frame, handles and guides all use the same colour resource.
        cropImageView.setFrameColor(getResources().getColor(R.color.somecolor));
        cropImageView.setHandleColor(getResources().getColor(R.color.somecolor));
        cropImageView.setGuideColor(getResources().getColor(R.color.somecolor));

        cropImageView.setImageBitmap(sourceImage);

        theSpinner = findViewById(R.id.mongoTextAA);
        cropTitle = findViewById(R.id.txtCropTitle);

        MainActivity.setTypeFace(cropTitle, this);

        HorizontialListView horizontalListViewCrop = findViewById(R.id.listViewCropAA);

        // generarListaCrop also stores the list in listaEffectos, so the adapter and the item
        // click handler work on one list.
        adapter = new EffectsListAdapterCrop(generarListaCrop(), getApplicationContext());
        horizontalListViewCrop.setAdapter(adapter);


        Button btnCrop = findViewById(R.id.btnCropImageAA);
        btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpinner();
                //aplicar todos los cambios y crear la imagen correspondiente con crop rotate invert etc
                MainActivity.originalImage = cropImageView.getCroppedBitmap();
                // The new image is already stored in MainActivity.originalImage, which is where
                // the next screen's input comes from in this flow.
                openFilterIntent();
            }
        });
        MainActivity.setTypeFace(btnCrop, this);


        ImageButton btnRotate = findViewById(R.id.btnRotateAA); //cada 90 grados
        btnRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press turns the image a further 90 degrees inside the crop view.
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            }
        });

        ImageButton btnInvert = findViewById(R.id.btnInvertAA); //Invert horizontal
        btnInvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always passes the untouched sourceImage, so the presses alternate: odd presses
                // show a mirrored copy, even presses the original again.
                cropImageView.setImageBitmap(invert(sourceImage));
            }
        });

        horizontalListViewCrop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The adapter returns entries straight from its list, so this is the same object
                // held in listaEffectos.
                EffectContainer actual = (EffectContainer) parent.getItemAtPosition(pos);

                // All flags are cleared first so that only the clicked entry is marked afterwards.
                for (EffectContainer container : listaEffectos) {
                    container.setSelected(false);
                }
                // Matching by id finds the clicked entry; break stops at the first match because
                // ids in the list are distinct.
                for (EffectContainer element : listaEffectos) {
                    if (element.getEffectId() == actual.getEffectId()) {
                        element.setSelected(true);
                        break;
                    }
                }
                // Dispatch is on the id, not the list position, so the display order in
                // generarListaCrop can change without affecting this switch.
                switch (actual.getEffectId()) {
                    case 1:
                        cropImageView.setCropMode(CropImageView.CropMode.RATIO_FIT_IMAGE);
                        break;
                    case 2:
                        cropImageView.setCropMode(CropImageView.CropMode.RATIO_1_1);
                        break;
                    case 3:
                        cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                        break;
                    case 4:
                        cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                        break;
                    case 5:
                        cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                        break;
                    case 6:
                        cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                        break;
                    case 7:
                        cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);
                        break;
                    // The no-crop entry leaves MainActivity.originalImage untouched and goes
                    // straight on to filtering.
                    case 10:
                        showSpinner();
                        openFilterIntent();
                        break;

                    default:
                        break;
                }
                // Redraws the rows so the selection marker moves to the clicked entry.
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Metodo para hacer el efecto de inversion de imagen.
     */
    public static Bitmap invert(Bitmap mainImage) {
        // The static flag flips on every call: when it is false a mirrored copy is built and
        // returned, when it is true the argument comes back unchanged.
        if (!isInverted) {
            int width = mainImage.getWidth();
            int height = mainImage.getHeight();
            Matrix matrix = new Matrix();
            // Scaling x by -1 mirrors across the vertical axis; createBitmap moves the result back
            // into the visible bounds, so a 400 by 300 image stays 400 by 300 and its pixel at x 0
            // lands at x 399.
            matrix.preScale(-1, 1);
            isInverted = true;
            // Filtering is off because a mirror maps each pixel onto exactly one pixel.
            return Bitmap.createBitmap(mainImage, 0, 0, width, height, matrix, false);
        } else {
            isInverted = false;
        }
        return mainImage;
    }

    /**
     * Builds eight entries with id 2 (1:1) marked selected; the display order differs from the id
     * order, and the click handler dispatches on the ids.
     */
    private List<EffectContainer> generarListaCrop() {
        listaEffectos = new ArrayList<EffectContainer>();

        EffectContainer fit = new EffectContainer(1, R.string.fit);
        EffectContainer oneone = new EffectContainer(2, R.string.o11);
        oneone.setSelected(true);
        EffectContainer cuatrotres = new EffectContainer(3, R.string.o43);
        EffectContainer trescuatro = new EffectContainer(4, R.string.o34);
        EffectContainer seisnueve = new EffectContainer(5, R.string.o169);
        EffectContainer nueveseis = new EffectContainer(6, R.string.o916);
        EffectContainer free = new EffectContainer(7, R.string.free);
        EffectContainer nocrop = new EffectContainer(10, R.string.nocrop);

        listaEffectos.add(nocrop);
        listaEffectos.add(fit);
        listaEffectos.add(free);
        listaEffectos.add(oneone);
        listaEffectos.add(cuatrotres);
        listaEffectos.add(trescuatro);
        listaEffectos.add(seisnueve);
        listaEffectos.add(nueveseis);
        return listaEffectos;
    }


    private void openFilterIntent() {
        // Finishing before starting the next screen removes this one from the back stack, so Back
        // from FilterFrameActivity does not return here.
        finish();
        Intent i = new Intent(CropActivity.this, FilterFrameActivity.class);
        startActivity(i);
        MainActivity.app.showInterstitial();
    }

    private void showSpinner() {
        // Nothing in this screen hides it again; it stays visible until the screen closes.
        theSpinner.setVisibility(View.VISIBLE);
    }

}
