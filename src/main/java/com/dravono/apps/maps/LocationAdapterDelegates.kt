package com.dravono.apps.maps

import android.view.LayoutInflater
import app.ui.binding2.TextPairBinding
import ma.c_2
import na.b_2
import app.ui.diff.ColoringHolder

fun createLocationDelegate(
    appColoringProvider: ColoringHolder,
    onLocationSelected: (String) -> Unit
): c_2<List<SearchLocation>> = buildLocationDelegate(
    appColoringProvider,
    onLocationSelected
)

/**
 * Inflates a TextPairBinding row and handles only items that are SearchLocation.
 */
private fun buildLocationDelegate(
    appColoringProvider: ColoringHolder,
    onLocationSelected: (String) -> Unit
): c_2<List<SearchLocation>> =
    b_2(
        { layoutInflater, root ->
            TextPairBinding.inflate(layoutInflater, root, false)
        },
        { item, _, _ -> item is SearchLocation },
        {
            c0 {
                d0().subtitleText.text = g0().name
                d0().titleText.text = g0().floorAndTypeText
            }
            // The id is read when the click happens, not when the listener is set.
            a.setOnClickListener {
                onLocationSelected.invoke(g0().id)
            }
        },
        { parent -> LayoutInflater.from(parent.getContext()) }
    )
