/*
 * Stand-in for the platform SDK's basic info (the SDK is not served): the SDK language is the
 * device locale.
 */
package com.prinoren.core.common.bean;

import java.util.Locale;

public class BasicInfo {
    private static final BasicInfo INSTANCE = new BasicInfo();

    public static BasicInfo getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        return Locale.getDefault().toString();
    }
}
