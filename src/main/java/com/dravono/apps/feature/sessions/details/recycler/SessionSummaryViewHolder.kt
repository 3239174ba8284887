/*
 * Binds one SessionItem into a summary card: title, image, tags, time range, start date, location,
 * type, seat limit and a main button, and turns every tap into a call on Callbacks. bind is the
 * only entry point. It fills the views, then picks one of three main-button modes in order: an
 * enabled main action (join), then bookmark or register, then live discussion. The bookmark spark
 * button reports to this holder as its SparkEventListener. Each bind also restarts a 10-second
 * interval that runs updateTimeLeft on the main thread, and recycle disposes of that interval.
 */
package com.dravono.apps.feature.sessions.details.recycler

import app.ui.diff.BaseViewHolder
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.core.ui.widget.TimerCountDown
import com.dravono.apps.feature.sessions.details.CountdownState
import com.dravono.apps.feature.sessions.details.SessionItem
import app.common2.Drawables
import databinding.SectionProgramSummaryBinding
import app.datetime.DatePattern
import app.imagepicker.getColorCompat as color
import app.imagepicker.context
import extensions.format
import app.imagepicker.withIcon as formatText
import app.imagepicker.inflate as inflateView
import app.imagepicker.loadOptimizedImage
import extensions.toColorStateList
import app.video.VscType
import community.style.TintResolver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import spark.SparkEventListener
import app.logging.Logger
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import app.common2.ColorRes as ColorResources
import resources.FeatureLayouts
import resources.Icons
import resources.Plurals
import resources.Strings
import app.tag.TextTagAdapter
import time.DateProvider
import java.util.concurrent.TimeUnit

/**
 * Shows the summary of one SessionItem. While bound it refreshes the live badge every 10 seconds,
 * so recycle must run to stop that timer.
 */
