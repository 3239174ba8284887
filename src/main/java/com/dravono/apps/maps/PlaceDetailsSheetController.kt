/*
 * Drives the map screen's bottom sheet from a nullable PlaceDetailsState. bind expands the sheet
 * for any state and hides it for null. It then shows the one details layout that matches the
 * state, fills that layout and wires its buttons. The click handlers cast the captured state back
 * to its subtype and pass a place id or exhibitor info to the constructor callbacks. Each bind
 * call sets listeners only on the layout for its own state, so listeners on the other layouts stay
 * from earlier calls behind hidden views.
 */
package com.dravono.apps.maps

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding2.MapScreenBinding
import app.imagepicker.loadOptimizedImage
import extensions.badgeText
import utils.exhaustive

class PlaceDetailsSheetController(
    private val bottomSheetBehavior: BottomSheetBehavior<View>,
    private val context: Context,
    private val onSeeMorePressed: (exhibitorBaseInfo: ExhibitorBaseInfo) -> Unit,
    private val onDirectionsSelected: (placeId: String) -> Unit,
    private val onRefetchPlacePressed: (placeId: String) -> Unit,
) {

    /**
     * Bound only from the LoadedExhibitor branch of bind, so the cast matches the captured state.
     */
    private fun onSeeMoreClicked(state: PlaceDetailsState, view: View) {
        val detailsEntry = (state as PlaceDetailsState.LoadedExhibitor).exhibitorDetails
        onSeeMorePressed(detailsEntry.baseInfo)
    }

    /**
     * Set on the exhibitor card's action button and forwards the place id, not the exhibitor info.
     */
    private fun onExhibitorDirectionsClicked(state: PlaceDetailsState, view: View) {
        val placeId = (state as PlaceDetailsState.LoadedExhibitor).placeId
        onDirectionsSelected(placeId)
    }

    /**
     * Both direction paths, exhibitor and standard place, end in the same onDirectionsSelected
     * callback.
     */
    private fun onStandardPlaceDirectionsClicked(state: PlaceDetailsState, view: View) {
        val placeId = (state as PlaceDetailsState.StandardPlace).placeId
        onDirectionsSelected(placeId)
    }


    /**
     * Set only in the error branch and hands the failed place id to onRefetchPlacePressed.
     */
    private fun onRefetchClicked(state: PlaceDetailsState, view: View) {
        onRefetchPlacePressed((state as PlaceDetailsState.ExhibitorLoadingError).placeId)
    }

    fun bind(binding: MapScreenBinding, state: PlaceDetailsState?) {
        // Any non-null state expands the sheet, including loading and error; only null hides it.
        val sheetState = if (state != null) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
        // Relayout and the state change happen only on a change, so repeated binds with the same
        // visibility skip both.
        if (bottomSheetBehavior.state != sheetState) {
            binding.mapContainer.requestLayout()
            bottomSheetBehavior.state = sheetState
        }

        // Exactly one details layout shows per state. On
        // null, visibilities stay as they were behind the hidden sheet.
        if (state != null) {
            binding.shimmerBinding.root.setVisibility(if (state is PlaceDetailsState.ExhibitorLoading) View.VISIBLE else View.GONE)
            binding.exhibitorCardBinding.root.setVisibility(if (state is PlaceDetailsState.LoadedExhibitor) View.VISIBLE else View.GONE)
            binding.actionBinding.root.setVisibility(if (state is PlaceDetailsState.ExhibitorLoadingError) View.VISIBLE else View.GONE)
            binding.bottomBarBinding.root.setVisibility(if (state is PlaceDetailsState.StandardPlace) View.VISIBLE else View.GONE)
        }

        when (state) {
            is PlaceDetailsState.ExhibitorLoading -> {
                // Only a relayout is needed, because the shimmer made visible above is the whole
                // loading view.
                binding.mapContainer.requestLayout()
            }
            is PlaceDetailsState.LoadedExhibitor -> {
                binding.mapContainer.requestLayout()
                // The logo hides when there is no banner URL, but loadOptimizedImage still
                // receives that null URL.
                binding.exhibitorCardBinding.logoImage.setVisibility(if (state.exhibitorDetails.bannerImageUrl != null) View.VISIBLE else View.GONE)

                binding.exhibitorCardBinding.logoImage.loadOptimizedImage(
                    state.exhibitorDetails.bannerImageUrl,
                )

                // Takes the exhibitor's imageUrl, which is separate from the bannerImageUrl used
                // for logoImage.
                binding.exhibitorCardBinding.exhibitorInfo.renderer.bindInfo(
                    state.exhibitorDetails.name,
                    state.exhibitorDetails.type,
                    null,
                    state.exhibitorDetails.imageUrl,
                )
                // The icon is tinted with the button's text color at bind time, so the badge
                // matches the label.
                val exhibitorDirections = context.getString(StringResources.directions).badgeText(
                    context,
                    DrawableResources.directionsIcon,
                    binding.exhibitorCardBinding.actionButton.currentTextColor,
                )
                binding.exhibitorCardBinding.actionButton.text = exhibitorDirections
                // nameText shows the booth; the exhibitor's name goes to exhibitorInfo above.
                binding.exhibitorCardBinding.nameText.text = state.exhibitorDetails.booth
                binding.exhibitorCardBinding.statusText.text = state.exhibitorDetails.levelText
                // The listeners capture this state instance, so clicks report the place bound most
                // recently on the card.
                binding.exhibitorCardBinding.exhibitorInfo.setOnClickListener {
                    onSeeMoreClicked(
                        state,
                        it,
                    )
                }
                binding.exhibitorCardBinding.actionButton.setOnClickListener {
                    onExhibitorDirectionsClicked(
                        state,
                        it,
                    )
                }
            }
            is PlaceDetailsState.StandardPlace -> {
                val standardPlaceDirections = context.getString(StringResources.directions).badgeText(
                    context,
                    DrawableResources.directionsIcon,
                    binding.bottomBarBinding.primaryButton.currentTextColor,
                )
                binding.bottomBarBinding.primaryButton.text = standardPlaceDirections
                binding.bottomBarBinding.titleText.text = state.name
                // A null additionalText leaves the subtitle empty.
                binding.bottomBarBinding.subtitleText.text = state.additionalText
                binding.bottomBarBinding.primaryButton.setOnClickListener {
                    onStandardPlaceDirectionsClicked(
                        state,
                        it,
                    )
                }
            }
            is PlaceDetailsState.ExhibitorLoadingError -> {
                binding.mapContainer.requestLayout()
                binding.actionBinding.confirmButton.setOnClickListener { onRefetchClicked(state, it) }
            }
            // Nothing to fill here, because hiding the sheet above is the whole null case.
            null -> Unit
        }.exhaustive
    }
}
