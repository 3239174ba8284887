package com.dravono.apps.core.ui.base.filter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import resources.R

/**
 * App bar behavior that reacts to nested scrolls started by any target except the filter list,
 * and skips touch interception while such a nested scroll is tracked.
 */
class FilterAppBarBehavior(
        context: Context? = null,
        attrs: AttributeSet? = null
) : AppBarLayout.Behavior(context, attrs) {

    /**
     * True from the start of a nested scroll whose target is not R.id.recyclerView. Only
     * ACTION_CANCEL or ACTION_UP in k or the next nested scroll start resets it.
     */
    private var isOtherTargetScrolling = false

    override fun onStartNestedScroll(
            parent: CoordinatorLayout,
            child: AppBarLayout,
            directTargetChild: View,
            target: View,
            nestedScrollAxes: Int,
            type: Int
    ): Boolean {
        // Scrolling the filter list is never accepted, so it does not move the app bar. All other
        // targets still go to super.
        isOtherTargetScrolling = target.id != R.id.recyclerView
        return isOtherTargetScrolling && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        // Without this reset the flag would stay true after a cancelled or finished gesture, and onInterceptTouchEvent would
        // return false until the next nested scroll.
        if (ev.actionMasked == MotionEvent.ACTION_CANCEL || ev.actionMasked == MotionEvent.ACTION_UP) {
            isOtherTargetScrolling = false
        }
        return !isOtherTargetScrolling && super.onInterceptTouchEvent(parent, child, ev)
    }

}
