/*
 * Renders one horizontal row of people for a single PeopleType. The header text, color and icon
 * are fixed at creation, while the list of users changes on each bind. The nested PersonAdapter
 * sends person clicks to the same callbacks that receive see-all clicks, and the see-all clicks
 * carry this holder's peopleType.
 */
package app.people

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.coloring.AppColoring
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.StringIds
import app.imagepicker.context
import app.imagepicker.inflate
import app.imagepicker.setTextOrHide
import app.imagepicker.setTextColorWithState
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.widget.ButtonUnderlined

class PeopleHorizontalViewHolder(
    view: View,
    private val callbacks: PeopleHorizontalCallbacks,
    private val headerText: String,
    private val headerColor: Int,
    private val iconRes: Int,
    private val peopleType: PeopleType
) : BaseViewHolder<PeopleHorizontalList>(view) {

    interface PeopleHorizontalCallbacks : PersonAdapter.OnPersonClickListener {
        fun onSeeAllClick(peopleType: PeopleType)
    }

    private val icon: ImageView = view.findViewById(Ids.icon)
    private val headerView: TextView = view.findViewById(Ids.headerText)
    private val peopleRecycler: RecyclerView = view.findViewById(Ids.itemsRecyclerView)
    private val secondaryActionButton = view.findViewById<ButtonUnderlined>(Ids.secondaryActionButton)

    /**
     * Person items show separators only in the RECOMMENDED row, and ONLINE rows get none.
     */
    private val adapter: PersonAdapter = PersonAdapter(callbacks, peopleType == PeopleType.RECOMMENDED)

    init {
        peopleRecycler.adapter = adapter
        // The layout is horizontal and not reversed. Change animations are then turned off when
        // the animator is a SimpleItemAnimator, so items whose data changes are rebound without a
        // change animation.
        peopleRecycler.layoutManager = LinearLayoutManager(this.context(), RecyclerView.HORIZONTAL, false)
        (peopleRecycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun bind(item: PeopleHorizontalList, coloring: AppColoring) {
        // Everything below is applied again on each bind, because a recycled holder can show a
        // different list.
        super.bind(item, coloring)
        adapter.setItems(item.people)
        adapter.coloring = coloring
        // This call must come before the visibility check below, because that check reads the
        // button text set here.
        secondaryActionButton.setTextOrHide(item.secondaryActionText)
        // Header text, color and icon come from the constructor, so they stay the same for this
        // holder while the people change.
        headerView.text = headerText
        headerView.setTextColor(headerColor)
        icon.setImageResource(iconRes)
        secondaryActionButton.setTextColorWithState(coloring.secondaryColor)
        // The click reports the constructor's peopleType, not a value taken from the bound item.
        secondaryActionButton.setOnClickListener { _ -> callbacks.onSeeAllClick(peopleType) }
        // The button shows only when more people exist than are listed and its text equals the
        // StringIds.seeAll string. Any other secondary text hides it. Example: 12 total with 5 listed
        // shows it, and 5 of 5 hides it.
        secondaryActionButton.visibility = if (item.totalCount > item.people.size && secondaryActionButton.text == this.context().getString(StringIds.seeAll)) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Inflates LayoutIds.peopleHorizontal into parent and passes the fixed header styling
         * through to the holder.
         */
        fun create(parent: ViewGroup, callbacks: PeopleHorizontalCallbacks,
                   headerText: String,
                   headerColor: Int,
                   iconRes: Int, peopleType: PeopleType): PeopleHorizontalViewHolder {
            return PeopleHorizontalViewHolder(parent.inflate(LayoutIds.peopleHorizontal),
                    callbacks, headerText, headerColor, iconRes, peopleType)
        }
    }
}
