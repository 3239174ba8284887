package decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.ui.diff.BaseListAdapter

/**
 * Draws a thin divider under each row of the list, except under section headers and under the row
 * that closes a section (the one right before a header).
 */
class ExhibitorDividerDecoration(private val adapter: BaseListAdapter<*, *>) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = 0x1F000000 }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val height = parent.resources.displayMetrics.density.coerceAtLeast(1f)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount - 1) continue
            if (adapter.isHeader(position) || adapter.isHeader(position + 1)) continue
            val bottom = child.bottom + child.translationY
            c.drawRect(child.left.toFloat(), bottom - height, child.right.toFloat(), bottom, paint)
        }
    }
}
