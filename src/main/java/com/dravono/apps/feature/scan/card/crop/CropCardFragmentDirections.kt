/*
 * Builds the navigation action from the crop screen to OCR. The action ID and its four arguments
 * are packed into a Bundle under fixed keys, and the private action class is reachable only
 * through the companion factory.
 */
package com.dravono.apps.feature.scan.card.crop

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources.R

public class CropCardFragmentDirections private constructor() {
  private data class ActionFromCropToOcr(
    public val cardUri: String,
    public val eventId: String?,
    public val fromScan: Boolean,
    public val originalCardUri: String,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.actionFromCropToOcr

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cardUri", this.cardUri)
        // eventId may be null and is stored as a null string under its key.
        result.putString("eventId", this.eventId)
        result.putBoolean("fromScan", this.fromScan)
        result.putString("originalCardUri", this.originalCardUri)
        return result
      }
  }

  public companion object {
    public fun actionFromCropToOcr(
      cardUri: String,
      eventId: String?,
      fromScan: Boolean,
      originalCardUri: String,
    ): NavDirections = ActionFromCropToOcr(cardUri, eventId, fromScan, originalCardUri)
  }
}
