/*
 * Start screen. Its button opens the system content picker for images, and a successful result is
 * decoded into the static originalImage that the crop and filter screens read and replace;
 * CropActivity is then started. onCreate also stores this instance in the static app and begins
 * loading an interstitial ad. showInterstitial shows that ad only once it has loaded.
 */
package com.valberex.photo.asmae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

/**
 * MainActivity
 * Activity de inicio: abre una foto y la pasa a CropActivity.
 */
public class MainActivity extends Activity {
    /**
     * Request code sent with the picker intent and checked in onActivityResult, so results from
     * other requests are ignored.
     */
    private static final int PICK_IMAGE = 1;

    /**
     * The photo every screen works on. The crop screen replaces it with the crop.
     */
    public static Bitmap originalImage;

    /**
     * Set in onCreate, so it points at the most recently created instance.
     */
    public static MainActivity app;

    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        app = this;

        interstitial = new InterstitialAd(this);
        interstitial.loadAd(new AdRequest.Builder().build());

        Button btnOpen = findViewById(R.id.btnOpenPhoto);
        setTypeFace(btnOpen, this);
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result for another request or a missing intent returns early,
        // leaving originalImage untouched and starting nothing.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // try-with-resources closes the content stream once decoding finishes or fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            originalImage = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A stream that cannot be opened or read (openInputStream throws
            // FileNotFoundException, an IOException) ends here without starting the crop screen.
            return;
        }
        startActivity(new Intent(this, CropActivity.class));
    }

    public void showInterstitial() {
        // Before the ad has finished loading this does nothing, so callers need not check.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Applies the bold condensed sans-serif family to any TextView, including buttons.
     */
    public static void setTypeFace(TextView view, Context context) {
        view.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}
