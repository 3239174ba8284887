package app.ui.list

/**
 * A list row that shows a header text.
 */
interface HeaderContent {
    val text: String
}
