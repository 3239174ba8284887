package app.chat.model

/**
 * One option's result; percentage is null when nobody replied.
 */
data class ProgressItem(
    val name: String,
    val percentage: Int?,
    val isSelected: Boolean,
    val isCorrectAnswer: Boolean,
)
