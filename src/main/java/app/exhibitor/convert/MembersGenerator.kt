/*
 * Wraps an exhibitor's members in a people card section, mapping each member through
 * BasicEventPersonMapper. An empty node list gives null.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.feature.bravano.ExhibitorResources
import app.people.PeopleCard
import data.people.mapper.BasicEventPersonMapper
import ui.sections.MembersSection

internal class MembersGenerator(private val eventPersonConverter: BasicEventPersonMapper) {
    fun buildMembersSection(members: ExhibitorQuery.ExhibitorMembers): MembersSection? {
        return if(members.nodes.isEmpty()) {
            null
        } else {

            PeopleCard(
                title = ExhibitorResources.membersTitle,
                members = members.nodes.map { eventPersonMember ->
                    eventPersonConverter.map(eventPersonMember.fragments.basicEventPersonInfo)
                },
                totalCount = members.totalCount
            ).let { MembersSection(it) }
        }
    }
}
