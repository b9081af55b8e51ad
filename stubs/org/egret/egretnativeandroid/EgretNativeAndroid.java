/*
 * Stand-in for the Egret engine's Android runtime (a game engine, not served): it renders nothing.
 * It checks that the game's entry is packaged, gives an empty view for the layout, keeps the game
 * calls that the native side registers by name so that a host can hand typed game calls to them,
 * and logs each call made to the game (name and message) under the tag "EgretNative".
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNative";
    private static final String ASSET_URL = "file:///android_asset/";
    private final Context context;
    private final FrameLayout rootLayout;
    private final Map<String, INativePlayer.INativeInterface> externalInterfaces = new HashMap<>();

    public EgretNativeAndroid(Context context) {
        this.context = context;
        rootLayout = new FrameLayout(context);
    }

    /** Starts the game at its entry URL; false when the entry is not packaged. */
    public boolean initialize(String gameUrl) {
        try (InputStream entry = context.getAssets().open(gameUrl.substring(ASSET_URL.length()))) {
            Log.i(TAG, "game started from " + gameUrl);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "no game entry at " + gameUrl);
            return false;
        }
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        externalInterfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String message) {
        Log.i(TAG, name + " " + message);
    }

    /** What the game does when it calls the native side: false when nothing is registered. */
    public boolean callFromGame(String name, String message) {
        INativePlayer.INativeInterface callback = externalInterfaces.get(name);
        if (callback == null) {
            return false;
        }
        callback.callback(message);
        return true;
    }
}
