/*
 * Shows the carousel pages by reading CarouselArgs once from its fragment arguments, then giving
 * the base class the stored factory and starting page.
 */
package com.dravono.apps.feature.people

import com.dravono.apps.core.ui.base.carousel.BaseCarouselFragment2
import com.dravono.apps.core.ui.base.carousel.FragmentFactory

class PeopleCarouselFragment : BaseCarouselFragment2() {
    override val fragmentFactory: FragmentFactory get() = factoryLazy
    override val initialPage get() = countLazy

    override fun onSlideFinished() {
        super.onSlideFinished()
        // If the fragment is detached, `activity` is null and nothing is finished.
        activity?.finish()
    }

    val peopleArguments by lazy {
        // Throws if the fragment was created without arguments.
        val args = requireArguments()
        CarouselArgs.fromBundle(args)
    }

    private val countLazy by lazy { peopleArguments.initialPage }
    private val factoryLazy by lazy { peopleArguments.factory }
}
