/*
 * Reads the carousel arguments from its bundle and hands their pages and start position to the
 * base carousel.
 */
package com.dravono.apps.feature.bravano

import com.dravono.apps.core.ui.base.carousel.BaseCarouselFragment2
import com.dravono.apps.core.ui.base.carousel.FragmentFactory

/**
 * The exhibitor pages, opened on the selected one.
 */
class BravanoCarouselFragment : BaseCarouselFragment2() {

    /**
     * Parsed on first use; requireArguments throws if no arguments were set.
     */
    private val args by lazy { ExhibitorDetailsDirections.fromBundle(requireArguments()) }

    override val fragmentFactory: FragmentFactory get() = args.bravano
    override val initialPage get() = args.selectedPosition
}
