/*
 * Builds a sponsor card from the bound item's sections. For each section it inflates a layout with
 * the title and fills it with logos, either one per row at full width or in centered rows of 3 or
 * 4. A separator follows every section except the last. Logos load through loadOptimizedImage with
 * a placeholder and forward taps to callbacks.onMemberClicked when the sponsor has a url or
 * sponsorKey. bind clears the container first, so each bind rebuilds every view.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import app.ui.viewholder.CommunityActions
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import app.ui.binding.SeparatorBinding
import app.imagepicker.context
import extensions.getLayoutInflater
import app.imagepicker.loadOptimizedImage
import featurebinding.SponsorLogoBinding
import featurebinding.SponsorSectionBinding
import featurebinding.SponsorsBinding
import model.Sponsor
import model.SponsorSection
import model.SponsorsItem
import app.ui.diff.BaseViewHolder
import resources.R
import app.coloring.AppColoring

/**
 * Boxed display of sponsors grouped into sections
 */
class SponsorsViewHolder private constructor(
    binding: SponsorsBinding, 
    private val callbacks: CommunityActions
) : BaseViewHolder<SponsorsItem>(binding.root) {

    private val container = binding.container

    companion object {
        fun create(parent: ViewGroup, callback: CommunityActions): SponsorsViewHolder {
            val binding = SponsorsBinding.inflate(parent.getLayoutInflater(), parent, false)
            return SponsorsViewHolder(binding, callback)
        }
    }

    private fun addSection(section: SponsorSection, showSeparator: Boolean) {

        // Full-width sections use 1 column. Sections with 1, 2, 3, 5, 6 or 9 sponsors use 3, and
        // any other count (4, 7, 8, 10, ...) uses 4. For example, 5 sponsors become rows of 3 and
        // 2, and 8 sponsors become two rows of 4.
        val columns = when { 
            section.isFullWidth -> 1
            section.sponsors.size in intArrayOf(1, 2, 3, 5, 6, 9) -> 3
            else -> 4
        }

        SponsorSectionBinding.inflate(LayoutInflater.from(context), container, false).also { view ->

            view.title.text = section.title

            if (columns == 1) {
                section.sponsors.forEach { sponsor ->
                    addFullWidthSponsor(view.rowContainer, sponsor)
                }
            } else {
                // chunked leaves a shorter last row, which the spacers in addSponsorRow center.
                section.sponsors.chunked(columns).forEach { sponsorsRow ->
                    addSponsorRow(view.rowContainer, sponsorsRow)
                }
            }

            container.addView(view.root)

            if (showSeparator) {
                container.addView(createSeparator())
            }

        }

    }
    
    /**
     * Adds a full-width sponsor logo
     */
    private fun addFullWidthSponsor(layout: LinearLayout, sponsor: Sponsor) {
        
        // The view is inflated with the LinearLayout as its parent, so its layout params are
        // LinearLayout.LayoutParams and the cast below holds.
        createSponsorView(sponsor, layout).also { view ->

            // Set full width and auto height
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.marginStart = 0
            params.marginEnd = 0
            view.layoutParams = params

            // CENTER_CROP with adjustViewBounds and a wrap-content height lets the height follow
            // the logo's aspect ratio.
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.adjustViewBounds = true

            layout.addView(view)

        }
        
    }
    
    /**
     * Adds a row of sponsors separated by equally weighted spaces
     */
    private fun addSponsorRow(layout: LinearLayout, sponsors: List<Sponsor>) {
        
        LinearLayout(context).also { row ->

            row.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }

            // Add an empty space view at the start to center the row
            row.addView(createSpacer())
            
            // Each logo is followed by a spacer, so n logos get n+1 equal-weight spacers. For 2
            // logos the row is spacer, logo, spacer, logo, spacer.
            sponsors.forEach { sponsor ->

                row.addView(createSponsorView(sponsor, row))

                // empty space between views
                row.addView(createSpacer())

            }

            layout.addView(row)

        }
        
    }
    
    /**
     * Zero size with weight 1 makes all spacers share the row's leftover width equally.
     */
    private fun createSpacer(): Space =
        Space(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, 0).apply {
                weight = 1f
            }
        }
    
    private fun createSeparator(): View =
        SeparatorBinding.inflate(LayoutInflater.from(context), container, false).root
    
    private fun createSponsorView(sponsor: Sponsor, layout: LinearLayout): ImageView =
        SponsorLogoBinding.inflate(LayoutInflater.from(context), layout, false).root.apply {

            loadOptimizedImage(sponsor.logoUrl, R.drawable.sponsor_placeholder)

            // A sponsor with neither a url nor a sponsorKey gets no listener and is not clickable.
            isClickable = (sponsor.url != null) || (sponsor.sponsorKey != null)
            if (isClickable) {
                setOnClickListener { view -> onSponsorClicked(sponsor, view) }
            }

        }
    
    /**
     * The view is unused; the whole sponsor is passed to the callback.
     */
    private fun onSponsorClicked(sponsor: Sponsor, view: View) {
        callbacks.onMemberClicked(sponsor)
    }
    
    override fun bind(item: SponsorsItem, coloring: AppColoring) {
        super.bind(item, coloring)

        container.removeAllViews()
        // A section gets a separator only if it is not the same instance as the last one, so the
        // final section has none; an empty list adds nothing.
        item.sections.forEach { sponsorSection ->
            addSection(
                sponsorSection,
                sponsorSection !== item.sections.last()
            )
        }
        
    }
}
