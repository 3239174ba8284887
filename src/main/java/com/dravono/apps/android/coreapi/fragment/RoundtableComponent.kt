/*
 * Reads a roundtable component from a GraphQL response into RoundtableComponent and writes it
 * back, with eight flat fields and no nested objects or fragments. The companion's invoke and the
 * instance marshaller both walk RESPONSE_FIELDS by index in the same order. FRAGMENT_DEFINITION
 * lists the same selections as query text.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * availableAt and availableUntil are date-time custom scalars held as strings; audioOnly and
 * moderatedStage are the only non-nullable Booleans, while canJoin and canModerate may be null.
 */
data class RoundtableComponent(
  val __typename: String = "Core_RoundtableComponent",
  val availableAt: String?,
  val availableUntil: String?,
  val canJoin: Boolean?,
  val audioOnly: Boolean,
  val canModerate: Boolean?,
  val moderatedStage: Boolean,
  val videoBackgroundImageUrl: String?
) {
  /**
   * Booleans go out as stored, including null for canJoin or canModerate; the two date fields use
   * writeCustom because entries 1 and 2 are custom-type fields, and casting any other entry to
   * CustomTypeField would throw ClassCastException.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@RoundtableComponent.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@RoundtableComponent.availableAt)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@RoundtableComponent.availableUntil)
    writer.writeBoolean(RESPONSE_FIELDS[3], this@RoundtableComponent.canJoin)
    writer.writeBoolean(RESPONSE_FIELDS[4], this@RoundtableComponent.audioOnly)
    writer.writeBoolean(RESPONSE_FIELDS[5], this@RoundtableComponent.canModerate)
    writer.writeBoolean(RESPONSE_FIELDS[6], this@RoundtableComponent.moderatedStage)
    writer.writeString(RESPONSE_FIELDS[7], this@RoundtableComponent.videoBackgroundImageUrl)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("availableAt", "availableAt", null, true, CustomType.CORE_DATETIME, null),
      ResponseField.forCustomType("availableUntil", "availableUntil", null, true, CustomType.CORE_DATETIME, null),
      ResponseField.forBoolean("canJoin", "canJoin", null, true, null),
      ResponseField.forBoolean("audioOnly", "audioOnly", null, false, null),
      ResponseField.forBoolean("canModerate", "canModerate", null, true, null),
      ResponseField.forBoolean("moderatedStage", "moderatedStage", null, false, null),
      ResponseField.forString("videoBackgroundImageUrl", "videoBackgroundImageUrl", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment RoundtableComponent on Core_RoundtableComponent {
        |  __typename
        |  availableAt
        |  availableUntil
        |  canJoin
        |  audioOnly
        |  canModerate
        |  moderatedStage
        |  videoBackgroundImageUrl
        |}
        """.trimMargin()

    /**
     * Example: a response with canJoin null and audioOnly false yields canJoin = null and
     * audioOnly = false, but a null audioOnly or moderatedStage throws at the !! because those
     * entries are non-optional; the two dates are read as String.
     */
    operator fun invoke(reader: ResponseReader): RoundtableComponent = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val availableAt = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
      val availableUntil = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      val canJoin = readBoolean(RESPONSE_FIELDS[3])
      val audioOnly = readBoolean(RESPONSE_FIELDS[4])!!
      val canModerate = readBoolean(RESPONSE_FIELDS[5])
      val moderatedStage = readBoolean(RESPONSE_FIELDS[6])!!
      val videoBackgroundImageUrl = readString(RESPONSE_FIELDS[7])
      RoundtableComponent(
        __typename = __typename,
        availableAt = availableAt,
        availableUntil = availableUntil,
        canJoin = canJoin,
        audioOnly = audioOnly,
        canModerate = canModerate,
        moderatedStage = moderatedStage,
        videoBackgroundImageUrl = videoBackgroundImageUrl
      )
    }

    /**
     * Wraps invoke in a ResponseFieldMapper for callers that take a mapper object instead of
     * calling invoke directly.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<RoundtableComponent> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
