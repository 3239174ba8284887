/*
 * Each SocialLink is bound to one chip inflated from item_person_social_link. The chip takes its
 * label from the enum name and its text colour from the coloring that BaseListAdapter provides.
 * Nothing happens on bind; the click listener builds the URL and starts an ACTION_VIEW activity
 * only when the chip is tapped.
 */
package socialmedia

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder
import com.dravono.apps.feature.people.R
import social.SocialLink

/**
 * A profile's social network links, one chip each; a tap opens the link.
 */
class SocialMediaAdapter : BaseListAdapter<SocialLink, SocialMediaAdapter.SocialLinkHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialLinkHolder =
        SocialLinkHolder(parent.inflate(R.layout.item_person_social_link) as TextView)

    override fun onBindViewHolder(holder: SocialLinkHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    class SocialLinkHolder(private val chip: TextView) : BaseViewHolder<SocialLink>(chip) {
        override fun bind(item: SocialLink, coloring: AppColoring) {
            super.bind(item, coloring)
            // Lowercases the enum name and capitalises its first letter, so LINKED_IN_PERSONAL
            // shows as "Linked_in_personal".
            chip.text = item.network.name.lowercase().replaceFirstChar { it.uppercase() }
            chip.setTextColor(coloring.secondaryColor)
            chip.setOnClickListener {
                val url = if (item.value.startsWith("http")) item.value else "https://${item.value}"
                it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
