/*
 * Renders one group-chat participant row: bind feeds the participant's name, image and, when it is
 * an AccountImpl user, company and position into a SmallUserInfoView, marking moderators with an
 * icon tinted in the primary color. Taps on the row or its more button go to Callbacks with the
 * currently bound item, and create is the only way to build the holder from outside.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import app.chat2.AccountImpl
import app.coloring.AppColoring
import app.imagepicker.withIcon
import app.imagepicker.inflate
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView
import com.dravono.apps.feature.chat.ChatDrawables
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds

class ParticipantViewHolder private constructor(
    view: View,
    private val callbacks: Callbacks
    ) : BaseViewHolder<ParticipantExtended>(view) {

    private val userInfoView = view.findViewById<SmallUserInfoView>(ChatResourceIds.userInfo)
    private val moreButton = view.findViewById<ImageButton>(ChatResourceIds.moreButton)

    /**
     * The listeners read item when they are clicked, not when they are set, so a recycled holder
     * reports whichever participant was bound to it last.
     */
    init {
        view.setOnClickListener {
            callbacks.onMoreClicked(item)
        }
        moreButton.setOnClickListener {
            callbacks.onMoreClicked(item)
        }
    }

    override fun bind(
        item: ParticipantExtended,
        coloring: AppColoring
    ) {
        super.bind(item, coloring)
        val account = item.participant
        val user = (account as? AccountImpl)?.user
        // Company and position stay null for participants that are not AccountImpl or have no
        // user.
        val (company, position) = (user?.let { it.company to it.position }) ?: (null to null)
        val name = if (item.isModerator) {
            account.name.withIcon(
                itemView.context,
                ChatDrawables.highlightDrawable,
                coloring.primaryColor
            )
        } else account.name

        userInfoView.userDataRenderer.bind(
            name,
            account.image,
            company,
            position,
            false
        )

        // The button shows only when the current user is a moderator, but the row click set up in
        // init still calls onMoreClicked either way.
        moreButton.visibility = if (item.isSelfUserModerator) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks): ParticipantViewHolder {
            val view = parent.inflate(ChatLayouts.participantItem)
            return ParticipantViewHolder(view, callbacks)
        }
    }

    interface Callbacks {
        fun onMoreClicked(user: ParticipantExtended)
    }
}
