/*
 * Renders a TreeCustomField as one spannable text with one line per node below the root. Nodes
 * whose depth is above 1 get a bullet and a left margin that grows with depth. The bullet gap and
 * indent step are dp values converted to pixels once per holder.
 */
package customfield

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.coloring.AppColoring
import app.common2.Ids
import app.common2.LayoutIds
import app.imagepicker.context
import app.imagepicker.dpToPx
import app.imagepicker.inflate

class TreeCustomFieldViewHolder(view: View): BaseFieldViewHolder<TreeCustomField>(view) {

    companion object Factory {
        fun create(parent: ViewGroup): TreeCustomFieldViewHolder {
            return TreeCustomFieldViewHolder(parent.inflate(LayoutIds.treeItem))
        }
    }

    private val textView = view.findViewById<TextView>(Ids.content)
    private val bulletGap = context().dpToPx(4f)
    private val indent = context().dpToPx(12f)

    override fun bind(item: TreeCustomField, coloring: AppColoring) {
        super.bind(item, coloring)

        val builder = SpannableStringBuilder()

        // Empty before the first line and a newline after it, so lines are separated without a
        // trailing newline.
        var prefix = ""
        // The root node itself is skipped; only its descendants are listed
        for (node in item.tree.breadthFirstIterator().asSequence().drop(1)) {
            // The walk is breadth-first, so every node of one depth is listed before any deeper
            // node, and a child does not appear directly under its parent.
            builder.append(prefix)
            val level = node.depth()
            val wordStart = builder.length
            builder.append(node.getValue().text)
            val wordEnd = builder.length
            if (level > 1) {
                val bulletSpan = BulletSpan(bulletGap)
                // The spans cover only this node's text, not the newline before it. Example: depth
                // 3 gives a margin of (3 - 1) * indent, twice the 12dp step in pixels.
                builder.setSpan(LeadingMarginSpan.Standard((level - 1) * indent), wordStart, wordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(bulletSpan, wordStart, wordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            prefix = "\n"
        }

        textView.text = builder
    }
}
