/*
 * Wraps an ExhibitorListSection as a PersonCard reporting view type 6.
 */
package com.dravono.apps.feature.people.person

import app.presentation.ExhibitorListSection

data class BravanoSectionWrapper(val wrapped: ExhibitorListSection) : PersonCard() {
    override val viewType = 6
}
