// Stand-in for the Adjust ad-attribution SDK: it sends nothing anywhere, it logs what the app
// hands it under the tag "Adjust", so a run can read it.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static final String TAG = "Adjust";

    public static void onCreate(AdjustConfig config) {
        Log.i(TAG, "onCreate appToken=" + config.appToken + " environment=" + config.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        StringBuilder line = new StringBuilder("trackEvent token=").append(event.token);
        if (event.currency != null) {
            line.append(" revenue=").append(event.revenue).append(" currency=").append(event.currency);
        }
        if (event.callbackId != null) {
            line.append(" callbackId=").append(event.callbackId);
        }
        Log.i(TAG, line.toString());
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }
}
