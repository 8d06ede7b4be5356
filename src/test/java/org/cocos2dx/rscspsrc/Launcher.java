package org.cocos2dx.rscspsrc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs RscenterAppActivity and plays the game script's part. Reads one JSON call per
 * line from stdin, hands it to Spjscall and prints each script the app sent to the engine.
 * Not named *Test, so "mvn test" skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(RscenterAppActivity.class).setup();
        System.out.println("game shell ready: one JSON call a line, e.g. {\"id\":5,\"fn\":56,\"data\":[]}");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int printed = 0;
        for (String line; (line = in.readLine()) != null; ) {
            RscenterAppActivity.Spjscall(line);
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowLog.LogItem> scripts = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
            for (; printed < scripts.size(); printed++) {
                System.out.println(scripts.get(printed).msg);
            }
            System.out.flush();
        }
    }
}
