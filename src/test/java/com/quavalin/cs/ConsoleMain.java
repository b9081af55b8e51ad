/*
 * The app's start command: Robolectric is Android's host here. Robolectric creates CBApplication
 * from the manifest, AppHost starts the launcher and runs the clock until MainActivity is up, and
 * then each line of standard input is what the game or the player does:
 *   NAME PAYLOAD   a game call, handed to what MainActivity registered under NAME
 *   !back          presses Back;  !ok / !cancel tap the showing dialog's buttons
 *   !float         taps the floating icon
 * After each line the main looper runs until idle and the clock moves on one second. Printed:
 * each activity start and finish, every android.util.Log line (calls to the game among them), a
 * dialog's title and buttons, and the floating icon's state. Not a test: Surefire skips this name.
 * Run it with: mvn -q test-compile exec:java@console
 */
package com.quavalin.cs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prinoren.ui.widget.floatview.EasyFloat;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ConsoleMain {

    public static void main(String[] args) {
        System.setProperty("cs.console", "true");
        Result result = new JUnitCore().run(ConsoleMain.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private Dialog shownDialog;

    @Test
    public void run() throws IOException {
        Assume.assumeTrue(Boolean.getBoolean("cs.console"));
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                System.out.println("== activity started: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                System.out.println("== activity finished: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        AppHost host = new AppHost();
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (host.current() != null && (line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            handle(host, line);
            host.advance(1000);
            printState();
        }
        System.out.println("== end: " + (host.current() == null ? "no activity left" : "end of input"));
    }

    private void handle(AppHost host, String line) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShows = dialog instanceof AlertDialog && dialog.isShowing();
        View floatView = EasyFloat.getFloatView("TAG_FLOAT");
        switch (line) {
            case "!back":
                host.back();
                return;
            case "!ok":
            case "!cancel":
                if (dialogShows) {
                    ((AlertDialog) dialog).getButton(line.equals("!ok") ? AlertDialog.BUTTON_POSITIVE
                            : AlertDialog.BUTTON_NEGATIVE).performClick();
                } else {
                    System.out.println("== no dialog shows");
                }
                return;
            case "!float":
                if (floatView != null && floatView.isShown()) {
                    long now = SystemClock.uptimeMillis();
                    floatView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                    floatView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
                } else {
                    System.out.println("== no floating icon shows");
                }
                return;
            default:
        }
        if (!(host.current() instanceof MainActivity)) {
            System.out.println("== the game screen is not up");
            return;
        }
        int space = line.indexOf(' ');
        String name = space < 0 ? line : line.substring(0, space);
        String payload = space < 0 ? "" : line.substring(space + 1);
        if (!host.gameCall(name, payload)) {
            System.out.println("== no game call registered as " + name);
        }
    }

    private void printState() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing() && dialog != shownDialog) {
            AlertDialog alert = (AlertDialog) dialog;
            System.out.println("== dialog: " + shadowOf(alert).getTitle()
                    + " [" + alert.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]"
                    + " [" + alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
        shownDialog = dialog != null && dialog.isShowing() ? dialog : null;
        View floatView = EasyFloat.getFloatView("TAG_FLOAT");
        if (floatView != null) {
            View icon = floatView.findViewById(com.prinoren.ui.R.id.float_view_icon_imageView);
            System.out.println("== floating icon: " + (floatView.isShown() ? "shown" : "hidden")
                    + ", translationX " + icon.getTranslationX() + ", alpha " + icon.getAlpha());
        }
    }
}
