/*
 * Bridges the Egret game shell to MgSDKManager and MgSdkAdManager: the game calls the overridden
 * hooks with JSON strings, which are parsed into RoleInfo or PaymentInfo builders or mapped to
 * tracked event names. SDK results come back through the listeners registered in onCreate and are
 * forwarded to mSdkEventListener as an integer code plus a JSONObject (0 login result, 3 logout, 6
 * rewarded ad). Login needs two things in either order: the SDK init callback and the game's
 * sdkLogin call. The two flags are combined in doLogin. The gameLv field carries the level from
 * the latest sdkPay call into the later pay-success callback.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.prinoren.applovin.MgSdkAdManager;
import com.prinoren.applovin.listener.SdkAdListener;
import com.prinoren.core.common.bean.BasicInfo;
import com.prinoren.sdk.entrance.MgSDKManager;
import com.prinoren.sdk.entrance.listener.SdkListener;
import com.prinoren.task.bean.PaymentInfo;
import com.prinoren.task.bean.RoleInfo;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK extends BasePlatformSDK {
    /**
     * Singleton handle taken once in the constructor, so every method here, including the
     * callbacks, drives the same manager instance.
     */
    private MgSDKManager _sdk;
    private static final String TAG = "PlatformSDK";
    /**
     * Set only by onInitSuccess. Until then doLogin will not log in and sdkLogout skips the SDK
     * logout.
     */
    private boolean sdkInited;
    /**
     * Set only by sdkLogin, meaning the game side is ready to log in. doLogin fires only once both
     * this and sdkInited are true.
     */
    private boolean loadEnd;
    /**
     * Written only by sdkPay and read by onPaySuccess. It starts at 0, so a payment before any
     * successful sdkPay parse never triggers the level-10 event.
     */
    private  int  gameLv = 0;


    /**
     * Replaces the listener used by every SDK callback below. It must be set before those
     * callbacks arrive, because they call it without a null check.
     */
    public void setSdkCompletionListener(OnSdkEventListener mSdkEventListener) {
        this.mSdkEventListener = mSdkEventListener;
    }


    public PlatformSDK(Activity activity, EgretNativeAndroid nativeAndroid) {
        super(activity, nativeAndroid);
        // This value is copied into both login result payloads, so the game sees the same channel
        // name on success and on failure.
        channelName = "eng_ind_tha";
        sdkInited =false;
        loadEnd =false;
        _sdk = MgSDKManager.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate=-------");
        // onGameReady is sent before init, so it always comes first in the SDK call sequence for
        // this activity.
        _sdk.onGameReady();

        _sdk.init(mContext, new SdkListener() {
            @Override
            public void onInitSuccess() {
                sdkInited =true;
                Log.i(TAG, "onInitSuccess --- ");
                // Covers the case where init finishes after the game already called sdkLogin. If
                // the game has not called it yet, doLogin does nothing and sdkLogin triggers the
                // login later.
                doLogin();//调用登录
            }

            @Override
            public void onLoginSuccess(String s) {
                Log.i(TAG, "sdkLogin onSuccess --- " + s);
                // Event code 0 is also used by onLoginFail, so the game tells the two apart by
                // isOk. Only the success payload carries a token.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("isOk", true);
                    jsonObject.put("token", s);
                    jsonObject.put("channelName", channelName);
                    mSdkEventListener.onSdkEvent(0, jsonObject);
                    Log.i(TAG, "sdkLogin onSuccess onSdkEvent --- " + jsonObject.toString());
                } catch (JSONException e) {
                    Log.e(TAG, "sdkLogin onLoginSuccess  Json解析报错 --- ", e);
                }

            }

            @Override
            public void onLoginFail(int i, String s) {
                Log.i(TAG, "sdkLogin onLoginFail --- " + s);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("isOk", false);
                    jsonObject.put("channelName", channelName);
                    mSdkEventListener.onSdkEvent(0, jsonObject);
                } catch (JSONException e) {
                    Log.e(TAG, "sdkLogin onLoginFail  Json解析报错 --- ", e);
                }
            }

            @Override
            public void onPaySuccess(String s) {
                Log.i(TAG, "sdkLogin onPaySuccess --- " + "s:" + s+",gameLv:"+gameLv);
                // Uses the level captured by the most recent sdkPay. For example, a pay at
                // gameLevel 12 followed by success tracks best_valid_user, while gameLevel 9
                // tracks nothing.
                if(gameLv >= 10){//等级达到10 时上传事件
                    _sdk.trackEvent("best_valid_user",null);
                    Log.i(TAG, "adjustEvent--best_valid_user");
                }
            }

            @Override
            public void onPayFail(String s, int i, String s1) {
                Log.i(TAG, "sdkLogin onPayFail --- " + "s:" + s+ "s1:" + s1);
            }

            @Override
            public void onShareSuccess(String s) {
            }

            @Override
            public void onShareError(String s) {
            }

            @Override
            public void onShareCancel(String s) {
            }

            @Override
            public void onLogoutSuccess() {
                Log.i(TAG, "sdkLogin onAccountLogout --- ");
                // Sends a null payload, unlike the login events, so a receiver must not assume a
                // JSONObject for code 3.
                mSdkEventListener.onSdkEvent(3, null);//游戏内登出
            }

            @Override
            public void onExit(int ok) {
                // Only ok == 0 exits. Any other value leaves the activity running.
                if (ok == 0) {
                    _sdk.exitGame();
                    mContext.finish();
                    Log.e(TAG, "sdkLogin onExit ---");
                }
            }
        });
        //初始化广告模块
        MgSdkAdManager.getInstance().init(new SdkAdListener(){
            @Override
            public void onAdLoaded() {
                Log.i(TAG,"onAdLoaded");
            }
            @Override
            public void  onAdDisplayed(){
                Log.i(TAG,"onAdDisplayed");
            }
            @Override
            public void  onAdHidden(){
                Log.i(TAG,"onAdHidden");
            }
            @Override
            public void  onAdClicked(){
                Log.i(TAG,"onAdClicked");
            }
            @Override
            public void  onAdLoadFailed(){
                Log.i(TAG,"onAdLoadFailed");
            }
            @Override
            public void  onAdDisplayFailed(){
                Log.i(TAG,"onAdDisplayFailed");
            }
            @Override
            public void  onUserRewarded(){
                Log.i(TAG,"onUserRewarded");
                // Only the rewarded callback reaches the game, as code 6 with an empty object. All
                // other ad callbacks just log.
                mSdkEventListener.onSdkEvent(6, new JSONObject());
            }
        });
    }
    public void doLogin() { /* 调用登录 */
        // Guards against calling login before the SDK is initialised or before the game asked for
        // it. With init first, sdkLogin triggers the call; with sdkLogin first, onInitSuccess
        // does.
        if(loadEnd && sdkInited){
            _sdk.login();
            Log.i(TAG,"_sdk.login");
        }
    }

    @Override
    public void sdkLogin() {
        // The flag is set before doLogin so that a later onInitSuccess can still log in if init is
        // not done yet.
        loadEnd =true;
        Log.i(TAG, "loadEnd --- ");
        doLogin();
    }

    @Override
    public void sdkLogout() {
        super.sdkLogout();
        // Without completed init there is no SDK session to end, so only the base-class logout
        // runs.
        if (sdkInited) {
            _sdk.logout();
            Log.i(TAG, "sdkLogout --- ");
        }
    }

    @Override
    public void subUserInfo(String dataInfo) {
        try {
            JSONObject obj = new JSONObject(dataInfo);
            // roleId uses optString, so a missing key gives an empty string. Every other field
            // uses a getter that throws JSONException, which abandons the whole report.
            String roleId = obj.optString("roleId");
            String roleName = obj.getString("roleName");
            // This local shadows the field of the same name, so role reports never change the
            // level used by onPaySuccess.
            int gameLv = obj.getInt("gameLv");
            String power = obj.getString("power");
            int action = obj.getInt("action");
            int vipLv = obj.getInt("vipLv");
            String zoneId = obj.getString("zoneId");
            String zoneName = obj.getString("zoneName");
            String roleCTime = obj.getString("roleCTime");
            RoleInfo roleInfo = new RoleInfo
                    .Builder()
                    .serverId(zoneId)//    服务器ID
                    .serverName(zoneName)//        服务器名称
                    .platformUId(roleId)// 用户Id 传入角色Id
                    .roleId(roleId)// 传入游戏玩家角色Id
                    .roleName(roleName)
                    .roleLevel(gameLv).vipLevel(vipLv)
                    .battleStrength(Long.parseLong(power)).roleCTime(Long.parseLong(roleCTime))
                    .build();


            //1:修改 2:创建  3:登入
            if (action == 2) {
                _sdk.onCreateRole(roleInfo);
                Log.i(TAG, "_sdk.onCreateRole --- " + roleInfo.toString());
            } else if (action == 3) {
                _sdk.onLoginServer(roleInfo);
                Log.i(TAG, "_sdk.onLoginServer --- " + roleInfo.toString());
            } else if(action == 1 || action == 7){  //7为游戏逻辑提交进入游戏，和修改都执行更新操作
                _sdk.updateRoleInfo(roleInfo);
                Log.i(TAG, "_sdk.updateRoleInfo --- " + roleInfo.toString());
            }
        } catch (JSONException e) {
            Log.e(TAG, "subUserInfo json报错:", e);
        }

    }

    @Override
    public void sdkPay(String dataInfo) {
        //dataInfo 为游戏传过来的json字符串
        try {
            JSONObject json = new JSONObject(dataInfo);
            PaymentInfo paymentInfo = new PaymentInfo.Builder()
                    .productCode(json.getString("productId"))
                    .serverId(json.getString("zoneId"))
                    .serverName(json.getString("zoneName"))
                    .roleId(json.getString("roleId"))
                    .roleName(json.getString("roleName"))
                    .gameOrderId(json.getString("cpOrderId"))
                    .gameExt(json.getString("extraData"))
                    .amount(json.getInt("amount"))
                    .currency("USD")
                    .productName(json.getString("productName"))
                    .productDesc(json.getString("productNameNoCount"))
                    .build();

            // The order is sent before gameLevel is read. If that key is missing, the payment
            // still goes out, but gameLv keeps its previous value.
            _sdk.pay(paymentInfo);
            Log.i(TAG, "_sdk.sdkPay --- productId:" + paymentInfo.productCode
                    + "," + "cpOrderId:"
                    + paymentInfo.gameOrderId + "," + "amount:" + paymentInfo.getAmount());
            Log.i(TAG, "_sdk.sdkPay 传过来的json数据--- " + dataInfo);
            this.gameLv = json.getInt("gameLevel"); // 游戏等级
        } catch (JSONException e) {
            Log.e(TAG, "sdkPay json解析出错", e);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        _sdk.onRequestPermissionsResult(mContext, requestCode, permissions, grantResults);
    }

    @Override
    protected void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        _sdk.onWindowFocusChanged(mContext, hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        _sdk.onActivityResult(mContext, requestCode, resultCode, data);
    }
    /**
     * 获取语言判断：印尼语返回id，泰语返回th，其余返回en；为空时原样返回
     */
    @Override
    public String getLanguageBySdk() {
        String language = BasicInfo.getInstance().getLanguage();
        Log.i(TAG, "BasicInfo.getInstance().getLanguage():" + language);
        // An empty value is returned unchanged. Any other value is always reduced to one of three
        // codes.
        if (!language.isEmpty()) {
            language = language.toLowerCase();
            // Matched on the language part, checked before th. For example, "in_ID" or "id" gives
            // "id", "th_TH" gives "th", and "en_US" or "en_IN" falls to "en".
            if (language.startsWith("id") || language.startsWith("in")) {
                return "id";
            } else if (language.startsWith("th")) {
                return "th";
            } else {
                return "en";
            }
        }
        return language;
    }

    /**
     * sdk相关评分.
     */
    @Override
    public void ShowSdkSocreView() {
        Log.i(TAG, "ShowSdkSocreView()--");
        // The SDK decides whether rating is available; when shouldInvoke is false the request is
        // silently dropped.
        if (_sdk.shouldInvoke("RATE_US")) {
            _sdk.rateUs();
        }

    }

    /**
     * 广告展示
     */
    @Override
    public void showAd() {
        Log.i(TAG, "showAd()--");

        // When no ad is loaded the call is dropped with no event to the game. Callers can check
        // isAdReady first.
        if (MgSdkAdManager.getInstance().isReady()) {
            Log.i(TAG, "isReady().showAd()--");
            MgSdkAdManager.getInstance().showAd();
        }

    }

    @Override
    public void showUserCenter() {
        Log.i(TAG, " showUserCenter()");
        if (_sdk.shouldInvoke("USER_CENTER")) {
            Log.i(TAG, " _sdk.userCenter() shouldInvoke");
            _sdk.userCenter();
        }
    }

    @Override
    public void onBackPressed() {
        // All three strings are picked from BuildConfig arrays by MainActivity.multiLangIdx, so
        // that index must be valid for each array.
        new AlertDialog.Builder(mContext)
                .setTitle(BuildConfig.QUIT_TIPS[MainActivity.multiLangIdx]).setPositiveButton(BuildConfig.CONFIRM[MainActivity.multiLangIdx], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Mirrors the onExit path: the SDK is told first, then the activity is finished.
                _sdk.exitGame();
                mContext.finish();
            }
        }).setNegativeButton(BuildConfig.CANCEL[MainActivity.multiLangIdx], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }
        ).show();




    }

    @Override
    public void adjustEvent(String dataInfo) {  //事件提交
        try {
            JSONObject json = new JSONObject(dataInfo);
            String type = null;
            int action = json.getInt("action");
            // Actions 4, 20 and 18 map directly to event names. Action 2 depends on level, and any
            // other action leaves type null.
            switch (action) {
                case 4:
                    type = "create_role";
                    break;
                case 20:
                    type = "login";
                    break;
                case 2:
                    //2是升级事件需要判断升级的等级，传入不同有效活跃事件
                    int gameLevel = json.getInt("gameLv");
                    // Half-open bands: levels 9 to 14 give valid_user, and levels 15 to 19 give
                    // top_valid_user. For example, level 8 or level 20 sends nothing.
                    if (gameLevel >= 9 && gameLevel < 15) {
                        type = "valid_user";
                    } else if (gameLevel >= 15 && gameLevel < 20) {
                        type = "top_valid_user";
                    }
                    break;
                case 18:
                    type = "iap_1st_will";
                    break;
            }
            // Skips tracking for unmapped actions and for level-ups outside both bands.
            if (type == null) return;
            _sdk.trackEvent(type, null);
            Log.i(TAG, "adjustEvent--" + type);
        } catch (JSONException e) {
            Log.e(TAG, "adjustEvent解析报错--" + e + dataInfo);
        }
    }

    @Override
    public void shareInviteCode(String dataInfo) {
        try {
            JSONObject json = new JSONObject(dataInfo);
            // A missing code key throws, and nothing is shared.
            String code = json.getString("code"); // 邀请码
            _sdk.shareInviteCode(code);
            Log.e(TAG, "shareInviteCode--" + dataInfo);
        } catch (JSONException e) {
            Log.e(TAG, "shareInviteCode解析出错--" + dataInfo + e);
        }
    }

    @Override
    public String isAdReady() {
        Log.e(TAG, "checkAdIsReady--" + MgSdkAdManager.getInstance().isReady());
        // Answers the game as a string, "1" or "0", rather than a boolean. It queries readiness
        // again instead of reusing the value just logged.
        return MgSdkAdManager.getInstance().isReady() ? "1" : "0";
    }

}
