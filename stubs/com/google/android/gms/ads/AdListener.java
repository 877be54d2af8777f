// A stand-in for the Google Mobile Ads SDK: no ad service is reached; only the members this app calls.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
