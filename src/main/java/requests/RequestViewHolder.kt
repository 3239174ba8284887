/*
 * Fills one request row from a RequestItem: message, age, meeting period and place, exhibitor,
 * user info, colors, and a loading or accepted/declined state. bind reassigns the inherited date
 * setup before anything is formatted, because formatPeriod formats through it. The buttons call
 * the adapter's accept and deny listeners with the item bound last, and a tap on the row reports
 * the current position to the adapter.
 */
package requests

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.TextViewCompat
import app.activity.EventProvider
import app.coloring.AppColoring
import app.datetime.DatePattern
import utils.DurationFormatter
import app.imagepicker.getColorCompat
import app.imagepicker.context
import app.model.MeetingRequest2
import app.model.RequestItem
import app.model.RequestState
import app.navigation.ViewIds
import app.ui.diff.BaseViewHolder
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.widget.ColorableLottieAnimationView
import com.dravono.apps.core.ui.widget.DravonoLoader
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView
import androidx.core.graphics.ColorUtils
import org.threeten.bp.ZonedDateTime
import java.util.Locale

class RequestViewHolder(view: View, private val adapter: RequestAdapter) : BaseViewHolder<RequestItem>(view) {

    /**
     * Labels are loaded once per holder and reused by formatPeriod.
     */
    private val toLabel = context(this).getString(R.string.common_to)
    private val fromLabel = context(this).getText(R.string.common_from)
    private val root = view.findViewById<ConstraintLayout>(ViewIds.root)
    private val messageIcon = view.findViewById<ImageView>(ViewIds.messageIcon)
    private val messageText = view.findViewById<TextView>(ViewIds.messageText)
    private val dateText = view.findViewById<TextView>(ViewIds.dateText)
    private val locationText = view.findViewById<TextView>(ViewIds.locationText)
    private val agoText = view.findViewById<TextView>(ViewIds.agoText)
    private val exhibitorText = view.findViewById<TextView>(ViewIds.exhibitorText)
    private val denyButton = view.findViewById<ImageButton>(ViewIds.denyButton)
    private val acceptButton = view.findViewById<ImageButton>(ViewIds.acceptButton)
    private val userInfo = view.findViewById<SmallUserInfoView>(ViewIds.userInfo)
    private val meetingInfoGroup = view.findViewById<Group>(ViewIds.meetingInfo)
    private val meetingDetailsGroup = view.findViewById<Group>(ViewIds.meetingDetails)
    private val loaderGroup = view.findViewById<Group>(ViewIds.loaderGroup)
    private val controlGroup = view.findViewById<Group>(ViewIds.controlGroup)
    private val exhibitorGroup = view.findViewById<Group>(ViewIds.exhibitorGroup)
    private val loader = view.findViewById<DravonoLoader>(ViewIds.loader)
    private val statusText = view.findViewById<TextView>(ViewIds.statusText)
    private val statusAnimation = view.findViewById<ColorableLottieAnimationView>(ViewIds.statusAnimation)
    private val userGroup = view.findViewById<Group>(ViewIds.userGroup)
    val separator = view.findViewById<View>(ViewIds.separator)

    /**
     * When both ends share a local date, the date is printed once with two times; otherwise each
     * end is printed as a short date-time between the from and to labels. The date check uses each
     * value's own offset.
     */
    private fun formatPeriod(start: ZonedDateTime, end: ZonedDateTime): String {
        // same day: show the date once, then both times
        return if (start.toLocalDate() == end.toLocalDate()) {
            val date = setup.formatWithPattern(start, DatePattern.DATE_FULL_YEAR)
            val startTime = setup.formatWithPattern(start, DatePattern.TIME_ONLY)
            val endTime = setup.formatWithPattern(end, DatePattern.TIME_ONLY)
            "$date • $startTime $toLabel $endTime"
        } else {
            val fromTime = setup.formatWithPattern(start, DatePattern.DATETIME_SHORT)
            val toTime = setup.formatWithPattern(end, DatePattern.DATETIME_SHORT)
            "$fromLabel $fromTime $toLabel $toTime"
        }
    }

