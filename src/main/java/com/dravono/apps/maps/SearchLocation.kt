/*
 * Holds one search hit's id, display name and optional floor-and-type text.
 */
package com.dravono.apps.maps

data class SearchLocation(
    val id: String,
    val name: String,
    val floorAndTypeText: String?
)
