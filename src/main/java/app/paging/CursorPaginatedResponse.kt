/*
 * Holds one cursor-paged slice of results with its paging flags, cursors and counts. Factory
 * methods build it from a PageInfo or from a bare list. map and mapNotNull transform the items and
 * keep all paging metadata as it was. plus appends a following page, so pages can be added up in
 * fetch order. Equality and hashing cover every field, including results.
 */
package app.paging

import com.dravono.apps.android.coreapi.fragment.PageInfo

class CursorPaginatedResponse<T>(
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean,
        val startCursor: String?,
        val endCursor: String?,
        val totalCount: Int,
        val newCount: Int?,
        val results: List<T>
) {
    companion object {
        fun <T> empty(): CursorPaginatedResponse<T> {
            return fromItems(listOf())
        }

        /**
         * A null info gives no next or previous page and a totalCount of 0. startCursor is always
         * null here, and endCursor takes the PageInfo nextCursor.
         */
        fun <T> fromPageInfo(info: PageInfo?, items: List<T>): CursorPaginatedResponse<T> {
            return CursorPaginatedResponse(
                    info?.hasNextPage ?: false,
                    info?.hasPreviousPage ?: false,
                    null,
                    info?.nextCursor,
                    info?.totalEdges ?: 0,
                    null,
                    items
            )
        }

        /**
         * Describes a single complete page with no cursors and no neighbours, where totalCount
         * equals items.size; for example, 3 items give a totalCount of 3.
         */
        fun <T> fromItems(items: List<T>): CursorPaginatedResponse<T> {
            return CursorPaginatedResponse(
                    false,
                    false,
                    null,
                    null,
                    items.size,
                    null,
                    items
            )
        }
    }

    fun <R : Any> map(fn: (T) -> R): CursorPaginatedResponse<R> {
        return CursorPaginatedResponse(
                hasNextPage,
                hasPreviousPage,
                startCursor,
                endCursor,
                totalCount,
                newCount,
                results.map(fn)
        )
    }

    /**
     * Dropping nulls does not lower totalCount: if 5 results include 2 that map to null, results
     * ends up with 3 items but totalCount keeps its old value.
     */
    fun <R : Any> mapNotNull(fn: (T) -> R?): CursorPaginatedResponse<R> {
        return CursorPaginatedResponse(
                hasNextPage,
                hasPreviousPage,
                startCursor,
                endCursor,
                totalCount,
                newCount,
                results.mapNotNull(fn)
        )
    }

    /**
     * Call this as earlier + later. The start side (hasPreviousPage, startCursor) comes from this,
     * while the end side and the counts come from next, and results are joined in that order.
     */
    operator fun plus(next: CursorPaginatedResponse<T>): CursorPaginatedResponse<T> {
        return CursorPaginatedResponse(
                hasNextPage = next.hasNextPage,
                hasPreviousPage = hasPreviousPage,
                startCursor = startCursor,
                endCursor = next.endCursor,
                totalCount = next.totalCount,
                newCount = next.newCount,
                results = results + next.results
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CursorPaginatedResponse<*>) return false

        if (hasNextPage != other.hasNextPage) return false
        if (hasPreviousPage != other.hasPreviousPage) return false
        if (startCursor != other.startCursor) return false
        if (endCursor != other.endCursor) return false
        if (totalCount != other.totalCount) return false
        if (newCount != other.newCount) return false
        if (results != other.results) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans hash as 1 or 0 and null fields hash as 0, and each field is folded in with the
        // usual multiplier of 31.
        var result = if (hasNextPage) 1 else 0
        result = 31 * result + (if (hasPreviousPage) 1 else 0)
        result = 31 * result + (startCursor?.hashCode() ?: 0)
        result = 31 * result + (endCursor?.hashCode() ?: 0)
        result = 31 * result + totalCount.hashCode()
        result = 31 * result + (newCount?.hashCode() ?: 0)
        result = 31 * result + results.hashCode()
        return result
    }

    override fun toString(): String {
        return "CursorPaginatedListResponse(hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage, startCursor=$startCursor, endCursor=$endCursor, totalCount=$totalCount, newCount=$newCount, results=$results)"
    }

}
