package app.maps

import app.event.model.ExhibitorData
import scheduler.SchedulerProvider
import com.dravono.apps.core.data.ExhibitorRepository
import com.dravono.apps.maps.ExhibitorBaseInfo
import com.dravono.apps.maps.ExhibitorDetails
import si.s_2
import java.util.concurrent.TimeUnit

/**
 * Loads one exhibitor and turns it into map details labelled with the level the caller gives.
 */
class ExhibitorMapsLoader(
    private val exhibitorRepository: ExhibitorRepository,
    private val levelTextCreator: LevelTextFormatter,
    private val schedulerProvider: SchedulerProvider,
) {
    /**
     * The level name and number come from the caller, not from the exhibitor. The exhibitor id and
     * event id select which exhibitor is fetched.
     */
    fun loadExhibitorLocation(
        levelName: String?,
        levelNumber: Int,
        exhibitorId: String,
        eventId: String
    ): s_2<ExhibitorDetails> = exhibitorRepository
        .getExhibitor(exhibitorId, eventId)
        .h(400, TimeUnit.MILLISECONDS, schedulerProvider.backgroundScheduler)
        .x { buildOnEmit(levelName, levelNumber, it) }
        .E(schedulerProvider.backgroundScheduler)
        .A(schedulerProvider.mainScheduler)

    private fun buildOnEmit(
        levelName: String?,
        levelNumber: Int,
        exhibitor: ExhibitorData
    ): ExhibitorDetails = buildMapsLocation(levelName, levelNumber, exhibitor)

    /**
     * imageUrl takes the exhibitor's banner and companyLogoUrl takes its image. company is filled
     * from the exhibitor's group.
     */
    private fun buildMapsLocation(
        defaultLevelName: String?,
        defaultLevelNumber: Int,
        exhibitor: ExhibitorData
    ) = ExhibitorDetails(
        baseInfo = ExhibitorBaseInfo(
            id = exhibitor.id,
            eventId = exhibitor.eventId
        ),
        imageUrl = exhibitor.bannerUrl,
        boothNumber = exhibitor.booth,
        levelText = levelTextCreator.formatLevelText(defaultLevelName, defaultLevelNumber),
        name = exhibitor.name,
        company = exhibitor.group,
        companyLogoUrl = exhibitor.imageUrl
    )

    private companion object
}
