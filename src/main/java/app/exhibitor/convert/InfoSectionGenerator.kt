/*
 * Builds the header info section of an exhibitor page from the exhibitor data, the event and the
 * already-built meeting section. It combines the exhibitor's own fields with a map config from the
 * event's content views, a banner video from the banner converter, and two flags: whether chat is
 * offered and whether meetings can be booked.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.data.SessionManager
import com.dravono.apps.feature.bravano.details.ExhibitorMapViewGenerator
import com.dravono.apps.feature.bravano.details.model.InfoSection
import ui.sections.MeetingSectionWrapper as MeetingSection

class InfoSectionGenerator internal constructor(
    private val sessionManager: SessionManager,
    private val videoGenerator: BannerVideoConverter,
    private val exhibitorMapViewGenerator: ExhibitorMapViewGenerator
) {
    fun buildInfoSection(
        exhibitor: ExhibitorData,
        meetingSection: MeetingSection?,
        event: ExhibitorQuery.Event
    ): InfoSection {
        // isAttending is null when userStatus is absent, and the check below treats null like
        // false, so a user with unknown status may contact the exhibitor.
        val isAttending = event.userStatus?.isAttending
        val canContactExhibitor = exhibitor.canTalkTo || // If they can talk to the exhibitor
                sessionManager.isInGuestMode() || // or if they're in guest mode
                isAttending != true // or if they aren't known to be attending

        return InfoSection(
            name = exhibitor.name,
            logo = exhibitor.logoUrl,
            category = exhibitor.type,
            location = exhibitor.booth,
            isBookmarked = exhibitor.isBookmarked ?: false,
            exhibitorMap = exhibitorMapViewGenerator.buildMapConfig(event.contents.views),
            bannerImageUrl = exhibitor.banner?.imageUrl,
            isChatAvailable = canContactExhibitor,
            videoStream = videoGenerator.convertBanner(exhibitor.banner),
            bookMeetingButtonVisible = !meetingSection?.meeting?.slots.isNullOrEmpty()
        )
    }
}
