/*
 * Stand-in for the platform SDK's UI presenter (the SDK is not served): the float center opens
 * the SDK's user center.
 */
package com.prinoren.ui;

import com.prinoren.sdk.entrance.MgSDKManager;

public class SdkUiPresenter {
    private static final SdkUiPresenter INSTANCE = new SdkUiPresenter();

    public static SdkUiPresenter getInstance() {
        return INSTANCE;
    }

    public void floatCenter() {
        MgSDKManager.getInstance().userCenter();
    }
}
