/*
 * Checks what the game script's tracking calls pass to AppsFlyerLib and Adjust, reading the lines
 * each one logs under its own tag. The seen map holds, per tag, how many log lines have already
 * been read, so each since call returns only lines logged after the previous one. Because shell is
 * declared first and built first, lines logged while the activity starts (for example AppsFlyer
 * init and start) are counted before any test runs and never show up in results.
 */
package com.teldalix.main;

import static org.cocos2dx.rscspsrc.ShellRun.reply;
import static org.junit.Assert.assertEquals;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.rscspsrc.ShellRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private final ShellRun shell = new ShellRun();
    /**
     * Copied into a HashMap because Map.of is immutable and since writes new counts into it.
     */
    private final Map<String, Integer> seen = new HashMap<>(Map.of(
            AppsFlyerLib.TAG, ShadowLog.getLogsForTag(AppsFlyerLib.TAG).size(),
            Adjust.TAG, ShadowLog.getLogsForTag(Adjust.TAG).size()));

    /** The lines logged under tag since the last look. */
    private List<String> since(String tag) {
        List<String> fresh = new ArrayList<>();
        List<ShadowLog.LogItem> all = ShadowLog.getLogsForTag(tag);
        // Starts from the count stored last time: for example, with 3 lines seen and 4 logged,
        // only the fourth is returned, and 4 is stored.
        for (int i = seen.get(tag); i < all.size(); i++) {
            fresh.add(all.get(i).msg);
        }
        seen.put(tag, all.size());
        return fresh;
    }

    private List<String> appsFlyerSince(String json) {
        shell.call(json);
        return since(AppsFlyerLib.TAG);
    }

    private List<String> adjustSince() {
        return since(Adjust.TAG);
    }

    @Test
    public void eventCodesMapToAppsFlyerEventsAndOthersLogNothing() {
        // fn 16 takes a one-letter code: l, g and c each log their own event with a value of 1,
        // and any other letter logs nothing.
        assertEquals(List.of("logEvent af_login {af_long=1}"), appsFlyerSince("{\"id\":1,\"fn\":16,\"data\":[\"l\"]}"));
        assertEquals(List.of("logEvent af_update {af_content_id=1}"), appsFlyerSince("{\"id\":1,\"fn\":16,\"data\":[\"g\"]}"));
        assertEquals(List.of("logEvent af_complete_registration {af_registration_method=1}"),
                appsFlyerSince("{\"id\":1,\"fn\":16,\"data\":[\"c\"]}"));
        assertEquals(List.of(), appsFlyerSince("{\"id\":1,\"fn\":16,\"data\":[\"x\"]}"));
    }

    @Test
    public void purchaseCheckoutAndRevenueReachAppsFlyerWithTheirValues() {
        // fn 17 data is revenue, content type, content id and currency; the values print sorted by
        // key.
        assertEquals(List.of("logEvent af_purchase {af_content_id=gem100, af_content_type=gems, af_currency=USD, af_revenue=99}"),
                appsFlyerSince("{\"id\":1,\"fn\":17,\"data\":[99,\"gems\",\"gem100\",\"USD\"]}"));
        // fn 20 logs the same values plus af_price set to the revenue and af_quantity 1.
        assertEquals(List.of("logEvent af_initiated_checkout {af_content_id=gem100, af_content_type=gems, "
                        + "af_currency=USD, af_price=99, af_quantity=1, af_revenue=99}"),
                appsFlyerSince("{\"id\":1,\"fn\":20,\"data\":[99,\"gems\",\"gem100\",\"USD\"]}"));
        // fn 19 takes an event name and a revenue, and the currency is THB even though none was
        // sent.
        assertEquals(List.of("logEvent first_pay {af_currency=THB, af_revenue=35}"),
                appsFlyerSince("{\"id\":1,\"fn\":19,\"data\":[\"first_pay\",35]}"));
    }

    @Test
    public void appsFlyerUidGoesBackToTheCallback() {
        String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(shell.activity);
        // The shared AppsFlyerLib keeps its first uid, so the uid read here is the one sent. It
        // goes to uidCb with true before the [null] reply to call 1.
        assertEquals(List.of(reply("\"uidCb\"", "[\"" + uid + "\",true]"), reply("1", "[null]")),
                shell.call("{\"id\":1,\"fn\":18,\"data\":[\"uidCb\"]}"));
    }

    @Test
    public void customerUserIdIsSetOnceAndKept() {
        assertEquals(List.of("setCustomerUserId player-1"), appsFlyerSince("{\"id\":1,\"fn\":21,\"data\":[\"player-1\"]}"));
        // Once a customer id is set, later ids are dropped without logging anything.
        assertEquals(List.of(), appsFlyerSince("{\"id\":1,\"fn\":21,\"data\":[\"player-2\"]}"));
    }

    @Test
    public void adjustEventsReachAdjustWithTheirValues() {
        // Reads and discards any Adjust lines logged since construction, so the assertion below
        // sees only these three events.
        adjustSince();
        shell.call("{\"id\":1,\"fn\":58,\"data\":[\"tut01\"]}");
        shell.call("{\"id\":1,\"fn\":59,\"data\":[\"pay01\",150,\"THB\"]}");
        shell.call("{\"id\":1,\"fn\":60,\"data\":[\"lvl01\",\"cb-7\"]}");
        // Revenue prints as 150.0 because it is stored as a double; the callback id appears only
        // when one was passed.
        assertEquals(List.of("trackEvent token=tut01", "trackEvent token=pay01 revenue=150.0 currency=THB",
                "trackEvent token=lvl01 callbackId=cb-7"), adjustSince());
    }

    @Test
    public void pauseAndResumeReachAdjust() {
        adjustSince();
        // Pausing and resuming the activity each send exactly one matching call to Adjust.
        shell.controller.pause();
        assertEquals(List.of("onPause"), adjustSince());
        shell.controller.resume();
        assertEquals(List.of("onResume"), adjustSince());
    }
}
