// Stand-in for the AppsFlyer SDK's properties: the values the AppsFlyer stand-in stores, kept in memory.
package com.appsflyer;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerProperties {
    private static final AppsFlyerProperties instance = new AppsFlyerProperties();

    private final Map<String, String> values = new HashMap<>();

    public static AppsFlyerProperties getInstance() {
        return instance;
    }

    public synchronized String getString(String key) {
        return values.get(key);
    }

    /**
     * Package-private in this stub, unlike AppsFlyer's public set.
     */
    synchronized void set(String key, String value) {
        values.put(key, value);
    }
}
