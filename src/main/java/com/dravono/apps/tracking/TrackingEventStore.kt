/*
 * store and both flush methods start fire-and-forget work on the io scheduler and drop any error,
 * so callers get neither a result nor a failure. Sending reads all pending rows oldest first and
 * posts them one at a time.
 */
package com.dravono.apps.tracking

import analytics.TrackingRequest
import com.dravono.apps.tracking.data.db.TrackingDatabase
import io.reactivex.rxjava3.core.Completable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import scheduler.SchedulerProvider

/**
 * Keeps tracking requests in TrackingDatabase's Event table and posts each stored body to the
 * tracking API; a row is deleted once the API took it.
 */
class TrackingEventStore(
    private val database: TrackingDatabase,
    private val client: OkHttpClient,
    private val trackingApiUrl: String,
    private val schedulerProvider: SchedulerProvider,
) : EventDatabaseStore {

    override fun store(request: TrackingRequest) {
        Completable.fromAction {
            // If the insert fails, the error is dropped and the event is lost.
            database.openHelper.writableDatabase.execSQL(
                "INSERT INTO Event (eventBody, time) VALUES (?, ?)", arrayOf(request.body, System.currentTimeMillis()))
        }.subscribeOn(schedulerProvider.ioScheduler).onErrorComplete().subscribe()
    }

    override fun flushEvents() = flushPending()

    override fun flushPending() {
        Completable.fromAction { send() }.subscribeOn(schedulerProvider.ioScheduler).onErrorComplete().subscribe()
    }

    private fun send() {
        val db = database.openHelper.writableDatabase
        // Rows are read into memory in id order, and the cursor is closed before any network call.
        val rows = db.query("SELECT id, eventBody FROM Event ORDER BY id").use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) to c.getString(1) else null }.toList()
        }
        for ((id, body) in rows) {
            val request = Request.Builder().url(trackingApiUrl)
                .post(body.toRequestBody("application/json".toMediaType())).build()
            val (sent, rejected) = client.newCall(request).execute().use {
                // A 2xx response counts as sent, and any other 4xx except 408 and 429 counts as
                // rejected: 404 is deleted, while 429, 500 or a thrown IOException keep the row.
                it.isSuccessful to (it.code in 400..499 && it.code != 408 && it.code != 429)
            }
            // Stopping at the first retryable failure leaves that row and all later ones for the
            // next flush, in their order.
            if (!sent && !rejected) return
            db.execSQL("DELETE FROM Event WHERE id = ?", arrayOf(id))
        }
    }
}
