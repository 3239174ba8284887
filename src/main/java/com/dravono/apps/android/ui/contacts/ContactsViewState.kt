/*
 * Immutable snapshot the contacts screen renders: list items plus flags, an optional
 * string-resource message, a contact URL, an offline scan count and error text.
 */
package com.dravono.apps.android.ui.contacts

import androidx.annotation.StringRes
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.android.ui.contacts.model.ListItem

data class ContactsViewState(
    val items: List<ListItem>,
    val reordered: Boolean = false,
    val isLoading: Boolean = false,
    val qrCodeScanAvailable : Boolean = false,
    @StringRes
    val message: Int? = null,
    val contactUrl: String? = null,
    val offlineScansCount: Int = 0,
    override val errorMessage: String? = null
) : ViewState
