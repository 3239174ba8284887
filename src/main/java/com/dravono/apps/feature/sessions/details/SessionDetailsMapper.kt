/*
 * Turns one program query result, made of the program data and a page of attendees, into the
 * ordered list of sections for the session details screen. buildItems calls one builder per
 * section in a fixed order. A builder returns null when it has nothing to show, and listOfNotNull
 * drops those entries. Custom fields are split by section name: fields with no section go into the
 * description block, and named ones get their own sections. The injected collaborators supply the
 * current time, colors and the converters for fields and exhibitors.
 */
package com.dravono.apps.feature.sessions.details

import app.agenda.ui.Program
import app.agenda.ui.ProgramCard
import app.agenda.ui.Header as ProgramHeader
import aggregation.AggregationTextValue
import android.content.Context
import app.coloring.ColoringManager
import com.dravono.apps.android.coreapi.ProgramQuery
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.type.Core_RedirectUrlOpenAsEnum
import com.dravono.apps.core.ui.adapter.vh.document.DocumentItem
import com.dravono.apps.core.ui.adapter.vh.document.DocumentList
import com.dravono.apps.core.ui.adapter.vh.document.DocumentType
import common.R
import customfield.CustomFieldsSection
import customfield.FieldMapper
import app.datetime.DatePatternFactory
import eventviews.EventArgs
import bravano.ExhibitorMapper
import app.imagepicker.toEventPerson
import app.imagepicker.ViewUtils
import app.paging.CursorPaginatedResponse
import network.toDate
import app.people.Header
import app.people.PeopleCard
import app.presentation.ExhibitorListSection
import app.chat.ProgramQueryData
import time.DateProvider
import app.imagepicker.fromHtml
import util.nullIfEmpty
import ui.sections.Section as AdapterItem
import ui.sections.CustomFieldSection
import ui.sections.DocumentsSectionWrapper
import ui.sections.DetailsSection
import ui.sections.ProgramCardSection
import ui.sections.MembersSection as PeopleItem

/**
 * Mapper of all `SessionDetails` data (from [ProgramQuery.Data]) to [AdapterItem] elements with their proper data.
 */
