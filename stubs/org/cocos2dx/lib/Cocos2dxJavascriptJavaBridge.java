// Stand-in for the Cocos2d-x JS engine: it runs no script, it logs each one it is given under
// the tag "Cocos2dxJS", so a run can read what the app sent to JS.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJS";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
