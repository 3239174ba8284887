/*
 * Builds the text of a chat system message from string resources and the list of people the
 * message is about. formatMessage picks the template by the CustomField variant. For Names it
 * chooses a plural, single or self template, and formatAttachmentNames fills the name slot.
 */
package com.dravono.apps.feature.chat.chatroom.mappers.system

import android.content.res.Resources
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.data.SessionManager
import com.dravono.apps.feature.chat.ChatStrings

internal class SystemMessageFormatter(
    private val sessionManager: SessionManager,
    private val resources: Resources
) {
    /**
     * Joins display names with a spaced, localized "and", so two entries give "A and B". The
     * signed-in user's entry becomes the localized "you", and a null display name becomes an empty
     * string.
     */
    private fun formatAttachmentNames(customField: List<MessageFragment.AsExternalMessageAttachment>): String {
        return customField.joinToString(" ${resources.getString(ChatStrings.AND)} ") {
            val name = if (it.userId == sessionManager.getSelfId()) {
                resources.getString(ChatStrings.common_you)
            } else {
                it.displayName ?: ""
            }
            return@joinToString name
        }
    }

    fun formatMessage(typeResources: CustomField, attachments: List<MessageFragment.AsExternalMessageAttachment>): String {
        return when (typeResources) {
            is CustomField.Names -> {
                // Checked only when the list has at most one entry. With several entries, the self
                // user shows up as "you" inside the joined list instead. An empty list falls
                // through to the single template with an empty name.
                val authorIsMe = attachments.any { it.userId == sessionManager.getSelfId() }
                if (attachments.size > 1) {
                    resources.getString(typeResources.multiple, formatAttachmentNames(attachments))
                } else {
                    if (authorIsMe) {
                        resources.getString(typeResources.self)
                    } else {
                        resources.getString(
                            typeResources.single,
                            formatAttachmentNames(attachments)
                        )
                    }
                }
            }
            is CustomField.Single -> {
                resources.getString(typeResources.singleStringRes)
            }
        }
    }
}
