/*
 * Base row for one custom field: binding sets the title, and the adapter then calls updateDividers
 * to choose which line shows below the row, based on the next row.
 */
package customfield

import android.view.View
import android.widget.TextView
import app.common2.Ids
import app.coloring.AppColoring
import app.ui.diff.BaseViewHolder

abstract class BaseFieldViewHolder<T : CustomField>(view: View) : BaseViewHolder<T>(view) {
  private val titleText: TextView = view.findViewById(Ids.fieldTitle)
  private val separator: View = view.findViewById(Ids.separator)
  private val footer: View? = view.findViewById(Ids.footer)

  override fun bind(item: T, coloring: AppColoring) {
    super.bind(item, coloring)
    titleText.text = item.title
  }

  /**
   * Example: for the last row (false, false) both lines hide. A next row that is full width keeps
   * the separator and hides the footer. A next row that is not full width shows the footer
   * instead, if the layout has one.
   */
  fun updateDividers(nextItem: Boolean, nextItemNotFullWidth: Boolean) {
    separator.visibility = if (nextItem) View.VISIBLE else View.GONE
    footer?.visibility = if (nextItem) View.VISIBLE else View.GONE

    // When a footer exists it replaces the separator; otherwise the footer stays hidden.
    when {
      nextItemNotFullWidth && footer != null -> {
        separator.visibility = View.GONE
      }

      else -> {
        footer?.visibility = View.GONE
      }
    }
  }
}
