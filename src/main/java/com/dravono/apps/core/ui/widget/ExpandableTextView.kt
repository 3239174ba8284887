/*
 * Animates a text view's height between a line-limited collapsed form and its full text. expand
 * measures both heights at the current width and drives setHeight with a ValueAnimator. collapse
 * animates back to the height saved by the last expand. The expanded and animating flags gate both
 * calls, and listeners are told at the start of each animation. When an animation ends, the layout
 * height returns to WRAP_CONTENT.
 */
package com.dravono.apps.core.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import app.common2.Ids

class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SwapTextView(context, attrs, defStyle) {
    /**
     * Listeners are never removed and duplicates are kept, so one added twice is notified twice.
     */
    private val listeners = ArrayList<OnExpandListener>()

    private var animating: Boolean = false
    var animationDuration = 300L
    /**
     * Saved by each expand and used as the target of the next collapse, which can only follow an
     * expand because it needs expanded to be true.
     */
    private var collapsedHeight: Int = 0

    var collapseInterpolator: TimeInterpolator? = AccelerateDecelerateInterpolator()
    var expandInterpolator: TimeInterpolator? = AccelerateDecelerateInterpolator()

    private var expanded: Boolean = false
    /**
     * Taken from maxLines when the view is constructed; a negative value makes both expand and
     * collapse refuse.
     */
    private var collapsedMaxLines: Int = maxLines


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a zero-line collapsed form the view is forced to zero height while resting
        // collapsed, so setInitialMaxLines(0) hides the text until it is expanded.
        super.onMeasure(widthMeasureSpec,
                if (collapsedMaxLines == 0 && !expanded && !animating)
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
                else heightMeasureSpec)
    }

    fun addOnExpandListener(onExpandListener: OnExpandListener) {
        listeners.add(onExpandListener)
    }

    fun collapse(): Boolean {
        if (!expanded || animating || collapsedMaxLines < 0) {
            return false
        }
        // let the listeners know we're collapsing
        notifyCollapsed()
        // fetch current height
        val startHeight = measuredHeight
        // set flag
        animating = true
        // start the animator
        val animator = ValueAnimator.ofInt(startHeight, collapsedHeight)
        animator.addUpdateListener { animation -> setHeight(animation.animatedValue as Int) }
        val animatorListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                expanded = false
                animating = false
                maxLines = collapsedMaxLines
                val layoutParams = layoutParams
                // Returning to WRAP_CONTENT with maxLines restored lets the view size itself to
                // the collapsed lines again.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                setLayoutParams(layoutParams)
            }
        }
        animator.addListener(animatorListener)
        animator.interpolator = collapseInterpolator
        animator.setDuration(animationDuration).start()
        return true
    }

    fun expand(): Boolean {
        if (expanded || animating || collapsedMaxLines < 0) {
            return false
        }

        // let the listeners know we're expanding
        notifyExpanded()

        // do a "dry-run" measure("pass") to get the collapsed height
        measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        collapsedHeight = measuredHeight

        // set flag
        animating = true

        // reset maxlines
        maxLines = Integer.MAX_VALUE

        // do a "dry-run" measure ("pass") to get the expanded height
        measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        val newHeight = measuredHeight

        // For example, text that shows three 20 px lines collapsed and ten in full animates from
        // about 60 to about 200 px.
        val animator = ValueAnimator.ofInt(collapsedHeight, newHeight)
        animator.addUpdateListener { animation -> setHeight(animation.animatedValue as Int) }
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {

                // remove height limitations before wrapping content
                maxHeight = Integer.MAX_VALUE
                // setHeight left the minimum and maximum pinned at the last frame; clearing both
                // lets WRAP_CONTENT follow later text changes.
                minHeight = 0

                val layoutParams = layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                setLayoutParams(layoutParams)

                // The flag flips only here, so a toggle during the animation is refused by the
                // animating check.
                expanded = true
                animating = false
            }
        }
        animator.addListener(listener)
        animator.interpolator = expandInterpolator
        animator.setDuration(animationDuration).start()
        return true
    }

    fun isTextTruncated(): Boolean {
        // Before the first layout pass there is no Layout, so the text counts as not truncated.
        if (layout == null) return false

        val linesStart = layout.getLineStart(0)
        // findViewById also matches the view's own id, so this relies on the view carrying
        // Ids.textView.
        val linesEnd = layout.getLineEnd(findViewById<ExpandableTextView>(Ids.textView).lineCount - 1)
        val s = text.toString().substring(linesStart, linesEnd)
        // Line count is compared to the collapsed limit and stays greater after expanding, so the
        // switch button stays visible to collapse again.
        return s != text.toString() || lineCount > collapsedMaxLines
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    fun toggle(): Boolean {
        return if (expanded) {
            collapse()
        } else {
            expand()
        }
    }

    private fun notifyCollapsed() {
        for (listener in listeners) {
            listener.onCollapsed(this)
        }
    }

    private fun notifyExpanded() {
        for (listener in listeners) {
            listener.onExpanded(this)
        }
    }

    fun setInitialMaxLines(maxLines: Int) {
        collapsedMaxLines = maxLines
        this.maxLines = maxLines
    }

    /**
     * Both callbacks fire before the animation starts and before the expanded flag changes, so
     * isExpanded() inside them still reports the old state.
     */
    interface OnExpandListener {
        fun onExpanded(view: ExpandableTextView)

        fun onCollapsed(view: ExpandableTextView)
    }

    fun setInterpolator(interpolator: TimeInterpolator) {
        expandInterpolator = interpolator
        collapseInterpolator = interpolator
    }
}
