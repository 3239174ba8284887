/*
 * Lists the contact sort orders and, through createComparator, maps each one to the SortOption
 * that performs that ordering.
 */
package com.dravono.apps.android.ui.contacts

import sorting.CompanySortOption
import sorting.DateSortOption
import sorting.LastNameSortOption
import sorting.NameSortOption
import sorting.SortOption

enum class ContactSortType {

    NAME,
    LAST_NAME,
    COMPANY,
    DATE;

    companion object {

        fun parse(value: String): ContactSortType {
            return try {
                valueOf(value)
            } catch (e: Exception) {
                NAME
            }
        }
    }

    fun createComparator(): SortOption<*> {
        return when (this) {
            NAME -> NameSortOption()
            LAST_NAME -> LastNameSortOption()
            COMPANY -> CompanySortOption()
            DATE -> DateSortOption()
        }
    }
}
