/*
 * Lists User2 items for one horizontal people row and binds each through the user data renderer
 * with the adapter's coloring. Clicking an item reports that user to the listener. A separator
 * tinted with the recommendation color is shown only when showSeparator is true.
 */
package app.people

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import app.common2.ColorRes
import app.imagepicker.getColorCompat
import app.imagepicker.layoutInflater
import app.model2.User2
import app.ui.binding.PersonItemBinding
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder

class PersonAdapter(private val callbacks: OnPersonClickListener, private val showSeparator: Boolean) : BaseListAdapter<User2, PersonAdapter.PersonViewHolder>() {

    interface OnPersonClickListener {
        fun onPersonClick(person: User2)
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        val item = items[position]
        // The listener is set again on each bind, so a recycled view reports the item it currently
        // shows.
        holder.itemView.setOnClickListener { _: View -> callbacks.onPersonClick(item) }
        val userInfoBinder = holder.binding.userDataView.userDataRenderer
        userInfoBinder.bindUser(item)
        userInfoBinder.applyColoring(coloring)

        holder.binding.separator.apply {
            // The tint is reapplied on every bind, even when showSeparator hides the separator.
            backgroundTintList = ColorStateList.valueOf(context.getColorCompat(ColorRes.ai_recommendation))
            visibility = if (showSeparator) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val binding = PersonItemBinding.inflate(parent.layoutInflater, parent, false)
        return PersonViewHolder(binding, callbacks)
    }

    inner class PersonViewHolder(internal val binding: PersonItemBinding, private val callbacks: OnPersonClickListener) : BaseViewHolder<User2>(binding.root)

}
