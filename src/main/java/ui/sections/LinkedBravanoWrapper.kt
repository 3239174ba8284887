package ui.sections

import com.dravono.apps.feature.bravano.linked.LinkedBravanoSection

/**
 * Wraps LinkedBravanoSection so it can be listed as a Section.
 */
data class LinkedBravanoWrapper(
    val wrapped: LinkedBravanoSection
) : Section()
