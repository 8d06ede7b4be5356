/*
 * Collects device, app and network facts for the game and runs a few platform actions on its
 * behalf: clipboard access, screen orientation, and a two-button dialog whose choice is sent back
 * to script. The shared state is static. init must run first, because it stores the activity and
 * clipboard that most other methods use, and the background ad-id fetch also reads the activity.
 * The telephony field is filled only by isSimReady, so getSimCountryIso returns "" until that has
 * run once. Failures are mostly caught and turned into empty, zero or default results rather than
 * thrown.
 */
package com.teldalix.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Proxy;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class DeviceHelper {
    static ClipboardManager clipboard;

    /**
     * Set by init. Every method that needs a context or the UI thread reads it, including
     * FloatImageView.
     */
    public static Cocos2dxActivity activity;
    /**
     * Holds the last orientation applied by setOrientation. It stays 0 until a recognised value
     * arrives.
     */
    static int orientation = 0;
    /**
     * Assigned only inside isSimReady and left null before that.
     */
    static TelephonyManager telephony;
    /**
     * Holds the advertising id once fetchAdId finishes. Until then, or if the lookup throws, it
     * stays "".
     */
    public static String type = "";

    public static String getAdId(){ return type; }

    // Fetches the advertising id in the background and stores it in "type".
    private static void fetchAdId(){
        // A fresh single-thread executor per call keeps the lookup off the caller's thread.
        // shutdown below lets the one queued task finish before the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            public void run()
            {
                try {
                    String adId = AdIdProvider.getAdId(DeviceHelper.activity.getApplicationContext());
                    Log.e("ContentValues", "adid:"+adId);
                    type = adId;
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    public static String getDeviceModel() {
        String text = "";
        try {
            text = Build.MODEL;
        } catch (Exception ex) {

        }
        return text;
    }

    public static String getDeviceBrand() {
        String text = "";
        try {
            text = Build.BRAND;
        } catch (Exception ex) {

        }
        return text;
    }

    /**
     * One line naming the system, its release and API level, e.g. "Android 15 (API 35)".
     */
    public static String getSystemInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static String getOsVersion() {
        String text = "";
        try {
            text = Build.VERSION.RELEASE;
        } catch (Exception ex) {

        }
        return text;
    }

    public static void noOp() {

    }

    /**
     * The activity is stored before fetchAdId, whose task reads DeviceHelper.activity.
     */
    public static void init(Cocos2dxActivity activity) {
        DeviceHelper.activity = activity;
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        AppsFlyerTracker.init();
        fetchAdId();
        AdjustTracker.init();
    }

    private static String readFile(File file) {
        // The buffer is sized from the file length before reading. A missing file makes
        // FileInputStream throw, which returns null, and getDeviceId treats that as having no
        // stored id.
        byte[] data = new byte[(int) file.length()];
        try {
            FileInputStream stream = new FileInputStream(file);
            stream.read(data);
            stream.close();
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void writeFile(File file, String str) {
        try {
            FileWriter stream = new FileWriter(file);
            stream.write(str);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The SIM counts as ready for any state other than unknown or absent. The manager obtained
     * here is also kept for getSimCountryIso.
     */
    public static boolean isSimReady() {
        telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephony.getSimState();
        boolean result = !(simState == TelephonyManager.SIM_STATE_UNKNOWN || simState == TelephonyManager.SIM_STATE_ABSENT);
        String tip;
        if (result) {
            tip = "yes ka";
        } else {
            tip = "no ka";
        }
        Log.d("chajiansim", tip);
        return result;
    }

    @SuppressWarnings("deprecation")
    public static boolean isProxySet() {
        String host = "";
        int port = -2;
        boolean isIcsOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;

        try {
            // From Ice Cream Sandwich on, the JVM proxy system properties are read. Older systems
            // use the android.net.Proxy getters.
            if (isIcsOrLater) {
                host = System.getProperty("http.proxyHost");
                String portStr = System.getProperty("http.proxyPort");
                port = Integer.parseInt(portStr != null ? portStr : "-1");
            } else {
                host = Proxy.getHost(DeviceHelper.activity);
                port = Proxy.getPort(DeviceHelper.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean empty = TextUtils.isEmpty(host) || port == -1;
        return !empty;
    }

    /**
     * Matching is exact and case-sensitive, and any other string leaves both the field and the
     * activity untouched.
     */
    public static void setOrientation(String str) {
        if (str.equals("portrait")) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (str.equals("landscape")) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (str.equals("all")) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public static String getInstallTime() {
        long installTime = 0;
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            installTime = packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Milliseconds since the epoch of first install, as decimal text, or "0" if the lookup
        // failed.
        return "" + installTime;
    }

    public static String getAppVersion() {
        String versionName = "";
        String versionCode = "";
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Joins name and code with a dash, e.g. "1.4.2-37". If the package lookup fails, both
        // parts are empty and the result is "-".
        return versionName + "-" + versionCode;
    }

    /**
     * Requires init, which sets the clipboard. A clipboard with no text yields "" rather than
     * null.
     */
    public static String getClipboardText() {
        CharSequence cs = clipboard.getText();
        if (cs != null) {
            return cs.toString();
        }
        return "";
    }

    public static String getSimCountryIso() {

        if (telephony != null) {
            return telephony.getSimCountryIso();
        }
        return "";
    }

    /**
     * Prefers ANDROID_ID. If it is missing or empty, a 32-character hex id is read from, or first
     * written to, a hidden file in the game's writable path, so later calls return the same value.
     */
    public static String getDeviceId() {
        String deviceID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceID != null && !"".equals(deviceID)) {
            return deviceID;
        }

        // Fall back to a random id persisted in the writable path.
        File id = new File(Cocos2dxHelper.getWritablePath(), ".gmutuuid");
        String uid = readFile(id);
        if (uid != null && !"".equals(uid)) {
            return uid;
        }
        // A UUID with its four hyphens removed leaves 32 hex digits.
        uid = UUID.randomUUID().toString().replace("-", "");
        writeFile(id, uid);
        Log.d("uid:", uid);

        return uid;
    }

    public static String getLanguage() {
        Locale locale;
        // From API 24 (N), the first entry of the default locale list is used, which is the user's
        // top preference. The result is a language code such as "en".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale.getLanguage();
    }

    /**
     * Must run on the UI thread, so callers off it should use showDialogOnUiThread. The neutral
     * button reports "ok" and the positive button reports "cancel" to the script function named by
     * callback.
     */
    public static void showDialog(String description, String title, String option1, String option2, String callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceHelper.activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(title);
        builder.setMessage(description);
        builder.setNeutralButton(option1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                JsEvaluator.callJsFunction(callback, "ok");
            }
        });
        builder.setPositiveButton(option2, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                JsEvaluator.callJsFunction(callback, "cancel");
            }
        });
        builder.show();
    }

    public static void showDialogOnUiThread(final String description, final String title, final String option1, final String option2,
            final String callback) {
        DeviceHelper.activity.runOnUiThread(new Runnable() {
            public void run() {
                DeviceHelper.showDialog(description, title, option1, option2, callback);
            }
        });
    }

    public static void setClipboardText(String text) {
        clipboard.setText(text);
    }

    /**
     * Returns "vpn" as soon as an interface named tun0 or ppp0 is found. It returns "none" when
     * there is no such interface or when listing the interfaces throws.
     */
    public static String getVpnStatus() {
        String result = "none";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                String name = networkInterface.getName();
                if (name.equals("tun0") || name.equals("ppp0")) {
                    result = "vpn";
                    return result;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }


}
