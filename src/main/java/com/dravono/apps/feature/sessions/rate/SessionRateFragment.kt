/*
 * Lets the user edit a session's rating and feedback, starting from the values in the fragment
 * arguments. The text and rating bar listeners store each edit in a field and invalidate the
 * options menu. Preparing the menu compares those fields with the argument values, colors the
 * submit item and sets hasChanges. Choosing submit while changes are pending hides the keyboard
 * and hands the values to the view model. render then shows a dialog while loading, navigates up
 * on success, and dismisses the dialog and shows an error toast on failure.
 */
package com.dravono.apps.feature.sessions.rate

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.coloring.AppColoring
import app.imagepicker.ViewUtils
import app.imagepicker.addTextListener
import app.imagepicker.applyColoring
import app.imagepicker.hideKeyboard
import app.imagepicker.showKeyboard
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.feature.sessions.R
import com.dravono.feature.sessions.databinding.FragmentSessionRateBinding

class SessionRateFragment : BaseStateFragment<SessionRateViewState, SessionRateViewModel>(), HasToolbar {
    private val args: SessionRateArgs by lazy { SessionRateArgs.fromBundle(requireArguments()) }
    /**
     * Created lazily, once per fragment instance, and reused for every loading state that render
     * receives.
     */
    private val genericState: MessageDialogFragment by lazy { MessageDialogFragment.newMinimalInstance() }

    private var binding: FragmentSessionRateBinding by fragmentViewBinding()
    /**
     * These hold the current edited values, and a null rating means no rating. Both start from the
     * arguments in onViewCreated.
     */
    private var rating: Float? = null
    private var feedback: String? = null
    /**
     * Only written in onPrepareOptionsMenu, so submit acts on the state as of the last menu
     * preparation.
     */
    private var hasChanges = false

    override val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbar)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Without pending changes, tapping submit does nothing here, and the item is still passed
        // on to super.
        if (item.itemId == R.id.submitItem && hasChanges) {
            view?.hideKeyboard()
            viewModel.submitRating(args.sessionId, rating, feedback)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.session_rate, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val context = context ?: return
        // Submitting is only possible once the rating or feedback differs from the initial values
        val saveColor = if (feedback == args.feedback && rating == args.rating) {
            hasChanges = false
            ContextCompat.getColor(context, R.color.colorDisabled)
        } else {
            hasChanges = true
            ContextCompat.getColor(context, R.color.colorEnabled)
        }
        // The span runs from 0 to the label's length, so the whole title takes the enabled or
        // disabled color.
        menu.findItem(R.id.submitItem).title = getString(R.string.submitLabel).let {
            SpannableString(it).apply { setSpan(ForegroundColorSpan(saveColor), 0, length, 0) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as? MessageListener)?.onMessage(getString(R.string.feedbackTitle))
        rating = args.rating
        feedback = args.feedback
        binding.titleText.text = args.title
        binding.feedbackText.setText(args.feedback)
        binding.feedbackText.requestFocus()
        binding.feedbackText.showKeyboard()
        binding.feedbackText.addTextListener {
            feedback = it.toString()
            // Each keystroke triggers a new menu preparation, which checks again whether submit is
            // enabled.
            activity?.invalidateOptionsMenu()
        }
        // A missing rating shows as zero stars. For example, a null args.rating puts 0.0f on the
        // bar while the field stays null.
        binding.ratingBar.rating = rating ?: 0.0f
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            // A rating of zero counts as no rating
            this.rating = if (rating > 0) rating else null
            activity?.invalidateOptionsMenu()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentSessionRateBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        (view as? ViewGroup)?.applyColoring(coloring)
    }

    /**
     * Hides the keyboard whenever the base class asks this, then leaves the answer to the base
     * class.
     */
    override fun shouldRetainState(): Boolean {
        view?.hideKeyboard()
        return super.shouldRetainState()
    }

    override fun createViewModel() =
        ViewModelProvider(this, viewModelFactory).get(SessionRateViewModel::class.java)

    override fun render(state: SessionRateViewState) {
        when (state.state) {
            SessionRateViewState.LoadState.LOADING -> {
                genericState.show(childFragmentManager, null)
            }
            SessionRateViewState.LoadState.SUCCESS -> findNavController().navigateUp()
            SessionRateViewState.LoadState.FAILURE -> {
                // dismiss is only called while the dialog is added, so a failure with no dialog
                // showing skips it.
                if (genericState.isAdded) genericState.dismiss()
                state.errorMessage?.let {
                    val context = context ?: return
                    ViewUtils.showErrorToast(context, it)
                }
            }
        }
    }

    companion object
}
