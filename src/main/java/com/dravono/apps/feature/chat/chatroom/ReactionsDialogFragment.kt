/*
 * Shows a bottom sheet menu with a row of four emoji toggle buttons above it. newInstance stores
 * the menu, theme, checked reaction names and a hide flag as arguments. onViewCreated reads these
 * arguments to hide the row or to preset the toggles. Toggling a button maps its emoji text back
 * to a reaction name, tells reactionListener and dismisses the sheet. onColoringChanged rebuilds
 * each toggle's background, tinted with the primary colour.
 */
package com.dravono.apps.feature.chat.chatroom

import android.app.Dialog
import android.graphics.drawable.AnimatedStateListDrawable
import android.os.Bundle
import android.util.StateSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ToggleButton
import androidx.annotation.MenuRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.coloring.AppColoring
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuFragment
import com.dravono.apps.feature.chat.R
import com.dravono.apps.feature.chat.ReactionEmojis

class ReactionsDialogFragment : BottomSheetMenuFragment() {

    interface ReactionListener {
        fun onReactionToggled(reaction: String, checked: Boolean)
    }

    /**
     * Holds reaction names, not emoji. The list is read lazily from arguments, and a missing or
     * non-list value gives an empty list, so no toggle starts checked.
     */
    private val checkedReactions by lazy {
        (arguments?.getSerializable("checked_reactions") as? List<String>) ?: emptyList()
    }

    /**
     * If this is null, toggling still dismisses the sheet but nobody is notified.
     */
    var reactionListener: ReactionListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This only hides the views. The toggles below still get their state and listeners.
        if (arguments?.getBoolean("hide_reactions") == true) {
            arrayOf<View>(
                requireView().findViewById(R.id.first_reaction),
                requireView().findViewById(R.id.second_reaction),
                requireView().findViewById(R.id.third_reaction),
                requireView().findViewById(R.id.fourth_reaction),
                requireView().findViewById(R.id.reactions_separator),
            ).forEach {
                it.visibility = View.GONE
            }
        }
        arrayOf(
            requireView().findViewById<ToggleButton>(R.id.first_reaction),
            requireView().findViewById<ToggleButton>(R.id.second_reaction),
            requireView().findViewById<ToggleButton>(R.id.third_reaction),
            requireView().findViewById<ToggleButton>(R.id.fourth_reaction),
        ).forEach {
            // The checked state is set before the listener is attached, so presetting a toggle
            // doesn't fire handleToggle and dismiss the sheet.
            it.isChecked = isChecked(it.text.toString())
            it.setOnCheckedChangeListener { compoundButton, checked -> handleToggle(compoundButton, checked) }
        }
    }

    private fun isChecked(name: String): Boolean {
        // The button text is an emoji, so each checked name is converted to its emoji before
        // comparing.
        checkedReactions.forEach {
            if (name == ReactionEmojis.getEmoji(it)) return true
        }
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Clearing the dim flag leaves the chat behind the sheet undimmed.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    private fun handleToggle(compoundButton: CompoundButton, checked: Boolean) {
        val reaction = ReactionEmojis.getNameForEmoji(compoundButton.text.toString())
        // An emoji with no known name gives null here, so the listener is skipped but the sheet is
        // still dismissed.
        reaction?.let { reactionListener?.onReactionToggled(it, checked) }
        dismiss()
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        // Returns without work when the fragment has no context.
        val context = context ?: return

        arrayOf(
            requireView().findViewById<ToggleButton>(R.id.first_reaction),
            requireView().findViewById<ToggleButton>(R.id.second_reaction),
            requireView().findViewById<ToggleButton>(R.id.third_reaction),
            requireView().findViewById<ToggleButton>(R.id.fourth_reaction),
        ).forEach {
            // Drawables are fetched for each button so no two buttons share drawable objects. The
            // !! throws if a resource can't be loaded.
            val uncheckedBackground = ContextCompat.getDrawable(context, R.drawable.bg_circle_reaction)!!
            val checkedBackground = ContextCompat.getDrawable(context, R.drawable.bg_circle)!!
            checkedBackground.setTint(coloring.primaryColor)
            // Fades between the plain and the tinted circle when the reaction is toggled
            val background = AnimatedStateListDrawable().apply {
                setEnterFadeDuration(150)
                setExitFadeDuration(150)
                // The first state that matches is used, so the unchecked entry comes first and the
                // wildcard catches any remaining state.
                addState(intArrayOf(-android.R.attr.state_checked), uncheckedBackground)
                addState(intArrayOf(android.R.attr.state_checked), checkedBackground)
                addState(StateSet.WILD_CARD, uncheckedBackground)
            }
            it.background = background
            // Shows the current checked state straight away instead of fading into it when the
            // background is replaced.
            background.jumpToCurrentState()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.reaction_message_menu, container, false)
    }

    companion object {
        /**
         * checkedReactions has no default and sits between parameters that do, so callers usually
         * pass it by name. It is stored under the key that checkedReactions later reads back as a
         * serializable list.
         */
        fun newInstance(
            @MenuRes menu: Int,
            @StyleRes theme: Int = R.style.ReactionsMenuTheme,
            checkedReactions: List<String>,
            hideReactions: Boolean = false,
        ): ReactionsDialogFragment {
            val menuFragment = ReactionsDialogFragment()
            menuFragment.arguments = bundleOf(
                "menu" to menu,
                "theme" to theme,
                "checked_reactions" to checkedReactions,
                "hide_reactions" to hideReactions
            )
            return menuFragment
        }
    }
}
