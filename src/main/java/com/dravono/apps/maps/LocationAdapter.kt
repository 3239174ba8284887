/*
 * Shows SearchLocation items in a delegate-based adapter with a DiffCallback for updates. Its only
 * delegate comes from createLocationDelegate and reports a tapped location's id through
 * onLocationSelected.
 */
package com.dravono.apps.maps

import com.dravono.apps.core.ui.base.recycler.adapter.BaseDelegateAdapter
import com.dravono.apps.core.ui.base.recycler.adapter.DiffCallback
import app.ui.diff.ColoringHolder

class LocationAdapter(
    appColoringProvider: ColoringHolder,
    onLocationSelected: (String) -> Unit
) : BaseDelegateAdapter<SearchLocation>(
    DiffCallback(),
    appColoringProvider,
    createLocationDelegate(
        appColoringProvider,
        onLocationSelected
    )
)
