/*
 * Shows the user's event profile (name and job line) from MaskedPersonHolder's stream and lets the
 * user apply or discard its pending changes through EventActionsViewModel. The acting flag links
 * the button taps to render: only after a tap does a finished, error-free state publish NoMask to
 * the holder and leave the screen.
 */
package com.dravono.apps.feature.people.mask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.LoadingViewState
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.MaskedPersonHolder
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

/**
 * The profile the event shows for the user (the masked person) with its pending changes, applied or discarded.
 */
class PersonMaskFragment : BaseStateFragment<LoadingViewState, EventActionsViewModel>() {

    /**
     * Supplies the masked person to show; render also writes NoMask back to it once the changes
     * are settled.
     */
    @Inject lateinit var maskedPersonHolder: MaskedPersonHolder

    /**
     * Set by either button and never cleared here, so a non-loading state seen before any tap,
     * such as the first render, does not close the screen.
     */
    private var acting = false

    override fun createViewModel(): EventActionsViewModel =
        ViewModelProvider(this, viewModelFactory).get(EventActionsViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_person_mask, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only ProfileMask values update the text; a NoMask emission leaves the last shown values.
        // The subscription is tied to the view's destruction.
        maskedPersonHolder.maskedPerson.subscribeBy(onNext = { if (it is ProfileMask) show(view, it) })
            .bindDestroyDisposable()
        view.findViewById<Button>(R.id.applyButton).setOnClickListener { acting = true; viewModel.applyEvents() }
        view.findViewById<Button>(R.id.discardButton).setOnClickListener { acting = true; viewModel.discardEvents() }
    }

    private fun show(view: View, mask: ProfileMask) {
        // Null parts are dropped before joining, so a profile with only a first name shows it with
        // no trailing space, and one with neither name shows empty text.
        view.findViewById<TextView>(R.id.name).text = listOfNotNull(mask.firstName, mask.lastName).joinToString(" ")
        view.findViewById<TextView>(R.id.jobTitle).text = listOfNotNull(mask.jobTitle, mask.organization).joinToString(", ")
    }

    override fun render(state: LoadingViewState) {
        val view = view ?: return
        view.findViewById<View>(R.id.progress).visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // An error is shown but acting stays true, so a later successful attempt still closes the
        // screen.
        state.errorMessage?.let { showErrorMessage(it) }
        // Once applied or discarded, the event has no pending changes left: back to the profile.
        if (acting && !state.isLoading && state.errorMessage == null) {
            maskedPersonHolder.publish(NoMask)
            findNavController().navigateUp()
        }
    }
}
