/*
 * Binds each string in items to one inflated TextView row through NameViewHolder, which reads the
 * outer adapter's showFullName flag and paints the text with coloring.textColor.
 */
package app.contact

import android.view.ViewGroup
import android.widget.TextView
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder
import com.dravono.apps.android.gulfood.R

/**
 * People named on a card (a session's speakers), one name a row; without showFullName only the
 * first name shows.
 */
class ContactDetailAdapter(private val showFullName: Boolean) :
    BaseListAdapter<String, ContactDetailAdapter.NameViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NameViewHolder(parent.inflate(R.layout.contact_detail_name) as TextView)

    override fun onBindViewHolder(holder: NameViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    inner class NameViewHolder(private val nameText: TextView) : BaseViewHolder<String>(nameText) {

        override fun bind(item: String, coloring: AppColoring) {
            super.bind(item, coloring)
            // substringBefore(' ') cuts at the first space and returns the whole string when there
            // is none. For example, "Sam Lee" gives "Sam", "Cher" stays "Cher", and " Sam" gives
            // an empty row.
            nameText.text = if (showFullName) item else item.substringBefore(' ')
            nameText.setTextColor(coloring.textColor)
        }
    }
}
