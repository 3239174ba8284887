package com.dravono.apps.maps

import android.content.Context
import com.quadarix.mapssdk.QuadaRix

object QuadaRixInitializer {
    /**
     * Setting the Google key runs on every call, even when QuadaRix was already set up.
     */
    fun initialize(applicationContext: Context, newMapApiKey: String) {
        // Make sure that [QuadaRix] is set up with the given key
        if (!QuadaRix.isInitialized()) {
            QuadaRix.initialize(applicationContext, newMapApiKey)
        } else if (QuadaRix.getAPIKey() != newMapApiKey) {
            // Switch keys without re-initializing.
            QuadaRix.setAPIKey(newMapApiKey)
        }

        // Enable GoogleAPI usage
        QuadaRix.setGoogleAPIKey(applicationContext.getString(StringResources.googleApiKey))
    }
}
