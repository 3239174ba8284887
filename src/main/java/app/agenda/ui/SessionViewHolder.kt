/*
 * Binds one Program into a RecyclerView row for a session list, built through Factory from either
 * the full or the compact layout. The constructor attaches adapters to the tag, speaker and
 * attendee lists, and those adapters stay with the holder. Each bind refills those adapters, sets
 * texts and colors, and chooses which of the attend or bookmark buttons shows. The holder
 * registers itself with the row's TimeProgressBar, so onSecondsLeftChanged runs once during bind
 * and again on each report from the bar, toggling the live progress and status. Clicks on the row,
 * the join button and either spark button go out through SessionCallbacks.
 */
package app.agenda.ui

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aggregation.AggregationDateValue
import app.coloring.AppColoring
import app.logging.ErrorLogger
import resources.StringResourceProvider
import app.common2.R
import app.contact.ContactDetailAdapter
import app.datetime.DatePattern
import time.DateProvider as DefaultTimeProvider
import app.datetime.RelativeDateFormatter
import app.datetime.TimeFormatter
import app.datetime.DateDisplayMode
import bravano.ExhibitorAdapter
import formatting.DurationFormatter
import app.imagepicker.getColorCompat as colorOf
import app.imagepicker.context
import app.imagepicker.inflate
import app.imagepicker.loadOptimizedImage
import extensions.toColorStateList
import app.tag.TextTagAdapter
import app.ui.diff.BaseViewHolder
import app.ui.diff.SpacingItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.core.ui.widget.NonTouchableRecyclerView
import com.dravono.apps.core.ui.widget.TimeProgressBar
import com.dravono.apps.core.ui.widget.TimeProgressView
import org.threeten.bp.Duration
import spark.SparkEventListener

