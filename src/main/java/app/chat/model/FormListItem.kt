package app.chat.model

/**
 * A row of a chat form list: a loading placeholder or a form field.
 */
sealed class FormListItem

object ShimmerItem : FormListItem()

sealed class FormItem : FormListItem()
