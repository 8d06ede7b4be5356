/*
 * Fetches the device's advertising ID for a context with one blocking call to Play services'
 * AdvertisingIdClient.
 */
package com.teldalix.main;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdIdProvider {

    /**
     * Blocks while Play services is asked, so call it off the main thread.
     */
    public static String getAdId(Context context) {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
