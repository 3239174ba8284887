/*
 * Pages through offline scans, starting at the "startPosition" argument, with pages from the
 * "factory" argument; both keys match OfflineScansActivity.createIntent.
 */
package com.dravono.apps.feature.scan.offline.details

import com.dravono.apps.core.ui.base.carousel.BaseCarouselFragment2
import com.dravono.apps.core.ui.base.carousel.FragmentFactory

class ScansCarouselFragment : BaseCarouselFragment2() {

    override val initialPage: Int get() = requireArguments().getInt("startPosition")
    override val fragmentFactory: FragmentFactory by lazy {
        requireArguments().getSerializable("factory") as OfflineScanFragmentFactory
    }
}
