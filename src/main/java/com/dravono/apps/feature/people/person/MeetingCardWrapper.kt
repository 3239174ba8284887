/*
 * Wraps a MeetingCard as a PersonCard with view type 2, using the card's name as id.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.feature.myvisits.meet.MeetingCard

data class MeetingCardWrapper(val wrapped: MeetingCard): PersonCard() {

    override val viewType: Int
        get() = 2

    override val id: String
        get() = wrapped.name
}
