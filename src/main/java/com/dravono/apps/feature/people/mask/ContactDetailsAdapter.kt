/*
 * Displays rows that pair an old value with a new value under one icon. onCreateViewHolder
 * inflates item_contact_detail and wraps its binding in a holder that keeps the views of both
 * halves, and onBindViewHolder passes the item at the given position to that holder. The holder's
 * bind fills both texts and hides any half whose text is null. It colors the old half with a fixed
 * color resource and the new half with the coloring's secondary color.
 */
package com.dravono.apps.feature.people.mask

import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import app.coloring.AppColoring
import com.dravono.apps.feature.people.R
import databinding.ItemContactDetailBinding
import app.imagepicker.context
import app.imagepicker.getColorCompat
import app.imagepicker.inflate
import extensions.toColorStateList

class ContactDetailsAdapter : BaseListAdapter<ContactDetailItem, ContactDetailsAdapter.ContactDetailViewHolder>() {
    override fun onBindViewHolder(
        holder: ContactDetailViewHolder,
        position: Int,
    ) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ContactDetailViewHolder {
        // bind runs on the newly inflated view, so the layout must keep the oldData and newData
        // includes that the holder reads.
        val binding = ItemContactDetailBinding.bind(
            parent.inflate(
                layoutId = R.layout.item_contact_detail,
            )
        )
        return ContactDetailViewHolder(binding)
    }

    inner class ContactDetailViewHolder(binding: ItemContactDetailBinding) : BaseViewHolder<ContactDetailItem>(binding.root) {
        private val oldIcon = binding.oldData.icon
        private val newIcon = binding.newData.icon

        private val oldText = binding.oldData.text
        private val newText = binding.newData.text

        private val oldData = binding.oldData
        private val newData = binding.newData

        override fun bind(
            item: ContactDetailItem,
            coloring: AppColoring,
        ) {
            super.bind(item, coloring)
            oldIcon.setImageResource(item.icon)
            newIcon.setImageResource(item.icon)
            newText.text = item.newText
            oldText.text = item.oldText
            // Visibility is set both ways because holders are reused. For example, an item with
            // newText set and oldText null shows only the new half.
            newData.root.visibility = if (item.newText == null) View.GONE else View.VISIBLE
            oldData.root.visibility = if (item.oldText == null) View.GONE else View.VISIBLE

            oldIcon.imageTintList = context.getColorCompat(R.color.contact_detail_old_value).toColorStateList()
            oldText.setTextColor(context.getColorCompat(R.color.contact_detail_old_value))

            newIcon.imageTintList = coloring.secondaryColor.toColorStateList()
            newText.setTextColor(coloring.secondaryColor)

            oldText.setLinkTextColor(context.getColorCompat(R.color.contact_detail_old_value))
        }
    }
}
