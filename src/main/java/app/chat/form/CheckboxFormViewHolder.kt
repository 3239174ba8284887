/*
 * Shows a checkbox form. bind fills the shared header through bindCommon, then gives checkGroup
 * one CheckBox per option, reusing children already there by index. Each checkbox's listener
 * reruns updateSubmitVisibility, so the submit button shows only while at least one box is
 * checked. Pressing submit reads the checked states back from the children by position and sends
 * the form, with updated options, through formCallbacks. Children and options must stay in the
 * same order, because index is the only link between them.
 */
package app.chat.form

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.view.children
import app.chat.model.CheckboxFormItem
import app.chat.model.ChoiceOption
import app.coloring.AppColoring
import app.imagepicker.context
import app.imagepicker.inflateLayout
import app.imagepicker.resolveColor
import androidx.transition.TransitionManager
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatRoomColors
import androidx.core.graphics.ColorUtils

class CheckboxFormViewHolder private constructor(
    view: View,
    formCallbacks: FormCallbacks
) : FormViewHolder<CheckboxFormItem>(view, formCallbacks) {

    /**
     * Children here are matched to item.options by their index.
     */
    private val checkGroup = view.findViewById<LinearLayout>(ChatResourceIds.checkGroup)
    /**
     * Resolved once per holder and used as the background tint for unchecked boxes.
     */
    private val tintColor = context.resolveColor(ChatRoomColors.neutralColor)

    override fun bind(item: CheckboxFormItem, coloring: AppColoring) {
        super.bindCommon(item, coloring)

        // A longer previous form leaves extra children, so all are cleared. When there are as many
        // children as options or fewer, they are reused and any missing ones are added.
        if (checkGroup.childCount > item.options.size) {
            checkGroup.removeAllViews()
        }

        item.options.forEachIndexed { idx, option ->
            bindCheckBox(option, idx, coloring)
        }

        // Without animation, a form bound with a preselected option shows the button at once and
        // plays no transition.
        updateSubmitVisibility(animate = false)
        // The listener captures this item, so submit builds on the options from the latest bind.
        submitButton.setOnClickListener { submitSelection(item) }
    }

    private fun bindCheckBox(option: ChoiceOption, index: Int, coloring: AppColoring) {
        // Reuse the existing checkbox at this position when there is one
        val checkbox = (checkGroup.getChildAt(index) as? CheckBox)
            ?: (checkGroup.inflateLayout(ChatLayouts.formCheckboxOption) as CheckBox)

        checkbox.setText(option.itemText)

        // ColorStateList picks the first row that matches, so order matters. Checked wins over
        // pressed, the third row only catches unchecked pressed boxes, and the last row covers
        // every other unchecked state.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_checked)
        )
        val accentColor = context.resolveColor(ChatRoomColors.accentColor)
        // blendARGB weights the second colour by the ratio, so this is 84% accent and 16%
        // secondary. The pressed colour at 0.94 is only 6% secondary.
        val checkedBackgroundColor = ColorUtils.blendARGB(coloring.secondaryColor, accentColor, 0.84f)
        val uncheckedPressedColor = ColorUtils.blendARGB(coloring.secondaryColor, accentColor, 0.94f)
        val backgroundColors = intArrayOf(
            checkedBackgroundColor,
            checkedBackgroundColor,
            uncheckedPressedColor,
            tintColor
        )
        checkbox.backgroundTintList = ColorStateList(states, backgroundColors)

        // Read before buttonTintList is set, from the text colour the layout gives, and used for
        // the unchecked rows.
        val textColor = checkbox.currentTextColor
        val buttonColors = intArrayOf(
            coloring.secondaryColor,
            coloring.secondaryColor,
            textColor,
            textColor
        )
        checkbox.buttonTintList = ColorStateList(states, buttonColors)
        // Removing the listener first keeps the restore of option.selected from running an
        // animated visibility update. The listener is reattached right after.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = option.selected
        checkbox.setOnCheckedChangeListener { _, _ ->
            updateSubmitVisibility(animate = true)
        }

        // Only newly inflated boxes have no parent, so reused boxes are not added twice.
        if (checkbox.parent == null) checkGroup.addView(checkbox)
    }

    private fun updateSubmitVisibility(animate: Boolean) {
        // Taken from the live checkbox states rather than the item, so it follows the user's taps
        // between binds.
        val isSelected = checkGroup.children.any { (it as? CheckBox)?.isChecked == true }
        val wasSubmitVisible = submitButton.visibility == View.VISIBLE

        // When visibility already matches the selection, nothing happens, so beginDelayedTransition is reached only
        // on a real show or hide.
        if (wasSubmitVisible == isSelected) return

        // beginDelayedTransition on the parent animates this row's height change as the button
        // appears or disappears.
        if (animate) {
            (itemView.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        }
        submitButton.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    private fun submitSelection(item: CheckboxFormItem) {
        // For example, with three boxes where the second and third are checked, this yields [1,
        // 2].
        val selectedIndices = buildList {
            checkGroup.children.forEachIndexed { index, child ->
                if ((child as? CheckBox)?.isChecked == true) {
                    add(index)
                }
            }
        }

        // Checked options become selected. Unchecked ones become unselected.
        val updatedOptions = item.options.mapIndexed { index, option ->
            option.copy(selected = index in selectedIndices)
        }

        // When nothing is checked, no update is sent.
        if (updatedOptions.count { it.selected } > 0) {
            formCallbacks.onFormUpdated(item.copy(options = updatedOptions))
        }
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: FormCallbacks): CheckboxFormViewHolder {
            val holderView = FormViewHolder.inflate(parent, ChatLayouts.formCheckbox)
            return CheckboxFormViewHolder(holderView, callbacks)
        }
    }
}
