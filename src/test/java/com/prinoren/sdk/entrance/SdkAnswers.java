/*
 * Test-side access to the listener that the SDK stand-in answers, so a test can give the answers
 * the stand-in never gives (a paid order, a failed login, the SDK's own exit).
 */
package com.prinoren.sdk.entrance;

import com.prinoren.sdk.entrance.listener.SdkListener;

public class SdkAnswers {
    public static SdkListener listener() {
        return MgSDKManager.getInstance().listener;
    }
}
