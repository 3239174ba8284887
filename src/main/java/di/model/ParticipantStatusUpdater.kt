package di.model

import app.meeting3.MeetingData
import com.dravono.apps.core.data.MeetingRepository
import io.reactivex.rxjava3.core.Single
import scheduler.SchedulerProvider

/**
 * Class that updates the participation status of a participant.
 */
class ParticipantStatusUpdater(
    private val schedulerProvider: SchedulerProvider,
    private val meetingRepository: MeetingRepository
) {

    /**
     * Updates the participation status of the given participant.
     *
     * @param participantId id of the participant.
     * @param participating new participation status.
     */
    fun updateParticipantState(participantId: String, participating: Boolean): Single<MeetingData> {
        // The repository call runs on the background scheduler, and its result or error is
        // delivered on the main scheduler.
        return meetingRepository.updateParticipationStatus(participantId, participating)
            .subscribeOn(schedulerProvider.backgroundScheduler)
            .observeOn(schedulerProvider.mainScheduler)
    }
}
