/*
 * Shows the platform splash full screen and then hands over to MainActivity. onCreate asks
 * MgSDKManager for full screen and the splash view, and the splash's finish callback starts
 * MainActivity and closes this activity.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.prinoren.core.widget.SplashView;
import com.prinoren.sdk.entrance.MgSDKManager;
import com.safedk.android.utils.Logger;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MgSDKManager.getInstance().requestFullScreen(this);
        Log.e("PlatformSDK", "开始闪屏 --- ");
        MgSDKManager.getInstance().showSplashView(this, new SplashView.SplashFinishListener() {
            @Override
            public void onFinish() {
                startMainActivity();
            }
        });
    }

    private void startMainActivity() {
        Log.e("PlatformSDK", "闪屏结束 --- ");
        safedk_SplashActivity_startActivity(this, new Intent(this, MainActivity.class));
        // Finishing here takes the splash off the back stack, so pressing Back in MainActivity
        // does not return to it.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the splash shows, so the user cannot leave before MainActivity
        // starts; all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//屏蔽返回键
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Logs the call through the SafeDK logger, returns without doing anything when the intent is
     * null, and otherwise starts the intent from the given activity.
     */
    public static void safedk_SplashActivity_startActivity(SplashActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quavalin/cs/SplashActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
