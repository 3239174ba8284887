package ui.sections

import com.dravono.apps.feature.bravano.linked.LinkedBravano

/**
 * Wraps LinkedBravano so it can be listed as a Section.
 */
data class LinkedBravanoWrapper(
    val wrapped: LinkedBravano
) : Section()
