/*
 * Builds an https URL on a fixed image host with the source URL, width and height as query
 * parameters.
 */
package com.dravono.apps.core.data

import android.net.Uri

object ImageUrlBuilder {

    fun buildUrl(originalUrl: String, width: Int = 0, height: Int = 0): String {
        // Width and height default to 0 and are always written.
        return Uri.Builder().scheme("https").authority("img.cdn.example")
            .appendQueryParameter("u", originalUrl)
            .appendQueryParameter("w", width.toString())
            .appendQueryParameter("h", height.toString())
            .build()
            .toString()
    }
}
