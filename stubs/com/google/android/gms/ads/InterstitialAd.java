// A stand-in for the Google Mobile Ads SDK: an interstitial that shows nothing and reaches no ad
// service; only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Shows nothing: the ad is used up and closes at once, reported on the main thread to the listener set by then. */
    public void show() {
        mLoaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdClosed();
                }
            }
        });
    }
}
