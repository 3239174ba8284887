/*
 * Chooses whether a section's nested items appear as a list or grid.
 */
package com.dravono.apps.feature.community.event.details

enum class DisplayMode {
    LIST, GRID
}
