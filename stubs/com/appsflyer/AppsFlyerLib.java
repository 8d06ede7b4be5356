// Stand-in for the AppsFlyer ad-attribution SDK: it sends nothing anywhere, it logs what the app
// hands it under the tag "AppsFlyer", so a run can read it.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class AppsFlyerLib {
    public static final String TAG = "AppsFlyer";

    private static AppsFlyerLib instance;

    private String uid;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    /**
     * The listener is ignored here, whereas the AppsFlyer SDK reports conversion results to it.
     */
    public void init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.i(TAG, "init devKey=" + devKey);
    }

    public void start(Context context) {
        Log.i(TAG, "start");
    }

    /**
     * Logs the event name and its values, sorted by key.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "logEvent " + eventName + " " + new TreeMap<>(eventValues));
    }

    public synchronized String getAppsFlyerUID(Context context) {
        if (uid == null) {
            // This is a new random UUID per process, whereas AppsFlyer keeps its ID across
            // launches.
            uid = UUID.randomUUID().toString();
        }
        return uid;
    }

    public void setCustomerUserId(String id) {
        AppsFlyerProperties.getInstance().set("AppUserId", id);
        Log.i(TAG, "setCustomerUserId " + id);
    }
}
