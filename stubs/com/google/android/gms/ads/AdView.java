// Stand-in for AdMob's banner view: a loaded ad is a plain solid banner of the set size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Ignored here; AdMob's banner keeps the unit id.
     */
    public void setAdUnitId(String adUnitId) {}

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(250, 190, 20));
    }

    public void destroy() {
        setBackground(null);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }
}
