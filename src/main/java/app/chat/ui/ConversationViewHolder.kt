package app.chat.ui

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.coloring.AppColoring
import utils.DurationFormatter
import app.imagepicker.context
import app.imagepicker.inflate
import app.imagepicker.loadOptimizedImage
import app.imagepicker.tintButton
import app.imagepicker.withAlpha
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.widget.MultiPersonIconView
import com.dravono.apps.feature.chat.ChatDefaults
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatStrings
import com.dravono.apps.feature.chat.list.ConversationItem
import de.hdodenhof.circleimageview.CircleImageView

class ConversationViewHolder private constructor(
    view: View,
    private val callbacks: Callbacks

) : BaseViewHolder<ConversationItem>(view) {

    private val initialView: TextView = itemView.findViewById(ChatResourceIds.photoPlaceholder)
    private val discussionPhotoPlaceholder: CircleImageView = itemView.findViewById(ChatResourceIds.discussionPhotoPlaceholder)
    private val photo: MultiPersonIconView = itemView.findViewById(ChatResourceIds.photo)
    private val nameView: TextView = itemView.findViewById(ChatResourceIds.name)
    private val messageView: TextView = itemView.findViewById(ChatResourceIds.message)
    private val timeView: TextView = itemView.findViewById(ChatResourceIds.agoTime)
    private val separatorView: View = itemView.findViewById(ChatResourceIds.separator)
    private val unreadView: TextView = itemView.findViewById(ChatResourceIds.unreadCount)
    private val joinButton: Button = itemView.findViewById(ChatResourceIds.joinCallButton)
    private val exhibitorIcon: ImageView = itemView.findViewById(ChatResourceIds.exhibitorIcon)

    init {
        // SRC_ATOP tints only the background's opaque pixels, so the row tint keeps the drawable's
        // shape.
        view.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP)
        // Listeners are set once per holder, so each click passes the item bound most recently,
        // not one captured here.
        view.setOnClickListener {
            callbacks.onItemClicked(item)
        }
        joinButton.setOnClickListener {
            callbacks.onJoinCalled(item)
        }
        exhibitorIcon.clipToOutline = true
    }

    override fun bind(item: ConversationItem, coloring: AppColoring) {
        super.bind(item, coloring)

        // An empty name gives null, which leaves the initial blank.
        initialView.text = item.name.firstOrNull()?.toString()
        initialView.visibility =
            if (item.participants.filterNotNull().isEmpty()) View.VISIBLE else View.GONE
        nameView.text = item.name
        messageView.text = item.lastMessage
        var duration = DurationFormatter.format(item.timestamp, context)
        // The guard keeps an empty string from failing at index 0; "yesterday" becomes
        // "Yesterday".
        if (duration.isNotEmpty()) {
            duration = duration[0].titlecase() + duration.substring(1)
        }
        timeView.text = duration
        unreadView.text = item.unreadCount.toString()
        // Holders are recycled, so both views are reset before the branches change them.
        discussionPhotoPlaceholder.visibility = View.GONE
        photo.visibility = View.VISIBLE
        if (item.isGroup) {
            // group conversation
            val photoUrls = listOf(item.photo)
            photo.setImages(photoUrls.filterNotNull())
            discussionPhotoPlaceholder.visibility = if (item.photo == null) View.VISIBLE else View.GONE
            discussionPhotoPlaceholder.backgroundTintList = ColorStateList.valueOf(coloring.primaryColor)
            val format = context.getString(ChatStrings.participantsCountLabel)
            // This replaces the last message set above, so group rows show a participant count
            // instead.
            messageView.text = String.format(format, item.participantsCount)
        } else {
            // private conversation
            val photoUrl = item.photoUrl
            if (photoUrl != null) {
                exhibitorIcon.loadOptimizedImage(photoUrl)
                photo.setImages(listOf())
            } else {
                photo.setImages(item.participants.filterNotNull())
            }
        }

        // The first row has no separator above it.
        separatorView.visibility = if (adapterPosition > 0) View.VISIBLE else View.GONE

        // Joinable rows show the join button in place of the unread badge and time.
        unreadView.visibility =
            if (item.unreadCount > 0 && item.isJoinable.not()) View.VISIBLE else View.GONE
        timeView.visibility = if (item.isJoinable.not()) View.VISIBLE else View.GONE
        exhibitorIcon.visibility = if (item.photoUrl != null) View.VISIBLE else View.GONE
        arrayOf(nameView, messageView).forEach {
            it.setTextColor(coloring.textColor)
        }

        joinButton.tintButton(coloring)
        joinButton.visibility = if (item.isJoinable) View.VISIBLE else View.GONE

        // Both branches set the background tint, typeface and time style, so a recycled unread row
        // does not leave its styling on a read one.
        if (item.unreadCount > 0) {
            val faintColor = coloring.secondaryColor.withAlpha(9)
            itemView.backgroundTintList = ColorStateList.valueOf(faintColor)
            unreadView.backgroundTintList = ColorStateList.valueOf(coloring.secondaryColor)
            messageView.setTypeface(messageView.typeface, Typeface.BOLD)
            // The appearance is applied before the color so it cannot override the color.
            TextViewCompat.setTextAppearance(timeView, ChatDefaults.unreadTime)
            timeView.setTextColor(coloring.secondaryColor)
        } else {
            itemView.backgroundTintList = null
            messageView.setTypeface(messageView.typeface, Typeface.NORMAL)
            TextViewCompat.setTextAppearance(timeView, ChatDefaults.readTime)
        }
    }

    interface Callbacks {
        fun onItemClicked(item: ConversationItem)
        fun onJoinCalled(item: ConversationItem)
    }

    companion object Factory {
        /**
         * The private constructor means holders are only built here, always from the conversation
         * layout, so the view lookups above find their views.
         */
        fun create(parent: ViewGroup, callbacks: Callbacks): ConversationViewHolder {
            val view = parent.inflate(ChatLayouts.conversationItem)
            return ConversationViewHolder(view, callbacks)
        }
    }
}
