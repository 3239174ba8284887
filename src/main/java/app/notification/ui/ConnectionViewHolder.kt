/*
 * Notification row for a connection activity. The base holder fills the header, then this holder
 * shows the connected user and a tinted more button. Tapping that button opens the connection for
 * the item's payload and then marks the item read. Tapping the row itself goes through the base
 * binder instead.
 */
package app.notification.ui

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import app.activity.ConnectionActivity
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.navigation.ViewIds
import app.notification.ui.ActivityViewHolder.ActivityCallbacks
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView

internal class ConnectionViewHolder(
    view: View,
    callbacks: ActivityCallbacks
) : ActivityViewHolder<ConnectionActivity>(view, callbacks) {

    private val userInfo: SmallUserInfoView = view.findViewById(ViewIds.userInfo)
    private val moreButton: ImageButton = view.findViewById(ViewIds.moreButton)

    override fun bind(item: ConnectionActivity, coloring: AppColoring) {
        super.bind(item, coloring)

        // The renderer is rebound and recoloured on each bind, so a recycled row shows the current
        // user in the current colouring.
        userInfo.userDataRenderer.apply {
            bindUser(item.payload)
            applyColoring(coloring)
        }

        moreButton.apply {
            imageTintList = ColorStateList.valueOf(coloring.secondaryColor)
            setOnClickListener {
                callbacks.onConnectionOpened(item.payload)
                callbacks.onItemRead(item)
            }
        }
    }

    internal companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: ActivityCallbacks
        ): ConnectionViewHolder =
            ConnectionViewHolder(
                parent.inflate(R.layout.item_notif_activity_connection),
                callbacks = callbacks
            )
    }
}
