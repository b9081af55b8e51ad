/*
 * Stand-in for the platform SDK's context holder (the SDK is not served): the game activity that
 * SDK init was given.
 */
package com.prinoren.core.common.util;

import android.app.Activity;

public class ContextUtil {
    public static Activity gameActivity;
}
