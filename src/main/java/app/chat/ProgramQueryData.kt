/*
 * Groups a program query result with a cursor-paginated attendee list and its discussions.
 */
package app.chat

import app.paging.CursorPaginatedResponse
import com.dravono.apps.android.coreapi.ProgramQuery
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.core.data.model.general.Discussion

data class ProgramQueryData(
    val program: ProgramQuery.Data,
    val attendees: CursorPaginatedResponse<BasicEventPersonInfo>,
    val discussions: List<Discussion>
) {
    /**
     * Alias that returns the same object as program.
     */
    val programData: ProgramQuery.Data
        get() = program
}
