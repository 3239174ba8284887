/*
 * Supplies the base carousel with its first page and its page factory, both taken from the
 * arguments bundle, which is parsed once on first access and must be set before then.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.base.carousel.BaseCarouselFragment2
import com.dravono.apps.core.ui.base.carousel.FragmentFactory

class ProgramCarouselFragment : BaseCarouselFragment2() {
    private val argsLazy = lazy { ProgramCarouselArgs.fromBundle(requireArguments()) }
    private val startIndexLazy = lazy { args.startIndex }
    private val factoryLazy = lazy { args.fragmentFactory }

    override val initialPage: Int by startIndexLazy
    override val fragmentFactory: FragmentFactory by factoryLazy

    val args by argsLazy
}
