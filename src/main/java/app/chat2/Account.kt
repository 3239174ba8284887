package app.chat2

import app.model2.PersonSummary
import com.dravono.apps.android.chatapi.fragment.UserFragment

/**
 * Who a chat message, mention or participant stands for: a user, a bot, an event or an exhibitor.
 */
sealed class Account {
    abstract val id: String
    abstract val name: String
    abstract val image: String?

    companion object {
        /**
         * The account a chat user stands for, by the kind of its external resource; null when it
         * has none of these kinds.
         */
        fun fromUser(user: UserFragment): Account? {
            val fragments = user.externalRessource?.fragments ?: return null
            fragments.externalUser?.let {
                return AccountImpl(PersonSummary(it.id, it.firstName ?: "", it.lastName ?: "", it.jobTitle, it.organization, it.pictureUrl, null))
            }
            fragments.externalBotFragment?.let { return Bot(it.id, it.displayName, it.pictureUrl) }
            fragments.externalEventFragment?.let { return Event2(it.id, it.displayName, it.pictureUrl) }
            fragments.externalExhibitorFragment?.let { return Exhibitor(it.id, it.displayName, it.pictureUrl) }
            return null
        }
    }
}