class SessionDetailsMapper(
    private val context: Context,
    private val dateProvider: DateProvider,
    private val coloringManager: ColoringManager,
    private val summaryGenerator: BaseViewModelFragment,
    private val videoStreamGenerator: VideoStreamGenerator,
    private val customFieldConverter: FieldMapper,
    private val exhibitorConverter: ExhibitorMapper,
) {
    /**
     * The argument order is the display order. The spread operator inserts zero or more
     * custom-field sections between the description and the exhibitors.
     */
    fun buildItems(data: ProgramQueryData): List<AdapterItem> {
        // Destructuring takes component1 as the program data and component2 as the attendee page.
        val (programData, attendees) = data
        return listOfNotNull(
            data.buildVideoStream(),
            summaryGenerator.buildSummary(data),
            programData.buildEvaluation(),
            data.buildViews(),
            programData.buildDescription(),
            *programData.buildSections(),
            programData.buildBravano(),
            programData.buildLinkedPlannings(),
            programData.buildSpeakers(),
            programData.buildDocuments(),
            attendees.buildAttendees(),
            programData.buildSimilarPlannings(),
        )
    }

    /**
     * Fields whose section name is null are dropped here, because buildDescription shows them.
     * Example: fields in sections A, A, B and null give at most two sections, A then B. A group
     * whose fields all fail to map yields no section.
     */
    private fun ProgramQuery.Data.buildSections(): Array<CustomFieldSection> {
        return program.fields
            .groupBy { it.fragments.fieldUnion.fragments.fieldInterface?.section?.name }
            .mapNotNull { (name, fields) ->
                name?.let {
                    // The formatter is rebuilt for each named group. It uses the same pattern as
                    // buildDescription.
                    val format = DatePatternFactory.createFormatter(context, "EEEE dd MMMM")
                    fields
                        .mapNotNull { customFieldConverter.mapField(it.fragments.fieldUnion, format) }
                        .let { if (it.isEmpty()) null else CustomFieldSection(CustomFieldsSection(name, it)) }
                }
            }.toTypedArray()
    }

    private fun ProgramQuery.Data.buildDocuments(): DocumentsSectionWrapper? =
        program.documents
            .mapNotNull {
                // Documents that are null, or that have no document fragment, are skipped rather
                // than failing the whole list.
                it?.fragments?.document?.let {
                    DocumentItem(
                        it.id,
                        it.name,
                        it.url,
                        it.description,
                        DocumentType.fromType(it.type),
                    )
                }
            }.nullIfEmpty()
            ?.let {
                // The size is the full mapped count, since no cap applies to documents.
                val documentList = DocumentList(items = it, size = it.size, false)
                DocumentsSectionWrapper(documentList)
            }

    /**
     * The event id is read for each exhibitor. If it is null, the return inside the map lambda
     * exits the whole function, so no exhibitor section appears at all. Example: 14 exhibitors
     * show 10 items with totalCount 14.
     */
    private fun ProgramQuery.Data.buildBravano(): CustomField? {
        return program.exhibitorList
            .filterNotNull()
            .map { exhibitorConverter.toExhibitor(it.fragments.basicExhibitorInfo, program.event?.id ?: return null) }
            .nullIfEmpty()
            ?.let {
                CustomField(
                    ExhibitorListSection(
                        null,
                        items = it.take(MAX_DISPLAYED_ITEMS),
                        totalCount = it.size,
                    ),
                )
            }
    }

    /**
     * Gathers only the fields that have no section name. A section is built when there is a
     * non-empty HTML description or at least one mapped field.
     */
    private fun ProgramQuery.Data.buildDescription(): DetailsSection? {
        val format = DatePatternFactory.createFormatter(context, "EEEE dd MMMM")
        return program.fields
            .filter { it.fragments.fieldUnion.fragments.fieldInterface?.section?.name == null }
            .mapNotNull { customFieldConverter.mapField(it.fragments.fieldUnion, format) }
            .let {
                if (!program.htmlDescription.isNullOrEmpty() || it.isNotEmpty()) {
                    // The HTML is reduced to plain text. The text is null when the program has
                    // fields but no description.
                    DetailsSection(program.htmlDescription?.fromHtml()?.toString(), it)
                } else {
                    // This returns from buildDescription itself, not just from the let block.
                    return null
                }
            }
    }

    /**
     * All similar plannings are shown, with no cap, so hasMore is always false and totalCount
     * equals the item count.
     */
    private fun ProgramQuery.Data.buildSimilarPlannings(): ProgramCardSection? {
        return program.similarPlannings
            .map { program -> Program.fromBasicInfo(program.fragments.programBasicInfo) }
            .nullIfEmpty()
            ?.let {
                ProgramCardSection(
                    ProgramCard(
                        title = R.string.similar_plannings,
                        items = it,
                        totalCount = it.size,
                        hasMore = false,
                    ),
                )
            }
    }

    /**
     * The cap applies before grouping, so the category headers cover only the shown items.
     * Example: 13 linked plannings give 10 shown items, totalCount 13 and hasMore true.
     */
    private fun ProgramQuery.Data.buildLinkedPlannings(): ProgramCardSection? =
        program.linkedPlannings
            .map { program -> Program.fromBasicInfo(program.fragments.programBasicInfo) }
            .nullIfEmpty()
            ?.let {
                val totalCount = it.size
                val hasMore = it.size > MAX_DISPLAYED_ITEMS
                val limitedItems =
                    if (hasMore) {
                        it.subList(0, MAX_DISPLAYED_ITEMS)
                    } else {
                        it
                    }

                // Group linked plannings by category
                val categorizedItems =
                    limitedItems
                        .groupBy { program ->
                            ((program as? Program)?.aggregation as? AggregationTextValue)?.text
                        }

                // A group with no category gets an "others" header only when another group exists.
                // A list where no program has a category shows no headers.
                val isMoreThanOneCategory = categorizedItems.size > 1

                // Build a flat list with headers
                val items =
                    buildList {
                        // groupBy keeps the order in which keys first appear, so categories follow
                        // the order of their first program.
                        categorizedItems.forEach { (category, programs) ->
                            if (category != null) {
                                add(ProgramHeader(category))
                            } else if (isMoreThanOneCategory) {
                                add(ProgramHeader(context.getString(R.string.common_others)))
                            }
                            addAll(programs)
                        }
                    }

                ProgramCardSection(
                    ProgramCard(
                        title = null,
                        items = items,
                        totalCount = totalCount,
                        hasMore = hasMore,
                    ),
                )
            }

    /**
     * Speakers with the same type are kept together, each group led by a header. A null type uses
     * the generic speakers title. Example: types X, null, X give Header X, s1, s3, Header
     * speakers, s2.
     */
    private fun ProgramQuery.Data.buildSpeakers(): PeopleItem? {
        val items =
            this.speakers.nodes
                .map { it.fragments.basicEventPersonInfo.toEventPerson() }
                // let's first group by type and then flatten things to ensure that kind of speakers
                // with the same type will be one next to the other
                .groupBy { speaker -> speaker.type }
                .map { (type, items) ->
                    val title = type ?: context.getString(R.string.common_speakers)

                    listOf(
                        Header(title),
                        *items.toTypedArray(),
                    )
                }.flatten()
                .nullIfEmpty()
        // The total comes from the server count, not from the list. The list also contains headers
        // and may hold only one page of nodes.
        val totalSize = this.speakers.totalCount
        return items?.let { PeopleItem(PeopleCard(title = null, members = it, totalCount = totalSize, identifier = "speakers")) }
    }

    private fun CursorPaginatedResponse<BasicEventPersonInfo>.buildAttendees(): PeopleItem? {
        // An empty page, or a reported total of zero, shows no attendee section.
        if (this.results.isEmpty() || this.totalCount == 0) return null
        val items = this.results.map { it.toEventPerson() }
        return PeopleItem(
            PeopleCard(
                title = R.string.common_attendees,
                members = items,
                totalCount = this.totalCount,
                identifier = "attendees",
            ),
        )
    }

    /**
     * A view is kept only when it has both an event view fragment and a redirect URL. Its color is
     * the parsed event color, falling back to the primary color, and is then passed through
     * adjustColor. A missing name becomes an empty title.
     */
    private fun ProgramQueryData.buildViews(): ScheduleFragment? {
        val views =
            programData.program.contents.views
                .mapNotNull { view ->
                    view.fragments.redirectEventView?.fragments?.eventView?.let { eventView ->
                        val color =
                            coloringManager.adjustColor(
                                eventView.color
                                    ?.let { ViewUtils.parseColor(it, coloringManager.getColoring().primaryColor) }
                                    ?: coloringManager.getColoring().primaryColor,
                            )

                        // isRedirectOutsideApp is true only when the open-as value is NEW_TAB. A
                        // null value counts as false.
                        view.fragments.redirectEventView?.redirectUrl?.let { redirectUrl ->
                            EventArgs(
                                id = eventView.id,
                                title = eventView.name ?: "",
                                color = color,
                                iconUrl = eventView.iconUrl,
                                redirectUrl = redirectUrl,
                                isRedirectOutsideApp = Core_RedirectUrlOpenAsEnum.NEW_TAB ==
                                    view.fragments.redirectEventView
                                        ?.redirectUrlOpenAs,
                            )
                        }
                    }
                }

        // When there are no usable views, the section is left out.
        return if (views.isNotEmpty()) {
            ScheduleFragment(views)
        } else {
            null
        }
    }

    private fun ProgramQuery.Data.buildEvaluation(): EvaluationInfo? {
        // This compares the current time with the program's start time, beginsAt, not with an end
        // time.
        val hasFinished = dateProvider.now().isAfter(program.beginsAt.toDate())
        if (!hasFinished) {
            return null
        }

        val hasBookmark = program.isBookmarked
        val grade: Double? = program.evaluation?.grade
        val comment: String? = program.evaluation?.comment

        // After that point, the block appears if the program is bookmarked or already graded. The
        // comment alone does not make it appear.
        return if (!hasBookmark && grade == null) {
            null
        } else {
            EvaluationInfo(grade?.toFloat(), comment)
        }
    }

    private fun ProgramQueryData.buildVideoStream(): VideoItem? {
        // Without a generated stream there is no video item, even when a banner URL exists.
        val videoStream = videoStreamGenerator.generate(this) ?: return null
        val bannerUrl = programData.program.bannerUrl
        return VideoItem(videoStream, bannerUrl)
    }

    companion object {
        // Maximum number of bravano and linked plannings shown in a section
        private const val MAX_DISPLAYED_ITEMS = 10
    }
}
