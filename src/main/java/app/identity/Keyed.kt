/*
 * Marks objects that expose a string key identifying them.
 */
package app.identity

interface Keyed {
    val key: String
}
