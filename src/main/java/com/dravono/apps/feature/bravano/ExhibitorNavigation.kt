/*
 * Builds the NavDirections an exhibitor page follows. Exits without arguments use
 * ActionOnlyNavDirections, and the others use the private Directions class, which pairs an action
 * id with a Bundle filled under fixed string keys.
 */
package com.dravono.apps.feature.bravano

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The destinations an exhibitor page navigates to inside the exhibitor carousel's graph.
 */
object ExhibitorNavigation {
    /**
     * Carries any action id together with a Bundle that is already filled, handed over as built.
     */
    private class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections

    fun meetingRequestDestination(): NavDirections = ActionOnlyNavDirections(R.id.action_exhibitor_meeting_request)

    fun membersDestination(): NavDirections = ActionOnlyNavDirections(R.id.action_exhibitor_members)

    fun exhibitorListDestination(): NavDirections = ActionOnlyNavDirections(R.id.action_exhibitor_bravano)

    fun infoDestination(eventId: String, exhibitorId: String, color: Int, label: String): NavDirections =
        Directions(R.id.action_exhibitor_linked, Bundle().apply {
            putString("eventId", eventId)
            putString("exhibitorId", exhibitorId)
            putInt("color", color)
            putString("label", label)
        })

    /**
     * No categoryName key is written, so ExhibitorProductsFragmentArgs reads it as null.
     * exhibitorId and eventId are the keys it requires.
     */
    fun productsDestination(
        exhibitorId: String,
        rootCategoryId: String?,
        categoryId: String?,
        hasMore: Boolean,
        eventId: String
    ): NavDirections = Directions(R.id.action_products, Bundle().apply {
        putString("exhibitorId", exhibitorId)
        putString("rootCategoryId", rootCategoryId)
        putString("categoryId", categoryId)
        putBoolean("hasMore", hasMore)
        putString("eventId", eventId)
    })

    /**
     * No format key is written, so ProgramArgs falls back to ProgramFormat.UNKNOWN for this
     * destination.
     */
    fun programDestination(exhibitorId: String, eventId: String, cardId: String): NavDirections =
        Directions(R.id.action_exhibitor_program, Bundle().apply {
            putString("exhibitorId", exhibitorId)
            putString("eventId", eventId)
            putString("cardId", cardId)
        })
}
