/*
 * Adapter for a mixed people screen that holds loading shimmers, single users, section headers,
 * and horizontal RECOMMENDED or ONLINE rows. Each kind maps to its own view type. Compact mode
 * swaps the person and shimmer layouts and rebinds the whole list when it is toggled. The adapter
 * itself is the listener for its child holders and forwards their events to
 * PeopleSectionCallbacks, turning a person click into a selection with a combined list and an
 * index.
 */
package app.people

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common2.ColorRes
import app.common2.Drawables
import app.common2.LayoutIds
import app.common2.StringIds
import app.imagepicker.getColorCompat
import app.imagepicker.inflate
import app.model2.User2
import app.ui.diff.ShimmerViewHolder
import app.ui.diff.BaseListAdapter
import app.ui.list.ListItemViewHolder

open class PeopleSectionAdapter(private val callbacks: PeopleSectionCallbacks) : BaseListAdapter<ScreenKey, RecyclerView.ViewHolder>(), PeopleHorizontalViewHolder.PeopleHorizontalCallbacks, StatusViewHolder.ClickListener, UserDataViewHolder.ClickListener {

    private companion object {
        /**
         * These codes are only compared with each other to pick a layout in onCreateViewHolder, so
         * each must be distinct.
         */
        private const val TYPE_SHIMMER_VERTICAL = 0
        private const val TYPE_SHIMMER_COMPACT = 5
        private const val TYPE_PERSON_COMPACT = 1
        private const val TYPE_PERSON_REGULAR = 2
        private const val TYPE_RECOMMENDED = 3
        private const val TYPE_ONLINE = 4
        private const val TYPE_HEADER = Int.MAX_VALUE
    }

    var isCompactMode: Boolean = false
        set(value) {
            // Setting the same value does nothing. A change rebinds every row, because
            // getItemViewType answers differently for users and shimmers in each mode.
            if (isCompactMode != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    interface PeopleSectionCallbacks : PeopleHorizontalViewHolder.PeopleHorizontalCallbacks, StatusViewHolder.ClickListener, UserDataViewHolder.ClickListener {
        /**
         * These empty defaults mean implementers only have to supply onPersonSelected.
         */
        override fun onPersonClick(person: User2) {}
        override fun onSeeAllClick(peopleType: PeopleType) {}
        fun onPersonSelected(user: User2, list: List<User2>, index: Int)
    }

    /**
     * Builds one ordered list: the first RECOMMENDED row's people, then the first ONLINE row's
     * people, then the standalone User2 items. For example, 2 recommended, 3 online and 4 users
     * give 9 entries, and clicking the first online person gives index 2. indexOf returns the
     * first equal entry, so a person in two sections gets the earlier index, and an unlisted
     * person gets -1. onPersonSelected is called before onPersonClick.
     */
    override fun onPersonClick(person: User2) {
        val list = ArrayList<User2>()
        val recommendedPeople = items.filterIsInstance<PeopleHorizontalList>().firstOrNull { it.peopleType == PeopleType.RECOMMENDED }?.people ?: listOf()
        val onlinePeople = items.filterIsInstance<PeopleHorizontalList>().firstOrNull { it.peopleType == PeopleType.ONLINE }?.people ?: listOf()
        val allPeople = items.filterIsInstance<User2>()
        list.addAll(recommendedPeople)
        list.addAll(onlinePeople)
        list.addAll(allPeople)
        val index = list.indexOf(person)
        callbacks.onPersonSelected(person, list, index)
        callbacks.onPersonClick(person)
    }

    override fun onSeeAllClick(peopleType: PeopleType) {
        callbacks.onSeeAllClick(peopleType)
    }

    /**
     * ClassNameScreenKey items map to shimmer types, and any other unmatched ScreenKey throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is ClassNameScreenKey -> if (isCompactMode) TYPE_SHIMMER_COMPACT else TYPE_SHIMMER_VERTICAL
            is User2 -> if (isCompactMode) TYPE_PERSON_COMPACT else TYPE_PERSON_REGULAR
            is Header -> TYPE_HEADER
            is PeopleHorizontalList -> when (item.peopleType) {
                PeopleType.RECOMMENDED -> TYPE_RECOMMENDED
                PeopleType.ONLINE -> TYPE_ONLINE
            }
            else -> throw IllegalArgumentException("Item type not supported here: " + item.javaClass.name)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The holder casts below rely on getItemViewType and onCreateViewHolder mapping each item
        // kind to the same holder class.
        when (item) {
            is ClassNameScreenKey -> (holder as ShimmerViewHolder).bind(coloring)
            is User2 -> when {
                isCompactMode -> (holder as UserDataViewHolder).bind(item, coloring)
                else -> {
                    val regularHolder = holder as StatusViewHolder
                    regularHolder.bind(item, coloring)
                    // A regular person hides its separator when it is the last item or the next
                    // item is a Header. For example, the person just before a new section shows no
                    // separator.
                    val isLastPerson = itemCount <= position + 1 || items[position + 1] is Header
                    regularHolder.binding.separatorIncluded.root.visibility = if (isLastPerson) View.GONE else View.VISIBLE
                }
            }
            is Header -> (holder as ListItemViewHolder).bind(item, coloring)
            is PeopleHorizontalList -> (holder as PeopleHorizontalViewHolder).bind(item, coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SHIMMER_VERTICAL, TYPE_SHIMMER_COMPACT -> {
                // shimmer needs to visually adjust for user card type
                val layoutId = when {
                    viewType == TYPE_SHIMMER_COMPACT -> LayoutIds.shimmerPersonCompact
                    else -> LayoutIds.shimmerPerson
                }
                ShimmerViewHolder(parent.inflate(layoutId))
            }
            TYPE_PERSON_COMPACT -> UserDataViewHolder.create(parent, this)
            TYPE_PERSON_REGULAR -> StatusViewHolder.create(parent, this)
            // Both horizontal rows pass this adapter as their callbacks, so their person clicks go
            // through onPersonClick above.
            TYPE_RECOMMENDED -> PeopleHorizontalViewHolder.create(parent, this,
                    parent.context.getString(StringIds.peopleRecommended),
                    parent.context.getColorCompat(ColorRes.b),
                    Drawables.peopleRecommended,
                    PeopleType.RECOMMENDED)
            TYPE_ONLINE -> PeopleHorizontalViewHolder.create(parent, this,
                    parent.context.getString(StringIds.peopleOnline),
                    parent.context.getColorCompat(ColorRes.peopleOnline),
                    Drawables.peopleOnline,
                    PeopleType.ONLINE)
            TYPE_HEADER -> ListItemViewHolder.create(parent)
            else -> throw IllegalArgumentException("Not supported view type: $viewType")
        }
    }
}
