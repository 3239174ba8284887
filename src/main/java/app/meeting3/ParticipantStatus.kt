/*
 * Participant response states. Unknown server values arrive here as PENDING.
 */
package app.meeting3

enum class ParticipantStatus {
    CONFIRMED, DECLINED, PENDING, NO_SHOW
}
