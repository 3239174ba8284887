package filters

/**
 * One filter of a list, keyed by its EventFilter id, with the options chosen in it; a category
 * without options filters nothing.
 */
data class FilterCategory(
    val id: String,
    val options: List<FilterCategoryOption>
)

data class FilterCategoryOption(
    val id: String,
    val value: String
)
