/*
 * Runs JavaScript from Java on the Cocos GL thread. callJsFunction wraps its arguments and a
 * string callback id into JSON for javaCallFun.call. evalJsFunction turns a function name and
 * arguments into a call expression, and evalOnGlThread queues that script for evaluation.
 */
package com.teldalix.main;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;

public class JsEvaluator {

    public static void callJsFunction(String callbackId, Object... args) {
        // With a null or empty callback id nothing is sent, so callers can pass a missing id
        // freely.
        if (callbackId == null || callbackId.isEmpty()) {
            return;
        }

        try {
            JSONArray data = new JSONArray();
            for (int i = 0; i < args.length; i++) {
                data.put(i, args[i]);
            }

            JSONObject object = new JSONObject();
            object.put("data", data);
            object.put("id", callbackId);

            evalJsFunction("javaCallFun.call", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void evalJsFunction(String funcName, Object... args) {
        if (funcName == null || funcName.isEmpty()) {
            return;
        }

        // Build string

        String functionString = funcName + "(";

        // Strings are quoted and other values use toString(); a null argument throws
        // NullPointerException here. For example, ("f", "it's", 3) gives f('it\'s', 3, undefined).
        for (Object arg : args) {
            // String arguments are escaped so they stay single-quoted literals in the script.
            functionString += (arg instanceof String)
                    ?  "'" + arg.toString()
                            .replace("\\", "\\\\")
                            .replace("'", "\\'")
                            .replace("\n", "\\n")
                            .replace("\r", "\\r") + "', "
                    : arg.toString() + ", ";
        }
        // Every argument leaves a trailing ", ", so a final undefined closes the list; with no
        // arguments the result is f(undefined).
        functionString += "undefined)";
        // Eval function
        evalOnGlThread(functionString);
    }

    public static void logError(String text) {
        Log.e("@.@", text);
    }

    private static Cocos2dxActivity getActivity() {
        return (Cocos2dxActivity) Cocos2dxActivity.getContext();
    }

    public static void evalOnGlThread(final String script) {
        // The script runs later on the GL thread and this call returns right away; the current
        // context must be a Cocos2dxActivity, or the cast throws.
        JsEvaluator.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
