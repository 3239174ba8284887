/*
 * Shows a community's event sections in a RecyclerView through EventGroupAdapter and renders each
 * CommunityViewState from CommunityPresenter. onAttach passes the community id to the presenter.
 * onResume and pull-to-refresh both reload it. Every render restarts a short timer that may show a
 * one-time overlay hint on the first large event card. Adapter callbacks lead to event details,
 * the see-more list for a group type, or a web page, and coloring changes recolor the refresh
 * indicator and the adapter.
 */
package com.dravono.apps.feature.community.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.coloring.AppColoring
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.community.R
import com.dravono.apps.feature.community.databinding.FragmentCommunityBinding
import com.dravono.apps.feature.community.model.EventGroupType
import com.dravono.apps.feature.people.mask.NoMask
import com.dravono.apps.feature.people.person.MaskedPersonHolder
import app.event.model.EventSummary
import app.imagepicker.colorSwipeRefresh
import app.fragments.ImageOverlayFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.viewholder.EventGroupAdapter
import app.ui.viewholder.GroupListHolder
import app.ui.viewholder.LargeEventHolder
import app.ui.viewholder.SuggestedGroupHolder
import java.util.concurrent.TimeUnit
import timber.log.Timber

class CommunityFragment : BaseStateFragment<CommunityViewState, CommunityPresenter>(), HasToolbar,
    EventGroupAdapter.Callbacks {

    /**
     * The block detaches the adapter from the RecyclerView of the binding it receives, because the
     * adapter field outlives each view.
     */
    private var binding by fragmentViewBinding<FragmentCommunityBinding> {
        it.recyclerView.adapter = null
    }
    private val communityId by lazy { CommunityFragmentArgs.fromBundle(requireArguments()).communityId }
    /**
     * Created once per fragment instance and reused across view recreations, with this fragment as
     * its callback target.
     */
    private val adapter = EventGroupAdapter(this)
    private var hintSubscription: Disposable? = null

    /**
     * This must be assigned before onResume, which publishes to it. An unassigned lateinit throws
     * when it is read.
     */
    lateinit var maskedPersonCommunicator: MaskedPersonHolder

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if the fragment was created without arguments.
        viewModel.setCommunityId(communityId)
    }

    override fun createViewModel(): CommunityPresenter {
        return ViewModelProvider(this, viewModelFactory).get(CommunityPresenter::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCommunityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        // Pull-to-refresh reruns the same load that onResume triggers.
        binding.swipeRefresh.setOnRefreshListener { viewModel.invoke() }
    }

    override fun render(state: CommunityViewState) {
        binding.swipeRefresh.isRefreshing = state.isLoading
        // The full loading view appears only for a first load with nothing to show. When sections
        // are already present, only the swipe spinner shows during a reload.
        if (state.isLoading && state.sections.isEmpty()) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
        adapter.setItems(state.sections)
        // The hint timer restarts on every render, so it fires only after the states settle. For
        // example, renders at 0 s and 1.5 s give a single attempt at 3.5 s.
        hintSubscription?.dispose()
        hintSubscription = null
        scheduleEventHint()
        // An empty name keeps whatever title the toolbar already had.
        if (state.name.isNotEmpty()) {
            toolbar.title = state.name
        }
        binding.emptyView.run {
            // The empty view shows only when the network is unavailable, and its animation starts
            // only then.
            visibility = if (!state.isNetworkAvailable) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) playAnimation()
        }
    }

    private fun scheduleEventHint() {
        val observable = Completable.timer(DELAY_HINT, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        // The disposable is kept so a later render or onPause can cancel the hint.
        hintSubscription = observable.subscribeBy(
            onError = { Timber.e(it, "Error displaying event hint!") },
            onComplete = ::displayEventHint,
        ).bindPauseDisposable()
    }

    private fun displayEventHint() {
        if (hintShown) {
            return
        }
        // findViewHolderForAdapterPosition returns null when that row is not laid out, and null
        // also falls into the else branch below.
        val firstRow = binding.recyclerView.findViewHolderForAdapterPosition(1)
        // Returns without setting hintShown when the row after the summary is not a group list,
        // so a later render can try again.
        val targetRv = when (firstRow) {
            is GroupListHolder -> firstRow.recyclerView
            is SuggestedGroupHolder -> firstRow.recyclerView
            else -> return
        }
        // The hint is shown only when the first item of that inner list is a large event card.
        // Otherwise it returns without marking the hint as shown.
        val eventHolder = (targetRv.findViewHolderForAdapterPosition(0) as? LargeEventHolder) ?: return
        eventHolder.run {
            val locationEvent = IntArray(2)
            val locationRefresh = IntArray(2)
            itemView.getLocationOnScreen(locationEvent)
            binding.swipeRefresh.getLocationOnScreen(locationRefresh)
            val imageFragment =
                ImageOverlayFragment.newInstance(R.layout.event_hint)
            // The overlay is shown first, and then it is anchored to the card and given its click
            // handler.
            imageFragment.show(childFragmentManager, null)
            imageFragment.setSourceView(itemView)
            imageFragment.setImageClickListener {
                imageFragment.dismiss()
                // Inside run, item is eventHolder.item, so both ids come from the same card.
                navigateToEvent(eventHolder.item.id, item.uid)
            }
        }
        // This is set only after an overlay was actually shown.
        hintShown = true
    }

    override fun onLearnMore() {
        val url = getString(R.string.general_organizing_event_url)
        startActivity(WebViewActivity.createIntent(requireContext(), url, null, true))
    }

    override fun onEventSelected(event: EventSummary) {
        navigateToEvent(event.id, event.uid)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        val refresh = binding.swipeRefresh
        refresh.colorSwipeRefresh(coloring)
        adapter.coloring = coloring
    }

    override fun onGroupTypeSelected(type: EventGroupType) {
        // Opens the see-more list filtered to the chosen group type.
        val direction = CommunityFragmentDirections.actionSeeMore(type)
        findNavController().navigate(direction)
    }

    override fun onPause() {
        hintSubscription?.dispose()
        hintSubscription = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each onResume resets colors to default, reloads the community and clears any person mask.
        appColoringManager.resetToDefault()
        viewModel.invoke()
        maskedPersonCommunicator.publish(NoMask)
    }

    private fun navigateToEvent(eventId: String, eventUid: String?) {
        // The event uid is passed as the slug argument and may be null.
        findNavController()
            .navigate(CommunityFragmentDirections.actionEventDetails(eventId, eventSlug = eventUid))
    }

    override val toolbar: Toolbar
        get() = binding.appBarLayoutIncluded.toolbarIncluded.toolbarView

    private companion object {
        private const val DELAY_HINT = 2L
        /**
         * As a companion property it is shared by every CommunityFragment instance in the process
         * and survives fragment recreation. The shown code only ever sets it to true, so the hint
         * appears at most once per process.
         */
        private var hintShown = false
    }
}
