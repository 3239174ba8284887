/*
 * Displays any scalar field's text, HTML-parsed and trimmed, in the coloring's text color.
 */
package customfield

import android.view.View
import android.widget.TextView
import app.coloring.AppColoring
import app.common2.Ids
import app.imagepicker.fromHtml

class TextViewHolder(view: View) : BaseFieldViewHolder<ScalarCustomField>(view) {

    private val textView = itemView.findViewById<TextView>(Ids.fieldValue)

    override fun bind(item: ScalarCustomField, coloring: AppColoring) {
        super.bind(item, coloring)
        // Trimming follows parsing, so outer whitespace left after markup conversion is dropped.
        textView.text = item.text.fromHtml().trim()
        textView.setTextColor(coloring.textColor)
    }
}
