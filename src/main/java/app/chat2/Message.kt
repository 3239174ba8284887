package app.chat2

import mm.t_2

/**
 * Every message carries an id and a date of type t_2.
 */
sealed class Message : ChatItem() {
    abstract val id: String
    abstract val date: t_2
}
