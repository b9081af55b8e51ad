/*
 * Stand-in for the platform SDK's resource lookup (the SDK is not served): a layout id by name in
 * the game activity's package.
 */
package com.prinoren.core.common.util;

import android.content.Context;

public class ResourceUtil {
    public static int findLayoutIdByName(String name) {
        Context context = ContextUtil.gameActivity;
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
