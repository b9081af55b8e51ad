/*
 * Sits between the game's MainActivity and a single PlatformSDK built in the constructor: each
 * public or lifecycle method forwards its arguments to that PlatformSDK, and values such as the
 * SDK language or ad readiness come back unchanged. Traffic in the other direction runs through
 * sdkEventListener, which turns numbered SDK events into named calls on the EgretNativeAndroid
 * bridge, so the game side hears about login, logout, sharing, ads and user info. The activity and
 * bridge references are kept mainly for that callback.
 */
package com.quavalin.cs;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;

public class SDKManager {
    private MainActivity mActivity = null;
    private EgretNativeAndroid mNativeAndroid = null;

    private PlatformSDK platformSDK = null;
    /**
     * Maps the SDK's numeric event type to a bridge call. Types 0, 2 and 6 pass the JSON payload
     * as text, types 3, 4 and 5 send an empty string and ignore the payload, and any other type is
     * dropped without a call.
     */
    BasePlatformSDK.OnSdkEventListener sdkEventListener = new BasePlatformSDK.OnSdkEventListener() {
        @Override
        public void onSdkEvent(int type, JSONObject info) {
            switch (type){
                case 0:{
                    // Login completion is also recorded through Reporter before the game side is
                    // told.
                    Reporter.track("SDK_LOGIN_END");
                    mNativeAndroid.callExternalInterface("onSdkLoginBack", info.toString());
                    break;
                }
                case 6:{
                    mNativeAndroid.callExternalInterface("OnShowAd", info.toString());
                    break;
                }
                case 5:{
                    mNativeAndroid.callExternalInterface("onSdkShare", "");
                    break;
                }
                case 3:
                case 4:{
                    // Types 3 and 4 both count as logout: the activity's video helper removes any
                    // video first, then onSdkLogout is sent.
                    mActivity.getVideoHelper().removeVideo();
                    mNativeAndroid.callExternalInterface("onSdkLogout", "");
                    break;
                }
                case 2:{
                    mNativeAndroid.callExternalInterface("noticeSubUserInfo", info.toString());
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Stores the activity and the bridge before building PlatformSDK, because the listener reads
     * both fields when an event arrives. The listener is attached as soon as the PlatformSDK
     * exists.
     */
    public SDKManager(final MainActivity activity, EgretNativeAndroid nativeAndroid){
        mActivity = activity;
        mNativeAndroid = nativeAndroid;
        platformSDK = new PlatformSDK(activity, nativeAndroid);
        platformSDK.setSdkCompletionListener(sdkEventListener);
    }

    public void adjustEvent(String params){
        platformSDK.adjustEvent(params);
    }

    public void finish(){
        platformSDK.finish();
    }

    public void onBackPressed(){
        platformSDK.onBackPressed();
    }

    public void sdkLogin(){
        platformSDK.sdkLogin();
    }

    public void sdkLogout(){
        platformSDK.sdkLogout();
    }

    public void onCreate(Bundle bundle){
        platformSDK.onCreate(bundle);
    }

    public void sdkShare(){
        platformSDK.sdkShare();
    }

    public void sdkPay(String data){
        platformSDK.sdkPay(data);
    }

    public void submitGiftCode(String giftCode){
        platformSDK.submitGiftCode( giftCode);
    }

    public void subUserInfo(String info){
        platformSDK.subUserInfo(info);
    }

    public void submitUserOnlineTime(int time, int second){
        platformSDK.submitUserOnlineTime( time,  second);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        platformSDK.onActivityResult( requestCode,  resultCode,  data);
    }

    public void showUserCenter(){
        platformSDK.showUserCenter();
    }

    public void showCustomerService(){
        platformSDK.showCustomerService();
    }

    public void showQiYuDialog(){
        platformSDK.showQiYuDialog();
    }

    public void showVipService(){
        platformSDK.showVipService();
    }

    public void showCafeDialog(){
        platformSDK.showCafeDialog();
    }

    public void kktShareFun(String data){
        platformSDK.kktShareFun(data);
    }

    public void vnSpecialAdjustEvent(String event){
        platformSDK.vnSpecialAdjustEvent(event);
    }

    public void ShowSdkSocreView(){
        platformSDK.ShowSdkSocreView();
    }

    public void showBindDialog(){
        platformSDK.showBindDialog();
    }

    public void checkAccountBind(){
        platformSDK.checkAccountBind();
    }

    public  void translateText(String event){
        platformSDK.translateText(event);
    }

    public void filterWord(String content, int contentType){
        platformSDK.filterWord( content,  contentType);
    }

    public void onNewIntent(Intent intent){
        platformSDK.onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration configuration){
        platformSDK.onConfigurationChanged(configuration);
    }
    /**
     * Unlike the other forwarders, this one tolerates a missing PlatformSDK and then does nothing.
     */
    protected void attachBaseContext(Context base){
        if (platformSDK != null) {
            platformSDK.attachBaseContext(base);
        }
    }

    public void onSaveInstanceState(Bundle bundle){
        platformSDK.onSaveInstanceState(bundle);
    }

    /**
     * The lifecycle forwarders from here on hold no state or logic of their own; each one passes
     * its callback straight to PlatformSDK.
     */
    protected void onStart(){
        platformSDK.onStart();
    }

    protected void onResume(){
        platformSDK.onResume();
    }

    protected void onPause(){
        platformSDK.onPause();
    }

    protected void onStop(){
        platformSDK.onStop();
    }

    protected void onRestart(){
        platformSDK.onRestart();
    }
    protected void onDestroy(){
        platformSDK.onDestroy();
    }

    protected void onWindowFocusChanged(boolean hasFocus){
        platformSDK.onWindowFocusChanged( hasFocus);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        platformSDK.onRequestPermissionsResult( requestCode,  permissions,  grantResults);
    }

    public void destroySDK(){
        platformSDK.destroySDK();
    }
    public void showActionsMenu(){
        platformSDK.showActionsMenu();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState){
        platformSDK.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    /**
     * Whatever PlatformSDK reports is returned as is, with no default substituted.
     */
    public String getLanguageBySdk(){
        return platformSDK.getLanguageBySdk();
    }

    public  void showAd(){
        platformSDK.showAd();
    }
    public  void shareInviteCode(String params){
        platformSDK.shareInviteCode(params);
    }

    /**
     * Ad readiness is returned as the String that PlatformSDK gives, not as a boolean.
     */
    public  String isAdReady(){
        return platformSDK.isAdReady();
    }

    public  void startUpdateAssets(){
        platformSDK.startUpdateAssets();
    }

    public  void updateAssetsFinish(){
        platformSDK.updateAssetsFinish();
    }

    /**
     * This class keeps no record of whether a start call was later followed by its finish call.
     */
    public void showLoadingView() { platformSDK.showLoadingView();}

    public void startDownload() { platformSDK.startDownload(); }

    public void downloadFinish() { platformSDK.downloadFinish(); }
}
