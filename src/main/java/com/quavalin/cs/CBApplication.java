/*
 * Application start-up runs in a fixed order: log the call, run DexBridge.appClassOnCreateBefore,
 * run SdkApplication.onCreate, then install a process-wide OkDownload instance built with
 * CustomProcessFileStrategy.
 */
package com.quavalin.cs;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.file.CustomProcessFileStrategy;
import com.prinoren.sdk.SdkApplication;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class CBApplication extends SdkApplication
{
    public static void safedk_CBApplication_onCreate(CBApplication app) {
        app.superOnCreate();
        OkDownload.setSingletonInstance(
                new OkDownload.Builder(app).processFileStrategy(new CustomProcessFileStrategy())
                        .build()
        );
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/quavalin/cs/CBApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_CBApplication_onCreate(this);
    }

    /**
     * The static helper cannot write super.onCreate() itself, so it reaches the superclass through
     * this private bridge.
     */
    private void superOnCreate() {
        super.onCreate();
    }

}
