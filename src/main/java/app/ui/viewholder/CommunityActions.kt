package app.ui.viewholder

import model.Location as CommunityAction
import model.ButtonItem as Group
import model.Sponsor as Member

/**
 * Actions a community screen reports: links, members, groups, retry and chosen actions.
 */
interface CommunityActions {

    fun onWebsiteClicked(url: String)

    fun onMemberClicked(member: Member)

    fun onEmailClicked(email: String)

    fun onGroupSelected(group: Group)

    fun onSeeMoreClicked()

    fun onRetry()

    fun onActionSelected(action: CommunityAction)
}
