/*
 * Displays an InfoItem's tags in a wrapping flexbox list, its custom fields in a vertical list,
 * and its HTML description as expandable text. The two adapters and their layout managers are
 * attached once in init, and each bind only swaps their items and coloring.
 */
package exhibitor.details.items

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.coloring.AppColoring
import app.imagepicker.applyColoring
import app.imagepicker.context
import app.imagepicker.fromHtml
import extensions.getLayoutInflater
import coreresources.CoreLayouts
import app.tag.TextTagAdapter
import app.ui.diff.BaseViewHolder
import binding.ExpandableTextBinding
import com.google.android.flexbox.FlexboxLayoutManager
import customfield.FieldAdapter

class InfoViewHolder private constructor(
    private val binding: ExpandableTextBinding,
    callbacks: Callbacks,
) : BaseViewHolder<InfoItem>(binding.root) {

    interface Callbacks : FieldAdapter.Callbacks

    /**
     * Both adapters live as long as the holder, so rebinding reuses them instead of creating new
     * ones.
     */
    private val adapterTags = TextTagAdapter(layoutId = CoreLayouts.textTag, false)
    private val adapterCustomFields = FieldAdapter(callbacks)

    companion object CREATOR {
        fun create(parent: ViewGroup, callbacks: Callbacks) = with(parent) {
            val binding = ExpandableTextBinding.inflate(getLayoutInflater(), this, false)
            InfoViewHolder(binding, callbacks)
        }
    }

    init {
        binding.detailList.adapter = adapterTags
        binding.detailList.layoutManager = FlexboxLayoutManager(context)
        binding.recyclerView.adapter = adapterCustomFields
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun bind(item: InfoItem, coloring: AppColoring) {
        super.bind(item, coloring)

        // Null lists become empty so a reused holder clears rows left from a previous item.
        adapterTags.setItems(item.tags ?: emptyList())
        adapterCustomFields.setItems(item.customFields ?: emptyList())

        // The description is parsed as HTML and trimmed; a null description reaches setTextOrHide
        // as null.
        binding.expandableText.setTextOrHide(
            item.description?.fromHtml()?.trim()
        )

        binding.expandableText.applyColoring(coloring)
        adapterTags.coloring = coloring
        adapterCustomFields.coloring = coloring
    }
}
