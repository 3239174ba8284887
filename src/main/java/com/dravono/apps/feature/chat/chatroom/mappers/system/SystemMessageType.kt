/*
 * Ties each system message key string to the resources that format it. The three membership events
 * carry a Names set of multiple, single and self templates, and channel closing carries one fixed
 * string. SystemMessageFormatter switches on the resources value to build the text.
 */
package com.dravono.apps.feature.chat.chatroom.mappers.system

import com.dravono.apps.feature.chat.ChatStrings

enum class SystemMessageType (
    val value: String,
    val resources: CustomField
) {
    USER_ADDED(
        "user_added",
        CustomField.Names(
            ChatStrings.USER_ADDED_MULTIPLE,
            ChatStrings.USER_ADDED_SINGLE,
            ChatStrings.USER_ADDED_SELF
        )
    ),
    USER_REMOVED(
        "user_removed",
        CustomField.Names(
            ChatStrings.USER_REMOVED_MULTIPLE,
            ChatStrings.USER_REMOVED_SINGLE,
            ChatStrings.USER_REMOVED_SELF
        )
    ),
    USER_LEAVE(
        "user_leave",
        CustomField.Names(
            ChatStrings.USER_LEAVE_MULTIPLE,
            ChatStrings.USER_LEAVE_SINGLE,
            ChatStrings.USER_LEAVE_SELF
        )
    ),
    /**
     * A Single entry inserts no names, so the formatter ignores the attachment list for this type.
     */
    CHANNEL_CLOSE(
        "channel_close",
        CustomField.Single(
            ChatStrings.CHANNEL_CLOSED
        )
    );
}
