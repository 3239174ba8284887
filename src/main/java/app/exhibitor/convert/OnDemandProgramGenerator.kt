/*
 * Turns the query's on-demand programs into an optional ON_DEMAND program card section. A null
 * input, null nodes and nodes without program info are all skipped, and no section is built when
 * nothing remains.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.feature.bravano.ExhibitorResources
import app.agenda.ui.Program
import app.agenda.ui.ProgramCard
import ui.sections.ProgramCardSection

class OnDemandProgramGenerator() {
    fun buildOnDemandProgram(demand: ExhibitorQuery.OnDemand?): ProgramCardSection? {
        val programs = demand?.nodes
            ?.mapNotNull { it?.fragments?.programBasicInfo }
            ?.map { Program.fromBasicInfo(it) } ?: emptyList()

        return if (programs.isEmpty()) {
            null
        } else {
            val pageInfo = demand?.pageInfo?.fragments?.pageInfo

            ProgramCard(
                title = ExhibitorResources.onDemandTitle,
                items = programs,
                totalCount = pageInfo?.totalEdges ?: 0,
                hasMore = pageInfo?.hasNextPage ?: false,
                format = ProgramFormat.ON_DEMAND
            ).let { ProgramCardSection(it) }
        }
    }
}
