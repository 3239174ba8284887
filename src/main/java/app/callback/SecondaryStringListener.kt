/*
 * Callback contract that passes a string value to one of two implementer hooks.
 */
package app.callback

interface SecondaryStringListener {
    fun onPrimary(value: String)
    fun onSecondary(value: String)
}
