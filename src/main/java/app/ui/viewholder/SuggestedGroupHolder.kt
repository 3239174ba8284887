/*
 * Renders an event group as a snapping row of events. init attaches one nested EventAdapter, a
 * PagerSnapHelper and a layout manager from CenterItemLayoutManager. bind sets the separator,
 * see-more button and title, with the title's visibility and colour chosen by group type, then
 * replaces the nested items.
 */
package app.ui.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.databinding.SuggestedGroupBinding
import sections.EventGroup
import app.imagepicker.context
import app.imagepicker.layoutInflater
import app.resources.Palette
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.base.recycler.CenterItemLayoutManager
import com.dravono.apps.feature.community.model.EventGroupType

class SuggestedGroupHolder private constructor(
    private val binding: SuggestedGroupBinding,
    private val callbacks: EventGroupCallbacks
) : BaseViewHolder<EventGroup>(binding.root) {

    /**
     * The adapter is created once per holder and refilled on each bind.
     */
    private val adapter: EventAdapter = EventAdapter(callbacks)

    val recyclerView: RecyclerView = binding.recyclerView

    init {
        binding.recyclerView.adapter = adapter
        // This must run only once per RecyclerView, because attaching a snap helper where a fling
        // listener is already set throws IllegalStateException. That is why it sits in init and
        // not in bind.
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.layoutManager = CenterItemLayoutManager.create(context, 0.9125f)
    }

    override fun bind(item: EventGroup, coloring: AppColoring) {
        super.bind(item, coloring)
        // the separator is hidden on the first row only
        binding.separator.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE
        binding.seeMoreButton.visibility = if (item.showSeeMore) View.VISIBLE else View.GONE
        binding.groupTitle.text = context.getString(item.type.getTitle(false))
        // UPCOMING groups hide their title; every other type shows it.
        binding.groupTitle.visibility = if (item.type == EventGroupType.UPCOMING) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // SUGGESTED picks the SUGGESTED palette entry, and any other type, UPCOMING for example,
        // falls back to GROUP.
        val palette = if (item.type == EventGroupType.SUGGESTED) {
            Palette.SUGGESTED
        } else {
            Palette.GROUP
        }
        binding.groupTitle.setTextColor(ContextCompat.getColor(context, palette))
        // The listener is rebound each time, so it reports the type of the group now shown.
        binding.seeMoreButton.setOnClickListener { callbacks.onGroupTypeSelected(item.type) }
        adapter.setItems(item.events)
        adapter.coloring = coloring
    }

    companion object {

        fun create(
            parent: ViewGroup,
            callbacks: EventGroupCallbacks
        ): SuggestedGroupHolder =
            SuggestedGroupHolder(
                SuggestedGroupBinding.inflate(
                    parent.layoutInflater,
                    parent,
                    false
                ),
                callbacks
            )
    }
}
