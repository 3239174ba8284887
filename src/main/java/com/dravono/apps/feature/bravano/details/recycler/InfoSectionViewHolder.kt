/*
 * Binds the header card of the exhibitor details list: banner or video, logo, name, category,
 * location with a map link, and the bookmark, chat and meeting buttons. The constructor wires the
 * bookmark clicks once. On every bind, bind sets visibility, images, text and colors from the
 * InfoSection, then bindButtons picks which action the main button carries. Every click is passed
 * on through the parent adapter's callbacks rather than handled here.
 */
package com.dravono.apps.feature.bravano.details.recycler

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.coloring.AppColoring
import app.imagepicker.applyColoring
import app.imagepicker.context
import app.imagepicker.getColorCompat
import app.imagepicker.loadOptimizedImage
import app.imagepicker.setCornerRadius
import app.imagepicker.spannable
import app.ui.diff.BaseViewHolder
import com.dravono.apps.feature.bravano.R
import com.dravono.apps.feature.bravano.details.model.InfoSection
import exhibitorsbinding.InfoSectionBinding

class InfoSectionViewHolder(
    binding: InfoSectionBinding,
    private val parentAdapter: ExhibitorDetailsAdapter
) : BaseViewHolder<InfoSection>(binding.root) {
    private val bookmarkButton = binding.bookmarkSparkButton
    private val bookmarkFab = binding.bookmarkFabButton
    private val bannerCard = binding.bannerCard
    private val bannerImage = binding.bannerImage
    private val group = binding.group
    private val location = binding.location
    private val name = binding.name
    private val seeOnMap = binding.seeOnMap
    private val logoImage = binding.logoImage
    private val logoSpace = binding.logoSpace
    private val logoBorder = binding.logoBorder
    /**
     * Logo corner radius, used only when the logo stands alone without a banner.
     */
    private val cornerRadius = 24f
    private val playerView = binding.playerView
    private val mainButton = binding.mainButton
    private val meetingFab = binding.meetingFabButton

    init {
        arrayOf(bookmarkFab, bookmarkButton).forEach {
            it.setOnClickListener {
                // Only switches the spark button on; an unbookmark click leaves it checked until
                // the next bind resets it with setChecked(isBookmarked).
                if (!bookmarkButton.isChecked) {
                    bookmarkButton.activate()
                }
                parentAdapter.callbacks.onBookmarkClick()
            }
        }
    }

    override fun bind(item: InfoSection, coloring: AppColoring) {
        super.bind(item, coloring)
        with(item) {
            videoStream?.let { playerView.loadStream(it, bannerImageUrl, true) }
            this@InfoSectionViewHolder.name.text = this.name
            this@InfoSectionViewHolder.location.text = this.location
            group.text = category
            bannerImage.loadOptimizedImage(bannerImageUrl)
            logoImage.loadOptimizedImage(logo)
            logoImage.clipToOutline = true
            this@InfoSectionViewHolder.location.isVisible = this.location != null
            group.isVisible = category != null
            // With a video stream the card shows the player and hides the image, with only a
            // banner URL it shows the image, and with neither the whole card is hidden.
            bannerCard.isVisible = videoStream != null || bannerImageUrl != null
            playerView.isVisible = videoStream != null
            bannerImage.isVisible = videoStream == null && bannerImageUrl != null
            seeOnMap.isVisible = exhibitorMap != null && this.location != null
            logoImage.isVisible = logo != null
            // Spacer and border appear only when there is both a banner card and a logo, and the
            // logo is then clipped by its background outline. Both views share this condition, so
            // the loop sets the same outline twice.
            arrayOf(logoSpace, logoBorder).forEach {
                it.isVisible = (bannerImageUrl != null || videoStream != null) && logo != null
                if (it.isVisible) logoImage.outlineProvider = ViewOutlineProvider.BACKGROUND
                else logoImage.outlineProvider = null
            }
            // Example: no banner with a logo leaves logoSpace hidden and gives a 24f radius; with
            // a banner the radius is 0f and the background outline set above does the clipping.
            if (!logoSpace.isVisible) {
                logoImage.setCornerRadius(radius = cornerRadius)
            } else {
                logoImage.setCornerRadius(radius = 0f)
            }
            arrayOf(this@InfoSectionViewHolder.location, seeOnMap).forEach {
                // Map and location are checked again at click time because these listeners stay
                // set whether or not the views are visible.
                it.setOnClickListener {
                    exhibitorMap?.let { map -> if (this.location != null) parentAdapter.callbacks.onLocationClick(map) }
                }
            }

            meetingFab.setOnClickListener { parentAdapter.callbacks.onBookMeetingClick() }
            mainButton.applyColoring(coloring)
            // Bookmarked entries take the coloring's secondary color, the others the fixed
            // colorSecondary resource.
            bookmarkFab.imageTintList = ColorStateList.valueOf(if (isBookmarked) coloring.secondaryColor else context.getColorCompat(R.color.colorSecondary))
            with(bookmarkButton) {
                setColors(coloring.secondaryColor, coloring.secondaryColor)
                setActiveImageTint(coloring.secondaryColor)
                setChecked(isBookmarked)
            }
            arrayOf(this@InfoSectionViewHolder.name, group, this@InfoSectionViewHolder.location).forEach { it.setTextColor(coloring.textColor) }
            playerView.applyColoring(coloring)
            // Posted, so it runs after this bind pass. It tints the location's first compound
            // drawable, which may be absent, and its text with colorSecondary, replacing the
            // textColor set just above.
            this@InfoSectionViewHolder.location.post {
                this@InfoSectionViewHolder.location.compoundDrawables[0]?.apply {
                    setColorFilter(ContextCompat.getColor(context, R.color.colorSecondary), PorterDuff.Mode.SRC_ATOP)
                }
                this@InfoSectionViewHolder.location.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary))
            }
            bindButtons(this, coloring)
        }
    }

    private fun bindButtons(item: InfoSection, coloring: AppColoring) {
        // Chat comes first, then meeting booking, then bookmarking. Example: with chat available
        // and booking visible, the main button says talk now and the meeting fab shows; with
        // booking alone, the main button books the meeting and the fab is hidden so booking is not
        // offered twice.
        when {
            item.isChatAvailable -> {
                mainButton.text = context.getString(R.string.common_talk_now).spannable(context, R.style.styleWhiteFont, -1)
                mainButton.isActivated = false
                mainButton.setOnClickListener { parentAdapter.callbacks.onTalkNowClick() }
                meetingFab.isVisible = item.bookMeetingButtonVisible
                bookmarkFab.isVisible = true
                bookmarkButton.isVisible = true
            }

            item.bookMeetingButtonVisible -> {
                mainButton.text = context.getString(R.string.book_meeting_button).spannable(context, R.style.styleBlack)
                mainButton.isActivated = false
                mainButton.setOnClickListener { parentAdapter.callbacks.onBookMeetingClick() }
                meetingFab.isVisible = false
                bookmarkFab.isVisible = true
                bookmarkButton.isVisible = true
            }

            else -> {
                // Here the main button itself toggles the bookmark, so its activated state and
                // label follow isBookmarked, and the separate bookmark and meeting controls are
                // hidden.
                mainButton.isActivated = item.isBookmarked
                mainButton.setOnClickListener { parentAdapter.callbacks.onBookmarkClick() }
                mainButton.text = if (item.isBookmarked) context.getString(R.string.common_bookmarked)
                    .spannable(context, R.style.styleBookmarkedFont, coloring.secondaryColor) else context.getString(R.string.common_bookmark)
                    .spannable(context, R.style.styleAccentFont, ContextCompat.getColor(context, R.color.colorAccent))
                arrayOf(bookmarkFab, bookmarkButton, meetingFab).forEach { it.isVisible = false }
            }
        }
    }
}
