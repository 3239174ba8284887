/*
 * Binds a User2 into a list row that shows only the person's data, with no status icon.
 * Factory.create inflates ItemUserDataBinding without attaching it to the parent and pairs it with
 * a ClickListener. bind fills the renderer with name, image, company, position and online flag,
 * then applies coloring.
 */
package app.people

import android.view.ViewGroup
import app.coloring.AppColoring
import extensions.getLayoutInflater
import app.model2.User2
import app.ui.binding.ItemUserDataBinding
import app.ui.diff.BaseViewHolder

class UserDataViewHolder(
    private val binding: ItemUserDataBinding,
    private val callbacks: ClickListener
) : BaseViewHolder<User2>(binding.root) {

    override fun bind(item: User2, coloring: AppColoring) {
        super.bind(item, coloring)

        // The listener is replaced on each bind, so a click reports the item shown now and not one
        // bound earlier.
        itemView.setOnClickListener { callbacks.onPersonClick(item) }

        with(binding.userDataView.userDataRenderer) {
            bind(
                item.name,
                item.image,
                item.company,
                item.position,
                item.isOnline,
            )

            applyColoring(coloring)
        }
    }

    interface ClickListener {
        fun onPersonClick(item: User2)
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: ClickListener
        ): UserDataViewHolder {
            val binding = ItemUserDataBinding.inflate(parent.getLayoutInflater(), parent, false)
            return UserDataViewHolder(binding, callbacks)
        }
    }
}
