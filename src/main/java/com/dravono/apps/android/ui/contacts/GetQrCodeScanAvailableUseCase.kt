/*
 * Decides whether badge QR scanning is available for an event. On the io dispatcher it waits for
 * the first emission of the event with its attendees, then passes that event to
 * BadgeScanEligibility. awaitFirst throws if the stream completes without emitting.
 */
package com.dravono.apps.android.ui.contacts

import com.dravono.apps.core.data.EventRepository2
import app.event.model.BadgeScanEligibility
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.withContext

class GetQrCodeScanAvailableUseCase(
    private val eventsRepository: EventRepository2,
    private val badgeScanningEvaluator: BadgeScanEligibility,
    private val ioDispatcher: CoroutineDispatcher,
) {

    suspend fun isQrCodeScanAvailable(eventId: String): Boolean = withContext(ioDispatcher) {
        val eventDetails = eventsRepository.getEventWithAttendees(eventId, null).awaitFirst()
        badgeScanningEvaluator.canScanBadges(eventDetails)
    }
}
