/*
 * Stand-in for the platform SDK's rewarded-ad listener (the ad service is not served).
 */
package com.prinoren.applovin.listener;

public interface SdkAdListener {
    void onAdLoaded();

    void onAdDisplayed();

    void onAdHidden();

    void onAdClicked();

    void onAdLoadFailed();

    void onAdDisplayFailed();

    void onUserRewarded();
}
