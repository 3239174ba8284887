/*
 * Row for one section of custom fields, holding its own vertical list of fields fed by a
 * FieldAdapter that each holder creates once. Binding sets the title, replaces the inner list's
 * items and coloring, and shows the edit button only in edit mode.
 */
package customfield

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.Ids
import app.common2.LayoutIds
import app.coloring.AppColoring
import app.imagepicker.context
import app.imagepicker.inflate
import app.ui.diff.BaseViewHolder

class FieldGroupViewHolder(view: View, callbacks: GroupCallbacks) : BaseViewHolder<CustomFieldsSection>(view) {
  interface GroupCallbacks : FieldAdapter.Callbacks {
    fun onEditRequested(section: CustomFieldsSection)
  }

  companion object Factory {
    fun create(parent: ViewGroup, callbacks: GroupCallbacks): FieldGroupViewHolder {
      return FieldGroupViewHolder(parent.inflate(LayoutIds.itemFieldGroup), callbacks)
    }
  }

  private val adapter = FieldAdapter(callbacks)
  private val fieldList: RecyclerView = view.findViewById(Ids.fieldList)
  private val editButton: Button = view.findViewById(Ids.editButton)
  private val titleView: TextView = view.findViewById(Ids.sectionTitle)

  init {
    fieldList.adapter = adapter
    fieldList.layoutManager = LinearLayoutManager(context())
    // The click reads item when it happens, so it reports the section bound at that moment rather
    // than one captured when the holder was built.
    editButton.setOnClickListener { callbacks.onEditRequested(item) }
  }

  override fun bind(item: CustomFieldsSection, coloring: AppColoring) {
    super.bind(item, coloring)
    titleView.text = item.title
    adapter.setItems(item.customFields)
    editButton.isVisible = item.isEditMode
    adapter.coloring = coloring
  }
}
