// Stand-in for the LINE login SDK's entry point (a sign-in service, not rebuilt here). There is
// no login screen: the Intent it gives asks for one, and the result Intent that comes back
// carries the extras "response_code" (a com.linecorp.linesdk.in name), "access_token" on success
// and "error_message" otherwise.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.break_;
import com.linecorp.linesdk.in;

import java.util.ArrayList;

public class do_ {
    private static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";

    public static Intent if__4(Context context, String channelId, LineAuthenticationParams params) {
        ArrayList<String> scopes = new ArrayList<>();
        for (break_ scope : params.scopes) {
            scopes.add(scope.toString());
        }
        return new Intent(ACTION_LOGIN)
                .setPackage(context.getPackageName())
                .putExtra("channel_id", channelId)
                .putStringArrayListExtra("scopes", scopes);
    }

    public static LineLoginResult typeof(Intent data) {
        if (data == null) {
            return error(in.INTERNAL_ERROR, "No login result.");
        }
        String code = data.getStringExtra("response_code");
        in responseCode;
        try {
            responseCode = in.valueOf(String.valueOf(code));
        } catch (IllegalArgumentException e) {
            return error(in.INTERNAL_ERROR, "Unknown response code: " + code);
        }
        if (responseCode == in.SUCCESS) {
            String token = data.getStringExtra("access_token");
            return new LineLoginResult(in.SUCCESS,
                    new LineLoginResult.Credential(new LineLoginResult.AccessToken(token)), null);
        }
        return error(responseCode, data.getStringExtra("error_message"));
    }

    private static LineLoginResult error(in responseCode, String message) {
        return new LineLoginResult(responseCode, null, LineApiError.do__4(-1, message));
    }
}
