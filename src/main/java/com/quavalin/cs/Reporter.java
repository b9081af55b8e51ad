/*
 * Records a start-up or SDK milestone by name: the event is logged and, when BuildConfig.TRACK_URL
 * is set, sent with BuildConfig.TRACK_PFID through utils.requestURL on a background thread. This
 * build leaves TRACK_URL empty, so events are only logged.
 */
package com.quavalin.cs;

import android.net.Uri;
import android.util.Log;

public class Reporter {
    public static void track(final String event) {
        Log.i("Reporter", "track --- " + event);
        if (BuildConfig.TRACK_URL.isEmpty()) return;
        final String url = BuildConfig.TRACK_URL + "?pfid=" + Uri.encode(BuildConfig.TRACK_PFID)
                + "&event=" + Uri.encode(event);
        new Thread(() -> utils.requestURL(url)).start();
    }
}
