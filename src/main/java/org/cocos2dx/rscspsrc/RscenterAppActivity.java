/*
 * Hosts the Cocos2d-x game view and serves as the native side of a JSON call bridge. onCreateView
 * builds the GL surface and hands it to the SDKWrapper singleton. In the task-root instance only,
 * onCreate initializes SDKWrapper and DeviceHelper and registers native handlers with JsBridge
 * under numeric ids. The static Spjscall passes incoming JSON strings to JsBridge.dispatchCall.
 * The other lifecycle callbacks are forwarded to SDKWrapper, and activity results also go to
 * LineLogin.
 */
package org.cocos2dx.rscspsrc;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.teldalix.main.AdjustTracker;
import com.teldalix.main.AppsFlyerTracker;
import com.teldalix.main.DeviceHelper;
import com.teldalix.main.FloatImageView;
import com.teldalix.main.JsBridge;
import com.teldalix.main.LineLogin;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class RscenterAppActivity extends Cocos2dxActivity {
    /**
     * Static, so a caller needs no activity reference; it logs a fixed tag and "s" rather than the
     * payload, then forwards the JSON string unchanged.
     */
    public static void Spjscall(String json){
        Log.i("Spjscall","s");
        JsBridge.dispatchCall(json);
    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        
        // SDKWrapper receives both the surface and this activity before the surface is returned to
        // Cocos2dxActivity.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);

        return glSurfaceView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An instance that is not the root of its task returns right after super, so SDK
        // initialization and handler registration run only in the task-root instance.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().init(this);
        // DeviceHelper receives the activity before any of its methods are registered below.
        DeviceHelper.init(this);
        // Register the native handlers that JS invokes by numeric id
        JsBridge.registerReturning(1, DeviceHelper::getOsVersion);
        // Ids are not contiguous, and the registering method differs from handler to handler; ids
        // such as 5, 6 and 8 get no handler here.
        JsBridge.registerReturning(2, DeviceHelper::getInstallTime);
        JsBridge.registerReturning(3, DeviceHelper::getDeviceId);
        JsBridge.registerReturning(4, DeviceHelper::getLanguage);
        JsBridge.register1(7, LineLogin::startLoginOnUiThread);
        JsBridge.registerReturning(9, DeviceHelper::getClipboardText);
        JsBridge.register1(10, DeviceHelper::setClipboardText);
        JsBridge.register5(11, DeviceHelper::showDialogOnUiThread);
        JsBridge.register1(12, DeviceHelper::setOrientation);
        // Ids 16 to 21 go to AppsFlyerTracker and ids 58 to 60 to AdjustTracker, so the two
        // trackers use separate id ranges.
        JsBridge.register1(16, AppsFlyerTracker::trackEventByCode);
        JsBridge.register4(17, AppsFlyerTracker::trackPurchase);
        JsBridge.register1(18, AppsFlyerTracker::reportAppsFlyerUid);
        JsBridge.register2(19, AppsFlyerTracker::trackRevenue);
        JsBridge.register4(20, AppsFlyerTracker::trackInitiatedCheckout);
        JsBridge.register1(21, AppsFlyerTracker::setCustomerUserId);
        JsBridge.register0(31, DeviceHelper::noOp);
        JsBridge.register5(32, FloatImageView::showImageOnUiThread);
        JsBridge.register0(33, FloatImageView::removeOnUiThread);
        // Id 41 registers the same getDeviceId reference as id 3, so both ids reach one method.
        JsBridge.registerReturning(41, DeviceHelper::getDeviceId);
        JsBridge.registerReturning(42, DeviceHelper::isProxySet);
        JsBridge.registerReturning(43, DeviceHelper::getVpnStatus);
        JsBridge.registerReturning(50, DeviceHelper::isSimReady);
        JsBridge.registerReturning(51, DeviceHelper::getSimCountryIso);
        JsBridge.registerReturning(55, DeviceHelper::getDeviceBrand);
        JsBridge.registerReturning(56, DeviceHelper::getDeviceModel);
        JsBridge.registerReturning(57, DeviceHelper::getSystemInfo);
        JsBridge.register1(58, AdjustTracker::trackEvent);
        JsBridge.register3(59, AdjustTracker::trackRevenue);
        JsBridge.register2(60, AdjustTracker::trackCallbackEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Mirrors the check in onCreate, so a non-root instance does not call SDKWrapper.onDestroy
        // for SDK state it never initialized.
        if (!isTaskRoot()) {
            return;
        }
        
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper sees the back press before super, whose default handling can finish the
        // activity.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    protected void onStart() {
        // Unlike onResume and onPause, the SDK hook here runs before super; back press,
        // configuration change and state save and restore use the same SDK-first order.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        // No requestCode check is made here; every result goes to both SDKWrapper and LineLogin.
        LineLogin.handleActivityResult(requestCode, resultCode, data);
    }

}
