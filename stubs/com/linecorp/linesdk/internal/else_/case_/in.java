// Replaces the LINE SDK's client info: the User-Agent that the SDK's HTTPS client sends, naming
// the app's package and version and the Android release.
package com.linecorp.linesdk.internal.else_.case_;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class in {
    private final String userAgent;

    public in(Context context, String host) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "unknown";
        }
        userAgent = context.getPackageName() + "/" + version + " Android/" + Build.VERSION.RELEASE;
    }

    public String if__4() {
        return userAgent;
    }
}
