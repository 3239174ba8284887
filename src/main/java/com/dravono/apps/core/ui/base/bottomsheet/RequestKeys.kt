/*
 * Builds the three result keys by appending suffixes to the prefix; for the prefix "edit_",
 * showActionKey is "edit_action_show".
 */
package com.dravono.apps.core.ui.base.bottomsheet

class RequestKeys(private val requestKeyPrefix: String) {
    val hideActionKey: String get() = "${requestKeyPrefix}action_hide"
    val showActionKey: String get() = "${requestKeyPrefix}action_show"
    val selectActionKey: String get() = "${requestKeyPrefix}action_select"

    companion object
}
