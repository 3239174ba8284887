package com.dravono.apps.core.data.model.event

import androidx.annotation.Keep
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import app.paging.CursorPaginatedResponse

/**
 * Paginated programs with optional recommendations
 */
@Keep
data class ProgramListData(
    val program: CursorPaginatedResponse<ProgramBasicInfo>,
    val recommendations: List<ProgramBasicInfo>?,
    val isGrid: Boolean
)
