/*
 * Fills a connection request card from a ConnectionRequestSection: the title, an optional message
 * with its icon, a status label tinted by status, and accept and decline buttons that report the
 * item to a PersonActionListener. While the item is loading, a loader takes the place of the
 * buttons. Views are taken from the binding once, and each bind call resets visibility, listeners
 * and tints for the current item.
 */
package app.people.view

import android.view.View
import app.coloring.AppColoring
import app.ui.diff.BaseViewHolder
import app.imagepicker.context
import app.imagepicker.getColorCompat
import app.imagepicker.setTextOrHide as setTextOrGone
import app.imagepicker.ViewUtils
import extensions.toColorStateList
import com.dravono.apps.core.ui.model.InvitationStatus
import com.dravono.apps.feature.people.PeopleColors
import com.dravono.apps.feature.people.person.ConnectionRequestSection
import databinding.PersonInviteBinding

class PersonInviteViewHolder(binding: PersonInviteBinding, private val callbacks: PersonActionListener) : BaseViewHolder<ConnectionRequestSection>(binding.root) {

    private val statusText = binding.statusText
    private val titleText = binding.titleText
    private val messageText = binding.message
    private val messageIcon = binding.messageIcon
    private val acceptButton = binding.acceptButton
    private val declineButton = binding.declineButton
    private val loader = binding.loader

    override fun bind(item: ConnectionRequestSection, coloring: AppColoring) {
        super.bind(item, coloring)
        titleText.setText(item.title)
        messageText.setTextOrGone(item.message)
        // The icon is shown only when message is non-null.
        messageIcon.visibility = if (item.message != null) View.VISIBLE else View.GONE
        val status = item.status
        // SENT and CONFIRMED get fixed PeopleColors tints. Any other status, including a null one,
        // falls back to the coloring's secondary color.
        val backgroundTint = when (status) {
            InvitationStatus.SENT -> context.getColorCompat(PeopleColors.SENT).toColorStateList()
            InvitationStatus.CONFIRMED -> context.getColorCompat(PeopleColors.CONFIRMED).toColorStateList()
            else -> coloring.secondaryColor.toColorStateList()
        }
        ViewUtils.setTextRes(statusText, status?.textRes)
        statusText.backgroundTintList = backgroundTint
        // The listeners are replaced on each bind, so a click reports the item currently bound
        // rather than one from an earlier use of this recycled holder.
        acceptButton.setOnClickListener { callbacks.onAccept(item) }
        declineButton.setOnClickListener { callbacks.onDecline(item) }
        titleText.setTextColor(coloring.secondaryColor)
        messageText.setTextColor(coloring.textColor)
        acceptButton.backgroundTintList = coloring.secondaryColor.toColorStateList()
        // With isLoading true, both buttons are GONE and the loader is VISIBLE and reset. With
        // isLoading false, the buttons are VISIBLE and the loader is GONE.
        for (button in listOf(acceptButton, declineButton)) {
            button.visibility = if (item.isLoading) View.GONE else View.VISIBLE
        }
        loader.setColoring(coloring)
        loader.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        if (item.isLoading) {
            loader.reset()
        }
    }

    /**
     * Each method receives the section whose button was tapped.
     */
    interface PersonActionListener {

        fun onAccept(item: ConnectionRequestSection)
        fun onDecline(item: ConnectionRequestSection)
    }

}
