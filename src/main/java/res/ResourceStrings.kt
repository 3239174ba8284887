/*
 * Holds the id of the common event string from R.
 */
package res

object ResourceStrings {
    val commonEvent = R.string.common_event
}
