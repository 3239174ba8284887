package com.dravono.apps.feature.bravano.linked

import bravano.ListItem

/**
 * Holds the linked bravano and whether a "see more" control is shown.
 */
data class LinkedBravanoSection(
    val bravano: List<ListItem>,
    val shouldDisplaySeeMore: Boolean,
)
