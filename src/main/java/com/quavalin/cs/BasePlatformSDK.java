/*
 * Defines a base for platform SDK adapters in which every hook (login, payment, sharing, ads,
 * dialogs, asset download and the Activity lifecycle callbacks) is an empty default that a
 * subclass may override. Callers can therefore invoke any hook on any channel without checking
 * support. The constructor stores the hosting Activity and the Egret native bridge in protected
 * fields for subclasses. Only getLanguageBySdk and isAdReady return values, and their defaults are
 * what callers receive when a subclass leaves them alone.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;

public class BasePlatformSDK {
    protected Activity mContext = null;
    protected EgretNativeAndroid mNativeAndroid = null;
    /**
     * Login flag for subclasses; it starts false and no method here changes it.
     */
    protected Boolean isLogin= false;
    protected String  channelName = "";

    /**
     * Receives SDK results as an event number plus a JSON payload; nothing in this class assigns
     * or calls it, so it stays null unless a subclass sets it.
     */
    protected OnSdkEventListener mSdkEventListener;

    public  BasePlatformSDK(Activity context, EgretNativeAndroid nativeAndroid)
    {
        mContext       = context;
        mNativeAndroid = nativeAndroid;
    }

    protected void _sdkInit()
    {

    }

    public void onCreate(Bundle savedInstanceState)
    {

    }

    protected void onResume()
    {

    }

    protected void onStop()
    {

    }

    public void sdkLogin()
    {

    }

    public void sdkLogout()
    {

    }

    /**
     * Package-private so DeviceInfo.getLanguage can query it; that method keeps the result only
     * when it equals one of BuildConfig.langCodes, so this empty default makes it fall back to the
     * first code.
     */
    String getLanguageBySdk()
    {
        return  "";
    }


    public void sdkPay(String data)
    {

    }
    public void sdkShare()
    {

    }

    public void subUserInfo(String out)
    {

    }

    public void switchAccount()
    {

    }

    public interface OnSdkEventListener{
        void onSdkEvent(int event, JSONObject jsonDataOut);
    }

    public void  adjustEvent(String eventToken)
    {

    }

    public void  vnSpecialAdjustEvent(String subType)
    {

    }

    public void showLoadingView()
    {

    }



    public  void  showCafeDialog()
    {

    }

    public  void  showActionsMenu()
    {

    }

    public void showQiYuDialog()
    {

    }

    public void shareInviteCode(String out)
    {

    }

    public void showUserCenter()
    {

    }
    public void ShowSdkSocreView()
    {

    }

    public void showVipService()
    {

    }

    public void submitGiftCode(String out)
    {

    }

    public void   filterWord(String content, int authority)
    {

    }

    public void  translateText(String content)
    {

    }

    public void kktShareFun(String out)
    {

    }

    public void showCustomerService()
    {

    }

    public  void  submitUserOnlineTime(int nLevel, int nOnlineTime)
    {

    }

    public void showAd()
    {

    }

    /**
     * Readiness is reported as a string rather than a boolean; subclasses without ads leave
     * callers with "0".
     */
    public String isAdReady()
    {
        return "0";
    }

    public void showBindDialog()
    {

    }

    public  void destroySDK()
    {
    }

    public  void checkAccountBind()
    {

    }



    /**
     * Permission results forwarded here are ignored by default, so a subclass that requests
     * runtime permissions must override this to see them.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

    }


    // 下载更新
    public void startUpdateAssets(){

    }

    public void updateAssetsFinish(){

    }

    public void startDownload(){

    }

    // 下载完成
    public void downloadFinish(){

    }

    protected void attachBaseContext(Context base){

    }


    public void onConfigurationChanged(Configuration newConfig)
    {

    }

    public void finish() {
    }

    protected void onDestroy() {
    }

    protected void onRestart() {
    }

    protected void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }

    public void onBackPressed() {
    }

    protected void onPause() {
    }

    public void onNewIntent(Intent intent)
    {

    }

    protected void  onStart()
    {

    }
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
