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

    open fun onVisibilityChanged(visible: Boolean) {
    }

    abstract fun onVisibilityUpdated()

    /**
     * Does nothing unless E2() returns a CarouselHostFragment.
     */
    fun onPageShown() {
        (this.E2() as? CarouselHostFragment)?.animateSlide()
    }

    fun updatePageVisibility(hidden: Boolean) {
        (this.E2() as? CarouselHostFragment)?.setHidden(hidden)
        // Runs even when no CarouselHostFragment is found, so subclasses must not rely on the host
        // being updated.
        onVisibilityUpdated()
    }

    abstract fun isCarouselEnabled(): Boolean
}
