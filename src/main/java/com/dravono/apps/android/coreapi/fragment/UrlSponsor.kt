/*
 * Holds a sponsor that has an optional external URL, together with the Sponsor fragment read from
 * the same response object. invoke reads __typename and externalUrl by their RESPONSE_FIELDS
 * entries, then passes the reader to Fragments, which parses Sponsor. marshaller writes the two
 * strings and then lets Fragments write Sponsor's fields into the same writer, keeping the read
 * and write paths in step.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class UrlSponsor(
  val __typename: String = "Core_UrlSponsor",
  val externalUrl: String?,
  val fragments: Fragments
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@UrlSponsor.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@UrlSponsor.externalUrl)
    // Sponsor's fields land beside __typename and externalUrl, not under a nested key.
    this@UrlSponsor.fragments.marshaller().marshal(writer)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("externalUrl", "externalUrl", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

    /**
     * The ...Sponsor spread means the Sponsor fragment's text must travel with any document that
     * uses this one.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment UrlSponsor on Core_UrlSponsor {
        |  __typename
        |  ...Sponsor
        |  externalUrl
        |}
        """.trimMargin()

    /**
     * Only __typename is forced with !!. externalUrl may be null or absent and stays null.
     */
    operator fun invoke(reader: ResponseReader): UrlSponsor = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val externalUrl = readString(RESPONSE_FIELDS[1])
      val fragments = Fragments(reader)
      UrlSponsor(
        __typename = __typename,
        externalUrl = externalUrl,
        fragments = fragments
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<UrlSponsor> = ResponseFieldMapper { invoke(it) }
  }

  data class Fragments(
    val sponsor: com.dravono.apps.android.coreapi.fragment.Sponsor
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeFragment(this@Fragments.sponsor.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
          )

      /**
       * sponsor is required. If readFragment yields null, the !! throws NullPointerException and
       * no UrlSponsor is built.
       */
      operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        val sponsor = readFragment<com.dravono.apps.android.coreapi.fragment.Sponsor>(RESPONSE_FIELDS[0]) { reader ->
          com.dravono.apps.android.coreapi.fragment.Sponsor.invoke(reader)
        }!!
        Fragments(
          sponsor = sponsor
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
    }
  }
}
