/*
 * Shows a long-text field in an expandable layout, converting its HTML text and applying the
 * coloring's text and secondary colors.
 */
package customfield

import android.view.View
import app.coloring.AppColoring
import app.common2.R
import app.imagepicker.fromHtml
import com.dravono.apps.core.ui.widget.ExpandableTextLayout

class LongTextViewHolder(view: View) : BaseFieldViewHolder<LongTextCustomField>(view) {

    private val expandableText: ExpandableTextLayout =
        view.findViewById(R.id.questionText)

    init {
        // Applied once per view holder because the appearance does not depend on the bound item.
        expandableText.setTextAppearance(R.style.LongTextAppearance)
    }

    override fun bind(item: LongTextCustomField, coloring: AppColoring) {
        super.bind(item, coloring)

        // Trimmed after HTML conversion so that leading and trailing whitespace is not shown.
        expandableText.setText(item.text.fromHtml().trim())
        expandableText.setTextColors(coloring.textColor, coloring.secondaryColor)
        expandableText.setSeeMorePressedColor(coloring.secondaryColor)
    }
}
