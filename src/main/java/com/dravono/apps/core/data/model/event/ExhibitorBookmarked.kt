package com.dravono.apps.core.data.model.event

/**
 * An exhibitor's bookmark state after a toggle, as the server returned it.
 */
data class ExhibitorBookmarked(val exhibitorId: String, val isBookmarked: Boolean)
