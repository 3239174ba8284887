/*
 * Callback contract that hands a string to its implementer through one of two hooks.
 */
package app.callback

interface PrimaryStringListener {
    fun onPrimary(value: String)
    fun onSecondary(value: String)
}
