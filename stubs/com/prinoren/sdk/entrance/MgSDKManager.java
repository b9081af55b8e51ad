/*
 * Stand-in for the platform SDK's entry point (sign-in, billing, tracking, rating, user center and
 * splash; the SDK is not served). It answers on the main thread: init with onInitSuccess, login
 * with a guest token and the floating icon, logout by hiding the icon, and pay always with
 * onPayFail, since this billing stand-in never pays. Every other call is logged with its data
 * under the tag "MgSDK", so a run shows what reached the SDK.
 */
package com.prinoren.sdk.entrance;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;

import com.prinoren.core.common.util.ContextUtil;
import com.prinoren.core.common.util.RunnableHandler;
import com.prinoren.core.widget.SplashView;
import com.prinoren.sdk.entrance.listener.SdkListener;
import com.prinoren.task.bean.PaymentInfo;
import com.prinoren.task.bean.RoleInfo;
import com.prinoren.ui.widget.floatview.FloatManager;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class MgSDKManager {
    private static final String TAG = "MgSDK";
    private static final long SPLASH_MILLIS = 1500L;
    private static final MgSDKManager INSTANCE = new MgSDKManager();
    SdkListener listener;

    public static MgSDKManager getInstance() {
        return INSTANCE;
    }

    public void requestFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showSplashView(Activity activity, SplashView.SplashFinishListener finishListener) {
        activity.setContentView(new SplashView(activity));
        RunnableHandler.postDelayed(finishListener::onFinish, SPLASH_MILLIS);
    }

    public void init(Activity activity, SdkListener sdkListener) {
        Log.i(TAG, "init " + activity.getClass().getName());
        ContextUtil.gameActivity = activity;
        listener = sdkListener;
        RunnableHandler.postDelayed(sdkListener::onInitSuccess, 0);
    }

    public void login() {
        Log.i(TAG, "login");
        String token = "guest-" + UUID.randomUUID();
        SdkListener sdkListener = listener;
        RunnableHandler.postDelayed(() -> {
            sdkListener.onLoginSuccess(token);
            FloatManager.show();
        }, 0);
    }

    public void logout() {
        Log.i(TAG, "logout");
        FloatManager.dismiss();
        RunnableHandler.postDelayed(listener::onLogoutSuccess, 0);
    }

    public void pay(PaymentInfo paymentInfo) {
        Log.i(TAG, "pay " + paymentInfo);
        SdkListener sdkListener = listener;
        RunnableHandler.postDelayed(() -> sdkListener.onPayFail(paymentInfo.gameOrderId, -1,
                "unpaid: billing stand-in"), 0);
    }

    public boolean shouldInvoke(String feature) {
        return "RATE_US".equals(feature) || "USER_CENTER".equals(feature);
    }

    public void trackEvent(String event, Map<String, String> values) {
        Log.i(TAG, "trackEvent " + event + " " + values);
    }

    public void onGameReady() {
        Log.i(TAG, "onGameReady");
    }

    public void onCreateRole(RoleInfo roleInfo) {
        Log.i(TAG, "onCreateRole " + roleInfo);
    }

    public void onLoginServer(RoleInfo roleInfo) {
        Log.i(TAG, "onLoginServer " + roleInfo);
    }

    public void updateRoleInfo(RoleInfo roleInfo) {
        Log.i(TAG, "updateRoleInfo " + roleInfo);
    }

    public void rateUs() {
        Log.i(TAG, "rateUs");
    }

    public void userCenter() {
        Log.i(TAG, "userCenter");
    }

    public void shareInviteCode(String code) {
        Log.i(TAG, "shareInviteCode " + code);
    }

    public void exitGame() {
        Log.i(TAG, "exitGame");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Log.i(TAG, "onWindowFocusChanged " + hasFocus);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
