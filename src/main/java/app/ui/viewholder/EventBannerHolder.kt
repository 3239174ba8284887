/*
 * Shows a community summary as a header with a banner image, a title and an expandable
 * description. It is built by inflating the EVENT_BANNER layout and binding to it, and it
 * registers no click handling.
 */
package app.ui.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.coloring.AppColoring
import app.databinding.EventBannerBinding
import sections.CommunitySummary
import app.imagepicker.fromHtml
import app.imagepicker.inflate
import app.imagepicker.loadOptimizedImage
import app.imagepicker.setTextOrHide
import app.resources.LayoutResources
import app.resources.Placeholders
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.widget.ExpandableTextLayout

class EventBannerHolder private constructor(
    binding: EventBannerBinding
) : BaseViewHolder<CommunitySummary>(binding.root) {

    private val bannerImage: ImageView = binding.bannerImage
    private val description: ExpandableTextLayout = binding.description
    private val title: TextView = binding.title

    override fun bind(item: CommunitySummary, coloring: AppColoring) {
        super.bind(item, coloring)
        // The HTML is parsed to styled text, trimmed and turned into a plain String, so markup is
        // stripped; a null description becomes an empty string before setTextOrHide.
        description.setTextOrHide(item.description?.fromHtml()?.trim()?.toString().orEmpty())
        // The description opens collapsed to ten lines, centred, and its see-more control takes
        // the secondary colour.
        description.tv.setInitialMaxLines(10)
        description.tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
        description.setSeeMorePressedColor(coloring.secondaryColor)

        bannerImage.loadOptimizedImage(item.bannerUrl, Placeholders.BANNER)

        // The title goes through the same HTML, trim and null-to-empty steps as the description.
        title.setTextOrHide(item.title?.fromHtml()?.trim()?.toString().orEmpty())
        title.setTextColor(coloring.textColor)
    }

    companion object {

        fun create(parent: ViewGroup) = EventBannerHolder(
            EventBannerBinding.bind(parent.inflate(LayoutResources.EVENT_BANNER))
        )
    }
}
