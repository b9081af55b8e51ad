/*
 * Checks the floating icon shown after login: it hangs in the game screen's window, tucks half out
 * of view at reduced alpha when left alone, comes fully back on touch, snaps to the side edge
 * after a drag, opens the user center on a tap, and keeps the same view through dismiss and show.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.prinoren.ui.widget.floatview.EasyFloat;
import com.prinoren.ui.widget.floatview.FloatManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The floating icon over the game screen. */
@RunWith(RobolectricTestRunner.class)
public class FloatIconTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() throws ReflectiveOperationException {
        host.close();
    }

    /**
     * Each touch is followed by settle, so work it posts has run before the next assertion.
     */
    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        host.settle();
    }

    @Test
    public void iconTucksAfterShowAndDragAndATapOpensTheFloatCenter() {
        MainActivity main = host.start();
        host.gameCall("sdkLogin", "");
        View floatView = EasyFloat.getFloatView("TAG_FLOAT");
        ImageView icon = floatView.findViewById(com.prinoren.ui.R.id.float_view_icon_imageView);
        assertSame(main.getWindow().getDecorView(), floatView.getRootView());
        assertEquals(0f, icon.getTranslationX(), 0f);
        // Half a second untouched tucks the icon left by half its width, e.g. a 40-pixel icon sits
        // at translationX -20, and dims it to 0.7.
        host.advance(500);
        assertTrue(icon.getWidth() > 0);
        assertEquals(-icon.getWidth() / 2f, icon.getTranslationX(), 0f);
        assertEquals(0.7f, icon.getAlpha(), 0f);

        touch(floatView, MotionEvent.ACTION_DOWN, 10, 200);
        assertEquals(0f, icon.getTranslationX(), 0f);
        assertEquals(1f, icon.getAlpha(), 0f);
        // Dragged to x 250 and released, the float snaps to the right edge, so the tuck flips to
        // plus half the width.
        touch(floatView, MotionEvent.ACTION_MOVE, 250, 220);
        touch(floatView, MotionEvent.ACTION_UP, 250, 220);
        int parentWidth = ((View) floatView.getParent()).getWidth();
        assertEquals(parentWidth - floatView.getWidth(), floatView.getX(), 0f);
        assertEquals(icon.getWidth() / 2f, icon.getTranslationX(), 0f);

        // A down and up at the same point count as a tap, not a drag.
        touch(floatView, MotionEvent.ACTION_DOWN, 5, 5);
        touch(floatView, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(AppHost.logs("MgSDK").contains("userCenter"));
        assertEquals(0f, icon.getTranslationX(), 0f);
        // Three seconds after the tap the icon is tucked again at its right-side position.
        host.advance(3000);
        assertEquals(icon.getWidth() / 2f, icon.getTranslationX(), 0f);

        // dismiss only hides the view; show brings back the same instance under TAG_FLOAT.
        FloatManager.dismiss();
        assertFalse(floatView.isShown());
        FloatManager.show();
        assertTrue(floatView.isShown());
        assertSame(floatView, EasyFloat.getFloatView("TAG_FLOAT"));
    }
}
