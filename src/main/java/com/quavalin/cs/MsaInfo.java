/*
 * Holds the device's OAID, the MSA device identifier. This Google Play build packages no MSA
 * identifier service, so the OAID stays empty (never null) and DeviceInfo.getmsaId falls back to
 * ANDROID_ID.
 */
package com.quavalin.cs;

import android.content.Context;
import android.util.Log;

public class MsaInfo {
    private String oaid = "";

    public void init(Context c) {
        Log.i("MsaInfo", "no MSA identifier service in this build, OAID: \"" + oaid + "\"");
    }

    public String getOAID() {
        return oaid;
    }
}
