// Stand-in for the cocos2d-x engine's activity: a plain solid view in place of the game's GL view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    /**
     * No GL view here, unlike cocos2d-x.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout gameView = new FrameLayout(this);
        gameView.setBackgroundColor(Color.rgb(20, 30, 90));
        setContentView(gameView);
    }
}
