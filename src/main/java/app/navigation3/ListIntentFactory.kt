/*
 * Declares a single method that builds a filtered-list Intent from an event id, a list of category
 * ids and two integer ids.
 */
package app.navigation3

import android.content.Context
import android.content.Intent

interface ListIntentFactory {
    fun createFilteredIntent(
        context: Context, 
        eventId: String, 
        categoryIntentId: List<String>, 
        schemaId: Int, 
        roleId: Int
    ): Intent
}
