package links

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.MotionEvent
import android.widget.TextView

/**
 * Makes the links of a text view clickable and hands each clicked URL to a [ClickListener]; a
 * listener that returns false leaves the link to the default handling.
 */
class LinkHandling private constructor() : LinkMovementMethod() {

    interface ClickListener {
        fun onClick(view: TextView, url: String): Boolean
    }

    private var clickListener: ClickListener? = null

    fun setClickListener(listener: ClickListener): LinkHandling {
        clickListener = listener
        return this
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val layout = widget.layout
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (span != null && clickListener?.onClick(widget, span.url) == true) {
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /**
         * Finds the links of the given [Linkify] types in the view's text.
         */
        fun forType(type: Int, view: TextView): LinkHandling {
            Linkify.addLinks(view, type)
            return attach(view)
        }

        /**
         * Uses the links already in the text (HTML anchors).
         */
        fun forHtml(view: TextView): LinkHandling = attach(view)

        private fun attach(view: TextView): LinkHandling {
            val handling = LinkHandling()
            view.movementMethod = handling
            return handling
        }
    }
}
