/*
 * Fetches one exhibitor for an event from the repository and turns it into ExhibitorDetails for
 * the map. The level text comes from the caller's level name or number through LevelTextFormatter,
 * not from the exhibitor record. The result is emitted 400 ms after the fetch succeeds. Work is
 * subscribed on the background scheduler and observed on the main scheduler, so subscribers
 * receive the details on the main thread.
 */
package app.maps

import app.event.model.ExhibitorData
import scheduler.SchedulerProvider
import com.dravono.apps.core.data.ExhibitorRepository
import com.dravono.apps.maps.ExhibitorBaseInfo
import com.dravono.apps.maps.ExhibitorDetails
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

class ExhibitorMapsLoader(
    private val exhibitorRepository: ExhibitorRepository,
    private val levelTextCreator: LevelTextFormatter,
    private val schedulerProvider: SchedulerProvider,
) {
    /**
     * This Single.delay overload does not delay errors, so repository failures reach the
     * subscriber without the 400 ms wait.
     */
    fun loadExhibitorLocation(
        levelName: String?,
        levelNumber: Int,
        exhibitorId: String,
        eventId: String
    ): Single<ExhibitorDetails> = exhibitorRepository
        .getExhibitor(exhibitorId, eventId)
        .delay(400, TimeUnit.MILLISECONDS, schedulerProvider.backgroundScheduler)
        .map { buildOnEmit(levelName, levelNumber, it) }
        .subscribeOn(schedulerProvider.backgroundScheduler)
        .observeOn(schedulerProvider.mainScheduler)

    /**
     * Forwards the caller's level arguments together with each emitted exhibitor.
     */
    private fun buildOnEmit(
        levelName: String?,
        levelNumber: Int,
        exhibitor: ExhibitorData
    ): ExhibitorDetails = buildMapsLocation(levelName, levelNumber, exhibitor)

    /**
     * bannerImageUrl takes the exhibitor's banner and imageUrl takes its image. type is filled
     * from the exhibitor's group.
     */
    private fun buildMapsLocation(
        defaultLevelName: String?,
        defaultLevelNumber: Int,
        exhibitor: ExhibitorData
    ) = ExhibitorDetails(
        baseInfo = ExhibitorBaseInfo(
            exhibitorId = exhibitor.id,
            eventId = exhibitor.eventId
        ),
        bannerImageUrl = exhibitor.bannerUrl,
        booth = exhibitor.booth,
        levelText = levelTextCreator.formatLevelText(defaultLevelName, defaultLevelNumber),
        name = exhibitor.name,
        type = exhibitor.group,
        imageUrl = exhibitor.imageUrl
    )

    private companion object
}
