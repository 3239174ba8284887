/*
 * Tells whether the step header is shown and, if so, the step count and which navigation buttons
 * are enabled.
 */
package com.dravono.apps.maps

sealed class StepHeader {
    data class Visible(
        val numberOfSteps: Int,
        val nextStepVisible: Boolean,
        val previousStepVisible: Boolean
    ): StepHeader()

    object HiddenStepHeader : StepHeader()
}