class SessionViewHolder private constructor(
    view: View,
    private val callbacks: SessionCallbacks,
    private val dateFormat: DatePattern,
    private val showBanner: Boolean
) : BaseViewHolder<Program>(view),
    TimeProgressBar.OnStateChangedListener {

    /**
     * Extends ExhibitorCallbacks so that the same callbacks object also serves the attendee
     * adapter.
     */
    interface SessionCallbacks : ExhibitorAdapter.ExhibitorCallbacks {
        fun onProgramClick(program: Program)
        fun onAttendClick(program: Program)
    }

    /**
     * Assigned once in init and reused by getDate on every bind.
     */
    private val formatter: TimeFormatter

    val separator = view.findViewById<View>(R.id.separator)
    private val titleText = view.findViewById<TextView>(R.id.title)
    private val iconImage = view.findViewById<ImageView>(R.id.icon)
    private val labelText = view.findViewById<TextView>(R.id.label)
    private val attendButton = view.findViewById<SparkButton>(R.id.attendButton)
    private val progressView = view.findViewById<TimeProgressView>(R.id.timeProgress)
    private val statusText = view.findViewById<TextView>(R.id.status)
    private val dateText = view.findViewById<TextView>(R.id.date)
    /**
     * Nullable, and every use goes through ?., so a layout without this id still binds.
     */
    private val joinButton: Button? = view.findViewById(R.id.joinButton)
    private val bannerImage = view.findViewById<ImageView>(R.id.bannerImage)
    private val bookmarkButton = view.findViewById<SparkButton>(R.id.bookmarkButton)
    private val chevronImage = view.findViewById<ImageView>(R.id.chevron)
    private val tagsList: RecyclerView = view.findViewById(R.id.tags)
    private val speakersList: NonTouchableRecyclerView = view.findViewById(R.id.speakers)
    private val attendeesList: NonTouchableRecyclerView = view.findViewById(R.id.attendees)

    /**
     * These adapters are created once per holder and have their items replaced on each bind.
     */
    private val tagsAdapter = TextTagAdapter(allowOnClick = false)
    private val speakerAdapter = ContactDetailAdapter(showFullName = true)
    private val attendeeAdapter = ExhibitorAdapter(callbacks, true, false)

    init {
        context.getString(R.string.common_to)
        val relativeDateFormatter = RelativeDateFormatter(setup, StringResourceProvider(context.resources))
        formatter = TimeFormatter(relativeDateFormatter, DefaultTimeProvider())
        setup = setup.withAutoAdjustment()
        listOf(tagsList, attendeesList).forEach {
            // The tag and attendee lists show only for TIME_ONLY, which is the factory default;
            // any other pattern hides them for the life of the holder.
            it.isVisible = dateFormat == DatePattern.TIME_ONLY
        }
        tagsList.adapter = tagsAdapter
        tagsList.layoutManager = FlexboxLayoutManager(context)
        speakersList.adapter = speakerAdapter
        speakersList.layoutManager = LinearLayoutManager(context)
        speakersList.addItemDecoration(SpacingItemDecoration(context, 8f))
        attendeesList.adapter = attendeeAdapter
        // Attendees are laid out three per row.
        attendeesList.layoutManager = GridLayoutManager(context, 3)
        // Clips the banner to its view's outline, so the image follows the shape of the
        // background.
        bannerImage.clipToOutline = true
    }

    /**
     * Rebinds every view from scratch, because a recycled holder still carries the previous item's
     * state.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(item: Program, coloring: AppColoring) {
        super.bind(item, coloring)
        tagsAdapter.setItems(item.tags)
        speakerAdapter.setItems(item.speakers)
        attendeeAdapter.setItems(item.attendees)
        titleText.text = item.title
        dateText.text = item.getDate()
        listOf(iconImage, labelText).forEach { it.isVisible = item.speakerCount > 0 }
        // With 3 attendees the label reads the plural string for 3 in the highlight color. With 0
        // it shows the no-attendees text in the inactive color.
        if (item.attendeeCount > 0) {
            val stringColor = context.colorOf(R.color.highlight).toColorStateList()
            iconImage.imageTintList = stringColor
            labelText.setTextColor(stringColor)
            labelText.text = context.resources.getQuantityString(
                R.plurals.attendees,
                item.attendeeCount,
                item.attendeeCount
            )
        } else {
            val stringColor = context.colorOf(R.color.inactive)
            iconImage.imageTintList = ColorStateList.valueOf(stringColor)
            labelText.setTextColor(stringColor)
            labelText.text = context.getString(R.string.noAttendees)
        }
        if (showBanner) {
            // When the banner is off, nothing is loaded, and the next lines hide both the banner
            // and the join button.
            bannerImage.loadOptimizedImage(item.bannerUrl, R.drawable.bannerPlaceholder)
        }
        bookmarkButton.setActiveImage(R.drawable.bookmarkActive)
        bookmarkButton.setActiveImageTint(coloring.primaryColor)
        // Only the first row, position 0, has no separator above it.
        separator.isVisible = bindingAdapterPosition > 0
        attendButton.isChecked = item.isBookmarked
        attendButton.isEnabled = item.isEnabled
        // The attend button and the bookmark button share the full-or-bookmarked test but split on
        // format. For example, a full session that is not ON_DEMAND shows the attend button here
        // and hides the bookmark button below, so at most one of the two is visible.
        attendButton.isVisible = when {
            !item.isFull && !item.isBookmarked -> false
            item.format == ProgramFormat.ON_DEMAND -> false
            else -> true
        }
        joinButton?.isVisible = item.hasJoinLink && showBanner
        bannerImage.isVisible = showBanner
        bookmarkButton.isChecked = item.isBookmarked
        bookmarkButton.isEnabled = item.isEnabled
        bookmarkButton.isVisible = when {
            !item.isFull && !item.isBookmarked -> false
            item.format != ProgramFormat.ON_DEMAND -> false
            else -> true
        }
        listOf(dateText, chevronImage).forEach {
            it.isVisible = item.format != ProgramFormat.ON_DEMAND
        }
        with(progressView.progressBar) {
            // A reversed range is only logged; binding carries on.
            if (!setRange(item.startsAt, item.endsAt)) {
                ErrorLogger.logError("endsAt is before startsAt for a session: $item")
            }
            // Pushes the bar's current value right away, so the live status is correct before the
            // bar's next report.
            onSecondsLeftChanged(secondsLeft)
            // Replaces whatever listener was set on an earlier bind with this holder.
            onStateChangedListener = this@SessionViewHolder
            setColoring(coloring)
        }
        speakerAdapter.coloring = coloring
        tagsAdapter.coloring = coloring
        attendeeAdapter.coloring = coloring
        titleText.setTextColor(coloring.textColor.toColorStateList())
        joinButton?.backgroundTintList = ColorStateList.valueOf(coloring.primaryColor)
        attendButton.setColors(coloring.primaryColor, coloring.primaryColor)
        attendButton.setActiveImageTint(coloring.primaryColor)
        bookmarkButton.setColors(coloring.primaryColor, coloring.primaryColor)
        // The join button forwards to the row's own click, so both end in onProgramClick.
        joinButton?.setOnClickListener { itemView.performClick() }
        itemView.setOnClickListener { callbacks.onProgramClick(item) }
        // Both spark buttons get the same listener, so either one reports onAttendClick for this
        // item.
        for (button in listOf(attendButton, bookmarkButton)) {
            button.setEventListener(object : SparkEventListener {
                // Events come from the user's taps: an activation calls onAttendClick, a
                // deactivation does not.
                override fun onEvent(button: ImageView, checked: Boolean) {
                    if (checked) {
                        callbacks.onAttendClick(item)
                    }
                }

                override fun onAnimationEnd(button: ImageView, checked: Boolean) = Unit

                override fun onAnimationStart(button: ImageView, checked: Boolean) = Unit
            })
        }
    }

    /**
     * DATE_FULL_YEAR wins over the aggregation check. For example, with TIME_ONLY and an
     * AggregationDateValue aggregation, only the time is shown.
     */
    private fun Program.getDate(): String {
        val format = when {
            dateFormat == DatePattern.DATE_FULL_YEAR -> DateDisplayMode.FORCE_FULL_YEAR
            aggregation is AggregationDateValue -> DateDisplayMode.TIME
            else -> DateDisplayMode.DATE_AND_TIME
        }
        return formatter(startsAt, endsAt, format)
    }

    override fun onSecondsLeftChanged(secondsLeft: Long) {
        // Both bounds are strict, so a session is not "now" at the exact instant it starts or
        // ends.
        val isNow = item.startsAt.isBefore(date) && item.endsAt.isAfter(date)
        // Integer division truncates, so 119 seconds gives 1 minute and anything under 60 gives 0.
        val minutesLeft = (secondsLeft / 60).toInt()
        listOf(progressView, statusText).forEach {
            it.isVisible = isNow && item.format != ProgramFormat.ON_DEMAND
        }
        progressView.timeText.text = setup.formatWithPattern(item.startsAt, DatePattern.TIME_ONLY)
        // At zero minutes the text is left as it was rather than cleared.
        if (minutesLeft != 0) {
            progressView.timeLeftText.text = DurationFormatter.format(Duration.ofMinutes(minutesLeft.toLong()), context)
        }
    }

    /**
     * The two builders differ only in the layout they inflate, and both default to TIME_ONLY with
     * no banner.
     */
    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: SessionCallbacks,
            dateFormat: DatePattern = DatePattern.TIME_ONLY,
            showBanner: Boolean = false
        ) = SessionViewHolder(
            parent.inflate(R.layout.sessionItem),
            callbacks,
            dateFormat,
            showBanner
        )

        fun createCompact(
            parent: ViewGroup,
            callbacks: SessionCallbacks,
            dateFormat: DatePattern = DatePattern.TIME_ONLY,
            showBanner: Boolean = false
        ) = SessionViewHolder(
            parent.inflate(R.layout.sessionItemCompact),
            callbacks,
            dateFormat,
            showBanner
        )
    }
}
