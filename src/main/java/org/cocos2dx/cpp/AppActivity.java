package org.cocos2dx.cpp;

import android.os.Bundle;

/**
 * The launcher activity. It keeps itself as the instance the ad methods run on, then sets up the
 * banner, interstitial and rewarded video; its lifecycle reaches the video through CMs32AdMovie.
 */
public class AppActivity extends CMs32AdMovie {
    private static AppActivity instance = null;

    public static AppActivity getInstance() {
        return instance;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the ad setup, so getInstance returns this activity from then on.
        instance = this;
        CMs32AdNative.create(this);
        CMs32AdMovie.setup(this, this);
    }

    @Override protected void onDestroy() {
        // Torn down before super; later banner show and hide calls leave it unchanged.
        CMs32AdNative.destroy();
        super.onDestroy();
    }
}
