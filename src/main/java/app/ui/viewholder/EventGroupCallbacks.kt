/*
 * Adds group-level selection to the single-event callback, used by the group holders' see-more
 * buttons.
 */
package app.ui.viewholder

import com.dravono.apps.feature.community.model.EventGroupType

interface EventGroupCallbacks : EventCallbacks {

    fun onGroupTypeSelected(groupType: EventGroupType)
}
