package org.cocos2dx.cpp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: Robolectric hosts AppActivity as the launcher would (mvn -q test -Dtest=AppLauncher). */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test public void start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The last value is 1 when the stub video readied during onCreate.
        System.out.println(activity.getPackageName() + " started " + activity.getLocalClassName()
                + ", rewarded video prepared: " + CMs32AdMovie.IsPrepared());
    }
}
