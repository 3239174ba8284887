package app.agenda.ui

import androidx.annotation.StringRes
import com.dravono.apps.core.ui.adapter.program.ProgramFormat

/**
 * A titled card of program rows; hasMore shows the "see all" row, totalCount counts every program,
 * not only the rows shown.
 */
data class ProgramCard(
    @StringRes val title: Int? = null,
    val items: List<ProgramItem>,
    val totalCount: Int,
    val hasMore: Boolean,
    val format: ProgramFormat = ProgramFormat.UNKNOWN,
    val id: String = items.hashCode().toString(),
)
