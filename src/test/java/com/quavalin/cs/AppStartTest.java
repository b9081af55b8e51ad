/*
 * Drives the app through AppHost under Robolectric and checks start-up: the application's start
 * order, the splash handing over to MainActivity, the hosted game view and forwarded activity
 * callbacks, the Back quit dialog, the SDK's exit answer, and how the language index is chosen and
 * stored. Each test starts a fresh app, and tearDown closes every activity, clears the OkDownload
 * singleton and restores the default Locale, since several tests change it.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.file.CustomProcessFileStrategy;
import com.prinoren.sdk.entrance.SdkAnswers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Locale;

/** Start, splash, game screen, quit and language. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final AppHost host = new AppHost();
    /**
     * Captured when the test object is built, before any test changes the default Locale, so
     * tearDown can put it back.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void tearDown() throws ReflectiveOperationException {
        host.close();
        Locale.setDefault(deviceLocale);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void applicationStartsSafeDkThenSdkThenOkDownload() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CBApplication);
        assertEquals("appClassOnCreateBefore com.quavalin.cs.CBApplication", AppHost.logs("SafeDK").get(1));
        // Exactly one MgSDK line is logged during start-up, so the SDK saw the application's
        // onCreate once and nothing else yet.
        assertEquals(Arrays.asList("SdkApplication.onCreate"), AppHost.logs("MgSDK"));
        assertTrue(OkDownload.with().processFileStrategy() instanceof CustomProcessFileStrategy);
    }

    @Test
    public void splashSwallowsBackThenOpensTheGameScreenAndCloses() {
        Activity splash = host.launchApp();
        assertTrue(splash instanceof SplashActivity);
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Back on the splash is swallowed: the activity does not start finishing.
        host.back();
        assertFalse(splash.isFinishing());
        // Moving the clock 1.5 seconds lets the splash start MainActivity and finish itself.
        host.advance(1500);
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(splash.isDestroyed());
    }

    @Test
    public void gameScreenHostsTheGameAndHandsActivityCallbacksToTheSdk() {
        MainActivity main = host.start();
        ViewGroup gameContent = main.findViewById(R.id.gameContent);
        assertSame(main.nativeAndroid.getRootFrameLayout(), gameContent.getChildAt(0));
        assertTrue(AppHost.logs("EgretNative").contains("game started from file:///android_asset/en/index.html"));
        main.onWindowFocusChanged(true);
        main.onRequestPermissionsResult(7, new String[]{"p"}, new int[]{0});
        // RESULT_OK is -1, which is why the forwarded line reads "5 -1 null".
        main.onActivityResult(5, Activity.RESULT_OK, null);
        assertTrue(AppHost.logs("MgSDK").containsAll(Arrays.asList("onWindowFocusChanged true",
                "onRequestPermissionsResult 7 [p] [0]", "onActivityResult 5 -1 null")));
    }

    @Test
    public void backAsksToQuitCancelStaysOkExits() {
        MainActivity main = host.start();
        host.back();
        assertEquals("Do you want to quit the game?", shadowOf(dialog()).getTitle());
        assertEquals("cancel", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.settle();
        // Cancel closes the dialog and leaves the same MainActivity on top.
        assertSame(main, host.current());
        host.back();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(AppHost.logs("MgSDK").contains("exitGame"));
        // OK makes the SDK exit the game; with MainActivity finished, AppHost has no activity
        // left.
        assertNull(host.current());
    }

    @Test
    public void sdkExitCallbackExitsOnlyOnZero() {
        MainActivity main = host.start();
        // A nonzero code leaves the game open; only 0 finishes it.
        SdkAnswers.listener().onExit(1);
        assertFalse(main.isFinishing());
        SdkAnswers.listener().onExit(0);
        assertTrue(main.isFinishing());
        assertTrue(AppHost.logs("MgSDK").contains("exitGame"));
    }

    @Test
    public void firstStartTakesTheSdkLanguageLaterStartsTheStoredChoice() {
        Locale.setDefault(new Locale("in", "ID"));
        // The flag is static and outlives earlier tests, so it is cleared before each start.
        MainActivity.queryLastLogin = false;
        host.start();
        // With the default Locale in_ID and no stored language, the language is "id", which sits
        // at index 1.
        assertEquals(1, MainActivity.multiLangIdx);
        assertTrue(MainActivity.queryLastLogin);
        host.back();
        assertEquals("Yakin hendak keluar game?", shadowOf(dialog()).getTitle());
        // The choice is stored before quitting, so the second start in the same process reads
        // "th".
        host.gameCall("setLanguage", "th");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();

        MainActivity.queryLastLogin = false;
        host.start();
        assertEquals(2, MainActivity.multiLangIdx);
        // A stored language means getLanguage no longer sets the flag, and index 2 loads the th
        // asset directory.
        assertFalse(MainActivity.queryLastLogin);
        assertTrue(AppHost.logs("EgretNative").contains("game started from file:///android_asset/th/index.html"));
    }

    @Test
    public void sdkLanguageMapsToTheGameCodesAndEmptyFallsBackToTheFirst() {
        MainActivity main = host.start();
        // Each row is language, country and the expected game code; Vietnamese and English in any
        // country give "en", and an empty Locale gives an empty code.
        String[][] cases = {{"in", "ID", "id"}, {"th", "TH", "th"}, {"vi", "VN", "en"}, {"en", "IN", "en"}, {"en", "TH", "en"}, {"", "", ""}};
        for (String[] c : cases) {
            Locale.setDefault(new Locale(c[0], c[1]));
            assertEquals(c[2], main.sdkMgr.getLanguageBySdk());
        }
        // Clearing the "lang" preferences removes the stored choice; with the empty Locale left by
        // the loop, getLanguage falls back to "en".
        main.getSharedPreferences("lang", 0).edit().clear().commit();
        assertEquals("en", DeviceInfo.getLanguage(main));
    }
}
