/*
 * A progress bar that fills across a time window. setRange stores a begin and an end, and
 * updateProgress maps the current time onto 0..1000, then reposts itself every second until the
 * end has passed. Each tick reports the remaining seconds to an optional listener. Clearing the
 * range makes the next tick return early, which ends the loop.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.graphics.ColorUtils
import app.coloring.AppColoring
import app.common2.Styles
import org.threeten.bp.ZonedDateTime as DateTime
import extensions.toColorStateList
import time.timestamp

class TimeProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ProgressBar(context, attrs, Styles.progressBarStyle) {

    var beginsAt: DateTime? = null
        private set
    var endsAt: DateTime? = null
        private set

    var onStateChangedListener: OnStateChangedListener? = null

    init {
        max = MAX_PROGRESS
    }

    private fun updateProgress() {
        val beginsAt = beginsAt
        val endsAt = endsAt
        if (beginsAt == null || endsAt == null) return
        val now = DateTime.now()
        onStateChangedListener?.onSecondsLeftChanged(secondsLeft)

        if (now.isAfter(endsAt)) {
            progress = max
            return
        }
        if (now.isBefore(beginsAt)) {
            progress = 0
            scheduleTick()
            return
        }
        // Linear interpolation: for a window starting at 0 that spans 100 timestamp units, with
        // now at 25, progress is 25 / 100 * 1000 = 250.
        progress = ((now.timestamp() - beginsAt.timestamp()) / (endsAt.timestamp() - beginsAt.timestamp()).toFloat() * max).toInt()

        scheduleTick()
    }

    /**
     * Time until endsAt, clamped to 0 once the end has passed or when no end is set.
     */
    val secondsLeft: Long
        get() = ((endsAt?.timestamp() ?: 0) - DateTime.now().timestamp()).coerceAtLeast(0)

    private fun scheduleTick() {
        postDelayed({ updateProgress() }, 1000)
    }

    fun clear() {
        beginsAt = null
        endsAt = null
    }

    fun setColoring(coloring: AppColoring) {
        val color = ColorUtils.blendARGB(Color.WHITE, coloring.secondaryColor, .4f)
        ((progressDrawable as? LayerDrawable)?.getDrawable(1))?.setTintList(color.toColorStateList())
    }

    fun setRange(beginsAt: DateTime, endsAt: DateTime): Boolean {
        // A reversed range is rejected and the previous range is kept. Equal begin and end times
        // are accepted.
        if (beginsAt.isAfter(endsAt)) return false
        this.beginsAt = beginsAt
        this.endsAt = endsAt
        updateProgress()
        return true
    }

    fun interface OnStateChangedListener {
        fun onSecondsLeftChanged(seconds: Long)
    }

    private companion object {
        private const val MAX_PROGRESS = 1000
    }
}
