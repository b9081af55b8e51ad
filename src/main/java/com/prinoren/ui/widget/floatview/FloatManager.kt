/*
 * Shows a single floating icon over the game activity, identified by one tag, and tucks it half
 * off the side edge when left idle. The first show() builds the float with EasyFloat, and later
 * calls only re-show it. A collapse Runnable is scheduled after showing, after a click and after a
 * drag ends, and it is cancelled on touch-down. dragEnd() does the tucking by shifting the icon
 * half its width toward its edge and dimming it.
 */
package com.prinoren.ui.widget.floatview

import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView

import com.prinoren.core.common.util.ContextUtil
import com.prinoren.core.common.util.ResourceUtil
import com.prinoren.core.common.util.RunnableHandler
import com.prinoren.ui.R
import com.prinoren.ui.SdkUiPresenter
import com.prinoren.ui.widget.floatview.enums.ShowPattern
import com.prinoren.ui.widget.floatview.enums.SidePattern
import kotlin.jvm.JvmStatic

/**
 * Des: 控制浮窗的显示
 */

object FloatManager {

    private const val TAG_FLOAT: String = "TAG_FLOAT"

    // One Runnable, shared by every show() call and its click, touch and drag callbacks, so
    // touch-down cancels any pending collapse.
    private val delayCollapse = Runnable { dragEnd() }

    @JvmStatic
    fun show() {
        val inflater = LayoutInflater.from(ContextUtil.gameActivity)

        // The float is created only when none exists under the tag.
        if (EasyFloat.getFloatView(TAG_FLOAT) == null) {
            val iconView = inflater.inflate(ResourceUtil.findLayoutIdByName("float_view"), null)
            iconView.setOnClickListener {
                SdkUiPresenter.getInstance().floatCenter()
                // After the float center opens, the icon collapses again 3 s later.
                RunnableHandler.postDelayed(delayCollapse, 3000L)
            }

            EasyFloat.with(ContextUtil.gameActivity)
                .setLayout(iconView)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setImmersionStatusBar(false)
                .setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                .setTag(TAG_FLOAT)
                .registerCallback {
                    touchEvent { view, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            // Touch-down undoes any tuck and cancels the pending collapse, so the
                            // icon does not slide away while being dragged.
                            view.findViewById<ImageView>(R.id.float_view_icon_imageView).let {
                                it.translationX = 0f
                                it.alpha = 1.0f
                            }
                            RunnableHandler.removeCallbacks(delayCollapse)
                        }
                    }
                    dragEnd {
                        RunnableHandler.runOnUiThread(delayCollapse)
                    }
                }
                .show()
        } else {
            EasyFloat.show(TAG_FLOAT)
        }
        // On both paths, the icon tucks 500 ms after it is shown.
        RunnableHandler.postDelayed(delayCollapse, 500L)
    }

    @JvmStatic
    fun dismiss() {
        EasyFloat.hide(TAG_FLOAT)
    }

    /**
     * 吸边
     */
    private fun dragEnd() {
        val floatView = EasyFloat.getFloatView(TAG_FLOAT)
        floatView?.let {
            val imageView = it.findViewById<ImageView>(R.id.float_view_icon_imageView)
            imageView?.let { view ->
                val halfWidth = view.width / 2f
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                // The icon counts as being on the right edge only if its screen x is over 10 px. A
                // 100 px wide icon then moves 50 px right, leaving half of it visible.
                if (location[0] > 10) {
                    view.translationX = halfWidth
                    view.alpha = 0.7f
                } else {
                    view.translationX = -halfWidth
                    view.alpha = 0.7f
                }
            }
        }
    }
}
