/*
 * Sealed base for cards, each identified by a cardId string.
 */
package ui.sections

sealed class Card(
    val cardId: String
)
