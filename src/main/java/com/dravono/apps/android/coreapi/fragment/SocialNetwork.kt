/*
 * Reads and writes the SocialNetwork fragment on Core_SocialNetwork: a profile string and a
 * network type enum, both nullable. The companion invoke reads __typename, profile and type by
 * index from RESPONSE_FIELDS, and marshaller writes them back in the same order, so the three must
 * stay aligned.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_SocialNetworkEnum

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class SocialNetwork(
  val __typename: String = "Core_SocialNetwork",
  val profile: String?,
  val type: Core_SocialNetworkEnum?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@SocialNetwork.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@SocialNetwork.profile)
    // A null type writes null. Otherwise its rawValue string is written, the form that invoke
    // converts back.
    writer.writeString(RESPONSE_FIELDS[2], this@SocialNetwork.type?.rawValue)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("profile", "profile", null, true, null),
        ResponseField.forEnum("type", "type", null, true, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment SocialNetwork on Core_SocialNetwork {
        |  __typename
        |  profile
        |  type
        |}
        """.trimMargin()

    /**
     * Only __typename is forced with !!. For example, {profile: null, type: null} yields
     * SocialNetwork(profile = null, type = null), while a null __typename throws.
     */
    operator fun invoke(reader: ResponseReader): SocialNetwork = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val profile = readString(RESPONSE_FIELDS[1])
      // safeValueOf runs only for a non-null string, so a null type stays null without reaching
      // it.
      val type = readString(RESPONSE_FIELDS[2])?.let { Core_SocialNetworkEnum.safeValueOf(it) }
      SocialNetwork(
        __typename = __typename,
        profile = profile,
        type = type
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<SocialNetwork> = ResponseFieldMapper { invoke(it) }
  }
}
