/*
 * Binds a User2 into a list row that shows the person's data plus an optional connection-status
 * icon. Factory.create inflates the ItemStatusBinding and pairs it with a ClickListener. bind then
 * fills the user-data renderer, applies coloring and sends row clicks back through the listener
 * with the bound item. The status icon is hidden when the item has no status; otherwise
 * statusColor picks its tint.
 */
package app.people

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.coloring.AppColoring
import app.common2.ColorRes
import app.imagepicker.context
import app.imagepicker.getColorCompat
import extensions.getLayoutInflater
import app.model2.User2
import app.ui.binding.ItemStatusBinding
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.model.ConnectionStatus
import com.dravono.apps.feature.people.person.iconRes

class StatusViewHolder(
    val binding: ItemStatusBinding,
    private val callbacks: ClickListener
) : BaseViewHolder<User2>(binding.root) {

    override fun bind(item: User2, coloring: AppColoring) {
        super.bind(item, coloring)

        itemView.setOnClickListener { callbacks.onPersonClick(item) }

        with(binding.userData.userDataRenderer) {
            bind(
                item.name,
                item.image,
                item.company,
                item.position,
                item.isOnline,
            )

            applyColoring(coloring)
        }

        val status = item.status
        // Visibility is set again on every bind, so a recycled row never keeps a previous item's
        // icon.
        binding.iconImage.isVisible = status != null
        status?.let {
            binding.iconImage.setImageResource(it.iconRes)
            binding.iconImage.imageTintList =
                ColorStateList.valueOf(context.getColorCompat(statusColor(it)))
        }
    }

    /**
     * SELF and NOT_CONNECTED get the neutral tint, while every other status, for example CONNECTED
     * or PENDING, gets the primary tint.
     */
    private fun statusColor(status: ConnectionStatus) = when (status) {
        ConnectionStatus.SELF -> ColorRes.NEUTRAL
        ConnectionStatus.NOT_CONNECTED -> ColorRes.NEUTRAL
        else -> ColorRes.PRIMARY
    }

    interface ClickListener {
        fun onPersonClick(item: User2)
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: ClickListener
        ): StatusViewHolder {
            val binding = ItemStatusBinding.inflate(parent.getLayoutInflater(), parent, false)
            return StatusViewHolder(binding, callbacks)
        }
    }
}
