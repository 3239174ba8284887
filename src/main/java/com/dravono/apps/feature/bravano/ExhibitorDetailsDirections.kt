/*
 * Moves the carousel arguments through a Bundle; toBundle and fromBundle must use the same keys.
 */
package com.dravono.apps.feature.bravano

import android.os.Bundle

/**
 * Arguments of the exhibitor carousel: its pages and the page it opens on.
 */
data class ExhibitorDetailsDirections(
    val selectedPosition: Int,
    val bravano: ExhibitorFragmentFactory
) {
    fun toBundle() = Bundle().apply {
        putInt("selectedPosition", selectedPosition)
        putParcelable("bravano", bravano)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExhibitorDetailsDirections {
            // Sets the class loader so the parcelled factory can be rebuilt; a missing position
            // reads as 0, and a missing factory throws IllegalArgumentException.
            bundle.classLoader = ExhibitorFragmentFactory::class.java.classLoader
            return ExhibitorDetailsDirections(
                bundle.getInt("selectedPosition"),
                requireNotNull(bundle.getParcelable("bravano")) { "Argument \"bravano\" is missing" }
            )
        }
    }
}
