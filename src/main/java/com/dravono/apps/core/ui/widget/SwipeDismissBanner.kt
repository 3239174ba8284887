package com.dravono.apps.core.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.core.view.GestureDetectorCompat
import app.coloring.AppColoring
import core.R
import extensions.applyButtonColoring
import app.imagepicker.findActivity
import extensions.getDrawableCompat
import app.imagepicker.inflateLayout

/**
 * A swipeable and tappable banner to show removable content
 */
open class SwipeDismissBanner constructor(context: Context) : FrameLayout(context, null, 0), GestureDetector.OnGestureListener {
    var onDismissListener: (() -> Unit)? = null
    private val gestureDetector = GestureDetectorCompat(context, this)
    protected var autoDismissMs: Long = -1

    init {
        background = context.getDrawableCompat(R.drawable.banner_background)
        layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // On release, decide between snapping back and dismissing before the detector sees the
        // event; this also clears the pressed state set in onShowPress.
        if (event.action == MotionEvent.ACTION_UP) {
            snapBackOrDismiss()
            findViewById<CardView>(R.id.card).isPressed = false
        }

        return gestureDetector.onTouchEvent(event) ||
                super.onTouchEvent(event)
    }

    /**
     * Returning true claims the gesture; without it the detector gets no later scroll, fling or
     * tap callbacks.
     */
    override fun onDown(event: MotionEvent): Boolean {
        return true
    }

    override fun onShowPress(event: MotionEvent) {
        findViewById<CardView>(R.id.card).isPressed = true
    }

    /**
     * A tap becomes a click only when a listener exists; otherwise false lets the event fall
     * through to the default handling.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (this.hasOnClickListeners()) {
            performClick()
            return true
        }
        return false
    }

    override fun onScroll(event1: MotionEvent, event2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Only downward drags move the banner. For example, starting at rawY 100 and moving to 60
        // gives -40, which is clamped to 0.
        translationY = (event2.rawY - event1.rawY).coerceAtLeast(0f)
        return true
    }

    override fun onLongPress(event: MotionEvent) {
    }

    override fun onFling(event1: MotionEvent, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Only an upward fling (negative velocity) dismisses. The fling is consumed either way.
        if (velocityY < 0) {
            animateDismiss(true)
        }
        return true
    }

    private fun snapBackOrDismiss() {
        // Dismiss once pulled past half the height. For example, with a height of 201, integer
        // division gives 100, so 101 pixels dismisses.
        if (Math.abs(translationY) > measuredHeight / 2) {
            animateDismiss(true)
        } else {
            animate().translationY(0f)
        }
    }

    fun dismiss() {
        animateDismiss(true)
    }

    private fun animateDismiss(notifyListener: Boolean) {
        // Without an activity content view, nothing animates, the banner is not removed, and the
        // listener never fires.
        val decorView: ViewGroup? = context?.findActivity()?.findViewById(android.R.id.content)
        decorView?.let { rootView ->
            animate()
                    .translationY(-measuredHeight.toFloat())
                    .alpha(0f)
                    .withEndAction { removeAndNotify(rootView, this@SwipeDismissBanner, notifyListener) }
        }
    }

    /**
     * Removal runs at the end of the animation, and the listener is called after the view is
     * detached.
     */
    private fun removeAndNotify(rootView: ViewGroup, banner: SwipeDismissBanner, notifyListener: Boolean) {
        rootView.removeView(banner)
        if (notifyListener) {
            banner.onDismissListener?.invoke()
        }
    }

    fun show() {
        val decorView: ViewGroup? = context?.findActivity()?.findViewById(android.R.id.content)
        decorView?.let { rootView ->
            rootView.addView(this)

            //wait for the banner to be measured before animating it in
            alpha = 0f
            // Alpha 0 hides the first frame until the measured height is known.
            post { animateIn(this@SwipeDismissBanner) }

            if (autoDismissMs > 0) {
                // Any value of zero or below schedules no timer.
                Handler(Looper.getMainLooper()).postDelayed({ dismissDelayed(this@SwipeDismissBanner) }, autoDismissMs)
            }
        }
    }

    private fun animateIn(banner: SwipeDismissBanner) {
        val h = 1000f
        // An unmeasured banner (height 0) starts 1000 pixels below its place; otherwise it starts
        // one full height above and slides down.
        banner.translationY = if (banner.measuredHeight > 0) -banner.measuredHeight.toFloat() else h
        banner.animate().translationY(0f).alpha(1f).setInterpolator(OvershootInterpolator())
    }

    private fun dismissDelayed(banner: SwipeDismissBanner) {
        banner.animateDismiss(true)
    }

    fun inflateContent(contentResID: Int) {
        // Clearing first makes repeated calls replace the content instead of stacking it.
        removeAllViews()
        inflateLayout(contentResID, true)
    }

    fun applyColoring(coloring: AppColoring) {
        findViewById<TextView>(R.id.title)?.setTextColor(coloring.textColor)
        findViewById<TextView>(R.id.message)?.setTextColor(coloring.textColor)
        findViewById<Button>(R.id.button)?.let { btn -> applyButtonColoring(btn, coloring) }
    }

    /**
     * Factory for creating SwipeDismissBanner objects.
     */
    companion object {
        /**
         * Creates and returns a new SwipeDismissBanner instance.
         *
         * @param context,
         * @param contentResID Resource Id of the inflatable layout containing the SwipeDismissBanner components
         * @param title String to set as the title of the SwipeDismissBanner
         * @param message String to set as the message of the SwipeDismissBanner (can be null)
         * @param clickListener Listener to be called when the banner is clicked (can be null)
         * @param buttonText String to set as the button's text (can be null)
         * @param buttonListener Listener to be called when the button is hit (can be null)
         * @param autoDismissMs Time to wait before hiding the banner (time <= 0 means no auto dismiss)
         * @param secondaryButtonListener Listener to be called when the secondary button is hit (can be null)
         * @param secondaryButtonText String to set as the secondary button's text (can be null)
         * @return A SwipeDismissBanner
         */
        fun create(context: Context, @LayoutRes contentResID: Int = R.layout.view_banner,
                   title: String,
                   message: String? = null,
                   clickListener: View.OnClickListener? = null,
                   buttonText: String? = null,
                   buttonListener: View.OnClickListener? = null,
                   autoDismissMs: Long = -1,
                   secondaryButtonListener: View.OnClickListener? = null,
                   secondaryButtonText: String? = null
        ): SwipeDismissBanner {
            return SwipeDismissBanner(context).apply {
                inflateContent(contentResID)
                this.autoDismissMs = autoDismissMs
                findViewById<TextView>(R.id.title)?.text = title

                // The button stays hidden when its text is null.
                findViewById<Button>(R.id.button)?.visibility = if (buttonText == null) View.GONE else View.VISIBLE
                findViewById<Button>(R.id.button)?.text = buttonText
                findViewById<Button>(R.id.button)?.setOnClickListener(buttonListener)

                findViewById<TextView>(R.id.message).text = message
                findViewById<TextView>(R.id.message).visibility = if (message == null) View.GONE else View.VISIBLE

                findViewById<Button>(R.id.secondaryButton)?.text = secondaryButtonText
                findViewById<Button>(R.id.secondaryButton)?.visibility =
                        if (secondaryButtonText == null) View.GONE else View.VISIBLE
                findViewById<Button>(R.id.secondaryButton)?.setOnClickListener(secondaryButtonListener)

                isClickable = clickListener != null
                isFocusable = clickListener != null
                setOnClickListener(clickListener)
            }
        }
    }
}
