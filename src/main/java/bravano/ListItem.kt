/*
 * Sealed base for rows in the exhibitor list, each with a String key.
 */
package bravano

sealed class ListItem {
    abstract val key: String
}
