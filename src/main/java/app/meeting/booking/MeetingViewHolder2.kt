/*
 * Binds a PastMeeting into a list row. The row shows the place, with a tint chosen by isVirtual, a
 * capitalised date and time range, an optional separator, and feedback controls whose visibility
 * follows the meeting's RatingState. Clicks on the great, not-great, not-held and edit buttons go
 * to the Callbacks supplied at creation, each with the bound item. Rows are inflated through
 * create, which the adapter calls.
 */
package app.meeting.booking

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import app.coloring.AppColoring
import app.common2.Drawables
import app.common2.StringIds
import app.datetime.DatePattern
import app.imagepicker.setTextColorWithState
import app.imagepicker.context
import app.imagepicker.layoutInflater
import app.imagepicker.setDrawables
import app.imagepicker.withIcon
import app.ui.binding.MeetingItemBinding
import app.ui.diff.BaseViewHolder
import community.style.TintResolver
import utils.CollectionUtils

class MeetingViewHolder2(
    private val binding: MeetingItemBinding,
    private val callbacks: Callbacks
) : BaseViewHolder<PastMeeting>(binding.root) {

    @SuppressLint("SetTextI18n")
    override fun bind(item: PastMeeting, coloring: AppColoring) {
        super.bind(item, coloring)

        binding.placeText.text = item.place
        binding.placeText.setDrawables(TintResolver.pickSecondary(item.isVirtual))
        // Fills the date-time range string with the short start date, the start time and the end
        // time, then upper-cases its first character.
        binding.timeText.text = context.getString(StringIds.meetingDateTimeRange,
            setup.formatWithPattern(item.beginsAt, DatePattern.DATE_SHORT),
            setup.formatWithPattern(item.beginsAt, DatePattern.TIME_ONLY),
            setup.formatWithPattern(item.endsAt, DatePattern.TIME_ONLY)
        ).let { text ->
            text.replaceFirstChar { char -> char.titlecaseChar() }
        }

        // The separator is hidden whenever bindingAdapterPosition is 0 or less.
        val separatorIsVisible = bindingAdapterPosition > 0
        binding.separatorIncluded.root.visibility = if (separatorIsVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.greatButton.text = context.getString(StringIds.meetingFeedbackGood).withIcon(context, Drawables.feedbackGreat)
        binding.notGreatButton.text = context.getString(StringIds.meetingFeedbackBad).withIcon(context, Drawables.feedbackNotGreat)

        binding.notHeldButton.setTextColorWithState(coloring.secondaryColor)

        binding.feedbackText.visibility = if (item.ratingState is RatingState.FeedbackExists) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // All four buttons, giveFeedbackButton included, show only for GiveFeedback. The
        // visibility set here for notHeldButton is overwritten below by notHeldAvailable.
        listOf<View>(binding.greatButton, binding.notGreatButton, binding.notHeldButton, binding.giveFeedbackButton)
            .forEach { view ->
                view.visibility = if (item.ratingState is RatingState.GiveFeedback) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

        // Edit shows only for FeedbackExists with editable true, and GiveFeedback or NotRated
        // hides it.
        binding.editFeedbackButton.visibility = if ((item.ratingState as? RatingState.FeedbackExists)?.editable == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // This runs after the loop, so it wins: GiveFeedback(notHeldAvailable = false) shows the
        // great and not-great buttons but hides not-held.
        binding.notHeldButton.visibility = if ((item.ratingState as? RatingState.GiveFeedback)?.notHeldAvailable == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Passing the when as an argument makes it an expression, so every RatingState subclass
        // must be handled. feedbackText gets text and an icon only for FeedbackExists.
        CollectionUtils.exhaustive(
            when (val state = item.ratingState) {
                is RatingState.FeedbackExists -> {
                    binding.feedbackText.text = context.getString(state.feedback.getRatingTextRes())
                    binding.feedbackText.setDrawables(state.feedback.getRatingIconRes())
                }
                is RatingState.GiveFeedback -> {} // Nothing to do, button visibility is already set above
                RatingState.NotRated -> {} // Nothing to do, button visibility is already set above
            }
        )

        // Listeners are reassigned on every bind, so a recycled row reports its current item.
        binding.greatButton.setOnClickListener { callbacks.onGreatClicked(item) }
        binding.notGreatButton.setOnClickListener { callbacks.onNotGreatClicked(item) }
        binding.notHeldButton.setOnClickListener { callbacks.onNotHeldClicked(item) }
        binding.editFeedbackButton.setOnClickListener { callbacks.onEditFeedbackClicked(item) }
    }

    /**
     * Maps a rating to the same icon that its button shows.
     */
    private fun FeedbackRating.getRatingIconRes(): Int =
        when (this) {
            FeedbackRating.GREAT -> Drawables.feedbackGreat
            FeedbackRating.NOT_GREAT -> Drawables.feedbackNotGreat
        }

    private fun FeedbackRating.getRatingTextRes(): Int =
        when (this) {
            FeedbackRating.GREAT -> StringIds.meetingFeedbackGood
            FeedbackRating.NOT_GREAT -> StringIds.meetingFeedbackBad
        }

    /**
     * Receives the bound PastMeeting for each row click.
     */
    interface Callbacks {
        fun onGreatClicked(item: PastMeeting)

        fun onNotGreatClicked(item: PastMeeting)

        fun onNotHeldClicked(item: PastMeeting)

        fun onEditFeedbackClicked(item: PastMeeting)
    }

    companion object {

        /**
         * Inflates the row without attaching it to parent, because the RecyclerView attaches it
         * later.
         */
        fun create(parent: ViewGroup, callbacks: Callbacks): MeetingViewHolder2 {
            val binding = MeetingItemBinding.inflate(parent.layoutInflater, parent, false)
            return MeetingViewHolder2(binding, callbacks)
        }
    }
}
