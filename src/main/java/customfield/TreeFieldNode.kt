/*
 * Value of one tree node: an id and the text shown for it.
 */
package customfield

data class TreeFieldNode(
        val id: String,
        val text: String
)
