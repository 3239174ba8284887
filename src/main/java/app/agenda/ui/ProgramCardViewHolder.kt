/*
 * Renders one Program as a card with title, time range, duration, optional banner and a bookmark
 * button tinted from AppColoring. Formatters and labels are built once per holder from its context
 * and reused on every bind. Clicks on the card and on the button are forwarded through
 * ProgramCardCallbacks. A Factory inflates the card layout.
 */
package app.agenda.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.common2.Drawables
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.StringIds
import app.coloring.AppColoring
import app.datetime.DatePatternFactory
import app.imagepicker.context
import app.imagepicker.inflate
import app.imagepicker.loadOptimizedImage
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.utils.SparkButton
import app.logging.Logger
import org.threeten.bp.Duration
import spark.SparkEventListener

/**
 * The [ProgramCardViewHolder.ProgramCardCallbacks] is used for communication between the
 * [ProgramCardViewHolder] and the parent.
 */
public class ProgramCardViewHolder(
        view: View,
        private val callbacks: ProgramCardCallbacks,
        private val showBanner: Boolean,
) : BaseViewHolder<Program>(view) {

    private val container = view.findViewById<View>(Ids.program_container)
    private val titleView = view.findViewById<TextView>(Ids.program_title)
    private val timeView = view.findViewById<TextView>(Ids.program_time)
    private val attendButton = view.findViewById<SparkButton>(Ids.attend_button)
    private val bannerImage = view.findViewById<ImageView>(Ids.banner_image)

    /**
     * The start carries a full date pattern and the end a shorter one, because both appear on the
     * same line.
     */
    private val startFormatter = DatePatternFactory.createFormatter(context, "EEEE MMMM d, yyyy T")
    private val endFormatter = DatePatternFactory.createFormatter(context, "T")
    private val toLabel = context.getString(StringIds.common_to)
    private val durationLabel = context.getString(StringIds.event_time_linker_duration)

    @SuppressLint("SetTextI18n")
    override fun bind(item: Program, coloring: AppColoring) {
        super.bind(item, coloring)

        Logger.debug("==> Binding:\n $item")

        container.setBackgroundColor(coloring.secondaryColor)

        titleView.setText(item.title)
        titleView.setTextColor(coloring.textColor)
        // toMinutes truncates, so a span of 89 min 59 s shows as 89; an end before the start gives
        // a negative count.
        val duration = Duration.between(item.startsAt, item.endsAt)
        // Builds "start to end duration-label N" as one line, title-casing the first character of
        // the formatted start.
        timeView.setText(
                "${startFormatter.format(item.startsAt).replaceFirstChar(Char::titlecase)} " +
                "$toLabel ${endFormatter.format(item.endsAt)} " +
                "$durationLabel ${context.getString(StringIds.duration_minutes, duration.toMinutes().toString())}")

        // Banner loading is skipped entirely when banners are off, and the view is then hidden.
        if (showBanner) {
            bannerImage.loadOptimizedImage(
                    item.bannerUrl, placeholder = Drawables.banner_placeholder)
        }
        bannerImage.isVisible = showBanner

        attendButton.setColors(coloring.secondaryColor, coloring.secondaryColor)
        attendButton.setActiveImageTint(coloring.secondaryColor)

        attendButton.setChecked(item.isBookmarked)
        // The button is enabled only for enabled programs and visible only for bookmarked
        // (attended) programs.
        attendButton.isEnabled = item.isEnabled
        attendButton.isVisible = item.isBookmarked

        // Listeners are reassigned on every bind so that a recycled holder reports the item it
        // currently shows.
        itemView.setOnClickListener { callbacks.onProgramClick(item) }

        attendButton.setEventListener(object : SparkEventListener {
            override fun onEvent(imageView: ImageView?, isChecked: Boolean) {
                // Only onEvent forwards; the isChecked value is ignored, and the callback decides
                // what the toggle does.
                callbacks.onAttendClick(item)
            }

            override fun onAnimationEnd(imageView: ImageView?, isChecked: Boolean) {}

            override fun onAnimationStart(imageView: ImageView?, isChecked: Boolean) {}
        })
    }

    public companion object Factory {
        fun create(
                parent: ViewGroup,
                callbacks: ProgramCardCallbacks,
                showBanner: Boolean,
        ) = ProgramCardViewHolder(
                view = parent.inflate(LayoutIds.item_program_card),
                callbacks = callbacks,
                showBanner = showBanner)
    }

    public interface ProgramCardCallbacks {
        fun onProgramClick(program: Program)

        fun onAttendClick(program: Program)
    }
}
