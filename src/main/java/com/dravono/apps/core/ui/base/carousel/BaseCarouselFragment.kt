/*
 * Base class for pages shown in a carousel. Subclasses supply the layout, title, carousel flag and
 * a hook that runs after visibility updates. Slide and hidden changes go to the parent only when
 * it is a BaseCarouselFragment2.
 */
package com.dravono.apps.core.ui.base.carousel

import androidx.annotation.LayoutRes
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ViewState

abstract class BaseCarouselFragment<S : ViewState, VM : BaseEventViewModel<S>> : BaseStateFragment<S, VM>() {
    @LayoutRes
    abstract fun getLayoutResId(): Int
    abstract fun getScreenTitle(): String?

    var pageChangeListener: ((Int) -> Unit)? = null

    /**
     * Open with an empty default so subclasses override it only when they react to visibility.
     */
    open fun onVisibilityChanged(visible: Boolean) {
    }

    abstract fun onVisibilityUpdated()

    /**
     * Does nothing unless parentFragment is a BaseCarouselFragment2.
     */
    fun onPageShown() {
        (this.parentFragment as? BaseCarouselFragment2)?.animateSlide()
    }

    /**
     * Updates the parent first so onVisibilityUpdated sees its new hidden state; the hook runs
     * even when the parent is another type.
     */
    fun updatePageVisibility(hidden: Boolean) {
        (this.parentFragment as? BaseCarouselFragment2)?.setHidden(hidden)
        onVisibilityUpdated()
    }

    abstract fun isCarouselEnabled(): Boolean
}
