/*
 * Abstract clickable span that draws with either a fixed text color or the paint's link color, and
 * shows its background color only while highlightBackground is set; subclasses supply onClick.
 */
package app.imagepicker

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class LinkSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val useTextColor: Boolean,
    private val underline: Boolean
) : ClickableSpan() {

  private var highlightBackground = false

  override fun updateDrawState(ds: TextPaint) {
    if (useTextColor) {
      ds.color = textColor
    } else {
      ds.color = ds.linkColor
    }
    if (highlightBackground) {
      ds.bgColor = backgroundColor
    } else {
      ds.bgColor = Color.TRANSPARENT
    }
    // Underline is only ever switched on here; when it is false, the paint keeps whatever
    // underline setting it already had.
    if (underline) {
      ds.isUnderlineText = true
    }
  }
}
