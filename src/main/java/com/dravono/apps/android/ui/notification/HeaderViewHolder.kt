/*
 * Renders a Header row in the notification list. create inflates the header layout. bind fills in
 * the title and shows the underlined action button only when the header has an action label. It
 * also tints that button with the current coloring and forwards its clicks to the callbacks with
 * the bound header.
 */
package com.dravono.apps.android.ui.notification

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.coloring.AppColoring
import app.imagepicker.setTextColorWithState
import app.imagepicker.ViewUtils
import app.navigation.ViewIds
import app.ui.diff.BaseViewHolder
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.widget.ButtonUnderlined

class HeaderViewHolder(view: View, private val callbacks: HeaderCallbacks) : BaseViewHolder<Header>(view) {
    private val titleView: TextView = itemView.findViewById(ViewIds.title)
    private val actionButtonView: ButtonUnderlined = itemView.findViewById(ViewIds.actionButton)

    override fun bind(item: Header, coloring: AppColoring) {
        super.bind(item, coloring)
        titleView.text = item.text
        actionButtonView.text = item.actionButton
        // A null label hides the button with GONE, so it takes no space in the row.
        actionButtonView.visibility = if (item.actionButton == null) View.GONE else View.VISIBLE
        actionButtonView.setTextColorWithState(coloring.secondaryColor)
        // The listener is replaced on every bind, so a recycled holder reports the header it
        // currently shows rather than one bound earlier.
        actionButtonView.setOnClickListener {
            callbacks.onHeaderClicked(item)
        }
    }

    interface HeaderCallbacks {
        fun onHeaderClicked(header: Header)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: HeaderCallbacks): HeaderViewHolder {
            return HeaderViewHolder(
                ViewUtils.inflate(parent, R.layout.item_notif_header, false),
                callbacks
            )
        }
    }
}
