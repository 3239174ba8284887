/*
 * Declares how callers build an Intent that shows one person for a given event.
 */
package com.dravono.apps.maps

import android.content.Context
import android.content.Intent

interface MapIntentFactory {
    fun createPersonIntent(context: Context, personId: String, eventId: String): Intent
}
