/*
 * A frame layout that inflates a time progress bar and two labels into itself through view binding
 * and exposes them. It formats a begin time as time only, using a formatter taken from the
 * application.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import databinding.TimeProgressViewBinding
import app.datetime.DatePattern
import org.threeten.bp.ZonedDateTime as DateTime
import app.imagepicker.SetupProvider
import app.imagepicker.layoutInflater

class TimeProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(
    context,
    attrs
) {
    private val binding = TimeProgressViewBinding.inflate(
        layoutInflater,
        this
    )
    /**
     * The cast assumes the application context implements SetupProvider; otherwise construction
     * throws ClassCastException.
     */
    private val formatter = (context.applicationContext as SetupProvider).getAuthSession()

    val progressBar get() = binding.timeProgressBar
    val timeText: TextView get() = binding.timerTimeText
    val timeLeftText: TextView get() = binding.timerTimeLeftText

    fun setTimeText(beginsAtDateTime: DateTime) {
        binding.timerTimeText.text = formatter.formatWithPattern(beginsAtDateTime, DatePattern.TIME_ONLY)
    }
}
