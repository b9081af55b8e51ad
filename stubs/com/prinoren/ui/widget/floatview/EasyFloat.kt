/*
 * Small working replacement for the EasyFloat library (not served) with the members FloatManager
 * calls. A float lies over the current activity's window at the given gravity and lives as long
 * as that window; one float a tag. Every touch goes to touchEvent; a drag moves the float, and
 * letting go snaps it to the nearer left or right edge (RESULT_HORIZONTAL) and then calls
 * dragEnd; a tap without a drag reaches the view's own click listener.
 */
package com.prinoren.ui.widget.floatview

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prinoren.ui.widget.floatview.enums.ShowPattern
import com.prinoren.ui.widget.floatview.enums.SidePattern

class EasyFloat private constructor(private val activity: Activity) {
    private lateinit var layout: View
    private var gravity = 0
    private var tag: String? = null
    private val callback = FloatCallback()

    fun setLayout(view: View) = apply { layout = view }

    // The only patterns this replacement has: it always works that way.
    fun setSidePattern(sidePattern: SidePattern) = this

    fun setShowPattern(showPattern: ShowPattern) = this

    fun setImmersionStatusBar(immersionStatusBar: Boolean) = this

    fun setGravity(gravity: Int) = apply { this.gravity = gravity }

    fun setTag(tag: String) = apply { this.tag = tag }

    fun registerCallback(builder: FloatCallback.() -> Unit) = apply { callback.builder() }

    fun show() {
        val view = layout
        val floatTag = tag
        val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var startX = 0f
        var startY = 0f
        var dragged = false
        view.setOnTouchListener { v, event ->
            callback.touch?.invoke(v, event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = v.translationX
                    startY = v.translationY
                    dragged = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    if (dragged || Math.hypot(dx.toDouble(), dy.toDouble()) > touchSlop) {
                        dragged = true
                        v.translationX = startX + dx
                        v.translationY = startY + dy
                    }
                }
                MotionEvent.ACTION_UP -> if (dragged) {
                    val parentWidth = (v.parent as View).width
                    v.x = if (v.x + v.width / 2f < parentWidth / 2f) 0f else (parentWidth - v.width).toFloat()
                    callback.drag?.invoke(v)
                } else {
                    v.performClick()
                }
            }
            true
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                floats.remove(floatTag)
            }
        })
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity)
        (activity.window.decorView as ViewGroup).addView(view, params)
        floats[floatTag] = view
    }

    class FloatCallback {
        internal var touch: ((View, MotionEvent) -> Unit)? = null
        internal var drag: ((View) -> Unit)? = null

        fun touchEvent(action: (View, MotionEvent) -> Unit) {
            touch = action
        }

        fun dragEnd(action: (View) -> Unit) {
            drag = action
        }
    }

    companion object {
        private val floats = HashMap<String?, View>()

        @JvmStatic
        fun with(activity: Activity) = EasyFloat(activity)

        @JvmStatic
        fun getFloatView(tag: String?): View? = floats[tag]

        @JvmStatic
        fun show(tag: String?) {
            floats[tag]?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun hide(tag: String?) {
            floats[tag]?.visibility = View.GONE
        }
    }
}
