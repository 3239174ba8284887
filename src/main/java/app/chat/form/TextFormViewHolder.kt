/*
 * Shows a form as a list of result rows. The shared header comes from bindCommon, and the rows go
 * to a nested RecyclerView through PollOptionAdapter. The info text shows only while the form is
 * still open and the item does not hide it. The adapter and layout manager are set once in init
 * and reused across binds.
 */
package app.chat.form

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.model.TextFormItem
import app.coloring.AppColoring
import app.imagepicker.context
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatStrings
import com.dravono.apps.feature.chat.form.PollOptionAdapter

class TextFormViewHolder private constructor(
    view: View,
    formCallbacks: FormCallbacks
) : FormViewHolder<TextFormItem>(view, formCallbacks) {

    private val recyclerView = view.findViewById<RecyclerView>(ChatResourceIds.optionList)

    private val formAdapter = PollOptionAdapter()

    init {
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = formAdapter
    }

    override fun bind(item: TextFormItem, coloring: AppColoring) {
        super.bindCommon(item, coloring)

        // The text is set on every bind, and the visibility below decides whether it shows.
        infoText.setText(ChatStrings.formInfo)
        val ranges = item.fieldData.availableUntil
        // Info shows only when the item doesn't hide it, the date range exists, and ranges.isAfter(date)
        // is true.
        val infoVisible = !item.infoHidden && ranges != null && ranges.isAfter(date)
        infoText.visibility = if (infoVisible) View.VISIBLE else View.GONE

        // The rows come from item.progressItems, and the adapter gets the coloring after the
        // items.
        formAdapter.setItems(item.progressItems)
        formAdapter.coloring = coloring
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: FormCallbacks): TextFormViewHolder {
            val holderView = FormViewHolder.inflate(parent, ChatLayouts.formText)
            return TextFormViewHolder(holderView, callbacks)
        }
    }
}
