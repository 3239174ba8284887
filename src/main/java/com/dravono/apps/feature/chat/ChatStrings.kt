/*
 * Names the string resource ids used across the chat feature, read from its R.
 */
package com.dravono.apps.feature.chat

/**
 * String ids of the chat feature.
 */
object ChatStrings {
    val AND = R.string.chat_and
    val CHANNEL_CLOSED = R.string.chat_channel_closed
    /**
     * The membership notices come in threes: one for several users, one for the current user and
     * one for a single user. There is a set for adding, one for leaving and one for removing.
     */
    val USER_ADDED_MULTIPLE = R.string.chat_user_added_multiple
    val USER_ADDED_SELF = R.string.chat_user_added_self
    val USER_ADDED_SINGLE = R.string.chat_user_added_single
    val USER_LEAVE_MULTIPLE = R.string.chat_user_leave_multiple
    val USER_LEAVE_SELF = R.string.chat_user_leave_self
    val USER_LEAVE_SINGLE = R.string.chat_user_leave_single
    val USER_REMOVED_MULTIPLE = R.string.chat_user_removed_multiple
    val USER_REMOVED_SELF = R.string.chat_user_removed_self
    val USER_REMOVED_SINGLE = R.string.chat_user_removed_single
    val anyTime = R.string.chat_any_time
    val cancel = R.string.chat_cancel
    val cannotLeaveMessage = R.string.chat_cannot_leave_message
    val chatsTitle = R.string.chat_chats_title
    /**
     * common_you and you name two different string resources.
     */
    val common_you = R.string.chat_common_you
    val emptyActionText = R.string.chat_empty_action_text
    val emptyMessage = R.string.chat_empty_message
    val errorMessage = R.string.chat_error_message
    val formDescription = R.string.chat_form_description
    val formInfo = R.string.chat_form_info
    val leave = R.string.chat_leave
    val leaveDialogMessage = R.string.chat_leave_dialog_message
    val leaveDialogTitle = R.string.chat_leave_dialog_title
    val participantsCountLabel = R.string.chat_participants_count_label
    val titleGroup = R.string.chat_title_group
    val toolbarTitle = R.string.chat_toolbar_title
    val you = R.string.chat_you
}
