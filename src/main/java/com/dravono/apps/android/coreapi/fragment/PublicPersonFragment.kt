/*
 * Carries the small PublicPersonFragment selection on Core_PublicPersonInterface: only __typename
 * and an optional firstName. invoke reads the two fields through RESPONSE_FIELDS, and marshaller
 * writes them back at the same two indices.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * No document of this fragment stands in the tree; MeQuery spreads it and InfosSubscription reads
 * firstName.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class PublicPersonFragment(
  val __typename: String = "Core_PublicPersonInterface",
  val firstName: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@PublicPersonFragment.__typename)
    // firstName is written as it is, null included.
    writer.writeString(RESPONSE_FIELDS[1], this@PublicPersonFragment.firstName)
  }

  companion object {
    /**
     * Its two selections line up with the two RESPONSE_FIELDS entries. Adding a selection means
     * adding an entry, a property, and both a read step and a write step.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment PublicPersonFragment on Core_PublicPersonInterface {
        |  __typename
        |  firstName
        |}
        """.trimMargin()

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("firstName", "firstName", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): PublicPersonFragment = reader.run {
      // __typename is non-optional, so !! throws when it is absent. firstName may be null and
      // passes through unchanged.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val firstName = readString(RESPONSE_FIELDS[1])
      PublicPersonFragment(
        __typename = __typename,
        firstName = firstName
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<PublicPersonFragment> = ResponseFieldMapper { invoke(it) }
  }
}
