/*
 * Bottom sheet that shows a session name, a rating bar and a feedback box, filled in from its
 * arguments bundle. On submit it passes the bar's current rating and the feedback text, run
 * through nullIfEmpty, to onRatingSubmitted, then dismisses itself. The view getters call
 * findViewById on each access through requireView, so they work only while the view exists.
 */
package com.dravono.apps.android.ui.notification.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coloring.AppColoring
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.base.SimpleBaseBottomSheet
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import app.imagepicker.applyColoring
import app.imagepicker.showKeyboard
import util.nullIfEmpty

class RateSessionDialogFragment : SimpleBaseBottomSheet() {

    private val sessionName by lazy { arguments?.getString(ARG_SESSION_NAME) }
    /**
     * A missing arguments bundle or a missing key both give 0f.
     */
    private val rating by lazy { arguments?.getFloat(ARG_RATING) ?: 0f }
    private val feedback by lazy { arguments?.getString(ARG_FEEDBACK) }

    private var onRatingSubmitted: ((rating: Float, feedback: String?) -> Unit)? = null

    /**
     * requireView throws if called before onCreateView returns or after the view is destroyed.
     */
    private val tvRatingDialogSessionName get() = requireView().findViewById<TextView>(R.id.tvRatingDialogSessionName)
    private val rbRatingDialogRate get() = requireView().findViewById<RatingBar>(R.id.rbRatingDialogRate)
    private val feedbackText get() = requireView().findViewById<EditText>(R.id.feedbackText)
    private val btnRatingDialogSubmit get() = requireView().findViewById<Button>(R.id.btnRatingDialogSubmit)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dialog_rate_session, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvRatingDialogSessionName.text = sessionName
        rbRatingDialogRate.rating = rating
        feedbackText.setText(feedback)

        // A method reference keeps the click handling in onSubmitClicked.
        btnRatingDialogSubmit.setOnClickListener(::onSubmitClicked)
        // Focus is requested first so the keyboard opens for the feedback field.
        feedbackText.requestFocus()
        feedbackText.showKeyboard()
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        (view as? ViewGroup)?.applyColoring(coloring)
    }

    /**
     * Reads the live rating bar rather than the initial argument, so changes the user makes are
     * reported; the callback runs before dismiss while the views still exist.
     */
    private fun onSubmitClicked(view: View) {
        onRatingSubmitted?.invoke(
            rbRatingDialogRate.rating,
            feedbackText.text.toString().nullIfEmpty()
        )
        dismiss()
    }

    companion object {

        /**
         * The lazy readers above depend on these exact bundle keys.
         */
        private const val ARG_RATING = "rating"
        private const val ARG_SESSION_NAME = "session_name"
        private const val ARG_FEEDBACK = "feedback"
    }
}
