// Stand-in for AMoAd's wall ad activity: a plain solid placeholder in place of the wall.
package com.amoad.amoadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class AMoAdSdkWallActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View wall = new View(this);
        wall.setBackgroundColor(Color.rgb(40, 160, 80));
        setContentView(wall);
    }
}
