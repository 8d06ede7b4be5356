/*
 * Drives the LINE login call through the game shell. Call fn 7, given a callback name, starts an
 * activity for result with request code 9554 and the channel id as an extra, then replies [null]
 * straight away. Each test feeds a login result back to the activity and checks which script
 * reaches the named callback "cb". The result is sent in a later step, not in the reply to the
 * call.
 */
package com.teldalix.main;

import static org.cocos2dx.rscspsrc.ShellRun.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.cocos2dx.rscspsrc.ShellRun;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LineLoginTest {
    private final ShellRun shell = new ShellRun();
    private ShadowActivity.IntentForResult login;

    @Before
    public void startLogin() {
        assertEquals(List.of(reply("1", "[null]")), shell.call("{\"id\":1,\"fn\":7,\"data\":[\"cb\"]}"));
        login = shadowOf(shell.activity).getNextStartedActivityForResult();
        assertEquals(9554, login.requestCode);
        assertEquals("YOUR_LINE_CHANNEL_ID", login.intent.getStringExtra("channel_id"));
    }

    /**
     * Delivers the result as the answer to the exact intent started in startLogin, then returns
     * the scripts sent since the last look.
     */
    private List<String> answer(int resultCode, Intent result) {
        shadowOf(shell.activity).receiveResult(login.intent, resultCode, result);
        return shell.sent();
    }

    @Test
    public void successSendsTheAccessToken() {
        Intent result = new Intent().putExtra("response_code", "SUCCESS").putExtra("access_token", "tok-123");
        // SUCCESS sends [true, token] to the callback name, which is quoted because it is a
        // string.
        assertEquals(List.of(reply("\"cb\"", "[true,\"tok-123\"]")), answer(Activity.RESULT_OK, result));
    }

    @Test
    public void cancelSendsFalse() {
        Intent result = new Intent().putExtra("response_code", "CANCEL");
        // A cancel sends only [false].
        assertEquals(List.of(reply("\"cb\"", "[false]")), answer(Activity.RESULT_CANCELED, result));
    }

    @Test
    public void errorSendsFalseAndLogsTheError() {
        Intent result = new Intent().putExtra("response_code", "SERVER_ERROR").putExtra("error_message", "channel blocked");
        // A failure code sends [false] even with RESULT_OK, so the response_code extra decides the
        // outcome, not the result code.
        assertEquals(List.of(reply("\"cb\"", "[false]")), answer(Activity.RESULT_OK, result));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ERROR")) {
            logged |= item.msg.contains("channel blocked");
        }
        assertTrue(logged);
    }

    @Test
    public void resultUnderAnotherRequestCodeSendsNothing() {
        Intent result = new Intent().putExtra("response_code", "SUCCESS").putExtra("access_token", "tok-123");
        // 9555 is not the login request code, so the result is ignored and no script is sent.
        shadowOf(shell.activity).callOnActivityResult(9555, Activity.RESULT_OK, result);
        assertEquals(List.of(), shell.sent());
    }
}
