/*
 * Keeps one process-wide object that the host activity gives its GL view and context and forwards
 * each lifecycle event to. Every lifecycle method has an empty body, so the only effect of any
 * call here is to replace the stored view or context.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Singleton that the host activity hands its game view and every lifecycle call to. It keeps the
 * context and the view; no SDK of this app listens to the lifecycle calls, so they end here.
 */
public class SDKWrapper {
    private static SDKWrapper instance;

    private Context context;
    private GLSurfaceView view;

    /**
     * Creates the instance lazily, on first use, without locking, so the first call is expected
     * from a single thread.
     */
    public static SDKWrapper getInstance() {
        if (instance == null) {
            instance = new SDKWrapper();
        }
        return instance;
    }

    /**
     * Also replaces any context stored by init, and init replaces this one in turn: whichever of
     * the two runs last sets the context.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void onBackPressed() {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public void onNewIntent(Intent intent) {}

    public void onRestart() {}

    public void onStop() {}

    public void onStart() {}

    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
