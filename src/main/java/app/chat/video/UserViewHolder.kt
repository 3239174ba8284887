/*
 * Shows one Participant as a clickable user row in a SmallUserInfoView, reporting clicks through
 * UserCallbacks. bind tries data sources in a fixed order and stops at the first that applies: a
 * ChatParticipant's account, then an EventPerson's personData, then the bare item name. The
 * companion factory inflates the user-item layout.
 */
package app.chat.video

import android.view.View
import android.view.ViewGroup
import app.chat2.Account
import app.chat2.AccountImpl
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.video.ChatParticipant
import com.dravono.apps.feature.chat.video.EventPerson
import com.dravono.apps.feature.chat.video.Participant

class UserViewHolder private constructor(view: View, private val callbacks: UserCallbacks) :
    BaseViewHolder<Participant>(view) {
    private val userInfo = view.findViewById<SmallUserInfoView>(ChatResourceIds.userInfo)

    init {
        // item is read at click time, so the callback receives the participant most recently held
        // by this holder.
        userInfo.setOnClickListener {
            callbacks.onUserClick(item)
        }
    }

    override fun bind(item: Participant, coloring: AppColoring) {
        super.bind(item, coloring)


        // AccountImpl is tested before Account, so a value matching both takes the first branch;
        // null covers items that are not ChatParticipant or have no participant, and falls through
        // to the checks below.
        when (val participant = (item as? ChatParticipant)?.participant) {
            is AccountImpl -> {
                // A present user is bound as a whole; otherwise only the account's name and image
                // are shown.
                participant.user?.let {
                    userInfo.userDataRenderer.bindUser(it)
                    return
                }
                userInfo.userDataRenderer.bind(
                    participant.name,
                    participant.image,
                    null,
                    null,
                    false
                )
                return
            }
            is Account -> {
                userInfo.userDataRenderer.bind(
                    participant.name,
                    participant.image,
                    null,
                    null,
                    false
                )
                return
            }
            null -> {}
        }

        (item as? EventPerson)?.personData?.let {
            userInfo.userDataRenderer.bind(
                it.name,
                it.pictureUrl,
                null,
                null,
                false
            )
            return
        }

        // Fallback showing only the item's name, with no image.
        userInfo.userDataRenderer.bind(item.name, null, null, null, false)
    }

    interface UserCallbacks {
        fun onUserClick(participant: Participant)
    }

    companion object UserHolderFactory {
        fun create(parent: ViewGroup, callbacks: UserCallbacks): UserViewHolder = UserViewHolder(
            parent.inflate(ChatLayouts.userItem),
            callbacks
        )
    }
}
