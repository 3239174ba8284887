/*
 * Fills a directions carousel from a RouteController. It shows or hides the step group based on
 * the header variant, and only for a visible header does it build the page indicator and wire the
 * previous and next buttons. It then writes the four route texts every time. Button clicks pass
 * through private handlers that ignore the clicked view and call the callbacks given at
 * construction.
 */
package com.dravono.apps.maps

import android.view.View
import androidx.core.content.ContextCompat
import app.coloring.AppColoring
import app.ui.binding2.CarouselBinding
import utils.exhaustive

class DirectionsViewBinder(
    private val onPreviousStepClick: () -> Unit,
    private val onNextStepClick: () -> Unit
) {
    private fun onPreviousClicked(view: View) {
        onPreviousStepClick()
    }

    private fun onNextClicked(view: View) {
        onNextStepClick()
    }

    fun bind(
        directionsBinding: CarouselBinding,
        routeController: RouteController,
        coloring: AppColoring
    ) {
        directionsBinding.contentGroup.visibility =
            if (routeController.header is StepHeader.Visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        when (val header = routeController.header) {
            is StepHeader.HiddenStepHeader -> Unit
            is StepHeader.Visible -> directionsBinding.run {
                pageIndicator.createIndicators(
                    header.numberOfSteps,
                    routeController.currentStep - 1
                )
                pageIndicator.tintIndicator(
                    coloring.secondaryColor,
                    ContextCompat.getColor(titleText.context, R.color.orangeDark)
                )
                nextButton.isEnabled = header.nextStepVisible
                nextButton.setOnClickListener(::onNextClicked)
                previousButton.isEnabled = header.previousStepVisible
                previousButton.setOnClickListener(::onPreviousClicked)
            }
        }.exhaustive

        // These texts are set for both header variants, even while contentGroup is gone.
        directionsBinding.run {
            counterText.text = routeController.details.distanceText
            footerText.text = routeController.details.durationText
            bodyText.text = routeController.details.fromText
            titleText.text = routeController.details.toText
        }
    }
}
