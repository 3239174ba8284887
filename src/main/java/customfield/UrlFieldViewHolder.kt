/*
 * Field row that shows a URL as text and opens it in WebViewActivity when tapped. A null URL
 * leaves the text empty and makes the tap do nothing.
 */
package customfield

import android.view.View
import android.widget.TextView
import app.common2.Ids
import app.coloring.AppColoring
import app.imagepicker.context
import com.dravono.apps.core.ui.web.web.WebViewActivity

class UrlFieldViewHolder(view: View) : BaseFieldViewHolder<UrlCustomField>(view) {
  private val urlView: TextView = view.findViewById(Ids.urlText)

  override fun bind(item: UrlCustomField, coloring: AppColoring) {
    super.bind(item, coloring)
    urlView.text = item.url
    // The listener is set again on each bind, so it opens the URL of the item currently bound.
    urlView.setOnClickListener { openLink(item) }
  }

  private fun openLink(item: UrlCustomField) {
    if (item.url != null) {
      val intent = WebViewActivity.createIntent(context(), item.url, null)
      context().startActivity(intent)
    }
  }
}
