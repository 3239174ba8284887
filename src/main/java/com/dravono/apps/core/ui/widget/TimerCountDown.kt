/*
 * Counts down against the monotonic elapsed clock, so wall clock changes do not shift it; each
 * tick redraws and reschedules itself.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import java.util.Locale

/**
 * Time left as "hh:mm:ss", counting down once a second until it reaches zero.
 */
class TimerCountDown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var endsAtMillis = 0L

    private val tick = object : Runnable {
        override fun run() {
            val millisLeft = (endsAtMillis - SystemClock.elapsedRealtime()).coerceAtLeast(0)
            // Rounds up: 2500 ms left shows 00:00:03, and the next tick comes 500 ms later, just
            // as 2 seconds remain.
            val seconds = (millisLeft + 999) / 1000
            text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
            if (millisLeft > 0) postDelayed(this, millisLeft - (seconds - 1) * 1000)
        }
    }

    fun setCountDown(duration: Duration) {
        // Dropping the pending tick keeps two loops from running at once; a past date or negative
        // duration shows 00:00:00 at once.
        removeCallbacks(tick)
        endsAtMillis = SystemClock.elapsedRealtime() + duration.toMillis()
        tick.run()
    }

    /** Counts down to [date]. */
    fun setCountDown(date: ZonedDateTime) = setCountDown(Duration.between(ZonedDateTime.now(), date))

    fun reset() {
        removeCallbacks(tick)
        text = null
    }
}
