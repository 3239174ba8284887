/*
 * Draws a closed outline through the card's four corner points and lets the user drag them.
 * setCorners fills the points, onTouchEvent moves the one nearest the finger, and getSortedCorners
 * puts them in drawing order for onDraw and for callers.
 */
package com.dravono.apps.feature.scan.card.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The four corners of the card over its image; a touch moves the nearest corner.
 */
class CropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val corners = mutableListOf<Point>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    fun setCorners(points: List<Point>) {
        corners.clear()
        corners.addAll(points)
        invalidate()
    }

    /** Top-left, top-right, bottom-right, bottom-left. */
    fun getSortedCorners(): List<Point> {
        // With any count other than four, the points come back unsorted as a copy, and onDraw then
        // draws nothing.
        if (corners.size != 4) return corners.toList()
        // The two smallest y values form the top pair; x then picks left and right in each pair.
        // For example, (10,5),(90,8),(95,100),(5,98) gives (10,5),(90,8),(95,100),(5,98).
        val (top, bottom) = corners.sortedBy { it.y }.chunked(2)
        return listOf(top.minBy { it.x }, top.maxBy { it.x }, bottom.maxBy { it.x }, bottom.minBy { it.x })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sorted = getSortedCorners()
        if (sorted.size != 4) return
        val path = Path()
        path.moveTo(sorted[0].x.toFloat(), sorted[0].y.toFloat())
        sorted.drop(1).forEach { path.lineTo(it.x.toFloat(), it.y.toFloat()) }
        path.close()
        canvas.drawPath(path, paint)
        // A radius-16 handle is drawn at each corner with the same stroke paint.
        sorted.forEach { canvas.drawCircle(it.x.toFloat(), it.y.toFloat(), 16f, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (corners.isEmpty()) return false
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // Squared distance is enough, since only the ordering matters; the coordinates are in
            // view pixels.
            val nearest = corners.minBy { (it.x - event.x) * (it.x - event.x) + (it.y - event.y) * (it.y - event.y) }
            // The Point is changed in place, so it keeps its slot in corners; the fractional part
            // of the touch position is dropped.
            nearest.set(event.x.toInt(), event.y.toInt())
            invalidate()
        }
        // Returns true for every event once corners exist, so the view keeps receiving the
        // gesture's move events.
        return true
    }
}
