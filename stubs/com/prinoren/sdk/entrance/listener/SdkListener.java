/*
 * Stand-in for the platform SDK's result listener (the SDK is not served).
 */
package com.prinoren.sdk.entrance.listener;

public interface SdkListener {
    void onInitSuccess();

    void onLoginSuccess(String token);

    void onLoginFail(int code, String message);

    void onPaySuccess(String orderId);

    void onPayFail(String orderId, int code, String message);

    void onShareSuccess(String message);

    void onShareError(String message);

    void onShareCancel(String message);

    void onLogoutSuccess();

    void onExit(int ok);
}
