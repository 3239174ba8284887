/*
 * Declares the callbacks through which community rows report link, contact, group, see-more, retry
 * and action selections to their host.
 */
package app.ui.viewholder

import model.Location
import model.ButtonItem
import model.Sponsor

interface CommunityActions {

    fun onWebsiteClicked(url: String)

    fun onMemberClicked(member: Sponsor)

    fun onEmailClicked(email: String)

    fun onGroupSelected(group: ButtonItem)

    fun onSeeMoreClicked()

    fun onRetry()

    fun onActionSelected(action: Location)
}
