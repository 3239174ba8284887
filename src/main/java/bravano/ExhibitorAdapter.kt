/*
 * Drives a RecyclerView of shimmer placeholders, section headers and exhibitors. Each item maps to
 * a view type, and each view type maps to a holder layout chosen from the constructor flags and
 * isGridMode. Holders report clicks and bookmark toggles with their adapter position, and the
 * adapter resolves that position to an Exhibitor before calling ExhibitorCallbacks. Diffing
 * matches exhibitors by id and treats every matched pair as changed.
 */
package bravano

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common2.LayoutIds
import app.imagepicker.inflate
import app.ui.diff.ShimmerViewHolder
import app.ui.diff.BaseListAdapter
import app.ui.list.ListItemViewHolder

class ExhibitorAdapter(
    private val callbacks: ExhibitorCallbacks,
    private val withIcons: Boolean = false,
    private val plainCards: Boolean = true,
    private val compact: Boolean = false
) : BaseListAdapter<ListItem, RecyclerView.ViewHolder>() {
    /**
     * Layouts are picked when holders are created, so a real change notifies the whole data set;
     * assigning the current value does nothing.
     */
    var isGridMode: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    var isCollapsed: Boolean = compact
        private set

    /**
     * The callback gets only the bravano, with headers and shimmer removed, plus an index into
     * that list. For [Header, A, Header, B], position 3 gives index 1. indexOf uses data-class
     * equality, so equal duplicates resolve to the first.
     */
    override fun onItemClick(position: Int) {
        // Positions that fail isValidPosition are dropped before items is indexed.
        if (!isValidPosition(position)) return
        val clicked = items.filterIsInstance<Exhibitor>()
        // The safe cast ends clicks on header or shimmer rows here.
        val item = items[position] as? Exhibitor ?: return
        val index = clicked.indexOf(item)
        if (index < 0) return
        callbacks.onExhibitorClicked(item, clicked, index)
    }

    /**
     * Forwards a toggle for the exhibitor row at position to the callbacks. Invalid positions and
     * non-exhibitor rows are ignored, and items is not changed here.
     */
    fun onBookmarkToggled(position: Int, selected: Boolean) {
        if (!isValidPosition(position)) return
        val item = items[position] as? Exhibitor ?: return
        callbacks.onBookmarkChanged(item, selected)
    }

    /**
     * Bravano are matched by id; other items defer to the base rule.
     */
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        if (oldItem is Exhibitor && newItem is Exhibitor) {
            return oldItem.id == newItem.id
        }
        return super.areItemsTheSame(oldItem, newItem)
    }

    /**
     * This always returns false, so every pair matched by areItemsTheSame counts as changed and is
     * rebound on each update, even when its fields are equal.
     */
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return false
    }

    override fun getItemViewType(position: Int): Int {
        // The when needs no else because ListItem is sealed. An Exhibitor gets VIEW_TYPE_LIST when
        // withIcons is false and VIEW_TYPE_CARD when it is true.
        return when (items[position]) {
            is EmptyItem -> VIEW_TYPE_SHIMMER
            is Header -> VIEW_TYPE_HEADER
            is Exhibitor -> if (!withIcons) VIEW_TYPE_LIST else VIEW_TYPE_CARD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType having created a matching holder; for example,
        // ListItemViewHolder is only created for Header rows.
        when {
            holder is ShimmerViewHolder -> holder.bind(coloring)
            holder is GridExhibitorViewHolder -> holder.bind(items[position] as Exhibitor, coloring)
            holder is ListItemViewHolder -> holder.bind(items[position] as Header, coloring)
            holder is ExhibitorViewHolder -> holder.bind(items[position] as Exhibitor, coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SHIMMER -> {
                val view = if (isGridMode) parent.inflate(LayoutIds.shimmerGrid)
                else parent.inflate(LayoutIds.shimmerList)
                return ShimmerViewHolder(view)
            }
            VIEW_TYPE_HEADER -> {
                ListItemViewHolder.create(parent)
            }
            // With isGridMode true this uses createList. Otherwise compact true uses createGrid,
            // and compact false uses createCompact.
            VIEW_TYPE_LIST -> {
                return if (isGridMode) {
                    GridExhibitorViewHolder.createList(parent, this)
                } else {
                    if (compact) {
                        GridExhibitorViewHolder.createGrid(parent, this)
                    } else {
                        GridExhibitorViewHolder.createCompact(parent, this)
                    }
                }
            }
            VIEW_TYPE_CARD -> {
                val view = parent.inflate(LayoutIds.exhibitorCard)
                // plainCards is passed as hasBackground, so the holder sets the cardBackground
                // drawable only when plainCards is false.
                return ExhibitorViewHolder(view, this, plainCards)
            }
            else -> throw IllegalArgumentException("Not supported view type: $viewType")
        }
    }

    interface ExhibitorCallbacks {
        /**
         * position is the index within bravano, not the adapter position.
         */
        fun onExhibitorClicked(exhibitor: Exhibitor, bravano: List<Exhibitor>, position: Int)
        fun onBookmarkChanged(exhibitor: Exhibitor, bookmarked: Boolean)
    }

    private companion object {
        const val VIEW_TYPE_SHIMMER = 0
        const val VIEW_TYPE_LIST = 1
        const val VIEW_TYPE_CARD = 2
        /**
         * Int.MAX_VALUE keeps the header type apart from the small sequential types above.
         */
        const val VIEW_TYPE_HEADER = Int.MAX_VALUE
    }
}
