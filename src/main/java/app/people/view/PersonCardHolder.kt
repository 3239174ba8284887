/*
 * Binds a GeneralSection into a profile header card. The card shows an avatar or initial, name,
 * job, type and company, a status icon and text that appear together, and a row of actions: book
 * meeting, message, video call, connect, plus a compact icon button. Listeners that do not depend
 * on the item are set once in init. bind sets the ones that capture item data, such as the booking
 * slots, the image URL and the compact button's action. MeetingButtonState decides whether booking
 * is shown and what its click does. When booking is shown beside message or connect, the compact
 * button takes over that action and hides the full button.
 */
package app.people.view

import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.coloring.AppColoring
import app.imagepicker.withIcon
import extensions.toColorStateList
import app.imagepicker.context
import app.imagepicker.inflate
import app.imagepicker.loadOptimizedImage
import app.imagepicker.ViewUtils
import app.imagepicker.setTextOrHide
import app.ui.diff.BaseViewHolder
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.people.PeopleResources
import com.dravono.apps.feature.people.PeopleStrings
import com.dravono.apps.feature.people.PeopleTagConfig
import com.dravono.apps.feature.people.person.GeneralSection
import com.dravono.apps.feature.people.person.MeetingButtonState
import de.hdodenhof.circleimageview.CircleImageView
import databinding.PersonCardBinding
import utils.exhaustive

