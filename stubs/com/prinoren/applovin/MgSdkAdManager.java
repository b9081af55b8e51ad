/*
 * Stand-in for the platform SDK's rewarded-ad manager (the ad service is not served): an ad is
 * loaded once init ran; showing it displays, rewards, hides it and loads the next one.
 */
package com.prinoren.applovin;

import com.prinoren.applovin.listener.SdkAdListener;

public class MgSdkAdManager {
    private static final MgSdkAdManager INSTANCE = new MgSdkAdManager();
    private SdkAdListener listener;
    private boolean loaded;

    public static MgSdkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(SdkAdListener adListener) {
        listener = adListener;
        load();
    }

    public boolean isReady() {
        return loaded;
    }

    public void showAd() {
        loaded = false;
        listener.onAdDisplayed();
        listener.onUserRewarded();
        listener.onAdHidden();
        load();
    }

    private void load() {
        loaded = true;
        listener.onAdLoaded();
    }
}
