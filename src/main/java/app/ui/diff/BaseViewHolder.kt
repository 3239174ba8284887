/*
 * Base RecyclerView holder that gets its date formatter from the application context at
 * construction and keeps the bound item. Subclasses extend bind and recycle, and BaseListAdapter
 * calls recycle on detach.
 */
package app.ui.diff

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.datetime.AdjustedDateFormatter
import app.imagepicker.SetupProvider
import app.imagepicker.ViewUtils
import org.threeten.bp.ZonedDateTime as DateTime

abstract class BaseViewHolder<T : Any>(view: View) : RecyclerView.ViewHolder(view) {
    protected var setup: AdjustedDateFormatter
    lateinit var item : T

    init {
        val context = ViewUtils.getContext(this).applicationContext
        // The application context must implement SetupProvider, or this cast throws
        // ClassCastException.
        setup = (context as SetupProvider).getAuthSession()
    }

    /**
     * Asks the formatter's date provider afresh on every read.
     */
    protected val date: DateTime
        get() = setup.getFormatter().dateProvider.now()

    open fun bind(item: T, coloring: AppColoring = ViewUtils.getColoring(ViewUtils.getContext(this))) {
        // item is lateinit, so reading it before the first bind throws
        // UninitializedPropertyAccessException.
        this.item = item

    }
    open fun recycle() {
    }
}
