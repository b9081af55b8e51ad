/*
 * Calls each game interface through AppHost as the Egret game would and reads the outcome from the
 * logs: MgSDK lines show what reached the SDK, EgretNative lines show what was sent back to the
 * game, and SdkAnswers gives the SDK answers that never come on their own. It covers login and
 * logout, role reports, payments and tracked events, ads, invite sharing, device facts, notch
 * checks and SDK events turned into game calls.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.prinoren.sdk.entrance.SdkAnswers;
import com.prinoren.ui.widget.floatview.EasyFloat;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The game's calls to the native side and the SDK's answers. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() throws ReflectiveOperationException {
        host.close();
    }

    /**
     * Picks the MgSDK lines starting with a prefix; "log" matches both login and logout lines.
     */
    private static List<String> sdk(String prefix) {
        return AppHost.logs("MgSDK").stream().filter(line -> line.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void loginAnswersTheGameWithTheTokenOrAFailure() throws JSONException {
        host.start();
        host.gameCall("sdkLogin", "");
        JSONObject back = new JSONObject(AppHost.toGame("onSdkLoginBack"));
        assertTrue(back.getBoolean("isOk"));
        // A successful login answers with a guest token and the channel name.
        assertTrue(back.getString("token").startsWith("guest-"));
        assertEquals("eng_ind_tha", back.getString("channelName"));

        // A failed login answer drops the token but still carries the channel name.
        SdkAnswers.listener().onLoginFail(1, "refused");
        back = new JSONObject(AppHost.toGame("onSdkLoginBack"));
        assertFalse(back.getBoolean("isOk"));
        assertFalse(back.has("token"));
        assertEquals("eng_ind_tha", back.getString("channelName"));
    }

    @Test
    public void loginAskedBeforeSdkInitWaitsForItAndLogoutThenSkipsTheSdk() throws JSONException {
        // Only created, not started or resumed, so the calls below arrive before the SDK is ready.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        controller.get().nativeAndroid.callFromGame("sdkLogout", "");
        controller.get().nativeAndroid.callFromGame("sdkLogin", "");
        // The "log" prefix covers login and logout, so neither has reached the SDK yet.
        assertEquals(0, sdk("log").size());
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Once resumed, only the waiting login reaches the SDK; the logout asked before it never
        // does.
        assertEquals(Arrays.asList("login"), sdk("log"));
        assertTrue(new JSONObject(AppHost.toGame("onSdkLoginBack")).getBoolean("isOk"));
        controller.pause().stop().destroy();
    }

    @Test
    public void logoutHidesTheIconRemovesVideosAndTellsTheGame() {
        MainActivity main = host.start();
        host.gameCall("sdkLogin", "");
        ViewGroup gameContent = main.findViewById(R.id.gameContent);
        VideoView video = new VideoView(main);
        gameContent.addView(video);
        host.gameCall("sdkLogout", "");
        assertEquals(1, sdk("logout").size());
        assertEquals(View.GONE, EasyFloat.getFloatView("TAG_FLOAT").getVisibility());
        // The video is stopped and removed, leaving the game's root view as the only child.
        assertEquals(-1, gameContent.indexOfChild(video));
        assertEquals(1, gameContent.getChildCount());
        // The game is told of the logout with an empty payload.
        assertEquals("", AppHost.toGame("onSdkLogout"));
    }

    @Test
    public void roleReportsGoToTheSdkByActionAndIncompleteOnesNot() {
        host.start();
        String role = "{\"roleId\":\"r1\",\"roleName\":\"Ann\",\"gameLv\":12,\"power\":\"3000\",\"vipLv\":2,"
                + "\"zoneId\":\"z9\",\"zoneName\":\"Nine\",\"roleCTime\":\"1700000000\",\"action\":";
        // Five role reports with different actions give four SDK calls in the order checked below,
        // and the report with only roleId and action gives none.
        for (String action : new String[]{"2", "3", "1", "7", "5"}) {
            host.gameCall("subUserInfo", role + action + "}");
        }
        host.gameCall("subUserInfo", "{\"roleId\":\"r1\",\"action\":2}");
        // zoneId and zoneName become the server fields, and roleId fills both platformUId and
        // roleId.
        String info = " RoleInfo{serverId=z9, serverName=Nine, platformUId=r1, roleId=r1, roleName=Ann, "
                + "roleLevel=12, vipLevel=2, battleStrength=3000, roleCTime=1700000000}";
        assertEquals(Arrays.asList("onCreateRole" + info, "onLoginServer" + info, "updateRoleInfo" + info,
                "updateRoleInfo" + info), AppHost.logs("MgSDK").stream()
                .filter(line -> line.contains("RoleInfo")).collect(Collectors.toList()));
    }

    /**
     * Left open without gameLevel or a closing brace, so each test appends its own level or just
     * the brace.
     */
    private static final String ORDER = "{\"productId\":\"gem60\",\"zoneId\":\"z9\",\"zoneName\":\"Nine\","
            + "\"roleId\":\"r1\",\"roleName\":\"Ann\",\"cpOrderId\":\"o-1\",\"extraData\":\"x\",\"amount\":99,"
            + "\"productName\":\"60 gems\",\"productNameNoCount\":\"gems\"";

    @Test
    public void paymentIsUnpaidByTheStandInAndAPaidOrderFromLevelTenTracksBestValidUser() {
        host.start();
        host.gameCall("sdkPay", ORDER + ",\"gameLevel\":9}");
        assertEquals(Arrays.asList("pay PaymentInfo{productCode=gem60, gameOrderId=o-1, serverId=z9, "
                + "serverName=Nine, roleId=r1, roleName=Ann, gameExt=x, amount=99, currency=USD, "
                + "productName=60 gems, productDesc=gems}"), sdk("pay"));
        // The SDK used here reports the order as unpaid, which the platform side logs under the
        // game order id.
        assertTrue(AppHost.logs("PlatformSDK").contains("sdkLogin onPayFail --- s:o-1s1:unpaid: billing stand-in"));
        // A paid order placed at level 9 tracks nothing.
        SdkAnswers.listener().onPaySuccess("o-1");
        assertEquals(0, sdk("trackEvent").size());
        host.gameCall("sdkPay", ORDER + ",\"gameLevel\":10}");
        SdkAnswers.listener().onPaySuccess("o-1");
        // At level 10 the same paid order tracks best_valid_user once.
        assertEquals(Arrays.asList("trackEvent best_valid_user null"), sdk("trackEvent"));
    }

    @Test
    public void paymentWithoutLevelKeepsTheLastLevelAndAnIncompleteOrderIsNotSent() {
        host.start();
        host.gameCall("sdkPay", ORDER + ",\"gameLevel\":12}");
        // An order without gameLevel keeps the last level, 12, so the paid answer still tracks.
        host.gameCall("sdkPay", ORDER + "}");
        host.gameCall("sdkPay", "{\"productId\":\"gem60\",\"gameLevel\":30}");
        // The third order lacks the order fields and never reaches the SDK, so only two are sent.
        assertEquals(2, sdk("pay").size());
        SdkAnswers.listener().onPaySuccess("o-1");
        assertEquals(1, sdk("trackEvent best_valid_user").size());
    }

    @Test
    public void gameEventsMapToTrackedEventsWithLevelBands() {
        host.start();
        // Eleven inputs, including an unknown action and JSON that does not parse, give exactly
        // seven tracked events in the order below; the level reports straddle the band edges.
        String[] events = {"{\"action\":4}", "{\"action\":20}", "{\"action\":18}", "{\"action\":99}", "{",
                "{\"action\":2,\"gameLv\":8}", "{\"action\":2,\"gameLv\":9}", "{\"action\":2,\"gameLv\":14}",
                "{\"action\":2,\"gameLv\":15}", "{\"action\":2,\"gameLv\":19}", "{\"action\":2,\"gameLv\":20}"};
        for (String event : events) {
            host.gameCall("adjustEvent", event);
        }
        assertEquals(Arrays.asList("trackEvent create_role null", "trackEvent login null",
                "trackEvent iap_1st_will null", "trackEvent valid_user null", "trackEvent valid_user null",
                "trackEvent top_valid_user null", "trackEvent top_valid_user null"), sdk("trackEvent"));
    }

    @Test
    public void rewardedAdIsReadyAndShowingItRewardsTheGame() {
        host.start();
        host.gameCall("isAdReady", "");
        // The ad-ready answer reaches the game as "1".
        assertEquals("1", AppHost.toGame("isAdReady"));
        host.gameCall("showAd", "");
        // After showing the ad the game gets OnShowAd with an empty object, and the platform logs
        // the display, reward and hide steps.
        assertEquals("{}", AppHost.toGame("OnShowAd"));
        assertTrue(AppHost.logs("PlatformSDK").containsAll(Arrays.asList("onAdDisplayed", "onUserRewarded", "onAdHidden")));
    }

    @Test
    public void inviteCodeIsSharedOnlyWhenGiven() {
        host.start();
        host.gameCall("shareInviteCode", "{\"code\":\"K7Q2\"}");
        // Only a "code" key is shared; the second payload names it differently and is dropped.
        host.gameCall("shareInviteCode", "{\"invite\":\"K7Q2\"}");
        assertEquals(Arrays.asList("shareInviteCode K7Q2"), sdk("shareInviteCode"));
    }

    @Test
    public void ratingAndUserCenterOpenInTheSdk() {
        host.start();
        host.gameCall("ShowSdkSocreView", "");
        host.gameCall("showUserCenter", "");
        assertEquals(1, sdk("rateUs").size());
        assertEquals(1, sdk("userCenter").size());
    }

    @Test
    public void deviceFactsAssetsAndClipboardReachTheGame() throws JSONException {
        MainActivity main = host.start();
        host.gameCall("getDeviceInfo", "");
        JSONObject info = new JSONObject(AppHost.toGame("getDeviceInfo"));
        assertEquals("CS", info.getString("appName"));
        assertEquals(51, info.getInt("versionCode"));
        // The device id equals the ANDROID_ID AppHost sets, since the OAID is empty.
        assertEquals("9774d56d682e549c", info.getString("deviceId"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(Build.BRAND, info.getString("brand"));
        assertEquals(Build.VERSION.RELEASE, info.getString("version"));
        assertEquals(35, info.getInt("sdkVersion"));
        assertEquals("en", info.getString("language"));
        assertFalse(info.getBoolean("hasNotchInScreen"));
        // notchHeight is 24 even though no notch is reported.
        assertEquals(24, info.getInt("notchHeight"));
        assertFalse(info.getBoolean("isFold"));
        // Switching to a 600dp by 560dp screen makes isFoldDisplay true.
        RuntimeEnvironment.setQualifiers("w600dp-h560dp");
        assertTrue(DeviceInfo.isFoldDisplay(main));
        host.gameCall("getAssetPaths", "en");
        assertEquals("index.html", AppHost.toGame("getAssetPaths"));
        host.gameCall("copyText", "room 42");
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals("room 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void notchChecksFollowTheMaker() {
        MainActivity main = host.start();
        // On Xiaomi the notch comes from the ro.miui.notch property.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSystemProperties.override("ro.miui.notch", "1");
        assertEquals(true, DeviceInfo.hasNotchInScreen(main).get("hasNotchInScreen"));
        // On OPPO the notch needs the heteromorphism system feature; without it the answer is
        // false.
        ShadowBuild.setManufacturer("OPPO");
        assertEquals(false, DeviceInfo.hasNotchInScreen(main).get("hasNotchInScreen"));
        shadowOf(main.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertEquals(true, DeviceInfo.hasNotchInScreen(main).get("hasNotchInScreen"));
        // HUAWEI, vivo and an empty maker all report no notch here.
        for (String maker : new String[]{"HUAWEI", "vivo", ""}) {
            ShadowBuild.setManufacturer(maker);
            assertEquals(false, DeviceInfo.hasNotchInScreen(main).get("hasNotchInScreen"));
        }
    }

    @Test
    public void sdkEventsBecomeGameCallsByType() throws JSONException {
        MainActivity main = host.start();
        // Event type 2 forwards its data as noticeSubUserInfo, 5 becomes onSdkShare with an empty
        // payload, 4 with null data becomes onSdkLogout, and type 9 sends nothing, so the last
        // three game calls are exactly these.
        main.sdkMgr.sdkEventListener.onSdkEvent(2, new JSONObject("{\"uid\":\"u1\"}"));
        main.sdkMgr.sdkEventListener.onSdkEvent(5, new JSONObject("{\"post\":1}"));
        main.sdkMgr.sdkEventListener.onSdkEvent(4, null);
        main.sdkMgr.sdkEventListener.onSdkEvent(9, new JSONObject("{\"other\":1}"));
        List<String> calls = AppHost.logs("EgretNative");
        assertEquals(Arrays.asList("noticeSubUserInfo {\"uid\":\"u1\"}", "onSdkShare ", "onSdkLogout "),
                calls.subList(calls.size() - 3, calls.size()));
    }
}
