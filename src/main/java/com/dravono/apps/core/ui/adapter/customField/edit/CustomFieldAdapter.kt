/*
 * Recycler adapter for the custom-field edit list. getItemViewType maps each concrete field type
 * to a number. onCreateViewHolder turns that number into the matching holder. onBindViewHolder
 * casts the holder back to that type and binds it. All three methods describe the same table, so a
 * new field type must be added to all of them. Every holder receives the same callbacks object.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.ViewGroup
import customfield.CustomField
import customfield.DateCustomField
import customfield.ImageCustomField
import customfield.LongTextCustomField
import customfield.MultiSelectCustomField
import customfield.MultipleTextCustomField
import customfield.NumberCustomField
import customfield.SingleSelectCustomField
import customfield.TextCustomField
import customfield.UrlCustomField
import app.ui.diff.BaseListAdapter

class CustomFieldAdapter(private val callbacks: CustomFieldAdapterCallbacks) : BaseListAdapter<CustomField, BaseCustomFieldViewHolder<*>>() {
    /**
     * Combines the value, URL and image callback interfaces, so one implementer can be handed to
     * every holder type.
     */
    interface CustomFieldAdapterCallbacks : BaseCustomFieldViewHolder.CustomFieldValueListener,
            UrlFieldViewHolder.UrlFieldCallbacks, ImageCustomFieldViewHolder.ImageCustomFieldCallbacks

    private companion object {}

    override fun areItemsTheSame(old: CustomField, obj: CustomField): Boolean {
        val equalityIgnoredClasses = arrayOf<Class<*>>(ImageCustomField::class.java)
        // Both items must have exactly the ImageCustomField runtime class, because the check uses
        // javaClass and not is. Subclasses and mixed pairs, such as an image field next to a text
        // field, skip this branch and return true.
        if (equalityIgnoredClasses.contains(old.javaClass) && equalityIgnoredClasses.contains(obj.javaClass)) {
            // Only image fields go through the base comparison; every other field counts as the same item
            return super.areItemsTheSame(old, obj)
        }
        return true
    }

    override fun onBindViewHolder(holder: BaseCustomFieldViewHolder<*>, position: Int) {
        // Each cast relies on getItemViewType having chosen this holder type for the same
        // position. A field type missing from this list is left unbound, although getItemViewType
        // would already have thrown for it.
        when (val item = items[position]) {
            is TextCustomField -> (holder as TextFieldViewHolder2).bind(item, coloring)
            is LongTextCustomField -> (holder as TextFieldViewHolder).bind(item, coloring)
            is MultipleTextCustomField -> (holder as TagInputViewHolder).bind(item, coloring)
            is NumberCustomField -> (holder as NumberFieldViewHolder).bind(item, coloring)
            is UrlCustomField -> (holder as UrlFieldViewHolder).bind(item, coloring)
            is SingleSelectCustomField -> (holder as SpinnerFieldViewHolder).bind(item, coloring)
            is DateCustomField -> (holder as DateCustomFieldViewHolder).bind(item, coloring)
            is ImageCustomField -> (holder as ImageCustomFieldViewHolder).bind(item, coloring)
            is MultiSelectCustomField -> (holder as DropdownTagsViewHolder).bind(item, coloring)
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCustomFieldViewHolder<*> {
        // These numbers must match the ones returned by getItemViewType. Any other value throws.
        return when (viewType) {
            0 -> TextFieldViewHolder2.create(parent, callbacks)
            1 -> TextFieldViewHolder.create(parent, callbacks)
            2 -> TagInputViewHolder.create(parent, callbacks)
            3 -> NumberFieldViewHolder.create(parent, callbacks)
            4 -> UrlFieldViewHolder.create(parent, callbacks)
            5 -> SpinnerFieldViewHolder.create(parent, callbacks)
            6 -> DateCustomFieldViewHolder.DateCustomFieldViewHolderFactory.create(parent, callbacks)
            7 -> ImageCustomFieldViewHolder.ImageCustomFieldViewHolderFactory.create(parent, callbacks)
            8 -> DropdownTagsViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The first matching branch wins, so branch order matters only if one of these field
        // classes extends another.
        return when (item) {
            is TextCustomField -> 0
            is LongTextCustomField -> 1
            is MultipleTextCustomField -> 2
            is NumberCustomField -> 3
            is UrlCustomField -> 4
            is SingleSelectCustomField -> 5
            is DateCustomField -> 6
            is ImageCustomField -> 7
            is MultiSelectCustomField -> 8
            else -> throw IllegalArgumentException("Unsupported edition of custom field: $item")
        }
    }
}
