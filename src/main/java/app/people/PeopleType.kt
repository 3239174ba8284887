/*
 * Kinds of horizontal people row, each with its own view type.
 */
package app.people

enum class PeopleType {
    RECOMMENDED, ONLINE
}
