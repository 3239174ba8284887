/*
 * Holds the immutable state of the profile screen: the signed-in user or null, button visibility
 * flags, backend language, online-status display, loading and error message.
 */
package com.dravono.apps.android.ui.me

import com.dravono.apps.android.ui.me.language.Language
import com.dravono.apps.core.ui.base.ViewState

data class MeViewState(
    val user: UserModel?,
    val isLoggedIn: Boolean = true,
    val displayOrganizerButton: Boolean = false,
    val displayExhibitorButton: Boolean = false,
    override val errorMessage: String? = null,
    val backendLanguage: Language? = null,
    val onlineStatusShowing: Boolean = true,
    val isLoading: Boolean = false
) : ViewState
