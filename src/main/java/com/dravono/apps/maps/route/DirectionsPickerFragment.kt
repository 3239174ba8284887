/*
 * Lets the user choose a start, a destination and the avoid-stairs option before a route is shown.
 * Input such as text edits, focus, swap and the checkbox flows one way into RouteViewModel. The
 * view model sends DirectionsPickerState back through render and one-time DirectionsEffects
 * through an observed stream. The view model comes from a private saved-state factory that reads
 * the destination and venue ids from the arguments set by newInstance, so the fragment must be
 * created through newInstance. When a route is found, the fragment pops itself and hands the route
 * to the host activity, which must implement RouteListener.
 */
package com.dravono.apps.maps.route

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.coloring.AppColoring
import app.common2.setCheckedSafely
import app.imagepicker.SimpleTextWatcher
import extensions.applyWithoutTextWatcher
import extensions.updateText
import app.imagepicker.showKeyboard
import extensions.showSnackbar
import extensions.toColorStateList

import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.maps.LocationAdapter
import com.dravono.apps.maps.R
import com.dravono.apps.maps.databinding.FragmentDirectionsPickerBinding

import utils.exhaustive

import javax.inject.Inject

class DirectionsPickerFragment : BaseStateFragment<DirectionsPickerState, RouteViewModel>() {

    /**
     * Read lazily on first use from the arguments newInstance set; throws if they are absent.
     */
    private val destinationPlaceId by lazy {
        requireNotNull(requireArguments().getString(Args.TO_PLACE_ID))
    }

    private val venueId by lazy {
        requireNotNull(requireArguments().getString(Args.VENUE_ID))
    }

    /**
     * Field-injected; must be set before createViewModel runs, because ViewModelFactory.create
     * reads it.
     */
    @Inject
    lateinit var meetingViewModelFactory: RouteViewModel.Factory

    /**
     * Set in onAttach from the host activity; handleEffect requires it to be non-null.
     */
    private var navigator: RouteListener? = null
    /**
     * Item clicks send the chosen location to the view model.
     */
    private val resultsAdapter: LocationAdapter = LocationAdapter(this) { viewModel.onLocationSelected(it) }

    // Detach the adapter when the view binding is cleared
    private var binding by fragmentViewBinding<FragmentDirectionsPickerBinding> {
        it.recyclerView.adapter = null
    }

