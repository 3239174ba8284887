/*
 * One holder shows a whole list of links. Each bind clears the container and inflates one
 * item_social_link row per link, labelled from the network's enum name. The private constructor
 * makes create the only way to build it, so the view it wraps is always inflated from
 * section_social_media.
 */
package socialmedia

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.ui.diff.BaseViewHolder
import com.dravono.apps.feature.bravano.R
import social.SocialLink

/**
 * An exhibitor's social network links, one row each; a tap opens the link.
 */
class SocialMediaViewHolder private constructor(view: View) : BaseViewHolder<List<SocialLink>>(view) {

    private val links: LinearLayout = view.findViewById(R.id.socialLinks)

    override fun bind(item: List<SocialLink>, coloring: AppColoring) {
        super.bind(item, coloring)
        // Clearing first keeps a recycled holder from showing rows left over from its previous
        // list. An empty list leaves the section with no rows.
        links.removeAllViews()
        item.forEach { link ->
            val row = links.inflate(R.layout.item_social_link) as TextView
            // A name such as YOUTUBE becomes "Youtube"; underscores stay as they are.
            row.text = link.network.name.lowercase().replaceFirstChar { it.uppercase() }
            row.setTextColor(coloring.secondaryColor)
            row.setOnClickListener {
                val url = if (link.value.startsWith("http")) link.value else "https://${link.value}"
                it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            links.addView(row)
        }
    }

    companion object {
        fun create(parent: ViewGroup) = SocialMediaViewHolder(parent.inflate(R.layout.section_social_media))
    }
}
