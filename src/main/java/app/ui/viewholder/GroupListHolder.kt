/*
 * Renders an event group as a titled vertical list. Each holder owns one nested EventAdapter
 * attached in init with a linear layout manager. Each bind replaces that adapter's items with the
 * group's events and points the see-more button at the group's type.
 */
package app.ui.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.databinding.GroupListBinding
import sections.EventGroup
import app.imagepicker.context
import app.imagepicker.layoutInflater
import app.ui.diff.BaseViewHolder

class GroupListHolder private constructor(
    private val binding: GroupListBinding,
    private val callbacks: EventGroupCallbacks
) : BaseViewHolder<EventGroup>(binding.root) {

    /**
     * The adapter is created once per holder and reused across binds; setItems swaps its contents
     * when the holder is recycled onto another group.
     */
    private val adapter: EventAdapter = EventAdapter(callbacks)

    val recyclerView: RecyclerView = binding.recyclerView

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun bind(item: EventGroup, coloring: AppColoring) {
        super.bind(item, coloring)
        // the separator is hidden on the first row only
        binding.separator.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE
        // See-more is shown only when the group flags it.
        binding.seeMoreButton.visibility = if (item.showSeeMore) View.VISIBLE else View.GONE
        binding.groupTitle.text = context.getString(item.type.getTitle(false))
        // The listener is reassigned on every bind, so after recycling it reports the currently
        // bound group's type rather than an earlier one.
        binding.seeMoreButton.setOnClickListener { callbacks.onGroupTypeSelected(item.type) }
        adapter.setItems(item.events)
        adapter.coloring = coloring
    }

    companion object {

        fun create(parent: ViewGroup, callbacks: EventGroupCallbacks): GroupListHolder =
            GroupListHolder(
                GroupListBinding.inflate(
                    parent.layoutInflater,
                    parent,
                    false
                ),
                callbacks
            )
    }
}
