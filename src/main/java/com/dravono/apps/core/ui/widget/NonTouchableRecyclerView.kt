/*
 * Turns off all touch handling of a RecyclerView with one flag that starts false, so touches are
 * ignored until setTouchEnabled(true) is called.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A recycler view whose touch events can be disabled.
 */
class NonTouchableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(
    context,
    attrs,
    defStyleAttr
) {

    private var touchEnabled = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // When disabled, the short-circuit skips super entirely, so neither the children nor this
        // list see the event, and it is reported unhandled.
        return touchEnabled && super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return touchEnabled && super.onTouchEvent(e)
    }

    fun setTouchEnabled(touchEnabled: Boolean) {
        this.touchEnabled = touchEnabled
    }
}
