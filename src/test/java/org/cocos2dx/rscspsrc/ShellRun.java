/*
 * Sets up the activity completely when the helper is built, then tracks progress through the lines
 * the engine bridge logs under its tag. seen counts the lines already returned, so call and sent
 * each return only the scripts logged since the previous look; a new ShellRun starts a new
 * activity and a new count.
 */
package org.cocos2dx.rscspsrc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: starts RscenterAppActivity as the app does and plays the game script's part,
 * reading what the app sent to JS from the engine stand-in's log.
 */
public class ShellRun {
    public final ActivityController<RscenterAppActivity> controller =
            Robolectric.buildActivity(RscenterAppActivity.class).setup();
    public final RscenterAppActivity activity = controller.get();
    /**
     * Initialized after controller and activity, by field order, so scripts sent while the
     * activity started are counted as seen and never returned.
     */
    private int seen = scripts().size();

    private static List<ShadowLog.LogItem> scripts() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /** The reply that JsBridge sends for a call, as the engine is given it. */
    public static String reply(String id, String data) {
        // For example reply("1", "[null]") gives javaCallFun.call('{"data":[null],"id":1}',
        // undefined). id is inserted as raw JSON, so a callback name must be passed with its
        // quotes, as in "\"cb\"".
        return "javaCallFun.call('{\"data\":" + data + ",\"id\":" + id + "}', undefined)";
    }

    /** Hands one JSON call to Spjscall and returns the scripts the app sent to JS for it. */
    public List<String> call(String json) {
        RscenterAppActivity.Spjscall(json);
        return sent();
    }

    /** Runs the main looper and returns the scripts sent to JS since the last look. */
    public List<String> sent() {
        // Runs the tasks queued on the main looper first, so scripts they send are logged before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (List<ShadowLog.LogItem> all = scripts(); seen < all.size(); seen++) {
            out.add(all.get(seen).msg);
        }
        return out;
    }
}
