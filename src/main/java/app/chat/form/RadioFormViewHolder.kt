/*
 * Shows a single-choice form. Every bind clears the RadioGroup and inflates a fresh RadioButton
 * per option, with the option index as its view id. The group's listener is detached during the
 * rebuild and reattached afterwards, so only user selections reach selectOption. selectOption maps
 * the checked id back to an option and sends the updated form through formCallbacks. Buttons start
 * unchecked after each bind.
 */
package app.chat.form

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.chat.model.ChoiceOption
import app.chat.model.RadioFormItem
import app.coloring.AppColoring
import app.imagepicker.context
import app.imagepicker.inflateLayout
import app.imagepicker.resolveColor
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatRoomColors
import androidx.core.graphics.ColorUtils

class RadioFormViewHolder private constructor(
    view: View,
    formCallbacks: FormCallbacks
) : FormViewHolder<RadioFormItem>(view, formCallbacks) {

    private val radioGroup = view.findViewById<RadioGroup>(ChatResourceIds.radioGroup)
    private val tintColor = context.resolveColor(ChatRoomColors.neutralColor)

    override fun bind(item: RadioFormItem, coloring: AppColoring) {
        super.bindCommon(item, coloring)

        // Detached first so that removing views and clearCheck below cannot call selectOption with
        // this item.
        radioGroup.setOnCheckedChangeListener(null)
        // Buttons are rebuilt on every bind rather than reused, so the ids always run from 0 to
        // options.size - 1.
        radioGroup.removeAllViews()

        item.options.forEachIndexed { index, option ->
            bindRadioButton(option, index, coloring)
        }

        // Runs while no listener is set, so clearing sends no update.
        radioGroup.clearCheck()
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            selectOption(item, checkedId)
        }
    }

    /**
     * selectedIndex is the checked button id, which equals the option index. An id that matches no
     * index still sends an update, with every option unselected.
     */
    private fun selectOption(item: RadioFormItem, selectedIndex: Int) {
        // For example, with three options and id 1, the options become unselected, selected,
        // unselected.
        val updatedOptions = item.options.mapIndexed { index, option ->
            option.copy(selected = index == selectedIndex)
        }
        formCallbacks.onFormUpdated(item.copy(options = updatedOptions))
    }

    private fun bindRadioButton(option: ChoiceOption, index: Int, coloring: AppColoring) {
        val radioButton = radioGroup.inflateLayout(ChatLayouts.formRadioOption) as RadioButton
        radioButton.setText(option.itemText)
        // The option index doubles as the button id for the checked listener
        radioButton.id = index

        // Rows are matched from first to last. The empty last row matches any state, so it is the
        // default for buttons that are neither checked nor pressed.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )

        // Blended with the secondary colour: 84% accent for checked and 94% accent for pressed.
        // The accent is resolved from context on each use.
        val backgroundColors = intArrayOf(
            ColorUtils.blendARGB(coloring.secondaryColor, context.resolveColor(ChatRoomColors.accentColor), 0.84f),
            ColorUtils.blendARGB(coloring.secondaryColor, context.resolveColor(ChatRoomColors.accentColor), 0.84f),
            ColorUtils.blendARGB(coloring.secondaryColor, context.resolveColor(ChatRoomColors.accentColor), 0.94f),
            tintColor
        )
        radioButton.backgroundTintList = ColorStateList(states, backgroundColors)

        // The pressed row also uses the secondary colour, so the button mark takes it on touch,
        // before the button is checked.
        val buttonColors = intArrayOf(
            coloring.secondaryColor,
            coloring.secondaryColor,
            coloring.secondaryColor,
            radioButton.currentTextColor
        )
        radioButton.buttonTintList = ColorStateList(states, buttonColors)

        // Buttons are added in option order, matching the ids set above.
        radioGroup.addView(radioButton)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: FormCallbacks): RadioFormViewHolder {
            val holderView = FormViewHolder.inflate(parent, ChatLayouts.formRadio)
            return RadioFormViewHolder(holderView, callbacks)
        }
    }
}
