/*
 * Shows one chat participant as a list row. The Factory inflates the participant layout and wraps
 * it, bind fills in the avatar, name and company from an Account, and a tap on the row goes to the
 * ParticipantClickListener given at construction.
 */
package app.chat3

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.coloring.AppColoring
import app.chat2.Account
import app.chat2.AccountImpl
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import app.common2.Drawables
import de.hdodenhof.circleimageview.CircleImageView
import app.imagepicker.inflate
import app.imagepicker.loadOptimizedImage
import app.ui.diff.BaseViewHolder

class ParticipantViewHolder private constructor(view: View, private val callbacks: ParticipantClickListener) :
    BaseViewHolder<Account>(view) {

    private val avatarView = view.findViewById<CircleImageView>(ChatResourceIds.participantAvatar)
    private val nameView = view.findViewById<TextView>(ChatResourceIds.participantName)
    private val companyView = view.findViewById<TextView>(ChatResourceIds.participantCompany)

    init {
        // The listener is set once per row view and reads item when the tap happens, not here, so
        // a reused row reports the Account it was last bound to.
        view.setOnClickListener { callbacks.onParticipantClick(item) }
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: ParticipantClickListener): ParticipantViewHolder {
            return ParticipantViewHolder(parent.inflate(ChatLayouts.itemParticipant), callbacks)
        }
    }

    override fun bind(item: Account, coloring: AppColoring) {
        super.bind(item, coloring)

        avatarView?.loadOptimizedImage(item.image, Drawables.placeholderAvatar)
        nameView.text = item.name
        // Company is shown only for an AccountImpl with a user; for any other Account, or a null
        // user, the text is set to null and the view shows nothing.
        companyView.text = (item as? AccountImpl)?.user?.company
        nameView.setTextColor(coloring.textColor)
    }

    interface ParticipantClickListener {

        fun onParticipantClick(participant: Account)

    }

}
