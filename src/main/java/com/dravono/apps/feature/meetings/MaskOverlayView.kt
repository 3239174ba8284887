/*
 * Draws a tinted overlay across the whole view and cuts rounded transparent holes in it over
 * chosen views. Callers pass ViewInfo entries to focusOnView or focusOnViews. Each target's screen
 * position is converted into this overlay's coordinates, inset by its padding and stored as a
 * MaskRect. onDraw then fills the overlay color and clears each stored rectangle.
 */
package com.dravono.apps.feature.meetings

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import resources.R
import views.hideAnimated
import views.showAnimated

class MaskOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    @ColorInt
    private val overlayColor = ContextCompat.getColor(context, R.color.mask_overlay)
    // Clears the overlay where the focused views are, leaving them visible
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private var maskRectangles = emptyList<MaskRect>()

    init {
        elevation = resources.getDimension(R.dimen.mask_overlay_elevation)
        // The hardware layer gives the view its own offscreen buffer, so the CLEAR paint makes
        // only this overlay transparent inside each rectangle.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    private fun computeMaskRect(
        view: View,
        screenX: Int,
        screenY: Int,
        horizontalPadding: Int,
        verticalPadding: Int
    ): RectF {
        val pos = IntArray(2)
        view.getLocationOnScreen(pos)

        // Padding is removed from both sides, so it shrinks the hole. Example: a view at screen
        // (100, 300) sized 200 by 80, with the overlay at (0, 50) and paddings 10 and 5, gives a
        // rectangle from (110, 255) to (290, 325).
        val w = view.width - horizontalPadding * 2
        val h = view.height - verticalPadding * 2
        val x = pos[0] - screenX + horizontalPadding
        val y = pos[1] - screenY + verticalPadding

        return RectF(x.toFloat(), y.toFloat(), x + w.toFloat(), y + h.toFloat())
    }

    private fun setMaskRectangles(rectangles: List<MaskRect>) {
        maskRectangles = rectangles
        // postInvalidate schedules a redraw and may be called off the UI thread.
        postInvalidate()
    }

    fun hide() {
        hideAnimated()
    }

    fun fadeOut() {
        // With no rectangles, the next draw covers the view entirely with no cut-outs.
        setMaskRectangles(emptyList())
        showAnimated(200L)
    }

    fun focusOnView(viewsToFocusOn: ViewInfo) {
        focusOnViews(listOf(viewsToFocusOn))
    }

    fun focusOnViews(viewsInfoToFocusOn: List<ViewInfo>) {
        val winPos = IntArray(2)
        // The overlay's own screen position is subtracted from each target's, so holes line up
        // even when the overlay is offset from the screen origin.
        getLocationOnScreen(winPos)

        val maskRectangles = viewsInfoToFocusOn.map { viewInfo ->
            val rect = computeMaskRect(
                viewInfo.view,
                winPos[0],
                winPos[1],
                viewInfo.horizontalPadding,
                viewInfo.verticalPadding
            )
            MaskRect(
                rect,
                viewInfo.cornerRadius.toFloat()
            )
        }

        setMaskRectangles(maskRectangles)
        showAnimated(200L)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The fill comes first; clearing before it would let the color cover the holes.
        canvas.drawColor(overlayColor)
        for (maskRect in maskRectangles) {
            canvas.drawRoundRect(maskRect.rectangle, maskRect.cornerRadius, maskRect.cornerRadius, maskPaint)
        }
    }

    private class MaskRect(
        val rectangle: RectF,
        @Px
        val cornerRadius: Float
    )

    class ViewInfo(
        val view: View,
        @Px
        val horizontalPadding: Int,
        @Px
        val verticalPadding: Int,
        @Px
        val cornerRadius: Int
    )

    private companion object
}
