/*
 * Receives actions that carry no item: edit, delete, expand, collapse and refresh.
 */
package com.dravono.apps.feature.meetings.adapter

interface ItemEventHandler {
    fun onEditClicked()
    fun onDeleteClicked()
    fun onExpandClicked()
    fun onCollapseClicked()
    fun onRefresh()
}
