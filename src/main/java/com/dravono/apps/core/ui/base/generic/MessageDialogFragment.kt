/*
 * Shows a message with an optional title in a dialog, or a minimal layout that has no text. The
 * Factory methods write the arguments bundle, and the lazy properties read it back. onCreateView
 * picks the layout from the minimal flag. onViewCreated fills in the texts only for the full
 * variant, and onStart shrinks the window only for the minimal one.
 */
package com.dravono.apps.core.ui.base.generic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dravono.apps.core.ui.base.BaseFragment2
import com.dravono.apps.core.ui.widget.DravonoLoader
import app.common2.Ids
import app.common2.LayoutIds
import app.imagepicker.ViewUtils

class MessageDialogFragment : BaseFragment2() {

    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when there are no arguments.
     * Minimal instances never store "message", but they return before reading it.
     */
    private val messageRes: Int? by lazy {
        arguments?.getInt("message")
    }

    /**
     * newInstance always stores a value here, and -1 stands for no title.
     */
    private val titleRes: Int? by lazy {
        arguments?.getInt("title")
    }

    private val isMinimal: Boolean by lazy {
        arguments?.getBoolean("minimal") ?: false
    }

    override fun onResume() {
        super.onResume()
        // Both layouts need a DravonoLoader with this id, because minimal instances reach this
        // too. It is shown again on every resume.
        requireView().findViewById<DravonoLoader>(Ids.loader).show()
    }

    override fun onStart() {
        super.onStart()
        if (isMinimal) {
            // When the fragment has no dialog, the safe call skips sizing and the default window
            // layout is kept.
            dialog?.window
                ?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isMinimal)
            return
        val messageText: TextView = requireView().findViewById(Ids.messageText)
        ViewUtils.setTextRes(messageText, messageRes)
        val titleRes = titleRes
        // Null means there were no arguments, and -1 is what newInstance writes for an absent
        // title; either way the title view is hidden rather than set.
        if (titleRes == null || titleRes == -1)
            requireView().findViewById<TextView>(Ids.titleText).visibility = View.GONE
        else
            requireView().findViewById<TextView>(Ids.titleText).setText(titleRes)
    }

    override fun dismiss() {
        // Dismissing while no fragment manager is set does nothing instead of reaching the
        // superclass.
        if (fragmentManager != null) super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            if (isMinimal) LayoutIds.minimalMessageDialog else LayoutIds.messageDialog,
            container,
            false
        )
    }

    companion object Factory {
        fun newInstance(
            messageRes: Int, titleRes: Int? = null,
            cancelable: Boolean = false
        ): MessageDialogFragment {
            val fragment = MessageDialogFragment()
            fragment.isCancelable = cancelable
            // A Bundle cannot hold an Int? here, so a null title is stored as -1 and onViewCreated
            // reads it as no title.
            fragment.arguments = bundleOf(
                "title" to (titleRes ?: -1),
                "message" to messageRes
            )
            return fragment
        }

        fun newMinimalInstance(
            cancelable: Boolean = false
        ): MessageDialogFragment {
            val fragment = MessageDialogFragment()
            fragment.isCancelable = cancelable
            // Only the flag is stored, because the minimal path never reads a title or message.
            fragment.arguments = bundleOf(
                "minimal" to true
            )
            return fragment
        }
    }
}
