/*
 * Stores the running Application in a static field for static helpers; getInstance() returns null
 * until onCreate runs.
 */
package com.teldalix.main;

import android.app.Application;

public class GlobalApplication extends Application{

    private static GlobalApplication instance;

    public static GlobalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
    }
}
