/*
 * Holds a user's relationship flags toward the viewer and their presence status, parsed from a
 * response object and written back to one. All five flags are required booleans, each read with
 * !!. presenceStatus is an optional enum that travels as a string. invoke and marshaller both use
 * RESPONSE_FIELDS indices 0 through 6, so reordering the array means updating both methods.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class UserInfo(
  val __typename: String = "Core_UserInfo",
  val hasReceivedRequest: Boolean,
  val hasSentRequest: Boolean,
  val isConnected: Boolean,
  val isSelf: Boolean,
  val isUser: Boolean,
  val presenceStatus: Core_UserPresenceStatusEnum?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@UserInfo.__typename)
    writer.writeBoolean(RESPONSE_FIELDS[1], this@UserInfo.hasReceivedRequest)
    writer.writeBoolean(RESPONSE_FIELDS[2], this@UserInfo.hasSentRequest)
    writer.writeBoolean(RESPONSE_FIELDS[3], this@UserInfo.isConnected)
    writer.writeBoolean(RESPONSE_FIELDS[4], this@UserInfo.isSelf)
    writer.writeBoolean(RESPONSE_FIELDS[5], this@UserInfo.isUser)
    // The enum is written as its rawValue string. A null status stays null through the safe call.
    writer.writeString(RESPONSE_FIELDS[6], this@UserInfo.presenceStatus?.rawValue)
  }

  companion object {
    /**
     * presenceStatus, declared with forEnum, is the only entry marked optional; every boolean
     * entry is required.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hasReceivedRequest", "hasReceivedRequest", null, false, null),
        ResponseField.forBoolean("hasSentRequest", "hasSentRequest", null, false, null),
        ResponseField.forBoolean("isConnected", "isConnected", null, false, null),
        ResponseField.forBoolean("isSelf", "isSelf", null, false, null),
        ResponseField.forBoolean("isUser", "isUser", null, false, null),
        ResponseField.forEnum("presenceStatus", "presenceStatus", null, true, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment UserInfo on Core_UserInfo {
        |  __typename
        |  hasReceivedRequest
        |  hasSentRequest
        |  isConnected
        |  isSelf
        |  isUser
        |  presenceStatus
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): UserInfo = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // A missing or null hasReceivedRequest makes the !! throw NullPointerException, and the same
      // holds for each of the four flags that follow.
      val hasReceivedRequest = readBoolean(RESPONSE_FIELDS[1])!!
      val hasSentRequest = readBoolean(RESPONSE_FIELDS[2])!!
      val isConnected = readBoolean(RESPONSE_FIELDS[3])!!
      val isSelf = readBoolean(RESPONSE_FIELDS[4])!!
      val isUser = readBoolean(RESPONSE_FIELDS[5])!!
      // safeValueOf is called only when a string is present, so a null or absent status yields
      // null without reaching it.
      val presenceStatus = readString(RESPONSE_FIELDS[6])?.let { Core_UserPresenceStatusEnum.safeValueOf(it) }
      UserInfo(
        __typename = __typename,
        hasReceivedRequest = hasReceivedRequest,
        hasSentRequest = hasSentRequest,
        isConnected = isConnected,
        isSelf = isSelf,
        isUser = isUser,
        presenceStatus = presenceStatus
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<UserInfo> = ResponseFieldMapper { invoke(it) }
  }
}
