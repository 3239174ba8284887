/*
 * Feeds a RecyclerView with a mixed list of one tag filter row, section headers and contact rows,
 * and serves the material scrollbar's fast-scroll queries for that list. BaseListAdapter holds the
 * current list, and each submitList makes the HeaderScrollManager recompute its depth data. The
 * manager is created only by initScrollManager, so that call must come before submitList or any
 * depth or scroll query. getItemViewType picks the row kind, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder casts the item by holder class, so the three must stay in
 * step.
 */
package com.dravono.apps.android.ui.contacts

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import adapters.BaseListAdapter
import app.ui.list.ListItemViewHolder
import bindings.ContactItemBinding
import app.ui.diff.ColoringHolder
import com.dravono.apps.android.gulfood.R
import app.databinding.UserTagsBinding
import com.dravono.apps.android.ui.contacts.model.ContactTag as Contact
import com.dravono.apps.android.ui.contacts.model.ContactItem
import com.dravono.apps.android.ui.contacts.model.ListItem
import com.dravono.apps.android.ui.contacts.model.SectionHeader
import com.dravono.apps.android.ui.contacts.model.TagFilter
import app.imagepicker.applyColoring
import com.dravono.apps.core.ui.model.iconRes
import com.turingtechnologies.materialscrollbar.FastScrollerUtil
import com.turingtechnologies.materialscrollbar.ICustomAdapter
import com.turingtechnologies.materialscrollbar.ICustomScroller
import app.imagepicker.layoutInflater

