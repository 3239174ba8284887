/*
 * Holds the typed arguments for the products screen and converts them to and from a Bundle.
 * toBundle writes all five values under their property names, so fromBundle always succeeds on its
 * result. fromBundle requires every key to be present and rejects null for the non-nullable
 * strings, throwing IllegalArgumentException with the argument's name.
 */
package com.dravono.apps.feature.items.list

import android.os.Bundle

data class ProductsFragmentArgs(
    val viewId: String,
    val categoryId: String?,
    val eventId: String,
    val label: String,
    val color: Int
) {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("viewId", this.viewId)
        __result.putString("categoryId", this.categoryId)
        __result.putString("eventId", this.eventId)
        __result.putString("label", this.label)
        __result.putInt("color", this.color)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductsFragmentArgs {
            // Sets the class loader the bundle uses when it unparcels its values.
            bundle.classLoader = ProductsFragmentArgs::class.java.classLoader
            // Each required string is checked the same way: an absent key throws, and for non-null
            // fields a key that holds null also throws.
            val __viewId : String?
            if (bundle.containsKey("viewId")) {
                __viewId = bundle.getString("viewId")
                if (__viewId == null) {
                    throw IllegalArgumentException("Argument \"viewId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewId\" is missing and does not have an android:defaultValue")
            }
            // categoryId is the only value that may be null, but its key must still be present. A
            // key holding null gives null, while an absent key throws.
            val __categoryId : String?
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getString("categoryId")
            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val __label : String?
            if (bundle.containsKey("label")) {
                __label = bundle.getString("label")
                if (__label == null) {
                    throw IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue")
            }
            // color is read with getInt only after its key is found, so a missing key throws
            // instead of quietly becoming 0.
            val __color : Int
            if (bundle.containsKey("color")) {
                __color = bundle.getInt("color")
            } else {
                throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
            }
            return ProductsFragmentArgs(__viewId, __categoryId, __eventId, __label, __color)
        }
    }
}
