package app.chat.model

/**
 * A field the user can answer by choosing among options.
 */
interface FormUpdate {
    val fieldData: FormFieldData
    val options: List<ChoiceOption>
    val id: String

    /**
     * The same field marked as sent (shown loading) or not.
     */
    fun toFormItem(isSubmitted: Boolean): FormItem
}

data class CheckboxFormItem(
    override val fieldData: FormFieldData,
    override val options: List<ChoiceOption>,
    override val loading: Boolean = false,
) : FormItem(), FormUpdate {
    override fun toFormItem(isSubmitted: Boolean) = copy(loading = isSubmitted)
}

data class RadioFormItem(
    override val fieldData: FormFieldData,
    override val options: List<ChoiceOption>,
    override val loading: Boolean = false,
) : FormItem(), FormUpdate {
    override fun toFormItem(isSubmitted: Boolean) = copy(loading = isSubmitted)
}

/**
 * A field shown as its results: one progress row per option.
 */
data class TextFormItem(
    val field: FormUpdate,
    val progressItems: List<ProgressItem>,
    val infoHidden: Boolean = false,
) : FormItem() {
    override val fieldData: FormFieldData get() = this.field.fieldData
}