    override fun bind(item: RequestItem, coloring: AppColoring) {
        super.bind(item, coloring)
        val provider = item as? EventProvider
        // Reassigned on every bind from the current item, so a recycled holder does not keep the
        // previous item's event timezone; items without an event get no adjustment.
        setup = provider?.event?.let { setup.withTimezoneAdjustment(it) } ?: setup.withoutAdjustment()

        // With no message of its own, the row shows a template with the sender's first name, and
        // the message icon stays hidden.
        val message = item.message ?: when (item) {
            is MeetingRequest2 -> context(this).getString(R.string.request_meeting_info, item.user.firstName)
            else -> context(this).getString(R.string.request_connection_info, item.user.firstName)
        }
        messageIcon.visibility = if (item.message != null) View.VISIBLE else View.GONE
        messageText.text = message

        var age = DurationFormatter.format(item.timestamp, context(this))
        // Upper-cases only the first character, e.g. yesterday becomes Yesterday; the empty check
        // keeps substring from failing.
        if (age.isNotEmpty()) {
            age = age.substring(0, 1).uppercase(Locale.ROOT) + age.substring(1)
        }
        agoText.text = age

        meetingInfoGroup.visibility = if (item is MeetingRequest2) View.VISIBLE else View.GONE
        meetingDetailsGroup.visibility = if (item is MeetingRequest2) View.VISIBLE else View.GONE
        (item as? MeetingRequest2)?.exhibitor?.let {
            locationText.text = it.location
            dateText.text = formatPeriod(it.start, it.end)
        }
        
        // Shown only when an exhibitor name exists, so connection requests never show it.
        exhibitorGroup.visibility = if ((item as? MeetingRequest2)?.exhibitor?.exhibitorName != null) View.VISIBLE else View.GONE
        (item as? MeetingRequest2)?.exhibitor?.exhibitorName?.let {
            exhibitorText.text = it
        }

        val userDataRenderer = userInfo.userDataRenderer
        userDataRenderer.bindUser(item.user)
        userDataRenderer.applyColoring(coloring)
        acceptButton.imageTintList = ColorStateList.valueOf(coloring.secondaryColor)
        listOf(locationText, messageText, dateText).forEach { it.setTextColor(coloring.textColor) }

        // Highlighted rows drop the tint and use the plain hour style; other rows get a faint tint
        // and the active style.
        if (item.isHighlighted) {
            root.backgroundTintList = null
            TextViewCompat.setTextAppearance(agoText, R.style.HourIndicator)
        } else {
            val background = context(this).getColorCompat(R.color.theme_background)
            // Blends secondaryColor with the theme background, 0.96f of the way to the background.
            val color = ColorUtils.blendARGB(coloring.secondaryColor, background, 0.96f)
            // At 0.96f each channel is 4% secondary and 96% background, e.g. 0 and 255 give about
            // 245.
            root.backgroundTintList = ColorStateList.valueOf(color)
            TextViewCompat.setTextAppearance(agoText, R.style.HourIndicator_Active)
            // Set after the text appearance, since applying an appearance can replace the text
            // color.
            agoText.setTextColor(coloring.secondaryColor)
        }

        // Listeners are replaced on every bind so they pass this item and not one bound earlier.
        acceptButton.setOnClickListener { adapter.acceptListener?.invoke(item) }
        denyButton.setOnClickListener { adapter.denyListener?.invoke(item) }

        // INVISIBLE keeps the buttons' space while loading, so the row keeps its size.
        controlGroup.visibility = if (item.state == RequestState.LOADING) View.INVISIBLE else View.VISIBLE
        loader.setColoring(coloring)
        loader.visibility = if (item.state == RequestState.LOADING) View.VISIBLE else View.GONE
        // The loader is reset only when it is shown.
        if (loader.visibility == View.VISIBLE) loader.reset()

        // Any state other than IDLE or LOADING shows a result; everything except ACCEPTED gets the
        // declined animation and text.
        if (item.state != RequestState.IDLE && item.state != RequestState.LOADING) {
            loaderGroup.visibility = View.VISIBLE
            userGroup.visibility = View.GONE
            if (item.state == RequestState.ACCEPTED) {
                statusAnimation.setAnimation(context(this).getString(R.string.lottie_request_accepted))
                statusText.setText(R.string.request_accepted)
            } else {
                statusAnimation.setAnimation(context(this).getString(R.string.lottie_request_declined))
                statusText.setText(R.string.activity_request_declined)
            }
            statusAnimation.playAnimation()
        } else {
            loaderGroup.visibility = View.GONE
            userGroup.visibility = View.VISIBLE
        }
    }

    init {
        // The position is read when clicked, not when the holder is built, so recycled holders
        // report their current value.
        root.setOnClickListener { adapter.onItemClick(bindingAdapterPosition) }
    }
}
