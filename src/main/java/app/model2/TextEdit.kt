package app.model2

/**
 * A free text field; a maxLength of 0 or less means no limit and no counter.
 */
data class TextEdit(
    val title: String,
    val hint: String?,
    val text: String?,
    val maxLength: Int = 0,
    val isFocused: Boolean
) : BaseEdit()
