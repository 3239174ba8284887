/*
 * Keeps the contacts sort mode in preferences and mirrors it in sortModeState; setSortMode writes
 * both. An unset stored value, or one for which parse returns null, falls back to NAME.
 */
package com.dravono.apps.android.ui.contacts

import com.dravono.apps.core.data.PreferencesManager
import app.imagepicker.StrictLiveData

class SortModeManager(private val preferenceManager: PreferencesManager) {

    val sortModeState = StrictLiveData<ContactSortType>()

    val sortMode: ContactSortType
        get() = preferenceManager.contactsSortMode
            ?.let { ContactSortType.parse(it) }
            ?: ContactSortType.NAME

    init {
        sortModeState.value = sortMode
    }

    fun setSortMode(value: ContactSortType) {
        preferenceManager.contactsSortMode = value.name
        sortModeState.value = value
    }
}
