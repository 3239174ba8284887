package app.chat.model

/**
 * A field the user can answer by choosing among options.
 */
interface FormUpdate {
    val fieldData: FormFieldData
    val options: List<ChoiceOption>
}

data class CheckboxFormItem(
    override val fieldData: FormFieldData,
    override val options: List<ChoiceOption>,
) : FormItem(), FormUpdate

data class RadioFormItem(
    override val fieldData: FormFieldData,
    override val options: List<ChoiceOption>,
) : FormItem(), FormUpdate

/**
 * A field shown as its results: one progress row per option.
 */
data class TextFormItem(
    val field: FormUpdate,
    val progressItems: List<ProgressItem>,
) : FormItem()
