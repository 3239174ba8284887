/*
 * Builds the navigation actions that leave the community screen: one opens event details and one
 * opens the full list of a single event group. The private action classes are reached only through
 * the companion's factory functions, which return them as NavDirections. Each action builds a new
 * argument Bundle every time arguments is read.
 */
package com.dravono.apps.feature.community.details

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravono.apps.feature.community.model.EventGroupType
import res.ResourceIds
import java.io.Serializable

class CommunityFragmentDirections private constructor() {
  /**
   * Every argument is optional, and the Bundle below writes all fourteen keys, including null
   * ones, so each key is present for the destination.
   */
  private data class ActionEventDetails(
    val eventId: String? = null,
    val eventSlug: String? = null,
    val eventName: String? = null,
    val communityId: String? = null,
    val productId: String? = null,
    val exhibitorId: String? = null,
    val sessionId: String? = null,
    val personId: String? = null,
    val productsViewId: String? = null,
    val bravanoViewId: String? = null,
    val peopleViewId: String? = null,
    val planningsViewId: String? = null,
    val categoryId: String? = null,
    val chatroomViewId: String? = null
  ) : NavDirections {
    override val actionId: Int = ResourceIds.actionEventDetails

    /**
     * Keys match the property names, and the receiving side has to read them back under the same
     * strings.
     */
    override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        result.putString("eventSlug", this.eventSlug)
        result.putString("eventName", this.eventName)
        result.putString("communityId", this.communityId)
        result.putString("productId", this.productId)
        result.putString("exhibitorId", this.exhibitorId)
        result.putString("sessionId", this.sessionId)
        result.putString("personId", this.personId)
        result.putString("productsViewId", this.productsViewId)
        result.putString("bravanoViewId", this.bravanoViewId)
        result.putString("peopleViewId", this.peopleViewId)
        result.putString("planningsViewId", this.planningsViewId)
        result.putString("categoryId", this.categoryId)
        result.putString("chatroomViewId", this.chatroomViewId)
        return result
      }
  }

  private data class ActionSeeMore(
    val type: EventGroupType
  ) : NavDirections {
    override val actionId: Int = ResourceIds.actionSeeMore

    override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable; an enum class passes the second test because
        // java.lang.Enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(EventGroupType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EventGroupType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          // This failure shows up when arguments is read, not when the action is created.
          throw UnsupportedOperationException(EventGroupType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Arguments are passed to the private class by position, so their order here must match its
     * constructor order.
     */
    fun actionEventDetails(
      eventId: String? = null,
      eventSlug: String? = null,
      eventName: String? = null,
      communityId: String? = null,
      productId: String? = null,
      exhibitorId: String? = null,
      sessionId: String? = null,
      personId: String? = null,
      productsViewId: String? = null,
      bravanoViewId: String? = null,
      peopleViewId: String? = null,
      planningsViewId: String? = null,
      categoryId: String? = null,
      chatroomViewId: String? = null
    ): NavDirections = ActionEventDetails(eventId, eventSlug, eventName, communityId, productId,
        exhibitorId, sessionId, personId, productsViewId, bravanoViewId, peopleViewId,
        planningsViewId, categoryId, chatroomViewId)

    /**
     * Wraps the group type as the only argument, stored under the key "type".
     */
    fun actionSeeMore(type: EventGroupType): NavDirections = ActionSeeMore(type)
  }
}
