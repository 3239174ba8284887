/*
 * Groups an exhibitor's ids with display fields; only name and levelText are non-null strings.
 */
package com.dravono.apps.maps

data class ExhibitorDetails(
    val baseInfo: ExhibitorBaseInfo,
    val bannerImageUrl: String?,
    val booth: String?,
    val levelText: String,
    val name: String,
    val type: String?,
    val imageUrl: String?
)
