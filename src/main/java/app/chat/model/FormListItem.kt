package app.chat.model

/**
 * A row of a chat form list: a loading placeholder or a form field.
 */
sealed class FormListItem

object ShimmerItem : FormListItem()

/**
 * A field of a form; id is its form's id. loading is true while a reply to it is on its way.
 */
sealed class FormItem : FormListItem() {
    abstract val fieldData: FormFieldData
    open val loading: Boolean get() = false
    val id: String get() = fieldData.formId
}
