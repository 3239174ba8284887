/*
 * Joins location aliases with bullet separators; a null or empty array yields null.
 */
package app.maps

class LocationAliasFormatter {
    fun joinAliases(aliases: Array<String>?) = aliases
        ?.takeIf { it.isNotEmpty() }
        ?.joinToString(" • ")
}
