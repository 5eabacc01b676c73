package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's AdRequest, which no registry here serves: it asks for nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
