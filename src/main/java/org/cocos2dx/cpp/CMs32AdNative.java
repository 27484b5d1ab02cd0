/*
 * Groups the app's ad handling into static methods: an AdMob banner and interstitial, an AMoAd
 * wall screen, and Tapjoy status flags. create has to run first. It adds a banner at the bottom
 * centre, starts loading it and hides it, builds the interstitial with a listener that reloads the
 * ad after it closes, and sends the AMoAd UUID. The show, hide and load methods post their work to
 * the UI thread through AppActivity.getInstance(). The Tapjoy methods only set and read static
 * fields that callers report into, and return the results as ints.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amoad.amoadsdk.AMoAdSdk;
import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CMs32AdNative {
    static final String ADMOB_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID";		// AdMob(バナー)
    static final String ADMOB_INTERSTITIAL_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";	// AdMob(インタースティシャル)
    // テストデバイスに表示するのに必要
    static final String ADMOB_TEST_DEVICE_ID0 = "YOUR_TEST_DEVICE_ID";
    private static String APPLIPROMOTION_APP_ID = "YOUR_APPLIPROMOTION_APP_ID";

    private static AdView adView = null;
    /**
     * WRAP_CONTENT is used for both width and height, so the banner keeps its own size inside the
     * frame.
     */
    private static int lp = FrameLayout.LayoutParams.WRAP_CONTENT;

    // -----------------------------
    // TJC consts
    private static boolean connectedTapjoy = false;
    private static int statusTapjoyVideoAd = 0; // -1: error, 0: playable, 1: viewed(finish)
    /**
     * Starts as true, so getErrorTapjoyVideoAdFlag returns 1 until setErrorTapjoyVideoAdFlag is
     * called.
     */
    private static Boolean errorTapjoyVideoAdFlag = true;

    // intersistial
    private static InterstitialAd interstitialAd;

    // create
    public static void create(final Cocos2dxActivity activity) {

        // admob config
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);		
        adView.setAdUnitId(ADMOB_UNIT_ID);

        // バナーを画面下中央に配置
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lp, lp);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(adView, params);
        // The emulator and the listed device are registered as test devices, so both receive test
        // ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(ADMOB_TEST_DEVICE_ID0).build();
        adView.loadAd(adRequest);

        // The banner loads while hidden, and only showAdView makes it visible. Because hideAdView
        // posts through AppActivity.getInstance(), that instance must already exist when create
        // runs.
        hideAdView();

        // The interstitial is not requested here. loadInterstitialAd has to be called before the
        // first showInterstitialAd, or that call does nothing.
        interstitialAd = new InterstitialAd(activity.getBaseContext());
        interstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_UNIT_ID);

        interstitialAd.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {
                Log.d("CMs32AdNative", "interstitialAd load finish!");
            }

            @Override public void onAdClosed() {
                // Loads a new ad as soon as one closes, so the next showInterstitialAd finds one
                // ready.
                loadInterstitialAd();
            }

            @Override public void onAdFailedToLoad(int errorCode) {
                String error = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
                Log.e("CMs32AdNative", error);
            }
        });

        AMoAdSdk.sendUUID(activity);
    }

    /**
     * Codes outside the four listed cases give an empty string, so the log line reads
     * "onAdFailedToLoad ()".
     */
    private static String getErrorReason(int errorCode) {
        String errorReason = "";
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "ERROR_CODE_INTERNAL_ERROR";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "ERROR_CODE_INVALID_REQUEST";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "ERROR_CODE_NETWORK_ERROR";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "ERROR_CODE_NO_FILL";
                break;
        }
        return errorReason;
    }

    public static void destroy() {
        if (adView != null) {
            // Clearing the field turns any later hide or show runnables into no-ops instead of
            // calls on a destroyed view.
            adView.destroy();
            adView = null;
        }
    }

    // 広告の表示非表示を切り替え
    public static void hideAdView() {
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public static void showAdView() {
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 広告ユニットIDを読み込み開始
    public static void loadInterstitialAd() {
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No request is made while an ad is already loaded, so repeated calls do not
                // replace it.
                if (!interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                            .addTestDevice(ADMOB_TEST_DEVICE_ID0).build();
                    interstitialAd.loadAd(adRequest);
                    Log.d("CMs32AdNative", "interstitialAd load start");
                }
            }
        });
    }

    public static void showInterstitialAd() {
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the ad has not finished loading, the call silently does nothing.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    public static void showWallAd() {
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The app key reaches the wall activity as the "appKey" extra.
                Intent i = new Intent(AppActivity.getInstance(), AMoAdSdkWallActivity.class);
                i.putExtra("appKey", APPLIPROMOTION_APP_ID);
                AppActivity.getInstance().startActivity(i);
            }
        });
    }

    /**
     * A connect result, whether success or failure, also resets the video status to 0 (playable).
     */
    public static void successTapjoyConnect()
    {
        connectedTapjoy = true;
        statusTapjoyVideoAd = 0;
    }
    public static void failedTapjoyConnect()
    {
        connectedTapjoy = false;
        statusTapjoyVideoAd = 0;
    }
    public static int getTapjoyConnect()
    {
        return connectedTapjoy ? 1 : 0;
    }

    // TJC routine
    public static void playTapjoyVideoAd()
    {
        statusTapjoyVideoAd = 0;
    }

    /**
     * Status changes only through these setters. For example, errorTapjoyVideoAd makes
     * getStatusTapjoyVideoAd return -1 until playTapjoyVideoAd or resetStatusTapjoyVideoAd sets it
     * back to 0.
     */
    public static void successTapjoyVideoAd()
    {
        statusTapjoyVideoAd = 1;
    }

    public static void errorTapjoyVideoAd()
    {
        statusTapjoyVideoAd = -1;
    }

    public static int getStatusTapjoyVideoAd()
    {
        return statusTapjoyVideoAd;
    }

    public static void resetStatusTapjoyVideoAd()
    {
        statusTapjoyVideoAd = 0;
    }

    public static void setErrorTapjoyVideoAdFlag(int flag)
    {
        // Any flag above zero sets the flag, while zero or a negative value clears it. For
        // example, passing 2 makes the getter return 1, and passing -1 makes it return 0.
        errorTapjoyVideoAdFlag = false;

        if( flag > 0)			{ errorTapjoyVideoAdFlag = true; }
    }

    public static int getErrorTapjoyVideoAdFlag()
    {
        return errorTapjoyVideoAdFlag ? 1 : 0;
    }
}
