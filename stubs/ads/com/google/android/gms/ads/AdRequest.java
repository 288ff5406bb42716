/*
 * Stand-in for the ad service's AdRequest (the real ad SDK is not rebuilt here): an empty request
 * made by its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
