/*
 * Stand-in for the platform SDK's Application (the SDK is not served): logs its start.
 */
package com.prinoren.sdk;

import android.app.Application;
import android.util.Log;

public class SdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("MgSDK", "SdkApplication.onCreate");
    }
}
