/*
 * Rating-hint states; PersonViewState starts at HIDDEN by default.
 */
package com.dravono.apps.feature.people.person

enum class RateHintState {
    HIDDEN,
    RATED,
    NOT_RATED,
}
