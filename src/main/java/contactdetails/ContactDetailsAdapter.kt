/*
 * Shows ContactDetail items as single TextView rows, with the icon drawn at the text's start and
 * the text colored from the AppColoring passed to bind.
 */
package contactdetails

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder
import com.dravono.apps.feature.people.R
import contactdetail.ContactDetail

/**
 * A profile's contact rows (icon and text); a row with an intent starts it when tapped.
 */
class ContactDetailsAdapter : BaseListAdapter<ContactDetail, ContactDetailsAdapter.ContactDetailHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactDetailHolder =
        ContactDetailHolder(parent.inflate(R.layout.item_person_contact_detail) as TextView)

    override fun onBindViewHolder(holder: ContactDetailHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    class ContactDetailHolder(private val row: TextView) : BaseViewHolder<ContactDetail>(row) {
        override fun bind(item: ContactDetail, coloring: AppColoring) {
            super.bind(item, coloring)
            row.text = item.title
            row.maxLines = item.maxLines
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
            row.setTextColor(coloring.textColor)
            // A row without an intent gets a null listener, which clears any listener a recycled
            // row kept from its last item.
            row.setOnClickListener(item.intent?.let { intent -> View.OnClickListener { it.context.startActivity(intent) } })
        }
    }
}
