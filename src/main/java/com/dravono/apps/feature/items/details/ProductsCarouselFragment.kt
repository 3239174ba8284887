/*
 * Reads its factory and start page lazily from the navigation arguments, so requireArguments runs
 * only when the base class first reads them.
 */
package com.dravono.apps.feature.items.details

import com.dravono.apps.core.ui.base.carousel.BaseCarouselFragment2
import com.dravono.apps.core.ui.base.carousel.FragmentFactory

class ProductsCarouselFragment : BaseCarouselFragment2() {

    private val args by lazy { ProductsCarouselFragmentArgs.fromBundle(requireArguments()) }
    private val displayHint by lazy { args.startPosition }
    private val factory by lazy { args.factory }

    override val fragmentFactory: FragmentFactory get() = factory
    override val initialPage get() = displayHint
}
