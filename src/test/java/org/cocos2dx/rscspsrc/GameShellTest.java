/*
 * Exercises the game shell's device, system and UI calls through ShellRun. Each test sends a JSON
 * call {id, fn, data} and compares either the scripts sent back to the engine or the activity's
 * state against what the Robolectric environment reports. The fn picks the feature, and the reply
 * always carries the call's id, even for an unknown fn, so every expected reply is built from the
 * same id. Some expectations (proxy, VPN, ad ID) are read from the host at run time, not fixed.
 */
package org.cocos2dx.rscspsrc;

import static org.cocos2dx.rscspsrc.ShellRun.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.teldalix.main.DeviceHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.NetworkInterface;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    private final ShellRun shell = new ShellRun();

    /**
     * Writes data into the JSON as raw text: call(31, 31, "[]") gives {"id":31,"fn":31,"data":[]}.
     */
    private static String call(int id, int fn, String data) {
        return "{\"id\":" + id + ",\"fn\":" + fn + ",\"data\":" + data + "}";
    }

    @Test
    public void deviceInfoCallsReplyWithTheSystemsValues() throws Exception {
        // Read from the package manager, so the fn 2 reply can be compared exactly as a string.
        long installed = shell.activity.getPackageManager()
                .getPackageInfo(shell.activity.getPackageName(), 0).firstInstallTime;
        assertEquals(List.of(reply("1", "[\"15\"]")), shell.call(call(1, 1, "[]")));
        assertEquals(List.of(reply("2", "[\"" + installed + "\"]")), shell.call(call(2, 2, "[]")));
        assertEquals(List.of(reply("4", "[\"en\"]")), shell.call(call(4, 4, "[]")));
        assertEquals(List.of(reply("55", "[\"robolectric\"]")), shell.call(call(55, 55, "[]")));
        assertEquals(List.of(reply("56", "[\"robolectric\"]")), shell.call(call(56, 56, "[]")));
        assertEquals(List.of(reply("57", "[\"Android 15 (API 35)\"]")), shell.call(call(57, 57, "[]")));
    }

    @Test
    public void deviceIdFallsBackToAStoredRandomIdAndPrefersAndroidId() {
        // With no Android ID set, fn 3 gives a random 32-digit lowercase hex id and stores it in
        // .gmutuuid, and fn 41 returns that same stored id.
        List<String> first = shell.call(call(3, 3, "[]"));
        // Extracts the quoted word value from inside the reply script's data array.
        String id = first.get(0).replaceAll(".*\\[\"(\\w+)\"].*", "$1");
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        assertEquals(List.of(reply("41", "[\"" + id + "\"]")), shell.call(call(41, 41, "[]")));
        assertTrue(new File(shell.activity.getFilesDir(), ".gmutuuid").exists());

        // Once ANDROID_ID is set, fn 3 returns it in place of the stored random id.
        Settings.Secure.putString(shell.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals(List.of(reply("3", "[\"a1b2\"]")), shell.call(call(3, 3, "[]")));
    }

    @Test
    public void proxyAndVpnReflectTheNetworkSettings() throws Exception {
        assertEquals(List.of(reply("42", "[false]")), shell.call(call(42, 42, "[]")));
        // Setting the JVM proxy properties makes fn 42 report true; the finally clears them so
        // later tests in the same JVM see no proxy.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "3128");
        try {
            assertEquals(List.of(reply("42", "[true]")), shell.call(call(42, 42, "[]")));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // fn 43 reports vpn exactly when this machine has a tun0 or ppp0 interface, so the
        // expectation is read from the host.
        boolean vpn = NetworkInterface.getByName("tun0") != null || NetworkInterface.getByName("ppp0") != null;
        assertEquals(List.of(reply("43", vpn ? "[\"vpn\"]" : "[\"none\"]")), shell.call(call(43, 43, "[]")));
    }

    @Test
    public void simReadyThenItsCountry() {
        TelephonyManager telephony = shell.activity.getSystemService(TelephonyManager.class);
        // fn 50 is true only while the SIM state is READY, and fn 51 then gives the SIM country
        // code.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimCountryIso("th");
        assertEquals(List.of(reply("50", "[true]")), shell.call(call(50, 50, "[]")));
        assertEquals(List.of(reply("51", "[\"th\"]")), shell.call(call(51, 51, "[]")));

        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(List.of(reply("50", "[false]")), shell.call(call(50, 50, "[]")));
    }

    @Test
    public void clipboardRoundTrip() {
        // fn 10 copies the text and replies [null]; fn 9 reads the clipboard back.
        assertEquals(List.of(reply("10", "[null]")), shell.call(call(10, 10, "[\"copied text\"]")));
        assertEquals(List.of(reply("9", "[\"copied text\"]")), shell.call(call(9, 9, "[]")));
    }

    @Test
    public void orientationTakesOnlyItsThreeWords() {
        shell.call(call(12, 12, "[\"landscape\"]"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, shell.activity.getRequestedOrientation());
        // "upside" is not landscape, portrait or all, so it is ignored and the earlier landscape
        // stays.
        shell.call(call(12, 12, "[\"upside\"]"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, shell.activity.getRequestedOrientation());
        shell.call(call(12, 12, "[\"portrait\"]"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, shell.activity.getRequestedOrientation());
        shell.call(call(12, 12, "[\"all\"]"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, shell.activity.getRequestedOrientation());
    }

    @Test
    public void noOpAndUnknownIdsReplyNullAndBadJsonGetsNoReply() {
        // fn 31 does nothing and replies [null]; unknown fn 999 also replies [null] under call id
        // 7; truncated JSON cannot be parsed, so nothing is sent.
        assertEquals(List.of(reply("31", "[null]")), shell.call(call(31, 31, "[]")));
        assertEquals(List.of(reply("7", "[null]")), shell.call(call(7, 999, "[]")));
        assertEquals(List.of(), shell.call("{\"id\":8,\"fn\":"));
    }

    @Test
    public void dialogButtonsReportToTheNamedCallback() {
        String show = call(11, 11, "[\"Update now?\",\"Update\",\"Later\",\"Go\",\"dlg\"]");
        shell.call(show);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button sends "ok" and the positive button sends "cancel", each to the
        // callback named last in the data.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(List.of(reply("\"dlg\"", "[\"ok\"]")), shell.sent());

        shell.call(show);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of(reply("\"dlg\"", "[\"cancel\"]")), shell.sent());
    }

    /**
     * Builds one event at x, y relative to the view, dispatches it, and returns it to the pool.
     */
    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Runs down, move and up, then advances the main looper one second so the image can settle
     * after the drop.
     */
    private void drag(View view, int fromX, int toX, int y) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, y);
        touch(view, MotionEvent.ACTION_MOVE, toX, y);
        touch(view, MotionEvent.ACTION_UP, toX, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void floatingImageCallsBackAtAnEdgeSnapsWhenDraggedAndIsRemoved() throws Exception {
        File png = new File(shell.activity.getFilesDir(), "float.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // fn 32 takes the image path followed by four numbers.
        shell.call(call(32, 32, "[\"" + png.getAbsolutePath() + "\",0,100,48,48]"));
        ViewGroup content = shell.activity.findViewById(android.R.id.content);
        // The overlay is the last child added to the content view, and the image is its first
        // child.
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        View image = overlay.getChildAt(0);
        // right is the image x at which it touches the overlay's right edge, so it is positive
        // only if the image was laid out narrower than the overlay.
        int right = overlay.getWidth() - image.getWidth();
        assertTrue(right > 0);

        // A down and up at the same point count as a tap, which sends ts.floatButton.callback().
        touch(image, MotionEvent.ACTION_DOWN, 10, 110);
        touch(image, MotionEvent.ACTION_UP, 10, 110);
        assertEquals(List.of("ts.floatButton.callback()"), shell.sent());

        // Dropped past the middle at right / 2 + 40, the image snaps to right; dropped at 20, left
        // of the middle, it snaps to 0. Drags send no callback.
        drag(image, 10, right / 2 + 40, 110);
        assertEquals(right, image.getX(), 0.5f);
        drag(image, right + 10, 20, 110);
        assertEquals(0, image.getX(), 0.5f);
        assertEquals(List.of(), shell.sent());

        // fn 33 detaches the image from its overlay.
        shell.call(call(33, 33, "[]"));
        assertNull(image.getParent());
    }

    @Test
    public void adIdArrivesFromTheBackgroundFetchAndAppVersionIsNameDashCode() throws Exception {
        String expected = AdvertisingIdClient.getAdvertisingIdInfo(shell.activity).getId();
        // DeviceHelper fetches the ID in the background, so this polls up to 100 times at 50 ms,
        // about 5 s, before asserting.
        for (int i = 0; i < 100 && !expected.equals(DeviceHelper.getAdId()); i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, DeviceHelper.getAdId());
        // Version name 1.0 and version code 1, joined with a dash.
        assertEquals("1.0-1", DeviceHelper.getAppVersion());
    }
}
