/*
 * The badge dialog's user name, optional organization and optional error text.
 */
package com.dravono.apps.feature.community.badge

import com.dravono.apps.core.ui.base.ViewState

data class BadgeViewState(
    val name: String,
    val organization: String?,
    override val errorMessage: String? = null,
) : ViewState
