package app.chat2

/**
 * Who a chat message, mention or participant stands for: a user, a bot, an event or an exhibitor.
 */
sealed class Account {
    abstract val id: String
    abstract val name: String
    abstract val image: String?
}
