// Stand-in for AdMob's interstitial: a load ends on the main looper; a shown ad is closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** Set only by a test: a code of 0 or more makes each load fail with it. */
    public static int failingCode = -1;

    private AdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        final int errorCode = failingCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (errorCode >= 0) {
                    adListener.onAdFailedToLoad(errorCode);
                } else {
                    loaded = true;
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Closes at once; AdMob calls onAdClosed only after the user dismisses it.
     */
    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
