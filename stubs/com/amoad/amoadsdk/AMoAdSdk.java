// Stand-in for the AMoAd SDK: sending the UUID only logs that it was asked for.
package com.amoad.amoadsdk;

import android.app.Activity;
import android.util.Log;

public class AMoAdSdk {
    public static void sendUUID(Activity activity) {
        Log.d("AMoAdSdk", "sendUUID " + activity.getPackageName());
    }
}