class PersonCardHolder(
    binding: PersonCardBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<GeneralSection>(binding.root) {

    private val editButton: Button = binding.editButton
    private val statusIcon: ImageView = binding.statusIcon
    private val statusText: TextView = binding.statusText
    private val imageView: CircleImageView = binding.image
    private val name: TextView = binding.name
    private val job: TextView = binding.jobPrimary
    private val type: TextView = binding.personType
    private val company: TextView = binding.company
    private val placeholder: TextView = binding.placeholderText
    private val smallButton: ImageView = binding.smallButton
    private val connectButton: Button = binding.connectButton
    private val bookMeetingButton: Button = binding.bookMeetingButton
    private val messageButton: Button = binding.messageButton
    /**
     * Its visibility follows messageVisible, not a flag of its own.
     */
    private val videoCallButton: ImageView = binding.videoCallButton

    internal companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: Callbacks,
        ): PersonCardHolder = PersonCardHolder(
            PersonCardBinding.bind(
                parent.inflate(
                    PeopleTagConfig.section_user_general,
                ),
            ),
            callbacks,
        )
    }

    init {
        editButton.setOnClickListener {
            callbacks.onEditClicked()
        }
        // Book meeting and connect get their tint lists from coloring in bind; the message
        // button's tint list is not set in this class.
        bookMeetingButton.backgroundTintMode = PorterDuff.Mode.SRC_OVER
        messageButton.backgroundTintMode = PorterDuff.Mode.SRC_OVER
        messageButton.setOnClickListener { callbacks.onMessageClicked() }
        connectButton.backgroundTintMode = PorterDuff.Mode.SRC_OVER
        connectButton.setOnClickListener { callbacks.onConnectClicked() }
        videoCallButton.setOnClickListener { callbacks.onVideoCallClicked() }
    }

    override fun bind(item: GeneralSection, coloring: AppColoring) {
        super.bind(item, coloring)

        editButton.isVisible = item.isEditMode
        name.text = item.name
        placeholder.isVisible = item.image == null
        // The initial is the name's first character, for example "Ops" gives "O".
        placeholder.text = item.name.first().toString()
        imageView.loadOptimizedImage(item.image)
        // INVISIBLE rather than GONE keeps the avatar's space in the layout while the initial
        // placeholder is shown.
        imageView.isInvisible = item.image == null
        job.setTextOrHide(item.job)
        type.setTextOrHide(item.type)
        company.setTextOrHide(item.company)
        // The compact button needs both conditions. For example, VisibleWithSlots with
        // messageVisible true shows it, while Hidden never does, whatever the other flags say.
        smallButton.isVisible = item.meetingButtonState !is MeetingButtonState.Hidden && (
            item.messageVisible ||
                item.connectVisible
            )
        bookMeetingButton.isVisible = item.meetingButtonState !is MeetingButtonState.Hidden

        // Hidden leaves the old listener in place, but the button is hidden. Inactive routes the
        // click to status, and VisibleWithSlots passes that state's slots.
        when (val state = item.meetingButtonState) {
            MeetingButtonState.Hidden -> Unit
            MeetingButtonState.Inactive -> {
                bookMeetingButton.setOnClickListener {
                    callbacks.onStatusClicked()
                }
            }
            is MeetingButtonState.VisibleWithSlots -> {
                bookMeetingButton.setOnClickListener {
                    callbacks.onBookMeetingClicked(state.slots)
                }
            }
        }.exhaustive

        // These set the default visibility of the full buttons; the blocks below may hide message
        // or connect again.
        messageButton.isVisible = item.messageVisible
        videoCallButton.isVisible = item.messageVisible
        connectButton.isVisible = item.connectVisible

        // When the compact icon button is shown, it takes over the message or connect action
        if (item.messageVisible && smallButton.isVisible) {
            val icon = ContextCompat.getDrawable(
                context,
                PeopleResources.ic_message,
            )
            messageButton.isVisible = false
            smallButton.setImageDrawable(icon)
            smallButton.setOnClickListener {
                callbacks.onMessageClicked()
            }
        }
        // If message and connect are both visible, this block runs last. The compact button then
        // ends with the connect icon and action, and both full buttons are hidden, while the video
        // call button stays visible.
        if (item.connectVisible && smallButton.isVisible) {
            val icon = ContextCompat.getDrawable(context, PeopleResources.ic_connect)
            connectButton.isVisible = false
            smallButton.setImageDrawable(icon)
            smallButton.setOnClickListener {
                callbacks.onConnectClicked()
            }
        }

        // Labels and their icons are rebuilt on every bind.
        bookMeetingButton.text = context.getString(PeopleStrings.book_meeting_button).withIcon(
            context,
            PeopleResources.ic_book_meeting,
        )
        connectButton.text = context.getString(PeopleStrings.connection_button_contact_detail).withIcon(
            context,
            PeopleResources.ic_connect,
        )
        messageButton.text = context.getString(PeopleStrings.common_message).withIcon(
            context,
            PeopleResources.ic_message,
        )

        // The icon needs both values. A null icon skips setImageResource, so the old drawable
        // stays, but the view is hidden anyway.
        statusIcon.isVisible = item.statusIcon != null && item.statusText != null
        item.statusIcon?.let { statusIcon.setImageResource(it) }
        // setTextRes sets the text first. The next line then overrides visibility so the text
        // and icon appear only as a pair.
        ViewUtils.setTextRes(statusText, item.statusText)
        statusText.isVisible = item.statusText != null && item.statusIcon != null

        // The click reports the URL only when the item has an image and the view currently holds a
        // drawable; otherwise it does nothing.
        imageView.setOnClickListener {
            item.image?.let {
                if (imageView.drawable != null) {
                    callbacks.onImageClicked(it)
                }
            }
        }

        // The initial placeholder is not in this list, so it keeps its color from the layout.
        listOf(
            name,
            job,
            type,
            company,
        ).forEach {
            it.setTextColor(coloring.textColor)
        }
        // Tint lists are rebuilt from secondaryColor on each bind, so a coloring change takes
        // effect on the next bind.
        bookMeetingButton.backgroundTintList = coloring.secondaryColor.toColorStateList()
        connectButton.backgroundTintList = coloring.secondaryColor.toColorStateList()
    }

    /**
     * onBookMeetingClicked receives the slots from VisibleWithSlots, and onImageClicked receives
     * the item's image URL, not the loaded drawable.
     */
    interface Callbacks {
        fun onMessageClicked()

        fun onVideoCallClicked()

        fun onConnectClicked()

        fun onBookMeetingClicked(slots: List<Slot>)

        fun onStatusClicked()

        fun onImageClicked(imageUrl: String)

        fun onEditClicked()
    }
}
