/*
 * Logs AppsFlyer events with maps of "af_" parameters through static helpers. Every call takes its
 * context from DeviceHelper.activity, so that field must be set before any of them runs. init()
 * registers a conversion listener and starts the SDK. reportAppsFlyerUid sends the SDK's user id
 * back to script code through JsEvaluator.
 */
package com.teldalix.main;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker {

    /**
     * The price is recorded as both af_price and af_revenue, and the quantity is always 1.
     */
    public static void trackInitiatedCheckout(int price, String contentType, String contentId, String currency) {
        Map<String, Object> customParams = new HashMap<>();
        customParams.put("af_price", price);
        customParams.put("af_revenue", price);
        customParams.put("af_content_id", contentId);
        customParams.put("af_content_type", contentType);
        customParams.put("af_currency", currency);
        customParams.put("af_quantity", 1);

        AppsFlyerLib.getInstance().logEvent(DeviceHelper.activity.getApplicationContext(), "af_initiated_checkout", customParams);
    }

    public static void trackPurchase(int revenue, String contentType, String contentId, String currency) {
        Map<String, Object> customParams = new HashMap<>();
        customParams.put("af_revenue", revenue);
        customParams.put("af_content_type", contentType);
        customParams.put("af_content_id", contentId);
        customParams.put("af_currency", currency);
        AppsFlyerLib.getInstance().logEvent(DeviceHelper.activity.getApplicationContext(), "af_purchase", customParams);
    }

    /**
     * Maps one-letter codes to events: "l" is login, "g" is update, "c" is registration. Any other
     * code does nothing, and a null code throws NullPointerException because the switch is on a
     * String.
     */
    public static void trackEventByCode(String code) {
        switch (code) {
            case "l":
                trackLogin();
                break;
            case "g":
                trackUpdate();
                break;
            case "c":
                trackRegistration();
                break;
        }
    }

    public static void init() {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        };

        // The SDK has to be initialized with the key and listener before start() is called with
        // the activity.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, DeviceHelper.activity.getApplicationContext());
        AppsFlyerLib.getInstance().start(DeviceHelper.activity);
    }

    public static void reportAppsFlyerUid(String callbackFun) {
        // The callback gets (uid, true), or the string "null" with false when the SDK has no uid
        // yet.
        String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(DeviceHelper.activity);
        if (uid != null) {
            JsEvaluator.callJsFunction(callbackFun, uid, true);
        } else {
            JsEvaluator.callJsFunction(callbackFun, "null", false);
        }
    }

    public static void setCustomerUserId(String userId) {
        // The id is only set while the stored "AppUserId" property is null; otherwise the call
        // does nothing.
        String loginName = AppsFlyerProperties.getInstance().getString("AppUserId");
        if (loginName == null) {
            AppsFlyerLib.getInstance().setCustomerUserId(userId);
        }
    }

    /**
     * The currency is always THB, whatever the event.
     */
    public static void trackRevenue(String eventName, int revenue) {
        Map<String, Object> customParams = new HashMap<>();
        customParams.put("af_revenue", revenue);
        customParams.put("af_currency", "THB");
        AppsFlyerLib.getInstance().logEvent(DeviceHelper.activity.getApplicationContext(), eventName, customParams);
    }

    /**
     * Each of these fixed events sends its single parameter with the value 1.
     */
    public static void trackRegistration() {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_registration_method", 1);
        AppsFlyerLib.getInstance().logEvent(DeviceHelper.activity.getApplicationContext(), "af_complete_registration", eventValue);
    }

    public static void trackUpdate() {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_id", 1);
        AppsFlyerLib.getInstance().logEvent(DeviceHelper.activity.getApplicationContext(), "af_update", eventValue);
    }

    public static void trackLogin() {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_long", 1);
        AppsFlyerLib.getInstance().logEvent(DeviceHelper.activity.getApplicationContext(), "af_login", eventValue);
    }
}
