/*
 * Shows the selected slot's date and time range and lists its places under group headers so the
 * user can pick one. Everything comes from the navigation arguments. The slot's event id
 * configures the date formatter before the dates are shown. Tapping a place navigates to the
 * booking action with the arguments passed through and the chosen place added.
 */
package com.dravono.apps.feature.myvisits.meet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.coloring.AppColoring
import app.datetime.AdjustedDateFormatter
import app.datetime.DatePattern
import app.imagepicker.NullableStringComparator
import app.ui.diff.SpacingItemDecoration

import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.myvisits.databinding.FragmentSelectPlaceBinding

import javax.inject.Inject

class SelectPlaceFragment : SimpleBaseFragment() {

    /**
     * Lazy because requireArguments throws when there are no arguments, so the read is deferred
     * from construction to first use.
     */
    private val args: SelectPlaceFragmentArgs by lazy { SelectPlaceFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The lambda clears the RecyclerView's adapter, so the adapter field, which lives as long as
     * the fragment, is not left attached to a discarded view.
     */
    private var binding: FragmentSelectPlaceBinding by fragmentViewBinding({ it.recyclerView.adapter = null })

    private val adapter = PlaceListAdapter()

    @Inject
    lateinit var dateFormatter: AdjustedDateFormatter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentSelectPlaceBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // Must run before showDates, which formats with this formatter; the per-event result
        // replaces the injected instance.
        dateFormatter = dateFormatter.withEvent(args.selectedSlot.eventId)

        showDates(context)

        // The list also contains header items, so only Place clicks navigate; the second argument
        // is ignored.
        adapter.itemClickListener = { item, _ ->
            if (item is Place) {
                selectPlace(item)
            }
        }
        adapter.setItems(buildPlaceItems())

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                context,
                bottom = 2f,
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun showDates(context: Context) {
        val beginsAt = args.selectedSlot.beginsAt
        val endsAt = args.selectedSlot.endsAt
        binding.datesText.text = getString(
            R.string.client_mbr_dates_from_to_template,
            dateFormatter.formatWithPattern(beginsAt, DatePattern.DATE_SHORT),
            dateFormatter.formatWithPattern(beginsAt, DatePattern.TIME_ONLY),
            dateFormatter.formatWithPattern(endsAt, DatePattern.TIME_ONLY)
        )
    }

    // Places grouped by their group name, each named group preceded by a header item
    private fun buildPlaceItems(): List<SealedMeetingArgs> {
        // For example, places in groups "Hall A", "Hall A" and null give a Hall A header followed
        // by those two places, and the ungrouped place with no header. The comparator must accept
        // the null key and decides the group order.
        return args.selectedSlot.places
            .groupBy { it.group }
            .toSortedMap(NullableStringComparator())
            .map {
                mutableListOf<SealedMeetingArgs>().apply {
                    if (it.key != null) {
                        // The !! is needed because the entry's key cannot be smart-cast after the
                        // null check.
                        add(HeaderItem(it.key!!))
                    }
                    addAll(it.value)
                }
            }
            .flatten()
    }

    private fun selectPlace(place: Place) {
        // Passes the incoming target, pop-up destination and slot through unchanged, adding the
        // chosen place.
        val action = ActionBookMeetingDirections.create(
            args.meetingRequestTarget,
            args.onSuccessPopUpTo,
            args.selectedSlot,
            place
        )

        findNavController().navigate(action)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        // Forwards the coloring so the list's colors follow the app coloring.
        adapter.coloring = coloring
    }
}
