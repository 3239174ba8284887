/*
 * A vertical layout that pairs an EditText with a character counter, showing the current length
 * against counterMaxLength and, when that maximum is positive, capping input with a length filter.
 * The counter view is inflated and added first. Any EditText added later is moved to index 0,
 * above the counter, and is registered with this layout as its TextWatcher. It then becomes the
 * field whose text is counted. The XML attributes go through the same setters a caller would use.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.common2.LayoutIds
import app.common2.StringIds
import resources.Styleable

class TextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TextWatcher {

    private val counterView: TextView
    private var editText: EditText? = null
    var counterEnabled: Boolean = false
        set(value) {
            field = value
            setCounterEnabledInternal(value)
        }

    var counterMaxLength: Int = -1
        set(value) {
            field = value
            updateCounter()
        }

    /**
     * counterView must be assigned before the styled attributes are read, because the
     * counterEnabled setter touches it. The counterMaxLength setter changes nothing visible until
     * an EditText is present.
     */
    init {
        orientation = VERTICAL

        counterView = View.inflate(context, LayoutIds.textInputCounter, null) as TextView
        addView(counterView)

        context.theme.obtainStyledAttributes(attrs, Styleable.TextInputLayout, defStyleAttr, 0).apply {
            try {
                counterEnabled = getBoolean(Styleable.TextInputLayout_counterEnabled, counterEnabled)
                counterMaxLength = getInteger(Styleable.TextInputLayout_counterMaxLength, counterMaxLength)
            } finally {
                recycle()
            }
        }
    }

    private fun updateCounter() {
        editText?.also {
            val length = it.text.length
            counterView.text = context.getString(
                StringIds.characterCounter,
                length.toString(),
                counterMaxLength.toString()
            )
            // A maximum of zero or less removes every filter. For example, 50 installs
            // LengthFilter(50), while -1 leaves the field unlimited. Any other filters already on
            // the field are replaced either way.
            it.filters = counterMaxLength.takeIf { it > 0 }
                ?.let { arrayOf(InputFilter.LengthFilter(it)) }
                ?: arrayOf()
        }
    }

    private fun setCounterEnabledInternal(value: Boolean) {
        val newVis = if (value) View.VISIBLE else View.GONE
        counterView.visibility = newVis
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Only EditText children are tracked; if several are added, the latest one is the one
        // counted.
        if (child is EditText) {
            editText = child
            child.filters = arrayOf(InputFilter.LengthFilter(counterMaxLength))
            child.addTextChangedListener(this)
            super.addView(child, 0, params)
            updateCounter()
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * Refreshes the label on every edit. For example, 12 characters with a maximum of 50 passes
     * "12" and "50" to the counter string.
     */
    override fun afterTextChanged(s: Editable) {
        counterView.text = context.getString(
            StringIds.characterCounter,
            s.length.toString(),
            counterMaxLength.toString()
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // skip
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // skip
    }
}
