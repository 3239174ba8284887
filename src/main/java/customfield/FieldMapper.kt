/*
 * Converts a FieldUnion, which carries an optional fragment for each kind of field, into the app's
 * CustomField model. mapField gets the shared definition through findDefinition, takes the first
 * present fragment that yields a field, and drops fields without a value unless asked to keep
 * them. buildTree turns tree-field paths into a TreeNode hierarchy for TreeCustomField.
 */
package customfield

import app.selection.SelectableValue
import com.dravono.apps.android.coreapi.fragment.FieldDefinition
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.fragment.TreeField
import data.tree.TreeNode
import network.toDate
import org.threeten.bp.format.DateTimeFormatter as DateFormatter

class FieldMapper {
  /**
   * The root has empty value and text and serves only as the common parent. Each stored value adds
   * its path, in the order the path lists its steps, through addPath.
   */
  private fun buildTree(treeField: TreeField): TreeNode<TreeFieldNode> {
    val root = TreeNode(TreeFieldNode("", ""))
    for (value in treeField.values) {
      val path = value.path.map { TreeFieldNode(it.value, it.text) }
      root.addPath(path)
    }
    return root
  }

  fun mapField(fieldUnion: FieldUnion, dateFormatter: DateFormatter, showEmptyValues: Boolean = false): CustomField? {
    // Without a definition there is no id or title to build from, so the field is dropped.
    val fieldDefinition = findDefinition(fieldUnion) ?: return null

    val title = fieldDefinition.name
    // The title doubles as the hint when no placeholder is set.
    val placeholder = fieldDefinition.placeholder ?: title
    val canEdit = fieldDefinition.isEditable

    // Each field type is tried in turn; a type that yields no field falls through to the next one.
    val customField: CustomField? = fieldUnion.fragments.textField?.let { data ->
      TextCustomField(
          id = fieldDefinition.id,
          title = title,
          isEditable = canEdit,
          text = data.value?.text ?: "",
          hint = placeholder,
          maxLength = data.definition.maxCharacters ?: -1
      )
    } ?: fieldUnion.fragments.longTextField?.let { data ->
      LongTextCustomField(
          id = fieldDefinition.id,
          title = title,
          isEditable = canEdit,
          text = data.value?.longText ?: "",
          hint = placeholder,
          maxLength = data.definition.maxCharacters ?: -1
      )
    } ?: fieldUnion.fragments.dateField?.let { data ->
      val date = data.value?.date?.let { it.toDate() }
      // A missing date gives a null date and empty display text.
      DateCustomField(
          id = fieldDefinition.id,
          title = title,
          isEditable = canEdit,
          date = date,
          text = date?.let { dateFormatter.format(it) } ?: ""
      )
    } ?: fieldUnion.fragments.urlField?.let { data ->
      UrlCustomField(
          id = fieldDefinition.id,
          title = title,
          isEditable = canEdit,
          url = data.value?.url,
          hint = placeholder
      )
    } ?: fieldUnion.fragments.mediaField?.let { data ->
      ImageCustomField(
          id = fieldDefinition.id,
          title = title,
          isEditable = canEdit,
          imageUrl = data.value?.url
      )
    } ?: fieldUnion.fragments.numberField?.let { data ->
      NumberCustomField(
          id = fieldDefinition.id,
          title = title,
          isEditable = canEdit,
          number = data.value?.number,
          hint = placeholder
      )
    } ?: fieldUnion.fragments.selectField?.let { data ->
      val options = data.definition.selectOptions.map {
        // Each option keeps its value as id and its text for display.
        TextValue(it.value, it.text)
      }

      // A select without options yields null, so the chain moves on to the remaining fragments.
      if (options.isEmpty()) null else {
        // indexOfFirst gives -1 when no value is set or the value matches no option. With options
        // a and b and stored value b, the index is 1.
        val selectedIndex = options.indexOfFirst { it.id == data.value?.value }
        SingleSelectCustomField(
            id = fieldDefinition.id,
            title = title,
            isEditable = canEdit,
            values = options,
            selectedIndex = selectedIndex
        )
      }
    } ?: fieldUnion.fragments.multipleTextField?.let { data ->
      MultipleTextCustomField(
          id = fieldDefinition.id,
          title = title,
          isEditable = canEdit,
          values = data.values.map { it.text },
          maxCharacters = data.definition.maxCharacters ?: -1,
          maxChoices = data.definition.maxChoices ?: -1,
      )
    } ?: fieldUnion.fragments.multipleSelectField?.let { data ->
      val selectedValues = data.values.map { it.value }
      // An option is marked selected when its value is among the stored values. Stored values that
      // match no option are dropped.
      val options = data.definition.selectOptions.map {
        SelectableValue(it.value, it.text, selectedValues.contains(it.value))
      }

      if (options.isEmpty()) null else {
        MultiSelectCustomField(
            id = fieldDefinition.id,
            title = title,
            isEditable = canEdit,
            selectOptions = options,
            maxOptions = data.definition.maxChoices ?: -1,
            hint = placeholder,
        )
      }
    } ?: fieldUnion.fragments.treeField?.let { data ->
      TreeCustomField(
          id = fieldDefinition.id,
          title = title,
          isEditable = canEdit,
          tree = buildTree(data),
      )
    }

    if (customField == null) {
      return null
    }

    // A field is kept when empty values are requested or it reports a value. Otherwise the caller
    // gets null, just as for a union with no usable fragment.
    if (showEmptyValues || customField.hasValue) {
      return customField
    }

    return null
  }

  /**
   * Returns the definition of the first present fragment, tried in a fixed order that differs from
   * mapField's. Returns null when no fragment is present.
   */
  fun findDefinition(fieldUnion: FieldUnion): FieldDefinition? {
    with(fieldUnion.fragments) {
      return dateField?.definition?.fragments?.fieldDefinition
          ?: longTextField?.definition?.fragments?.fieldDefinition
          ?: mediaField?.definition?.fragments?.fieldDefinition
          ?: multipleSelectField?.definition?.fragments?.fieldDefinition
          ?: multipleTextField?.definition?.fragments?.fieldDefinition
          ?: numberField?.definition?.fragments?.fieldDefinition
          ?: selectField?.definition?.fragments?.fieldDefinition
          ?: textField?.definition?.fragments?.fieldDefinition
          ?: treeField?.definition?.fragments?.fieldDefinition
          ?: urlField?.definition?.fragments?.fieldDefinition
    }
  }
}
