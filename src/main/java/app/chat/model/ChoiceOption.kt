package app.chat.model

/**
 * One option of a select field; id is the option's value. selected: the user picked it.
 */
data class ChoiceOption(
    val id: String,
    val fieldId: String,
    val itemText: String,
    val isCorrect: Boolean,
    val isEnabled: Boolean,
    val selected: Boolean = false,
)
