/*
 * The three call kinds a MeetingListRequest carries in vscType.
 */
package app.video

enum class VscType {
    ROUNDTABLE,
    ROUNDTABLE_AUDIO,
    VIDEO_CALL,
}
