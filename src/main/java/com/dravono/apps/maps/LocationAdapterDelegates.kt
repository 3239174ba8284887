/*
 * Builds the single adapter delegate that renders a SearchLocation as a text-pair row and reports
 * taps by location id; the public function only forwards to the private builder.
 */
package com.dravono.apps.maps

import android.view.LayoutInflater
import app.ui.binding2.TextPairBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.diff.ColoringHolder

fun createLocationDelegate(
    appColoringProvider: ColoringHolder,
    onLocationSelected: (String) -> Unit
): AdapterDelegate<List<SearchLocation>> = buildLocationDelegate(
    appColoringProvider,
    onLocationSelected
)

/**
 * The on predicate accepts every SearchLocation, so this delegate handles every item of the list.
 */
private fun buildLocationDelegate(
    appColoringProvider: ColoringHolder,
    onLocationSelected: (String) -> Unit
): AdapterDelegate<List<SearchLocation>> =
    adapterDelegateViewBinding<SearchLocation, SearchLocation, TextPairBinding>(
        viewBinding = { layoutInflater, root ->
            TextPairBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ -> item is SearchLocation },
        block = {
            bind {
                // The name fills the subtitle view, while floorAndTypeText fills the title view.
                binding.subtitleText.text = item.name
                binding.titleText.text = item.floorAndTypeText
            }
            itemView.setOnClickListener {
                // item is read when the click happens, so a recycled row reports the id of the
                // item it currently shows.
                onLocationSelected.invoke(item.id)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.getContext()) }
    )
