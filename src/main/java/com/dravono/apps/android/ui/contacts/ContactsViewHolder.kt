/*
 * Holds a nested list of contacts inside one row, using a single ContactsAdapter2 that is created
 * with the holder and refilled with the section's contacts on each bind.
 */
package com.dravono.apps.android.ui.contacts

import app.ui.diff.BaseViewHolder
import app.ui.diff.ColoringHolder
import com.dravono.apps.android.ui.contacts.model.ContactTag as Contact
import app.coloring.AppColoring
import app.databinding.UserTagsBinding

class ContactsViewHolder(
    appColoringProvider: ColoringHolder,
    binding: UserTagsBinding,
    listener: (Contact) -> Unit,
) : BaseViewHolder<List<Contact>>(binding.root) {

    private val recyclerView = binding.recyclerView
    private val adapter = ContactsAdapter2(appColoringProvider, listener)

    /**
     * The adapter is attached only here, so later binds just change its items.
     */
    init {
        recyclerView.adapter = adapter
    }

    override fun bind(section: List<Contact>, coloring: AppColoring) {
        super.bind(section, coloring)
        // The base bind runs first, then the whole contact list goes to the nested adapter.
        adapter.setItems(section)
    }
}
