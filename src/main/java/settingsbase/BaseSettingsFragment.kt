/*
 * Every view is built in code in onCreateView and stored in a lateinit field. The protected
 * helpers therefore work only after the view exists, and calling them earlier throws
 * UninitializedPropertyAccessException. The options grid and the single replacement button take
 * turns being shown, and finishSetup and replaceContent switch between them by changing
 * visibility.
 */
package settingsbase

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

/**
 * A dialog of a header and option buttons laid out in getColumnCount columns. Subclasses fill the
 * options (label, icon, description, click handler) and call finishSetup to show them; replaceContent
 * puts a single button in their place, which brings the options back and runs its handler.
 */
abstract class BaseSettingsFragment : DialogFragment() {

    protected lateinit var primaryOption: Button
    protected lateinit var secondaryOption: Button
    private lateinit var header: TextView
    private lateinit var options: GridLayout
    private lateinit var replacement: Button

    /**
     * Read once, when the grid is created. With 2 the two option buttons sit side by side; with 1
     * they stack.
     */
    abstract fun getColumnCount(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        header = TextView(context).apply { gravity = Gravity.CENTER }
        primaryOption = Button(context)
        secondaryOption = Button(context)
        options = GridLayout(context).apply {
            columnCount = getColumnCount()
            addView(primaryOption)
            addView(secondaryOption)
            // INVISIBLE rather than GONE keeps the grid's space, so the layout does not jump when
            // finishSetup shows it.
            visibility = View.INVISIBLE
        }
        replacement = Button(context).apply {
            // Calling getString here is allowed because the fragment is attached while
            // onCreateView runs.
            text = getString(android.R.string.ok)
            visibility = View.GONE
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(options)
            addView(replacement)
        }
    }

    protected fun setHeader(text: String) {
        header.text = text
    }

    /**
     * The icon is set as the top compound drawable, so it appears above the label. A null icon
     * clears any icon already there.
     */
    protected fun setupOption(option: Button, labelRes: Int, icon: Drawable?, description: String) {
        option.text = getString(labelRes)
        option.contentDescription = description
        option.setCompoundDrawablesRelativeWithIntrinsicBounds(null, icon, null, null)
    }

    /**
     * The handler's return value is ignored. Its type, () -> Void?, lets Java callers pass a
     * lambda that returns null.
     */
    protected fun setOptionClickListener(option: Button, onClick: () -> Void?) {
        option.setOnClickListener { onClick() }
    }

    protected fun applyButtonColors(primaryColorRes: Int, secondaryColorRes: Int) {
        // requireContext throws IllegalStateException if the fragment is not attached, so call
        // this only while it is.
        primaryOption.backgroundTintList = ContextCompat.getColorStateList(requireContext(), primaryColorRes)
        secondaryOption.backgroundTintList = ContextCompat.getColorStateList(requireContext(), secondaryColorRes)
    }

    protected fun finishSetup() {
        options.visibility = View.VISIBLE
    }

    /**
     * Each call replaces the previous click handler. A tap restores the options grid before
     * running onClick, so the handler sees the options shown again.
     */
    protected fun replaceContent(onClick: () -> Void?) {
        options.visibility = View.GONE
        replacement.visibility = View.VISIBLE
        replacement.setOnClickListener {
            replacement.visibility = View.GONE
            options.visibility = View.VISIBLE
            onClick()
        }
    }
}
