/*
 * Shows the presenter's aggregation values as tabs over a ViewPager2, with skeleton, empty and
 * error states. onAttach reads Args, initialises the presenter and schedules a refresh.
 * onViewCreated wires the pager, tabs and ProgramCommunicator streams. Each refresh remembers the
 * current date page, re-attaches the adapter on the main looper and reloads. render then chooses
 * the page to show through indexOfSelectedDate.
 */
package com.dravono.apps.feature.sessions.list

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.filter.FilterBottomSheetFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.ui.widget.SwapTextView
import com.dravono.feature.sessions.R
import com.dravono.feature.sessions.databinding.FragmentProgramFilterBinding
import aggregation.AggregationDateValue
import aggregation.AggregationTextValue
import aggregation.AggregationValue
import app.coloring.AppColoring
import org.threeten.bp.ZonedDateTime as DateTime
import time.DateProvider
import app.visits.intent.IntentFactory
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.imagepicker.ViewUtils
import javax.inject.Inject

class ProgramFilterFragment : FilterBottomSheetFragment<ListState<AggregationValue>, SessionListPresenter>(), TabLayout.OnTabSelectedListener {

    companion object

    private val bindingDelegate = fragmentViewBinding<FragmentProgramFilterBinding>()
    private var binding: FragmentProgramFilterBinding by bindingDelegate

    @StringRes
    override val subtitleResId: Int? = R.string.sessions

    private lateinit var args: Args
    private var selectedDate: DateTime? = null

    /**
     * Lazy because it needs args, which onAttach assigns before anything reads the adapter.
     */
    private val adapter: ProgramListPagerAdapter by lazy {
        ProgramListPagerAdapter(childFragmentManager, lifecycle, args.viewId, args.eventId)
    }

    @Inject
    lateinit var dateProvider: DateProvider

    @Inject
    lateinit var programCommunicator: ProgramCommunicator

