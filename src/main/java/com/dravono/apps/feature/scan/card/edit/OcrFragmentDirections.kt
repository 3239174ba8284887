/*
 * Builds the navigation action from this screen to the crop screen, carrying both card URIs and an
 * optional event id.
 */
package com.dravono.apps.feature.scan.card.edit

import android.os.Bundle
import androidx.navigation.NavDirections
import resources.R

class OcrFragmentDirections private constructor() {
  private data class ActionFromOcrToCrop(
    val cardUri: String,
    val eventId: String?,
    val originalCardUri: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_from_ocr_to_crop

    /**
     * A new Bundle is built on each access; eventId is stored even when null.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("cardUri", this.cardUri)
      result.putString("eventId", this.eventId)
      result.putString("originalCardUri", this.originalCardUri)
      return result
    }
  }

  companion object {
    fun create(
      cardUri: String,
      eventId: String?,
      originalCardUri: String
    ): NavDirections = ActionFromOcrToCrop(cardUri, eventId, originalCardUri)
  }
}
