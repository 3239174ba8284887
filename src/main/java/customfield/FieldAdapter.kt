/*
 * Shows a list of custom fields, one row per field, choosing the holder by the field's class.
 * getItemViewType maps each class to a number, onCreateViewHolder inflates the holder for that
 * number, and onBindViewHolder casts the holder back by the item's class. The three mappings must
 * agree, or the cast throws. Image clicks go from ImageViewHolder to this adapter and on to
 * Callbacks.
 */
package customfield

import app.common2.LayoutIds
import app.imagepicker.inflate
import app.ui.diff.BaseListAdapter
import android.view.ViewGroup

class FieldAdapter(private val callbacks: Callbacks) : BaseListAdapter<CustomField, BaseFieldViewHolder<*>>(), ImageViewHolder.ImageClickListener {

  override fun onBindViewHolder(holder: BaseFieldViewHolder<*>, position: Int) {
    val item = items[position]
    when (item) {
      is ScalarCustomField -> (holder as TextViewHolder).bind(item, coloring)
      is MultiValueCustomField -> (holder as TagsViewHolder).bind(item, coloring)
      is LongTextCustomField -> (holder as LongTextViewHolder).bind(item, coloring)
      is ColorsCustomField -> (holder as ColorsCustomFieldViewHolder).bind(item, coloring)
      is UrlCustomField -> (holder as UrlFieldViewHolder).bind(item, coloring)
      is ImageCustomField -> (holder as ImageViewHolder).bind(item, coloring)
      is TreeCustomField -> (holder as TreeCustomFieldViewHolder).bind(item, coloring)
    }

    // The position check keeps items[position + 1] in range. With 3 items, the row at position 2
    // gets false for both values, so its dividers hide.
    val nextIsNotFullWidth = position < itemCount - 1 && !items[position + 1].isFullWidth
    val nextExists = position < itemCount - 1
    holder.updateDividers(nextExists, nextIsNotFullWidth)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFieldViewHolder<*> {
    return when (viewType) {
      0 -> TextViewHolder(parent.inflate(LayoutIds.itemTextField))
      1 -> TagsViewHolder(parent.inflate(LayoutIds.itemTagsField))
      // Colors fields reuse the tags layout.
      2 -> ColorsCustomFieldViewHolder(parent.inflate(LayoutIds.itemTagsField))
      3 -> UrlFieldViewHolder(parent.inflate(LayoutIds.itemUrlField))
      4 -> ImageViewHolder(parent.inflate(LayoutIds.itemImageField), this)
      5 -> LongTextViewHolder(parent.inflate(LayoutIds.itemLongTextField))
      6 -> TreeCustomFieldViewHolder.create(parent)
      else -> throw IllegalStateException("Unknown viewType: $viewType")
    }
  }

  override fun getItemViewType(position: Int): Int {
    return when (items[position]) {
      is ScalarCustomField -> 0
      is MultiValueCustomField -> 1
      is ColorsCustomField -> 2
      is UrlCustomField -> 3
      is ImageCustomField -> 4
      is LongTextCustomField -> 5
      is TreeCustomField -> 6
    }
  }

  /**
   * The adapter passes itself as the listener of each ImageViewHolder and forwards the URL
   * unchanged to the callbacks.
   */
  override fun onImageClicked(url: String) {
    callbacks.onImageClicked(url)
  }

  interface Callbacks : ImageViewHolder.ImageClickListener

  private companion object
}
