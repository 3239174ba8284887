/*
 * A rating bar that reports the rating to onRatingBarClickedListener whenever a touch ends.
 */
package com.dravono.apps.core.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatRatingBar
import app.common2.StyleDefaults

class SwapRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = StyleDefaults.ratingBarStyle,
) : AppCompatRatingBar(
    context,
    attrs,
    defStyleAttr
) {

    var onRatingBarClickedListener: OnRatingBarClickedListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Runs after super has handled the event, so rating already reflects the final
                // touch position; it fires on every lift, even when the rating did not change.
                onRatingBarClickedListener?.onRatingSelected(rating)
            }
        }
        return result
    }

    interface OnRatingBarClickedListener {
        fun onRatingSelected(rating: Float)
    }
}
