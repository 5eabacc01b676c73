package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads library's interstitial: it loads no ad, so it never has one to show.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false here, unlike the library, which reports true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
