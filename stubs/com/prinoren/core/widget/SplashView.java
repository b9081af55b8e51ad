/*
 * Stand-in for the platform SDK's splash view (the SDK is not served): a plain dark view.
 */
package com.prinoren.core.widget;

import android.content.Context;
import android.view.View;

public class SplashView extends View {
    public interface SplashFinishListener {
        void onFinish();
    }

    public SplashView(Context context) {
        super(context);
        setBackgroundColor(0xFF263238);
    }
}
