/*
 * Each option pairs the GraphQL sort field with its order. from maps a query's sort back to an
 * option, and toSortInput turns an option into the query's sort input.
 */
package sort

import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.PeopleListQuery
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortInput
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum

enum class SortOption(val field: String?, val order: Core_SortOrderEnum) {
    DEFAULT(null, Core_SortOrderEnum.ASC),
    LAST_NAME("lastName", Core_SortOrderEnum.ASC),
    CREATED_AT("createdAt", Core_SortOrderEnum.DESC),
    TYPE("type", Core_SortOrderEnum.ASC);

    companion object {
        /**
         * Matches on field only. A null sort, a null field or an unknown field all give DEFAULT,
         * which never matches because its field is null.
         */
        fun from(sort: PeopleListQuery.EventPeopleListSort?): SortOption =
            values().firstOrNull { it.field != null && it.field == sort?.field } ?: DEFAULT

        /**
         * DEFAULT returns null, so the query has no sort input. CREATED_AT gives field "createdAt"
         * with DESC's raw value.
         */
        fun toSortInput(option: SortOption): Core_EventPeopleSortInput? =
            option.field?.let {
                Core_EventPeopleSortInput(field = Input.optional(it), order = Input.optional(option.order.rawValue))
            }
    }
}
