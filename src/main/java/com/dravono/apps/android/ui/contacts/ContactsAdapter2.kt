/*
 * Shows each contact as a button labelled with its name and tinted with the primary color read
 * from the coloring holder. The view binding is inflated once per view, and a tap reports the
 * contact bound to that view at the moment of the click.
 */
package com.dravono.apps.android.ui.contacts

import app.ui.diff.ColoringHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.dravono.apps.core.ui.base.recycler.adapter.ColoringDelegationAdapter
import databinding.ContactItemBinding
import com.dravono.apps.android.ui.contacts.model.ContactTag as Contact
import extensions.toColorStateList

/* One button per contact, tinted with the app's coloring; a click passes the contact to [listener]. */
class ContactsAdapter2(
    appColoringProvider: ColoringHolder,
    private val listener: (Contact) -> Unit
) : ColoringDelegationAdapter<Contact>(
    appColoringProvider,
    adapterDelegateViewBinding<Contact, Contact, ContactItemBinding>(
        { layoutInflater, root -> ContactItemBinding.inflate(layoutInflater, root, false) }
    ) {
        // This block runs on every bind, so the label and the tint are re-read each time a view is
        // reused.
        bind {
            binding.button.text = item.name
            binding.button.backgroundTintList = appColoringProvider.getColoring2().primaryColor.toColorStateList()
        }
        // The click handler is attached once, when the view is created, but it reads item only
        // when clicked.
        binding.button.setOnClickListener {
            listener(item)
        }
    }
)
