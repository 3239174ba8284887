/*
 * Shows a titled section: the pair's first value fills the header, and each ContactDetail in the
 * second becomes a TextView row added under contactDetails. create inflates the section layout for
 * a parent, and bind rebuilds the rows on every call.
 */
package contactdetails

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.ui.diff.BaseViewHolder
import com.dravono.apps.feature.bravano.R
import contactdetail.ContactDetail

/**
 * A header and its contact rows (icon and text); a row with an intent starts it when tapped.
 */
class ContactDetailsViewHolder private constructor(view: View) : BaseViewHolder<Pair<String, List<ContactDetail>>>(view) {

    private val header: TextView = view.findViewById(R.id.header)
    private val details: LinearLayout = view.findViewById(R.id.contactDetails)

    override fun bind(item: Pair<String, List<ContactDetail>>, coloring: AppColoring) {
        super.bind(item, coloring)
        header.text = item.first
        header.setTextColor(coloring.textColor)
        // Clears rows from the previous bind; without it a recycled holder would stack old rows
        // under new ones. An empty list leaves only the header.
        details.removeAllViews()
        item.second.forEach { detail ->
            val row = details.inflate(R.layout.item_contact_row) as TextView
            row.text = detail.title
            row.maxLines = detail.maxLines
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(detail.icon, 0, 0, 0)
            row.setTextColor(coloring.textColor)
            // Each row is freshly inflated, so a row without an intent simply gets no listener.
            detail.intent?.let { intent -> row.setOnClickListener { it.context.startActivity(intent) } }
            details.addView(row)
        }
    }

    companion object {
        fun create(parent: ViewGroup) = ContactDetailsViewHolder(parent.inflate(R.layout.section_contact_details))
    }
}
