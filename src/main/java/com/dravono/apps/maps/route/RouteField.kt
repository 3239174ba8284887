package com.dravono.apps.maps.route

/**
 * The directions picker's text field that has the focus; search results fill it.
 */
internal enum class RouteField {
    TO_FIELD,
    FROM_FIELD,
}
