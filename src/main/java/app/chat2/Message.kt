package app.chat2

import org.threeten.bp.ZonedDateTime

/**
 * Every message carries an id and a date.
 */
sealed class Message : ChatItem() {
    abstract val id: String
    abstract val date: ZonedDateTime
}
