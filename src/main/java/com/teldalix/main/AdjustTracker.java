/*
 * Sends app events to the Adjust SDK through static helpers. init() must run first: it needs
 * DeviceHelper.activity as the context and a non-null GlobalApplication instance. init() also
 * registers lifecycle callbacks that pass each activity's resume and pause to Adjust.
 */
package com.teldalix.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

public class AdjustTracker {

    /**
     * App token handed to AdjustConfig in init() and written to the log there.
     */
    private static String appToken = "YOUR_ADJUST_APP_TOKEN";
    public static void trackCallbackEvent(String key, String callbackId) {
        Log.i("CustomEvent ", "key:" + key);
        AdjustEvent adjustEvent = new AdjustEvent(key);
        // The callback id is attached to the event, so a call can pass a different id each time
        // for the same event key.
        adjustEvent.setCallbackId(callbackId);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * num is the revenue amount and cy the currency code, for example (key, 100, "THB"); the int
     * is widened to double by setRevenue.
     */
    public static void trackRevenue(String key, int num, String cy) {
        Log.i("Ad_Revenue", "key:" + key + ", num: " + num +", cy: " + cy);
        AdjustEvent adjustEvent = new AdjustEvent(key);
        adjustEvent.setRevenue(num, cy);
        Adjust.trackEvent(adjustEvent);
    }

    public static void trackEvent(String key) {
        AdjustEvent adjustEvent = new AdjustEvent(key);
        Adjust.trackEvent(adjustEvent);
    }

    public static void init() {
        Log.i("AdjustMrg ", "Adjust_AppToken："+ appToken);
        // Uses the production environment and the current activity as context;
        // DeviceHelper.activity must already be set.
        AdjustConfig config = new AdjustConfig(DeviceHelper.activity, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        Adjust.onCreate(config);

        // Fails with NullPointerException if GlobalApplication.onCreate has not run yet.
        GlobalApplication.getInstance().registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());

        config.setLogLevel(LogLevel.WARN);
    }

    /**
     * Only pause and resume are forwarded to Adjust; the other lifecycle events are left empty.
     */
    private static final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(@NonNull Activity activity) {}

        @Override
        public void onActivityStopped(@NonNull Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {
            Log.i("AdjustMrg ", "onActivityPaused");
            Adjust.onPause();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.i("AdjustMrg ", "onActivityResumed");
            Adjust.onResume();
        }
    }
}
