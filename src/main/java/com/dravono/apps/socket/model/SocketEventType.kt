/*
 * Lists the watch and leave actions for events, exhibitors, planning and streams, each carrying
 * its lowercase snake_case string value.
 */
package com.dravono.apps.socket.model

enum class SocketEventType(val value: String) {
    WATCH_EVENT("watch_event"),
    LEAVE_EVENT("leave_event"),
    WATCH_EXHIBITOR("watch_exhibitor"),
    LEAVE_EXHIBITOR("leave_exhibitor"),
    WATCH_PLANNING("watch_planning"),
    LEAVE_PLANNING("leave_planning"),
    WATCH_STREAM("watch_stream"),
    LEAVE_STREAM("leave_stream"),
}
