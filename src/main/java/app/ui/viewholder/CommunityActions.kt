package app.ui.viewholder

import app.community.actions.CommunityAction
import app.community.actions.Group
import app.community.actions.Member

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
