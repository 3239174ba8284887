/*
 * Data for the summary card; additionalImages may hold null entries.
 */
package exhibitor.details.items

data class SummaryItem(
    val title: String,
    val categoryName: String?,
    val isBookmarked: Boolean,
    val imageUrl: String?,
    val additionalImages: List<String?>,
) : DetailItem()
