/*
 * Converts a Core_EventBadgeView object between an Apollo response and a Kotlin value, as a
 * GraphqlFragment. invoke reads three fields by RESPONSE_FIELDS index, and marshaller writes them
 * back using the same indices, so the array order ties both together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_BadgeTypeEnum

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class BadgeEventView(
  val __typename: String = "Core_EventBadgeView",
  val badgeType: Core_BadgeTypeEnum?,
  val badgeUrl: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@BadgeEventView.__typename)
    // The enum is written as its rawValue string; a null badgeType writes null.
    writer.writeString(RESPONSE_FIELDS[1], this@BadgeEventView.badgeType?.rawValue)
    writer.writeString(RESPONSE_FIELDS[2], this@BadgeEventView.badgeUrl)
  }

  companion object {
    /**
     * Only __typename is required; badgeType and badgeUrl are declared nullable by the true
     * argument.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("badgeType", "badgeType", null, true, null),
        ResponseField.forString("badgeUrl", "badgeUrl", null, true, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment BadgeEventView on Core_EventBadgeView {
        |  __typename
        |  badgeType
        |  badgeUrl
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): BadgeEventView = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // The enum arrives as a string. safeValueOf is called only when that string is non-null, so
      // a missing badgeType stays null.
      val badgeType = readString(RESPONSE_FIELDS[1])?.let { Core_BadgeTypeEnum.safeValueOf(it) }
      val badgeUrl = readString(RESPONSE_FIELDS[2])
      BadgeEventView(
        __typename = __typename,
        badgeType = badgeType,
        badgeUrl = badgeUrl
      )
    }

    /**
     * Exposes invoke as a ResponseFieldMapper for callers that need one.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<BadgeEventView> = ResponseFieldMapper { invoke(it) }
  }
}
