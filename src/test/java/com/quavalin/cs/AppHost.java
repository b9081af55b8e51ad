/*
 * Plays Android's part for the app under Robolectric, for the start command and the tests: starts
 * the launcher activity from the manifest, runs the main looper, carries out each activity start
 * and finish the app asks for, presses Back, and hands game calls to the Egret stand-in.
 */
package com.quavalin.cs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.liulishuo.okdownload.OkDownload;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** Starts the launcher activity and lets the clock run until the game screen is up. */
    public MainActivity start() {
        launchApp();
        for (int i = 0; i < 10 && !(current() instanceof MainActivity); i++) {
            advance(1000);
        }
        return (MainActivity) current();
    }

    /** Taps the app's launcher icon. */
    public Activity launchApp() {
        // a device has an ANDROID_ID; Robolectric's has none until it is set
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return current();
    }

    private void launch(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controllers.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until idle, starting and finishing activities as the app asked. */
    public void settle() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            changed = next != null;
            if (changed) launch(next);
            for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
                if (controller.get().isFinishing()) {
                    controller.pause().stop().destroy();
                    controllers.remove(controller);
                    changed = true;
                }
            }
        }
    }

    public void advance(long millis) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** The activity on top, or null once the last one has finished. */
    public Activity current() {
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
    }

    public void back() {
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Hands a game call to what MainActivity registered; false when nothing was. */
    public boolean gameCall(String name, String payload) {
        boolean registered = ((MainActivity) current()).nativeAndroid.callFromGame(name, payload);
        settle();
        return registered;
    }

    /** Finishes every activity and clears the process-wide OkDownload, as a process end would. */
    public void close() throws ReflectiveOperationException {
        for (ActivityController<? extends Activity> controller : controllers) {
            controller.pause().stop().destroy();
        }
        controllers.clear();
        Field singleton = OkDownload.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** The messages logged under a tag, oldest first. */
    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The last message the native side sent to the game under a name, or null. */
    public static String toGame(String name) {
        String last = null;
        for (String line : logs("EgretNative")) {
            if (line.startsWith(name + " ")) last = line.substring(name.length() + 1);
        }
        return last;
    }
}
