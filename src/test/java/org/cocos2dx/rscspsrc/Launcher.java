/*
 * Runs as a JUnit test but stays interactive: it blocks on stdin and answers each line with the
 * scripts that call produced, one per output line. Output is flushed after every input line so a
 * piped caller sees the answers at once. The loop ends at end of input; a line that is not valid
 * JSON prints nothing.
 */
package org.cocos2dx.rscspsrc;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs RscenterAppActivity and plays the game script's part. Reads one JSON call per
 * line from stdin, hands it to Spjscall and prints each script the app sent to the engine.
 * Not named *Test, so "mvn test" skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        ShellRun shell = new ShellRun();
        System.out.println("game shell ready: one JSON call a line, e.g. {\"id\":5,\"fn\":56,\"data\":[]}");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            for (String script : shell.call(line)) {
                System.out.println(script);
            }
            System.out.flush();
        }
    }
}
