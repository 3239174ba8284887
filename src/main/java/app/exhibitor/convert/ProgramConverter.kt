/*
 * Turns the paged program query result into one program card section, or null when no program can
 * be built from its nodes.
 */
package app.exhibitor.convert

import app.agenda.ui.Program
import app.agenda.ui.ProgramCard
import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.feature.bravano.ExhibitorResources
import ui.sections.ProgramCardSection

internal class ProgramConverter {
    fun convertProgram(programs: ExhibitorQuery.Program?): ProgramCardSection? {
        // Null nodes and nodes without basic info are skipped; a null programs object or node list
        // gives an empty list.
        val programList =
            programs
                ?.nodes
                ?.mapNotNull {
                    it?.fragments?.programBasicInfo
                }?.map { Program.fromBasicInfo(it) }
                ?: emptyList()

        return when (programList.isEmpty()) {
            true -> null
            else -> {
                // Missing page info gives a total of 0 and no further pages; the total comes from
                // totalEdges, not from the item count.
                ProgramCardSection(
                    ProgramCard(
                        title = ExhibitorResources.programs_header,
                        items = programList,
                        totalCount = programs?.pageInfo?.fragments?.pageInfo?.totalEdges ?: 0,
                        hasMore = programs?.pageInfo?.fragments?.pageInfo?.hasNextPage
                            ?: false,
                    )
                )
            }
        }
    }
}
