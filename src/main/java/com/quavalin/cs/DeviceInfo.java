/*
 * Gathers device and app facts for the game: package label and version code, a device id, build
 * strings, asset listings, clipboard copy, the chosen UI language, and notch and fold checks. init
 * must run first, because it creates the MsaInfo that getmsaId reads. Language selection combines
 * BuildConfig.langCodes, a SharedPreferences cache and the SDK's reported language. Notch
 * detection prefers the platform cutout API and falls back to per-vendor probes that report false
 * when the vendor hook is missing.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class DeviceInfo {
    static ConnectivityManager mConnManager;
    static MsaInfo msaInfo;
    /**
     * Must be called before getmsaId; until then msaInfo is null.
     */
    public static void init(Context c) {
        msaInfo = new MsaInfo();
        msaInfo.init(c);
        mConnManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    /** 获取应用名称 */
    public static String getAppName(Context ctx) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            // Resolves the manifest label resource through the app's own resources; null is
            // returned only when the package lookup throws.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return ctx.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 获取应用版本号 */
    public static int getVersionCode(Context ctx) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getmsaId(Activity c){
        // Prefers the OAID and falls back to ANDROID_ID when the OAID is empty.
        String oaid = msaInfo.getOAID();
        if(!oaid.isEmpty()) return oaid;
        return getAndroidId(c);
    }
    public static String getAndroidId(Context c){
        return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel(){
        return Build.MODEL;
    }

    public static String getBrand(){
        return Build.BRAND;
    }

    public static String getVersion(){
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion(){
        return Build.VERSION.SDK_INT;
    }

    public static String getAssetPaths(Context c, String path){
        try {
            String[] paths = c.getAssets().list(path);
            // Joins the entries directly under the asset path; for example, files a.json and b.png
            // give "a.json,b.png". An IOException yields an empty string.
            return TextUtils.join(",", paths);
        }catch (IOException ex){
            ex.printStackTrace();
        }
        return "";
    }

    /** 复制字符串到系统剪切板 */
    public static void copyText(final Activity ctx, final String text) {
        /** 复制字符串到系统剪切板(*ui线程操作*) */
        ctx.runOnUiThread(() -> {
            // Posted so callers on any thread can use it; copyText returns before the copy
            // happens, and the clip is labeled "note".
            ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("note", text));
        });
    }

    public static String getLanguage(Activity ctx){
        String[] langCodes = BuildConfig.langCodes;
        // With no codes there is no language; a single code is returned as is, without reading or
        // writing the cache or setting queryLastLogin.
        if(langCodes.length <= 0) return "";
        if(langCodes.length == 1){
            return langCodes[0];
        }
        // cached choice from an earlier run
        String language = ctx.getSharedPreferences("lang", Context.MODE_PRIVATE).getString("langCode", "");
        Log.e("language", "获取缓存语言："+language);
        // A cached code wins and is returned without being checked against langCodes.
        if(!language.isEmpty()){
            return language;
        }
        // Reached only when no language was saved yet, so this flag marks a first choice.
        MainActivity.queryLastLogin = true;
        String deviceLanguage = ctx.getResources().getConfiguration().locale.getLanguage();
        if(deviceLanguage.equals("in")) deviceLanguage = "id";
        Log.e("language", "设备语言："+deviceLanguage);
        // The SDK's language is kept only if it equals a configured code; with en,id,th, "th" is
        // kept while "vi" falls back to "en".
        String sdkLanguage = ((MainActivity)ctx).sdkMgr.getLanguageBySdk();
        language = "";
        for (int i = 0; i < langCodes.length; i++) {
            if(sdkLanguage.equals(langCodes[i])){
                language = sdkLanguage;
                break;
            }
        }
        if(language.isEmpty()) language = langCodes[0];
        Log.e("language", "获取语言结果："+language);
        // Persisting the pick makes later calls return it from the cache branch.
        setLanguage(language, ctx);
        return language;
    }

    public static void setLanguage(String lang, Activity ctx){
        Log.e("language", "设置缓存语言："+lang);
        // MODE_PRIVATE opens a preferences file named "lang"; apply writes in the background, so
        // the value is visible in this process at once but may not be on disk yet.
        SharedPreferences pref = ctx.getSharedPreferences("lang", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("langCode", lang);
        editor.apply();
    }

    public static HashMap<String, Object> hasNotchInScreen(Activity ctx) {
        HashMap<String, Object> result = new HashMap<>();
        View decorView = ctx.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && decorView != null) {
            // Root insets are null until the decor view is attached; in that case the vendor
            // checks below are used instead.
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    result.put("hasNotchInScreen", true);
                    // On this path the height is the cutout's top safe inset, and the method
                    // returns early.
                    result.put("notchHeight", cutout.getSafeInsetTop());
                    return result;
                }
            }
        }
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.isEmpty()) {
            result.put("hasNotchInScreen", false);
        } else if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            result.put("hasNotchInScreen", hasNotchHw(ctx));
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            result.put("hasNotchInScreen", hasNotchXiaoMi());
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            result.put("hasNotchInScreen", hasNotchOPPO(ctx));
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            result.put("hasNotchInScreen", hasNotchVIVO());
        } else {
            result.put("hasNotchInScreen", false);
        }
        result.put("notchHeight", getStatusBarHeight(ctx.getResources()));
        return result;
    }

    public static int getStatusBarHeight(Resources resources){
        // Reads the framework dimen "status_bar_height"; devices without it yield 0.
        int resourceId =resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }


    private static boolean hasNotchVIVO() {
        boolean ret = false;
        try {
            Class FtFeature = Class.forName("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Calls FtFeature.isFeatureSupport through reflection with the flag passed here; any
            // failure, including the class being absent, leaves false.
            Object object = get.invoke(FtFeature, 0x00000020);
            if (object != null) {
                ret = (boolean) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    private static boolean hasNotchOPPO(Activity ctx) {
        return ctx.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean hasNotchXiaoMi() {
        boolean ret = false;
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
            Object object = getInt.invoke(systemProperties, "ro.miui.notch", 0);
            if (object != null) {
                // Reads the ro.miui.notch system property through the hidden
                // SystemProperties.getInt with default 0; only a value of exactly 1 counts as a
                // notch.
                ret = (int) object == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean hasNotchHw(Activity ctx) {
        boolean ret = false;
        try {
            ClassLoader classLoader = ctx.getClassLoader();
            // Loaded through the activity's class loader; every exception is swallowed silently,
            // so builds without this class report false.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            Object object =  get.invoke(HwNotchSizeUtil);
            if (object != null) {
                ret = (boolean) object;
            }
        } catch (Exception e) {
        }
        return ret;
    }


    public static boolean isFoldDisplay(Activity ctx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        Display display = ctx.getWindowManager().getDefaultDisplay();
        Display.Mode readMode = display.getMode();
        // The ratio is physical width over height, for example 1080/2400 = 0.45 for a phone; only a
        // near-square screen, as an unfolded foldable has, counts as a fold.
        float ratio = (float)readMode.getPhysicalWidth() / readMode.getPhysicalHeight();
        return ratio > 0.8f && ratio < 1.25f;
    }

}
