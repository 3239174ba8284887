package com.dravono.apps.feature.myvisits.meet

import header.HeaderContent

/**
 * The header above a group of meeting places: the group's name.
 */
data class HeaderItem(override val text: String) : SealedMeetingArgs(), HeaderContent
