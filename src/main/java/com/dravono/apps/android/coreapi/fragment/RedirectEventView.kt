/*
 * Turns a redirect event view in a GraphQL response into a Kotlin value and writes it back out.
 * The companion's invoke reads __typename, redirectUrl and redirectUrlOpenAs by index from
 * RESPONSE_FIELDS. It then hands the same reader to Fragments, so the EventView spread is read
 * from the same JSON object. marshaller writes the fields in that same order, followed by the
 * spread, and FRAGMENT_DEFINITION holds the query text these fields must match.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_RedirectUrlOpenAsEnum

/**
 * No document of this fragment stands in the tree; it selects what SessionDetailsMapper reads of a
 * redirect view (redirectUrl, redirectUrlOpenAs and the EventView fields).
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class RedirectEventView(
  val __typename: String = "Core_EventRedirectView",
  val redirectUrl: String?,
  val redirectUrlOpenAs: Core_RedirectUrlOpenAsEnum?,
  val fragments: Fragments
) : GraphqlFragment {
  /**
   * Writes the three scalar fields, then lets Fragments write the EventView fields into the same
   * writer rather than a nested object; redirectUrlOpenAs goes out as its raw string, or null when
   * absent.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@RedirectEventView.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@RedirectEventView.redirectUrl)
    writer.writeString(RESPONSE_FIELDS[2], this@RedirectEventView.redirectUrlOpenAs?.rawValue)
    this@RedirectEventView.fragments.marshaller().marshal(writer)
  }

  companion object {
    val FRAGMENT_DEFINITION: String = """
        |fragment RedirectEventView on Core_EventRedirectView {
        |  __typename
        |  redirectUrl
        |  redirectUrlOpenAs
        |  ...EventView
        |}
        """.trimMargin()

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("redirectUrl", "redirectUrl", null, true, null),
      ResponseField.forEnum("redirectUrlOpenAs", "redirectUrlOpenAs", null, true, null)
    )

    /**
     * Entry 0 is non-optional, so a missing __typename throws at the !! while the two nullable
     * fields simply stay null; redirectUrlOpenAs is mapped from its string through safeValueOf
     * only when a string is present.
     */
    operator fun invoke(reader: ResponseReader): RedirectEventView = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val redirectUrl = readString(RESPONSE_FIELDS[1])
      val redirectUrlOpenAs = readString(RESPONSE_FIELDS[2])?.let { Core_RedirectUrlOpenAsEnum.safeValueOf(it) }
      val fragments = Fragments(reader)
      RedirectEventView(
        __typename = __typename,
        redirectUrl = redirectUrl,
        redirectUrlOpenAs = redirectUrlOpenAs,
        fragments = fragments
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<RedirectEventView> = ResponseFieldMapper { invoke(it) }
  }

  data class Fragments(
    val eventView: EventView
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeFragment(this@Fragments.eventView.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
      )

      operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        // The spread has no type condition, and the !! makes EventView mandatory: a null result
        // throws instead of producing a Fragments without it.
        val eventView = readFragment<EventView>(RESPONSE_FIELDS[0]) { reader ->
          EventView(reader)
        }!!
        Fragments(
          eventView = eventView
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
    }
  }
}
