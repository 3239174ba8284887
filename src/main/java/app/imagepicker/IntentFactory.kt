/*
 * Builds implicit intents for dialing a number and for opening a map at coordinates or with a
 * search query.
 */
package app.imagepicker

import android.content.Intent
import android.net.Uri
import extensions.urlEncode

class IntentFactory {

    fun createDialIntent(number: String): Intent {
        // Only surrounding whitespace is removed; the number is encoded into the URI.
        val safeNumber = Uri.fromParts("tel", number.trim(), null)

        return Intent(Intent.ACTION_DIAL, safeNumber)
    }

    fun createMapIntent(
            latitude: Float? = null,
            longitude: Float? = null,
            query: String? = null,
            label: String? = null
    ): Intent {
        // Either a query or both coordinates are required; a lone latitude or longitude is
        // rejected by the next check.
        if (latitude == null && longitude == null && query == null) {
            throw IllegalArgumentException("All parameters all null!")
        }

        if ((latitude == null && longitude != null) || (latitude != null && longitude == null)) {
            throw IllegalArgumentException("If you specify latitude you have to specify longitude and vice versa! Lat: $latitude, long: $longitude")
        }

        // Example: a query alone gives "geo:0,0?q=…", while latitude 1.5 and longitude 2.0 with no
        // query give "geo:1.5,2.0".
        val coordinates = "geo:${latitude ?: "0"},${longitude ?: "0"}"

        val uri = Uri.parse(if (query != null) "$coordinates?q=${query.urlEncode()}" else coordinates)

        return Intent(Intent.ACTION_VIEW, uri)
    }
}
