/*
 * The game screen, started by SplashActivity. onCreate puts the Egret game view into gameContent,
 * sets up DeviceInfo and the SDKManager, picks the language index, registers the game's calls to
 * the native side and starts the game from its entry under assets/<assetsDir>/. Calls that return
 * a value answer through callExternalInterface under their own name. Back opens the SDK's quit
 * dialog, and the activity callbacks that PlatformSDK acts on are handed to sdkMgr.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    /** Set by DeviceInfo.getLanguage when no language was saved yet. */
    public static boolean queryLastLogin = false;
    /** Index of the chosen language in BuildConfig.langCodes and the arrays beside it. */
    public static int multiLangIdx = 0;
    public SDKManager sdkMgr;
    /**
     * Package-private so AppHost, in the same package, can hand game calls to it through
     * callFromGame.
     */
    EgretNativeAndroid nativeAndroid;
    private VideoHelper videoHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // DeviceInfo is set up before anything below asks it for the language or device facts.
        DeviceInfo.init(this);
        nativeAndroid = new EgretNativeAndroid(this);
        FrameLayout gameContent = findViewById(R.id.gameContent);
        gameContent.addView(nativeAndroid.getRootFrameLayout());
        // Watches the same container as the game view, so removeVideo drops VideoViews added
        // beside the game while the game's root view stays.
        videoHelper = new VideoHelper(gameContent);

        sdkMgr = new SDKManager(this, nativeAndroid);
        sdkMgr.onCreate(savedInstanceState);
        // indexOf gives -1 for a language not in langCodes and Math.max turns that into 0, the
        // first entry; with the codes the tests use, "id" gives 1, "th" gives 2 and an unknown
        // code gives 0.
        multiLangIdx = Math.max(0, Arrays.asList(BuildConfig.langCodes).indexOf(DeviceInfo.getLanguage(this)));
        Log.i(TAG, "multiLangIdx: " + multiLangIdx);

        // Handlers are registered before initialize starts the game, so they already exist when it
        // first runs.
        setExternalInterfaces();
        if (!nativeAndroid.initialize("file:///android_asset/" + BuildConfig.assetsDir[multiLangIdx] + "/index.html")) {
            Log.e(TAG, "Initialize native failed.");
        }
    }

    private void setExternalInterfaces() {
        nativeAndroid.setExternalInterface("sdkLogin", message -> sdkMgr.sdkLogin());
        nativeAndroid.setExternalInterface("sdkLogout", message -> sdkMgr.sdkLogout());
        nativeAndroid.setExternalInterface("showAd", message -> sdkMgr.showAd());
        nativeAndroid.setExternalInterface("ShowSdkSocreView", message -> sdkMgr.ShowSdkSocreView());
        nativeAndroid.setExternalInterface("showUserCenter", message -> sdkMgr.showUserCenter());
        nativeAndroid.setExternalInterface("subUserInfo", message -> sdkMgr.subUserInfo(message));
        nativeAndroid.setExternalInterface("sdkPay", message -> sdkMgr.sdkPay(message));
        nativeAndroid.setExternalInterface("adjustEvent", message -> sdkMgr.adjustEvent(message));
        nativeAndroid.setExternalInterface("shareInviteCode", message -> sdkMgr.shareInviteCode(message));
        nativeAndroid.setExternalInterface("isAdReady",
                message -> nativeAndroid.callExternalInterface("isAdReady", sdkMgr.isAdReady()));
        nativeAndroid.setExternalInterface("getDeviceInfo",
                message -> nativeAndroid.callExternalInterface("getDeviceInfo", getDeviceInfo()));
        // The message names the asset directory to list; for "en" the answer is "index.html".
        nativeAndroid.setExternalInterface("getAssetPaths",
                message -> nativeAndroid.callExternalInterface("getAssetPaths", DeviceInfo.getAssetPaths(this, message)));
        nativeAndroid.setExternalInterface("copyText", message -> DeviceInfo.copyText(this, message));
        // The message is the language code to store, and the stored code is what getLanguage
        // returns on a later start.
        nativeAndroid.setExternalInterface("setLanguage", message -> DeviceInfo.setLanguage(message, this));
    }

    private String getDeviceInfo() {
        // Starts from the map hasNotchInScreen returns, so its keys hasNotchInScreen and
        // notchHeight are in the answer along with the facts put below.
        JSONObject json = new JSONObject(DeviceInfo.hasNotchInScreen(this));
        try {
            json.put("appName", DeviceInfo.getAppName(this));
            json.put("versionCode", DeviceInfo.getVersionCode(this));
            json.put("deviceId", DeviceInfo.getmsaId(this));
            json.put("model", DeviceInfo.getModel());
            json.put("brand", DeviceInfo.getBrand());
            json.put("version", DeviceInfo.getVersion());
            json.put("sdkVersion", DeviceInfo.getSdkVersion());
            json.put("language", DeviceInfo.getLanguage(this));
            json.put("isFold", DeviceInfo.isFoldDisplay(this));
        } catch (JSONException e) {
            Log.e(TAG, "getDeviceInfo Json解析报错 --- ", e);
        }
        return json.toString();
    }

    public VideoHelper getVideoHelper() {
        return videoHelper;
    }

    @Override
    public void onBackPressed() {
        // The build flag decides whether Back goes to the SDK, which shows the quit dialog, or to
        // the default finish.
        if (BuildConfig.USE_PRESS_BACK) {
            sdkMgr.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each callback here runs the platform's handling first and then hands the same arguments
        // to sdkMgr unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        sdkMgr.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdkMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        sdkMgr.onWindowFocusChanged(hasFocus);
    }
}
