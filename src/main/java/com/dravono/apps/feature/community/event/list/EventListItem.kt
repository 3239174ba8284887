package com.dravono.apps.feature.community.event.list

import app.event.model.EventSummary
import header.HeaderContent

/**
 * Rows of an event group's list: events, loading placeholders and plain text rows.
 */
sealed class EventListItem

data class EventItem(val event: EventSummary) : EventListItem()

object LoadingItem : EventListItem()

data class GenericItem(override val text: String) : EventListItem(), HeaderContent
