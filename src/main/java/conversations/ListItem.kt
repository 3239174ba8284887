package conversations

/**
 * A row of the conversation list: a section header or a conversation.
 */
interface ListItem

data class HeaderItem(val text: String) : ListItem
