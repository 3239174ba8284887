/*
 * Shows one advertisement row. create inflates the advertisement layout and wraps it, then bind
 * loads the ad image, tints the learn-more button and routes clicks to the listener. The image URL
 * comes from whichever of the two card types the ad holds. Both the image and the button report
 * the same card, so one AdClickListener handles every tap.
 */
package com.dravono.apps.feature.bravano.details.recycler

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import app.coloring.AppColoring
import com.dravono.apps.feature.bravano.R
import databinding.AdvertisementBinding
import app.ui.diff.BaseViewHolder
import app.imagepicker.inflate
import app.imagepicker.loadOptimizedImage
import ui.sections.Card
import ui.sections.AdvertisementSection
import ui.sections.RedirectUrlAdvertisement as ImageAdvertisement
import ui.sections.ProductAdvertisement

class AdViewHolder private constructor(binding: AdvertisementBinding, private val callbacks: AdClickListener) : BaseViewHolder<AdvertisementSection>(binding.root) {

    private val adImage = binding.adImage
    private val learnMoreButton = binding.learnMoreButton

    override fun bind(item: AdvertisementSection, coloring: AppColoring) {
        super.bind(item, coloring)
        // Clips the image to the view's outline, so the loaded picture stays inside the
        // background's shape.
        adImage.clipToOutline = true
        // A card of any other type leaves url null.
        val url = (item.card as? ProductAdvertisement)?.imageUrl ?: (item.card as? ImageAdvertisement)?.imageUrl
        adImage.loadOptimizedImage(url)
        learnMoreButton.backgroundTintList = ColorStateList.valueOf(coloring.secondaryColor)
        learnMoreButton.backgroundTintMode = PorterDuff.Mode.SRC_OVER
        // Listeners are set again on each bind so they capture the current item rather than one
        // from an earlier bind of this recycled holder.
        arrayOf<View>(adImage, learnMoreButton).forEach { it.setOnClickListener { callbacks.onAdClick(item.card) } }
    }

    interface AdClickListener {
        fun onAdClick(ad: Card)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: AdClickListener): AdViewHolder {
            val binding = AdvertisementBinding.bind(parent.inflate(R.layout.advertisement))
            return AdViewHolder(binding, callbacks)
        }
    }


}
