/*
 * Immutable state for the community details screen: by default it shows no sections, an empty
 * name, is online and has no error.
 */
package com.dravono.apps.feature.community.details

import com.dravono.apps.core.ui.base.ViewState
import sections.CommunitySection

data class CommunityViewState(
    val sections: List<CommunitySection> = emptyList(),
    val isLoading: Boolean = false,
    val name: String = "",
    val isNetworkAvailable: Boolean = true,
    override val errorMessage: String? = null
) : ViewState