    /**
     * Sends each edit of the start field to the view model; render passes this watcher to
     * applyWithoutTextWatcher when it writes state text back.
     */
    private val fromTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)

            viewModel.onFromTextChanged(s.toString())
        }
    }

    private val toTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)

            viewModel.onToTextChanged(s.toString())
        }
    }

    private fun navigateBack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * ShowRoute first pops this picker and then gives the endpoints and route to the activity; the
     * trailing exhaustive makes the when cover every DirectionsEffect subtype.
     */
    private fun handleEffect(effect: DirectionsEffect) {
        when (effect) {
            is DirectionsEffect.ShowRoute -> {
                navigateBack()

                requireNotNull(navigator).onRouteFound(
                    fromLocation = effect.fromLocation,
                    toLocation = effect.toLocation,
                    route = effect.route,
                )
            }
            is DirectionsEffect.ShowSnackBar -> showSnackbar(requireContext(), getString(effect.messageRes))
        }.exhaustive
    }

    /**
     * Scoped to this fragment, so the same RouteViewModel survives configuration changes, and the
     * factory is used only when none exists yet.
     */
    override fun createViewModel(): RouteViewModel {
        return ViewModelProvider(
            this,
            ViewModelFactory(
                this,
                arguments,
                this
            )
        ).get(RouteViewModel::class.java)
    }

    /**
     * Runs on every state emission: rewrites both fields and the checkbox, then shows the list for
     * Results, the no-results view for NoResults, and neither for Idle.
     */
    override fun render(state: DirectionsPickerState) {
        binding.fromEditText.applyWithoutTextWatcher(fromTextWatcher) { updateText(state.fromText) }
        binding.toEditText.applyWithoutTextWatcher(toTextWatcher) { updateText(state.toText) }

        binding.avoidStairsCheckBox.setCheckedSafely(state.avoidStairs)

        binding.recyclerView.isVisible = state.bottomListState is BottomListState.Results
        binding.noResultsIncluded.root.isVisible = state.bottomListState is BottomListState.NoResults

        when(val bottomListState = state.bottomListState) {
            is BottomListState.Results -> {
                resultsAdapter.setItems(bottomListState.results)
                // Redraws every row on each render that carries Results, even when the items are
                // unchanged.
                resultsAdapter.notifyDataSetChanged()
            }
            // No adapter work is needed here, because the visibility lines above already hide the
            // list.
            BottomListState.Idle -> Unit
            BottomListState.NoResults -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached for each new view; the binding cleanup sets it back to null.
        binding.recyclerView.adapter = resultsAdapter

        // Only gaining focus is reported; losing focus is ignored.
        binding.fromEditText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                viewModel.onFromFieldFocused()
            }
        }

        binding.toEditText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                viewModel.onToFieldFocused()
            }
        }

        binding.swapButton.setOnClickListener {
            viewModel.onSwapClicked()
        }

        binding.fromEditText.addTextChangedListener(fromTextWatcher)
        binding.toEditText.addTextChangedListener(toTextWatcher)
        // Uppercases only the first character of the shared string, so "to" becomes "To".
        binding.toEditText.hint = getString(R.string.common_to).replaceFirstChar { it.uppercase() }

        binding.avoidStairsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckedChanged(isChecked)
        }

        // Bound to the view lifecycle, so effects are not delivered to a destroyed view.
        viewModel.effects.observe(viewLifecycleOwner) {
            handleEffect(it)
        }

        binding.toolbarIncluded.toolbar.apply {
            setTitle(R.string.directions_title)
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                navigateBack()
            }
        }

        // Opens the keyboard only on first creation, not after recreation from saved state.
        if (savedInstanceState == null) {
            binding.fromEditText.showKeyboard()
        }
    }

    /**
     * Recolors the swap icon, the toolbar title and the checkbox text with the theme text color.
     */
    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        binding.swapButton.imageTintList = coloring.textColor.toColorStateList()
        binding.toolbarIncluded.toolbar.setTitleTextColor(coloring.textColor)
        binding.avoidStairsCheckBox.setTextColor(coloring.textColor)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host activity does not implement RouteListener.
        navigator = requireActivity() as RouteListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned here so that onViewCreated and render can read it.
        return FragmentDirectionsPickerBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    companion object {

        fun newInstance(
            toPlaceId: String,
            venueId: String,
        ): DirectionsPickerFragment {
            return DirectionsPickerFragment().apply {
                arguments = createArgs(toPlaceId, venueId)
            }
        }

        private fun createArgs(toPlaceId: String, venueId: String): Bundle = Bundle().apply {
            putString(Args.TO_PLACE_ID, toPlaceId)
            putString(Args.VENUE_ID, venueId)
        }
    }

    /**
     * The SavedStateHandle is not passed on; the view model receives only the two ids, read
     * through the owner's lazy properties.
     */
    private class ViewModelFactory(
        fragment: Fragment,
        args: Bundle?,
        private val owner: DirectionsPickerFragment
    ) : AbstractSavedStateViewModelFactory(fragment, args) {

        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T {
            return owner.meetingViewModelFactory.create(
                DirectionsInitData(
                    owner.destinationPlaceId,
                    owner.venueId
                )
            ) as T
        }
    }

    /**
     * Bundle keys shared by createArgs and the lazy argument readers.
     */
    private object Args {
        const val TO_PLACE_ID = "toPlaceId"
        const val VENUE_ID = "venueId"
    }
}
