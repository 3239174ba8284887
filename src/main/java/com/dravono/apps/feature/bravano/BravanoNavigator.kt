/*
 * Declares the intents the exhibitor screens ask for: product carousel and list, session and visit
 * lists, visits, chat and the map.
 */
package com.dravono.apps.feature.bravano

import android.content.Context
import android.content.Intent
import app.agenda.ui.Program
import app.model2.User2
import com.dravono.apps.core.ui.adapter.product.recycler.Product

/**
 * The intents the exhibitor screens need from outside the feature.
 */
interface BravanoNavigator {
    fun productCarouselIntent(context: Context, productId: String, eventId: String): Intent
    fun createProductListIntent(context: Context, products: List<Product>, index: Int, eventId: String): Intent
    fun createSessionListIntent(context: Context, program: List<Program>, cur: Int): Intent
    fun createVisitListIntent(context: Context, users: List<User2>, cur: Int, title: String?): Intent
    fun createMyVisitsIntent(context: Context, eventId: String, meetingId: String): Intent
    /**
     * eventId and title are nullable, so a chat can be requested without either.
     */
    fun createChatIntent(context: Context, userId: String, eventId: String?, title: String?, isVideoCall: Boolean): Intent
    /**
     * storageKey is nullable while the map key, venue and event ids are required; isLive is passed
     * as an Int, not a Boolean.
     */
    fun mapIntent(
        context: Context,
        mapApiKey: String,
        mapVenueId: String,
        storageKey: String?,
        eventId: String,
        title: String,
        isLive: Int,
    ): Intent
}
