/*
 * Shared base for the form cards. It finds the common header, summary, submit and loading views,
 * and bindCommon fills them from item.fieldData and the coloring before each subclass binds its
 * own body. The companion inflate wraps a subclass layout inside the shared formContainer, so the
 * views looked up here come from that outer layout and the subclass views come from the inner one.
 * Updates go out through FormCallbacks.onFormUpdated.
 */
package app.chat.form

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.model.FormItem
import app.chat.model.FormUpdate
import app.coloring.AppColoring
import extensions.toColorStateList
import app.imagepicker.context
import app.imagepicker.inflateLayout
import app.ui.diff.BaseViewHolder
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatPlurals
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatStrings
import org.threeten.bp.Duration

abstract class FormViewHolder<FORM : FormItem>(
    view: View,
    private val callbacks: FormCallbacks
) : BaseViewHolder<FORM>(view) {

    /**
     * Subclasses send updates through this getter. It is open, so a subclass can supply other
     * callbacks.
     */
    protected open val formCallbacks: FormCallbacks get() = callbacks

    private val separator: View = view.findViewById(ChatResourceIds.separator)
    private val titleText: TextView = view.findViewById(ChatResourceIds.formTitle)
    private val priceText: TextView = view.findViewById(ChatResourceIds.formDate)
    private val summaryText: TextView = view.findViewById(ChatResourceIds.formSummary)
    protected val submitButton: Button = view.findViewById(ChatResourceIds.submitButton)
    protected val infoText: TextView = view.findViewById(ChatResourceIds.infoText)
    private val loader: View = view.findViewById(ChatResourceIds.loader)
    private val container: FrameLayout = view.findViewById(ChatResourceIds.container)

    /**
     * Subclasses call this first in bind, and it sets only the shared views.
     */
    open fun bindCommon(item: FORM, coloring: AppColoring) {
        titleText.setText(item.fieldData.fieldName)
        titleText.setTextColor(coloring.textColor)

        // The opening date is shown, and the creation date when the form has none.
        val displayDate = item.fieldData.availableFrom ?: item.fieldData.createdAt
        priceText.text = setup.formatAuto(displayDate)
        summaryText.text = buildDescription(item)

        // The submit button takes the form's secondary colour in every state.
        submitButton.backgroundTintList = coloring.secondaryColor.toColorStateList()

        loader.visibility = if (item.loading) View.VISIBLE else View.GONE
        // While loading, the body is dimmed to 40% opacity under the visible loader.
        container.alpha = if (item.loading) 0.4f else 1f
        // Hidden for the first row, and also when the holder has no adapter position, since that
        // is reported as -1.
        separator.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE
    }

    private fun buildDescription(item: FORM): String {
        return buildString {
            // Starts with the attendee count. For example, 12 attendees give the formDescription
            // string with 12 filled in.
            append(context.getString(ChatStrings.formDescription, item.fieldData.totalAttendees.toString()))

            item.fieldData.availableUntil?.let { range ->
                append(" · ")
                // A closing time that has already passed shows the anyTime text instead of a
                // countdown.
                if (range.isBefore(date)) {
                    append(context.getString(ChatStrings.anyTime))
                } else {
                    val between = Duration.between(date, range)
                    // toDays and toHours truncate, so 47 hours shows as 1 day, and 23 hours has 0
                    // days and shows as 23 hours.
                    val days = between.toDays().toInt()
                    val hours = between.toHours().toInt()
                    // The days plural is used when between.toDays() is positive. Otherwise the hours
                    // plural is used.
                    if (between.toDays() > 0) {
                        append(
                            context.resources.getQuantityString(ChatPlurals.durationDays, days, days)
                        )
                    } else {
                        append(
                            context.resources.getQuantityString(ChatPlurals.durationHours, hours, hours)
                        )
                    }
                }
            }
        }
    }

    interface FormCallbacks {
        fun onFormUpdated(form: FormUpdate)
    }

    companion object {
        /**
         * Returns the outer root rather than the inner layout, and the holder constructors take
         * this root.
         */
        fun inflate(parent: ViewGroup, layoutId: Int): View {
            val root = parent.inflateLayout(ChatLayouts.formContainer)
            val container = root.findViewById<FrameLayout>(ChatResourceIds.container)
            container.inflateLayout(layoutId, attachToRoot = true)
            return root
        }
    }
}