    @Inject
    lateinit var navigator: IntentFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        args = Args.fromBundle(requireArguments())
        // Must run before refreshAdapter, whose posted block calls viewModel.refresh().
        viewModel.initialize(args.viewId, args.eventId, filterCommunicator)
        // The adapter has no items yet, so no date is remembered; only the posted re-attach and
        // reload happen.
        refreshAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProgramFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MessageListener)?.onMessage(args.label)
        updateBackgroundColor(args.color)
        // Keeps two pages on each side of the current one alive, so neighbouring pages are not
        // rebuilt on every swipe.
        binding.content.offscreenPageLimit = 2
        binding.content.adapter = adapter
        // Each tab's custom view comes from the adapter and is coloured with the current coloring.
        TabLayoutMediator(binding.tabLayout, binding.content) { tab, position ->
            tab.customView = adapter.createItemView(view.context, position, getColoring2())
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(this)
        // The relay replays its current value on subscribe, so this triggers a refresh straight
        // away. The value itself is ignored, and any emission refreshes.
        programCommunicator.filterObservable.subscribeBy { refreshAdapter() }.bindPauseDisposable()
        // Swiping is blocked while a child reports a drag and allowed again once it reports idle.
        programCommunicator.scrollObservable.subscribeBy { binding.content.isUserInputEnabled = !it }.bindPauseDisposable()
        // Posted so it runs after layout, when the tab layout has a measured height.
        binding.tabLayout.post { fixTabLayoutHeight() }
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        binding.tabLayout.setSelectedTabIndicatorColor(coloring.primaryColor)
    }

    override fun render(state: ListState<AggregationValue>) {
        // The skeleton shows only while loading with nothing to display, not during a refresh of
        // existing items.
        if (state.isRefreshing && state.items.isEmpty()) {
            binding.skeleton.root.visibility = View.VISIBLE
            view?.findViewById<ShimmerFrameLayout>(R.id.shimmerContainer)?.startShimmer()
        } else {
            binding.skeleton.root.visibility = View.GONE
        }
        // An empty list with no error gets the empty-program message. An empty list with an error
        // gets the generic failure message.
        if (state.items.isEmpty() && !state.isRefreshing) {
            if (state.errorMessage == null) {
                showErrorView(R.string.empty_state_animation_path, R.string.program_empty_state_title, R.string.program_empty_state_message)
            } else {
                showErrorView(R.string.sad_face_empty_state_animation_path, R.string.something_went_wrong, R.string.went_wrong_info)
            }
        } else {
            binding.errorView.visibility = View.GONE
        }
        val itemCount = state.items.size
        // A single page needs no tab strip.
        binding.tabLayout.visibility = if (itemCount > 1) View.VISIBLE else View.GONE
        // Text values lower the threshold for scrolling tabs. With text values, 3 items stay fixed
        // and 4 become auto. Without them, 5 stay fixed and 6 become auto.
        val dateTabLayout = state.items.filterIsInstance<AggregationTextValue>().isNotEmpty()
        binding.tabLayout.tabMode = if ((dateTabLayout && itemCount < 4) || (!dateTabLayout && itemCount < 6)) {
            TabLayout.MODE_FIXED
        } else {
            TabLayout.MODE_AUTO
        }
        adapter.setItems(state.items)
        // Jumps without animation, so the restored page appears directly after a reload.
        binding.content.setCurrentItem(indexOfSelectedDate(), false)
    }

    override fun createContentFragment(): Fragment? = null

    override fun createViewModel(): SessionListPresenter {
        return ViewModelProvider(this, viewModelFactory)[SessionListPresenter::class.java]
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.share_and_filter_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The schedule entry appears only when the presenter has a visits config, the same value
        // openSchedule requires.
        menu.findItem(R.id.menu_schedule)?.let { it.isVisible = viewModel.myVisitsConfig != null }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_schedule) {
            openSchedule()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) = Unit

    /**
     * On a selected tab, the day and the title both take the primary colour.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        getTabTitleView(tab)?.setTextColor(getColoring2().primaryColor)
        getTabDayView(tab)?.setTextColor(getColoring2().primaryColor)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        getTabTitleView(tab)?.setTextColor(getColoring2().primaryColor)
        // Only the day text goes gray when unselected. The title keeps the primary colour.
        getTabDayView(tab)?.setTextColor(ViewUtils.resolveThemeColor(requireContext(), R.color.gray_dark))
    }

    private fun getTabDayView(tab: TabLayout.Tab): SwapTextView? = tab.customView?.findViewById(R.id.day)
    private fun getTabTitleView(tab: TabLayout.Tab): SwapTextView? = tab.customView?.findViewById(R.id.title)

    // Stretches the tab strip to the full height of the tab layout
    private fun fixTabLayoutHeight() {
        // The tab strip is the tab layout's first child. Its height is changed only when it uses
        // FrameLayout params.
        val tabStrip: View = binding.tabLayout.getChildAt(0)
        if (tabStrip.layoutParams is FrameLayout.LayoutParams) {
            (tabStrip.layoutParams as FrameLayout.LayoutParams).height = binding.tabLayout.height
        }
    }

    private fun openSchedule() {
        // Returns silently when detached, or when the presenter has no event id or no visits
        // config.
        val context = context ?: return
        val eventId = viewModel.eventId ?: return
        val config = viewModel.myVisitsConfig ?: return
        startActivity(navigator.newVisitsIntent(context, eventId, viewModel.eventTitle, config, MyVisitTabType.SCHEDULE, 0))
    }

    fun setSwipeEnabled(isEnabled: Boolean) {
        binding.content.isUserInputEnabled = isEnabled
    }

    private fun refreshAdapter() {
        // Only a date page is remembered. A text page, or an out-of-range index, leaves
        // selectedDate null.
        if (adapter.itemCount > 0) {
            selectedDate = (adapter.items[binding.content.currentItem] as? AggregationDateValue)?.date
        }
        // re-attach the adapter so the pager recreates its pages, then reload
        Handler(Looper.getMainLooper()).post {
            binding.content.adapter = null
            binding.content.adapter = adapter
            viewModel.refresh()
        }
    }

    /**
     * The order of choice is the remembered date, then today, then the first later date, then 0.
     * For example, with dates the 10th, 11th and 12th and today the 11th, it gives 1. If today is
     * the 13th, no date matches, so it falls back to 0.
     */
    private fun indexOfSelectedDate(): Int {
        return if (adapter.items.filterIsInstance<AggregationDateValue>().isEmpty()) {
            0
        } else {
            val dates = adapter.items.filterIsInstance<AggregationDateValue>().map { it.date }
            val today = dateProvider.now().toLocalDate()
            // A null selectedDate is not in a list of dates, so it gives -1. The match compares
            // the full date-time, not just the day.
            val index = dates.indexOf(selectedDate)
            if (index >= 0) {
                index
            } else {
                // no date was selected, check if today is present in the items
                val todayIndex = dates.indexOfFirst { it.toLocalDate() == today }
                if (todayIndex >= 0) {
                    todayIndex
                } else {
                    // today not found, pick the first date after today
                    val futureDateIndex = dates.indexOfFirst { it.toLocalDate().isAfter(today) }
                    if (futureDateIndex >= 0) {
                        futureDateIndex
                    } else {
                        0
                    }
                }
            }
        }
    }

    /**
     * Replaces the error view's content each time and starts its animation. The resources are read
     * as strings.
     */
    private fun showErrorView(
        @StringRes animationResource: Int,
        @StringRes titleResource: Int,
        @StringRes messageResource: Int
    ) {
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.animFile = getString(animationResource)
        binding.errorView.title = getString(titleResource)
        binding.errorView.message = getString(messageResource)
        // Clears any action left from an earlier use, so this view offers no button.
        binding.errorView.actionText = null
        binding.errorView.playAnimation()
    }
}
