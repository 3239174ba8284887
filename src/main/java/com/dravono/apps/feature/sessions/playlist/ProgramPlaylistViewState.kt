/*
 * Holds the playlist screen state: the current program, the list, and the loading, empty and error
 * flags.
 */
package com.dravono.apps.feature.sessions.playlist

import app.agenda.ui.Program
import com.dravono.apps.core.ui.base.ViewState

data class ProgramPlaylistViewState(
    val session: Program?,
    val playlist: List<Program>,
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    override val errorMessage: String? = null
) : ViewState
