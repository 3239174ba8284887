package decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import adapters.BaseListAdapter

/**
 * Draws a thin divider under each section header of a sectioned list; the rows draw their own
 * separators.
 */
class ExhibitorDividerDecoration(private val adapter: BaseListAdapter<*, *>) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = 0x1F000000 }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val height = parent.resources.displayMetrics.density
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && adapter.isSectionHeader(position)) {
                canvas.drawRect(child.left.toFloat(), child.bottom - height, child.right.toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