class SessionSummaryViewHolder(
    binding: SectionProgramSummaryBinding,
    private val callbacks: Callbacks
) : BaseViewHolder<SessionItem>(binding.root), SparkEventListener {

    /**
     * Every tap handler in this holder ends in one of these three calls; the holder itself only
     * decides which call to make and with what data.
     */
    interface Callbacks {
        fun onDiscussionRequested(discussion: Discussion?, videoStream: VideoStream?, thumbnailUrl: String?)
        fun onActionRequested()
        fun onJoinRequested()
    }

    private val title: TextView = binding.title
    private val image: ImageView = binding.image
    private val imageCard: CardView = binding.imageCard
    private val limitText: TextView = binding.limitText
    private val bookmarkSparkButton: SparkButton = binding.bookmarkSparkButton
    private val bookmarkButton: FloatingActionButton = binding.bookmarkButton
    private val tagsRecyclerView: RecyclerView = binding.tagsRecyclerView
    private val timeText: TextView = binding.timeText
    private val placeIcon: ImageView = binding.placeIcon
    private val placeText: TextView = binding.placeText
    private val typeIcon: ImageView = binding.typeIcon
    private val typeText: TextView = binding.typeText
    private val timeLeft: TextView = binding.timeLeft
    private val liveBadge: TextView = binding.liveBadge
    private val discussionButton: ImageView = binding.discussionButton
    private val mainButton: Button = binding.mainButton
    private val counter: TimerCountDown = binding.counter
    private val startsAtIcon: ImageView = binding.startsAtIcon
    private val startAtText: TextView = binding.startAtText
    private val timeIcon: ImageView = binding.timeIcon

    /**
     * Created once per holder and reused; each bind replaces its items and its coloring.
     */
    private val tagsAdapter = TextTagAdapter()
    /**
     * Read once at construction, then used as fixed connecting words inside the time range text
     * built by formatTimeRange.
     */
    private val commonToText = context().getString(Strings.common_to)
    private val durationLinkerText = context().getString(Strings.time_linker_duration)
    /**
     * Supplies the current time for the countdown visibility check in bind.
     */
    private val dateProvider = DateProvider()
    /**
     * Handle of the running refresh interval, or null when none runs; only startLiveBadgeRefresh
     * and cancelLiveBadgeRefresh write it.
     */
    private var liveBadgeSubscription: Disposable? = null

    init {
        // Replaces the inherited setup once; its formatWithPattern produces every date and time
        // text in this holder.
        setup = setup.withAutoAdjustment()

        tagsRecyclerView.adapter = tagsAdapter
        // Flexbox wraps the tags into as many rows as they need instead of a single scrolling
        // line.
        tagsRecyclerView.layoutManager = FlexboxLayoutManager(context())
        // The button reports to this holder's SparkEventListener methods below.
        bookmarkSparkButton.setEventListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: SessionItem, coloring: AppColoring) {
        super.bind(item, coloring)

        // Null when the item has no video or the video has no start; the countdown, start text and
        // start icon then stay hidden.
        val startsAt = item.video?.startsAt
        // The countdown is only shown for live sessions starting within the next 24 hours
        counter.isVisible = startsAt?.isAfter(dateProvider.now()) == true &&
            startsAt.isBefore(dateProvider.now().plusHours(24)) && item.isLive

        // The countdown target is set whenever a start exists, even when the rule above keeps the
        // counter hidden.
        startsAt?.let { date ->
            counter.setCountDown(date)
        }

        title.text = item.title

        imageCard.isVisible = item.imageUrl != null
        // Called even when imageUrl is null; the card around the image is hidden in that case.
        image.loadOptimizedImage(item.imageUrl)
        discussionButton.setOnClickListener { onDiscussionClick(item) }

        // Unlimited sessions always count as having a seat, and limited ones need at least one
        // left. So seatsLeft 0 makes isClickable false even when canJoin is true.
        val hasSeatAvailable: Boolean = when (item.countdownState) {
            CountdownState.None -> true
            is CountdownState.Limited -> item.countdownState.seatsLeft > 0
        }

        val isClickable = item.canJoin && hasSeatAvailable

        bookmarkSparkButton.setChecked(item.bookmarked)
        // A bookmarked item that can no longer be joined shows a checked button that cannot be
        // tapped.
        bookmarkSparkButton.isEnabled = item.canJoin
        // These two visibilities are only defaults; the first two button modes below overwrite
        // them, and the live-discussion mode keeps them.
        bookmarkSparkButton.isVisible = item.bookmarked || isClickable
        bookmarkButton.isVisible = item.bookmarked || isClickable

        // On-demand items use the same icon for the checked and unchecked states.
        if (item.format == ProgramFormat.ON_DEMAND) {
            bookmarkSparkButton.setActiveImage(Icons.ic_on_demand)
            bookmarkSparkButton.setInactiveImage(Icons.ic_on_demand)
        } else {
            bookmarkSparkButton.setActiveImage(Icons.ic_bookmark_active)
            bookmarkSparkButton.setInactiveImage(Icons.ic_bookmark_inactive)
        }
        bookmarkSparkButton.setActiveImageTint(coloring.secondaryColor)
        bookmarkSparkButton.setColors(coloring.secondaryColor, coloring.secondaryColor)

        // First mode: an enabled main action turns the button into a join button. The bookmark
        // buttons then follow the action's visible flag rather than the bookmarked state.
        if (item.mainAction?.enabled == true) {
            mainButton.visibility = View.VISIBLE
            discussionButton.isVisible = item.discussion != null
            bookmarkSparkButton.isVisible = item.mainAction.visible && isClickable
            bookmarkButton.isVisible = item.mainAction.visible && isClickable

            // The label is always the join string; only the argument from pickPrimary changes,
            // depending on whether the action type is ROUNDTABLE_AUDIO.
            mainButton.text = context().getString(Strings.common_join).formatText(context(), TintResolver.pickPrimary(item.mainAction.type == VscType.ROUNDTABLE_AUDIO))
            mainButton.setTextColor(context().color(ColorResources.button_text))
            mainButton.backgroundTintList = coloring.secondaryColor.toColorStateList()
            mainButton.setOnClickListener { onJoinClick() }
        } else if (!item.isDiscussionOpen && isClickable || item.discussion == null) {
            discussionButton.isVisible = item.discussion != null
            // In this mode the main button itself carries the bookmark or register action, so both
            // separate bookmark buttons are hidden.
            bookmarkSparkButton.visibility = View.GONE
            bookmarkButton.visibility = View.GONE
            mainButton.isVisible = item.canJoin

            // The bookmarked style uses the secondary color for the text over a faint wash of that
            // same color. The unbookmarked style uses button text on a solid secondary background.
            if (item.bookmarked) {
                val (mainButtonText, icon) =
                    if (item.format == ProgramFormat.ON_DEMAND) {
                        context().getString(Strings.on_demand_saved_label) to Icons.ic_on_demand_button
                    } else {
                        // Limited sessions get the register or registered labels and unlimited
                        // ones get the bookmark or bookmarked labels; the choice is made in
                        // getMainButtonLabelRes.
                        context().getString(getMainButtonLabelRes(item.countdownState, item.bookmarked)) to Icons.ic_bookmarked_button
                    }
                val textColor = coloring.secondaryColor

                mainButton.text = mainButtonText.formatText(context(), icon, textColor)
                mainButton.setTextColor(textColor)
                // An alpha of 20 out of 255 leaves the background at about 8 percent opacity of
                // the text color.
                mainButton.backgroundTintList = ColorStateList.valueOf(androidx.core.graphics.ColorUtils.setAlphaComponent(textColor, 20))
            } else {
                val (mainButtonText, icon) =
                    if (item.format == ProgramFormat.ON_DEMAND) {
                        context().getString(Strings.on_demand_save_label) to Icons.ic_on_demand_button
                    } else {
                        context().getString(getMainButtonLabelRes(item.countdownState, item.bookmarked)) to Icons.ic_bookmark_button
                    }
                val textColor = context().color(ColorResources.button_text)

                mainButton.text = mainButtonText.formatText(context(), icon, textColor)
                mainButton.setTextColor(textColor)
                mainButton.backgroundTintList = coloring.secondaryColor.toColorStateList()
            }

            // Each of the three modes sets its own listener, so a recycled view never keeps the
            // previous item's click target. A tap here does nothing when canJoin is false.
            mainButton.setOnClickListener { onMainButtonClick(item) }
        } else {
            // Third mode: the item has a discussion that is open, or it is not clickable. The main
            // button then opens the live discussion, and the separate discussion icon is hidden.
            discussionButton.visibility = View.GONE
            mainButton.visibility = View.VISIBLE
            val textColor = context().color(ColorResources.button_text)
            mainButton.text = context().getString(Strings.common_live_discussion).formatText(context(), Drawables.ic_discussion, textColor)
            mainButton.backgroundTintList = coloring.secondaryColor.toColorStateList()
            mainButton.setTextColor(textColor)
            mainButton.setOnClickListener { onLiveDiscussionClick(item) }
        }

        // A null tag list clears any tags left over from an earlier bind.
        tagsAdapter.setItems(item.tags ?: emptyList())

        // The range text is always built, but for on-demand items it is hidden together with its
        // icon.
        bindTimeRange(item.startTime, item.endTime)
        timeText.isVisible = item.format != ProgramFormat.ON_DEMAND
        timeIcon.isVisible = item.format != ProgramFormat.ON_DEMAND

        // Both stay null when startsAt is null; startAtText then keeps its old text but is hidden.
        var dateFormat: String? = null
        var timeFormat: String? = null
        if (null != startsAt) {
            // Only the first character is uppercased, so a pattern that starts with a lowercase
            // word reads as the start of a sentence.
            dateFormat = setup.formatWithPattern(startsAt, DatePattern.DATE_FULL_YEAR).replaceFirstChar { it.uppercase() }
            timeFormat = setup.formatWithPattern(startsAt, DatePattern.TIME_ONLY).replaceFirstChar { it.uppercase() }
            // The stream_start string receives the date first and the time second.
            startAtText.text = String.format(context().getString(Strings.stream_start), dateFormat, timeFormat)
        }
        startAtText.isVisible = null != startsAt && item.isLive
        startsAtIcon.isVisible = null != startsAt && item.isLive

        placeText.text = item.location
        // A blank location hides both the icon and the text, although the text is still set.
        placeIcon.isVisible = !item.location.isNullOrBlank()
        placeText.isVisible = !item.location.isNullOrBlank()
        typeText.text = item.type
        typeIcon.isVisible = !item.type.isNullOrBlank()
        typeText.isVisible = !item.type.isNullOrBlank()

        // Depends only on the countdown state, not on which button mode was chosen.
        updateLimitVisibility(item.countdownState)

        // Runs on every bind; the cancel at its start stops repeated binds from stacking
        // intervals.
        startLiveBadgeRefresh()

        title.setTextColor(coloring.textColor)

        tagsAdapter.coloring = coloring
    }

    override fun recycle() {
        super.recycle()
        // Disposing of the interval here stops a holder that is off screen from updating its
        // views.
        cancelLiveBadgeRefresh()
    }

    private fun onDiscussionClick(item: SessionItem) {
        // Does nothing when the item has no discussion.
        item.discussion?.let {
            callbacks.onDiscussionRequested(it, item.video, item.imageUrl)
        }
    }

    private fun onMainButtonClick(item: SessionItem) {
        // canJoin is checked again at tap time, on the item captured at bind.
        if (item.canJoin) {
            callbacks.onActionRequested()
        }
    }

    private fun onLiveDiscussionClick(item: SessionItem) {
        callbacks.onDiscussionRequested(item.discussion, item.video, item.imageUrl)
    }

    private fun onJoinClick() {
        callbacks.onJoinRequested()
    }

    private fun updateLimitVisibility(state: CountdownState) {
        // Any Limited state gets its text and color bound, but the text only shows when the limit
        // is positive. For example, a limit of 0 with seatsLeft 0 sets the no-seats text yet keeps
        // it hidden.
        val isVisible = when(state) {
            is CountdownState.Limited -> {
                bindLimitText(state.seatsLeft)
                state.limit > 0
            }
            CountdownState.None -> false
        }
        limitText.isVisible = isVisible
    }

    /**
     * The countdown state picks the label family and isBookmarked picks the done or not-done form.
     * For example, Limited with isBookmarked true gives registered_label.
     */
    private fun getMainButtonLabelRes(state: CountdownState, isBookmarked: Boolean) =
        when (state) {
            CountdownState.None -> getBookmarkLabelRes(isBookmarked)
            is CountdownState.Limited -> getLabelRes(isBookmarked)
        }

    private fun getLabelRes(isBookmarked: Boolean): Int {
        return if (isBookmarked) Strings.registered_label else Strings.register_label
    }

    private fun getBookmarkLabelRes(isBookmarked: Boolean): Int {
        return if (isBookmarked) Strings.bookmarked_label else Strings.bookmark_label
    }

    override fun onAnimationStart(imageView: ImageView, isPreview: Boolean) {}

    /**
     * A tap on the spark button raises the same callback as the main button in bookmark mode,
     * without checking canJoin; bind disables this button when canJoin is false.
     */
    override fun onEvent(imageView: ImageView, isPreview: Boolean) {
        callbacks.onActionRequested()
    }

    /**
     * A tap reports in onEvent only; the end of its animation reports nothing more.
     */
    override fun onAnimationEnd(imageView: ImageView, isPreview: Boolean) {}

    private fun getSeatsLeftText(seatsLeft: Int): String {
        return if (seatsLeft > 0) {
            // seatsLeft is both the plural selector and the format argument, so 3 picks the plural
            // form and fills in 3.
            context().resources.getQuantityString(Plurals.seats_left, seatsLeft, seatsLeft)
        } else {
            // Zero and negative counts both show the no-seats explanation.
            context().getString(Strings.no_seats_explanation_label)
        }
    }

    private fun bindLimitText(seatsLeft: Int) {
        // Uses the same positive-count test as getSeatsLeftText, so the color always matches the
        // text.
        val limitTextColor = context().color(getLimitColorRes(seatsLeft))
        val colorStateList = limitTextColor.toColorStateList()

        limitText.apply {
            // The icon next to the text gets the same tint as the text.
            TextViewCompat.setCompoundDrawableTintList(this, colorStateList)
            setTextColor(colorStateList)
            text = getSeatsLeftText(seatsLeft)
        }
    }

    private fun getLimitColorRes(seatsLeft: Int): Int {
        return if (seatsLeft > 0) ColorResources.seats_available else ColorResources.seats_full
    }

    private fun bindTimeRange(startsAt: ZonedDateTime, endsAt: ZonedDateTime) {
        val duration = Duration.between(startsAt, endsAt)
        // toHours truncates, so 23h59m counts as 23 and shows only the end time. 24 hours or more
        // shows the full end date and time, and a negative duration also takes the time-only
        // pattern.
        val pattern = if (duration.toHours().toInt() < 24) DatePattern.TIME_ONLY else DatePattern.DATETIME_FULL

        timeText.text = formatTimeRange(startsAt, endsAt, duration, pattern)
    }

    // The start is always shown in full, the end only with the given pattern
    private fun formatTimeRange(startsAt: ZonedDateTime, endsAt: ZonedDateTime, duration: Duration, endPattern: DatePattern): String {
        val startsAtText = setup.formatWithPattern(startsAt, DatePattern.DATETIME_FULL).capitalize()
        val endsAtText = setup.formatWithPattern(endsAt, endPattern)
        // Joins five parts with spaces: the full start, the "to" word, the end, the duration
        // linker and the formatted duration.
        return "$startsAtText $commonToText $endsAtText $durationLinkerText ${duration.format(context())}"
    }

    private fun updateTimeLeft() {
        // Both bounds are strict, so at the exact start or end instant the badge and time-left
        // text are hidden.
        val isSessionOpen = item.startTime.isBefore(date) && item.endTime.isAfter(date)
        val secondsLeft = item.endTime.toEpochSecond() - date.toEpochSecond()
        // Integer division truncates, so 119 seconds gives 1 minute and 59 seconds gives 0.
        val minutesLeft = (secondsLeft / 60).toInt()
        timeLeft.isVisible = isSessionOpen && item.isLive
        liveBadge.isVisible = isSessionOpen && item.isLive

        // Under one full minute the text is not updated and keeps its last value.
        if (minutesLeft > 0) {
            val duration = Duration.ofMinutes(minutesLeft.toLong())
            val durationString = duration.format(context())
            timeLeft.text = context().getString(Strings.time_left, durationString)
        }
    }

    // Refreshes the time left and the live badge every 10 seconds
    private fun startLiveBadgeRefresh() {
        cancelLiveBadgeRefresh()
        // The first tick comes at 0, so the badge is updated right away on bind and then every 10
        // seconds.
        val observable = Observable.interval(0, 10, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        // An error only logs; under Rx rules it ends the interval, and the next bind starts a new
        // one.
        liveBadgeSubscription = observable.subscribeBy(
            onError = {
                Logger.d(it, "Error refreshing live badge")
            },
            onNext = {
                Handler(Looper.getMainLooper()).post {
                    updateTimeLeft()
                }
            })
    }

    private fun cancelLiveBadgeRefresh() {
        // Nulling after dispose makes repeated cancels harmless and marks that no refresh is
        // running.
        liveBadgeSubscription?.dispose()
        liveBadgeSubscription = null
    }

    companion object {

        /**
         * Inflates the summary layout against the parent, binds it, and wraps it together with the
         * given callbacks.
         */
        fun create(parent: ViewGroup, callbacks: Callbacks): SessionSummaryViewHolder {
            val view = parent.inflateView(FeatureLayouts.section_program_summary)
            val binding = SectionProgramSummaryBinding.bind(view)
            return SessionSummaryViewHolder(binding, callbacks)
        }
    }
}
