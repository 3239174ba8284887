/*
 * Lists the three time phases that TimeStatusChecker assigns, measured against now.
 */
package app.meeting

enum class MeetingTimeState {
    PRIOR, IN_PROGRESS, FINISHED
}