class ContactsAdapter(
    private val appColoringProvider: ColoringHolder,
    context: Context,
    private val onTagClickedListener: (Contact) -> Unit,
) : BaseListAdapter<ListItem, RecyclerView.ViewHolder>(),
    ICustomScroller,
    FastScrollerUtil.IHeaderAdapter,
    ICustomAdapter {

    /**
     * Assigned only in initScrollManager. submitList, getDepthForItem, getTotalDepth and
     * getItemIndexForScroll all read it and throw UninitializedPropertyAccessException if it is
     * still unset.
     */
    private lateinit var manager: FastScrollerUtil.HeaderScrollManager
    /**
     * Both pixel sizes are read once at construction and handed to the fast scroller as header and
     * row heights.
     */
    private val headerHeight: Int = context.resources.getDimensionPixelSize(R.dimen.recycler_header_height)
    private val contactSmallHeight: Int = context.resources.getDimensionPixelSize(R.dimen.contact_small_height)

    companion object {
        private const val TYPE_CONTACT = 0

        private const val TYPE_TAG_FILTER = 1
    }

    /**
     * The list is stored first so that calcData measures the new items, not the old ones.
     */
    override fun submitList(items: List<ListItem>, commit: Boolean) {
        super.submitList(items, commit)

        manager.calcData(this)

        // Any two TagFilter items compare as the same with the same content, so the diff never
        // rebinds the filter row. This explicit change notice with payload 0 is what refreshes it.
        val index = currentItems.indexOfFirst { it is TagFilter }
        if (index != RecyclerView.NO_POSITION) {
            // Update the filter portion of the list
            notifyItemChanged(index, 0)
        }
    }

    /**
     * A header is its own section, a contact carries the index of its header, and the filter row
     * lies outside every section.
     */
    override fun getSectionIndex(position: Int): Int {
        return when (val item = currentItems[position]) {
            is SectionHeader -> position
            is ContactItem -> item.sectionIndex
            is TagFilter -> -1
            else -> error("Unsupported data item: ${item::class.java.name}")
        }
    }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Keeps a single filter row in place across lists instead of removing and inserting it.
        if (oldItem is TagFilter && newItem is TagFilter) {
            return true
        }
        return super.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        if (oldItem is TagFilter && newItem is TagFilter) {
            return true
        }
        return super.areContentsTheSame(oldItem, newItem)
    }

    /**
     * Headers use Int.MAX_VALUE so they cannot clash with the two constant view types.
     * onCreateViewHolder sends that value to its else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentItems[position]) {
            is SectionHeader -> Int.MAX_VALUE
            is ContactItem -> TYPE_CONTACT
            is TagFilter -> TYPE_TAG_FILTER
            else -> error("Unsupported data item: ${currentItems[position]::class.java.name}")
        }
    }

    override fun getDepthForItem(position: Int): Int {
        return manager.getDepthForItem(position)
    }

    override fun getCustomStringForElement(position: Int): String {
        // Returning early on an empty list avoids indexing into it when the scrollbar asks for a
        // label.
        if (currentItems.isEmpty()) {
            return ""
        }

        // A contact with no section name gets an empty label, and the filter row is labelled "#".
        return when (val item = currentItems[position]) {
            is SectionHeader -> item.sectionName
            is ContactItem -> item.sectionName.orEmpty()
            is TagFilter -> "#"
            else -> error("Unsupported data item: ${item::class.java.name}")
        }
    }

    override fun getTotalDepth(): Int {
        return manager.getTotalDepth()
    }

    override fun getRowHeight(): Int {
        return contactSmallHeight
    }

    /**
     * Each cast assumes the item at this position has the kind that getItemViewType reported when
     * the holder was created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactViewHolder) {
            val user = currentItems[position] as ContactItem
            holder.binding.userInfoView.apply {
                userDataRenderer.bind(
                    user.name,
                    user.image,
                    user.company,
                    user.position,
                    false
                )

                holder.binding.userInfoView.applyColoring(coloring)
            }

            holder.binding.separatorIncluded.run {
                // The separator is hidden on the last row and on a row followed by a header. With
                // five items, position 4 shows none, and so does position 1 if position 2 is a
                // header.
                root.isVisible = position != itemCount - 1 && !isSectionHeader(position + 1)
            }
            val connStatus = user.status
            // The icon is set only when a status exists, while isGone is set for both cases so a
            // recycled row does not keep an old icon.
            if (connStatus != null) {
                holder.binding.iconImage.setImageResource(connStatus.iconRes)
            }
            holder.binding.iconImage.isGone = user.status == null
            // Coloring is applied to the whole row only when its root is a ViewGroup.
            val group = holder.itemView as? ViewGroup
            if (group != null) {
                group.applyColoring(coloring)
            }
        } else if (holder is ListItemViewHolder) {
            val item = currentItems[position] as SectionHeader
            holder.bind(item, coloring)
        } else if (holder is ContactsViewHolder) {
            val filter = currentItems[position] as TagFilter
            holder.bind(filter.item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            TYPE_CONTACT -> {
                ContactItemBinding.inflate(parent.layoutInflater, parent, false).run {
                    ContactViewHolder(this)
                }
            }
            TYPE_TAG_FILTER -> {
                UserTagsBinding.inflate(parent.layoutInflater, parent, false).let {
                    // The lambda forwards tag clicks from the filter row to the listener given to
                    // the adapter.
                    ContactsViewHolder(appColoringProvider, it) { contact -> onTagClickedListener(contact) }
                }
            }
            else -> ListItemViewHolder.create(parent)
        }

        return holder
    }

    override fun initScrollManager(position: Int) {
        // The manager computes its data right away, so fast-scroll queries work even before the
        // next submitList.
        manager = FastScrollerUtil.HeaderScrollManager(position).also {
            it.calcData(this)
        }
    }

    override fun getHeaderHeight(): Int {
        return headerHeight
    }

    override fun getItemIndexForScroll(offset: Float): Int {
        return manager.getItemIndexForScroll(offset)
    }

    /**
     * Declared inner so the click handler can reach the adapter's onItemClick. adapterPosition is
     * read when the click happens, not when the holder is created.
     */
    inner class ContactViewHolder(
        val binding: ContactItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { onItemClick(adapterPosition) }

            // The online indicator is hidden once, when the holder is created, for every contact
            // row.
            binding.userInfoView.binding.onlineIndicatorImage.isVisible = false
        }
    }
}
