/*
 * Gives every RecyclerView child the same fixed offsets on all four sides, in pixels or converted
 * from dp.
 */
package app.ui.diff

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.ViewUtils

class SpacingItemDecoration(
        private val top: Int = 0,
        private val left: Int = 0,
        private val right: Int = 0,
        private val bottom: Int = 0
) : RecyclerView.ItemDecoration() {

    // Spacing given in dp, converted to pixels for the given context
    constructor(context: Context, top: Float = 0f, left: Float = 0f, right: Float = 0f, bottom: Float = 0f) : this(
            top = ViewUtils.dpToPx(context, top),
            left = ViewUtils.dpToPx(context, left),
            right = ViewUtils.dpToPx(context, right),
            bottom = ViewUtils.dpToPx(context, bottom)
    )


    /**
     * Offsets ignore position, so adjacent rows get bottom plus top between them. With 8 and 8,
     * that is a 16 px gap. The first row also gets top, and the last row gets bottom.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = top
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
    }
}
