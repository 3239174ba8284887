/*
 * Immutable holder of a single isPending flag, used as MeetingActivity.replyAction.
 */
package app.activity

data class ReplyAction(
    val isPending: Boolean
)
