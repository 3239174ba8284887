package exhibitor.details.items

import com.dravono.apps.feature.bravano.linked.LinkedBravanoSection

/**
 * Wraps a linked bravano section so it can sit in the detail list.
 */
data class BravanoSection(val wrapped: LinkedBravanoSection) : DetailItem()
