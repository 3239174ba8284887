/*
 * A page-numbered slice of results whose hasNextPage is derived from page and totalPages; equality
 * covers all four constructor fields.
 */
package app.paging

class PaginatedListResponse<T>(
        val page: Int,
        private val totalResults: Int,
        private val totalPages: Int,
        val results: List<T>
) {
    /**
     * Treats page as zero-based and is computed once at construction. Page 1 of 3 gives 1 < 2,
     * which is true, while page 2 gives false.
     */
    val hasNextPage = page < totalPages - 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaginatedListResponse<*>) return false

        if (page != other.page) return false
        if (totalResults != other.totalResults) return false
        if (totalPages != other.totalPages) return false
        if (results != other.results) return false

        return true
    }

    override fun hashCode(): Int {
        var result = page.hashCode()
        result = 31 * result + totalResults.hashCode()
        result = 31 * result + totalPages.hashCode()
        result = 31 * result + results.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaginatedListResponse(page=$page, totalResults=$totalResults, totalPages=$totalPages, results=$results)"
    }
}
