/*
 * Holds one program session as a list row and builds it from the API's basic program info.
 * fromBasicInfo turns each API field into a constructor value and fills a default where the API
 * leaves a field null. The derived getters then read only those stored values.
 */
package app.agenda.ui

import aggregation.AggregationDateValue
import aggregation.AggregationTextValue
import aggregation.AggregationValue
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import bravano.Exhibitor
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.tags.TextTag
import network.toDate
import org.threeten.bp.ZonedDateTime

/**
 * A session of an event's program. capacity is -1 when the session sets no seat limit.
 */
data class Program(
    val id: String,
    val eventId: String?,
    val title: String,
    val startsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val isBookmarked: Boolean,
    val description: String?,
    val place: String?,
    val speakers: List<String>,
    val capacity: Int,
    val attendeeCount: Int,
    val bannerUrl: String?,
    val isEnabled: Boolean,
    val format: ProgramFormat?,
    val aggregation: AggregationValue? = null,
    val streamUrl: String? = null,
    val tags: List<TextTag> = emptyList(),
    val attendees: List<Exhibitor> = emptyList(),
) : ProgramItem() {

    /**
     * Rows are told apart by the program id, so two sessions with the same id count as one row.
     */
    override val key: String
        get() = id

    /**
     * True when a seat limit is set and the attendees have reached it. Capacity 50 with 50
     * attendees is full, and with 49 it is not. Capacity -1 is never full, and capacity 0 is
     * always full.
     */
    val isFull: Boolean
        get() = capacity in 0..attendeeCount

    val speakerCount: Int
        get() = speakers.size

    val hasJoinLink: Boolean
        get() = streamUrl != null

    companion object {
        /**
         * Speakers keep only the entries that are public persons, written as "first last". A
         * missing seat limit becomes -1, a missing attendee total 0, and missing bookmark flags
         * false. A format name with no matching ProgramFormat becomes UNKNOWN.
         */
        fun fromBasicInfo(info: ProgramBasicInfo): Program {
            val aggregation = info.aggregation?.fragments?.aggregation
            return Program(
                id = info.id,
                eventId = info.event?.id,
                title = info.title,
                startsAt = info.beginsAt.toDate(),
                endsAt = info.endsAt.toDate(),
                isBookmarked = info.isBookmarked ?: false,
                description = info.htmlDescription,
                place = info.placeName,
                speakers = info.speakerList.orEmpty().mapNotNull { speaker ->
                    speaker.asCore_PublicPersonInterface?.let { "${it.firstName} ${it.lastName}" }
                },
                capacity = info.configuration?.maxSeats ?: -1,
                attendeeCount = info.attendees?.pageInfo?.fragments?.pageInfo?.totalEdges ?: 0,
                bannerUrl = info.bannerUrl,
                isEnabled = info.canBookmark ?: false,
                format = ProgramFormat.entries.find { it.name == info.format } ?: ProgramFormat.UNKNOWN,
                aggregation = aggregation?.let {
                    // When the value has both a date and a text, the date wins. With neither, the
                    // program has no aggregation.
                    val date = it.value.asCore_AggregationDateValue?.date
                    val text = it.value.asCore_AggregationTextValue?.text
                    when {
                        date != null -> AggregationDateValue(it.aggregationId, date.toDate())
                        text != null -> AggregationTextValue(it.aggregationId, text)
                        else -> null
                    }
                },
                tags = info.categories.orEmpty().map { category ->
                    TextTag(category.value, category.color?.let { android.graphics.Color.parseColor(it) })
                },
                attendees = info.exhibitorList.orEmpty().map { exhibitor ->
                    Exhibitor(exhibitor._id, info.event?.id.orEmpty(), exhibitor.name, null, null, null, exhibitor.logoUrl, false, null)
                },
            )
        }
    }
}
