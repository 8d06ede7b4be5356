// Replaces the LINE SDK's Uri helper: builds Uris whose query holds the given params, encoded.
package com.linecorp.linesdk.final_;

import android.net.Uri;

import java.util.Map;

public final class keyof {
    /**
     * The Uri's encoded query is the params form-encoded, so it also serves as a form body.
     */
    public static Uri type(String base, Map<String, String> params) {
        return if__4(Uri.parse(base), params);
    }

    /**
     * Appends the params to the query that the uri already has.
     */
    public static Uri if__4(Uri uri, Map<String, String> params) {
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build();
    }
}
