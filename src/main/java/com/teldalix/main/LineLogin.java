/*
 * Runs LINE login for script code. startLogin saves the callback id in the static pendingCallback
 * and starts the login activity. The host activity must forward its results to
 * handleActivityResult, which sends (true, accessToken) or (false) to that callback. Only one
 * login is tracked at a time, so starting another replaces the callback.
 */
package com.teldalix.main;

import android.content.Intent;
import android.util.Log;

import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.linecorp.linesdk.break_;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LineLogin {

    /**
     * Request code that marks this login's result in handleActivityResult.
     */
    public static int requestCode = 9554;
    public static String pendingCallback;

    public static void startLogin(String callbackId){
        pendingCallback = callbackId;

        Cocos2dxActivity context = DeviceHelper.activity;
        LineAuthenticationParams.type_2 builder = new LineAuthenticationParams.type_2();
        // The login asks for the two scopes break_.type and break_.typeof.
        builder.keyof(Arrays.asList(break_.type, break_.typeof));
        LineAuthenticationParams params = builder.in();

        Intent intent = com.linecorp.linesdk.auth.do_.if__4(context, "YOUR_LINE_CHANNEL_ID", params);
        DeviceHelper.activity.startActivityForResult(intent, requestCode);
    }


    /**
     * startLogin launches an activity, so this entry point moves it onto the UI thread.
     */
    public static void startLoginOnUiThread(final String callbackId) {
        Runnable startOnUiThread = new Runnable() {
            @Override
            public void run() {
                startLogin(callbackId);
            }
        };

        DeviceHelper.activity.runOnUiThread(startOnUiThread);
    }

    public static void handleActivityResult(int inRequestCode, int resultCode, Intent data) {
        // Results for other request codes belong to other features and are ignored.
        if (inRequestCode != requestCode) {
            return;
        }

        LineLoginResult result = com.linecorp.linesdk.auth.do_.typeof(data);
        switch(result.else__2()) {
            case SUCCESS:
                String accessToken = result.for__3().do__4().do__4();
                JsEvaluator.callJsFunction(pendingCallback, true, accessToken);
                break;

            case CANCEL:
                Log.e("ERROR", "LINE Login Canceled by user.");
                JsEvaluator.callJsFunction(pendingCallback, false);
                break;

            // Any outcome other than SUCCESS or CANCEL logs the error details and reports false.
            default:
                Log.e("ERROR", "Login FAILED!");
                Log.e("ERROR", result.in().toString());
                JsEvaluator.callJsFunction(pendingCallback, false);
                break;
        }
    }
}
