/*
 * Converts ExhibitorSponsor fragment data to and from a Kotlin data class that implements
 * GraphqlFragment. The Sponsor fragment is spread straight into this object, so Fragments reads
 * from the same reader as the top-level fields and writes into the same writer. redirect is an
 * optional child object whose resourceId goes through the custom ID type. invoke reads __typename,
 * then redirect, then the fragment, and marshaller writes them in that same order.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class ExhibitorSponsor(
  val __typename: String = "Core_ExhibitorSponsor",
  val redirect: Redirect?,
  val fragments: Fragments
) : GraphqlFragment {
  /**
   * A missing redirect makes ?. yield a null marshaller, so the redirect field is written as null.
   * After that, the Sponsor fields are written flat into this object.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ExhibitorSponsor.__typename)
    writer.writeObject(RESPONSE_FIELDS[1], this@ExhibitorSponsor.redirect?.marshaller())
    this@ExhibitorSponsor.fragments.marshaller().marshal(writer)
  }

  companion object {
    /**
     * Index 1 is optional, which matches the nullable redirect. Both invoke and marshaller look up
     * these entries by position.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("redirect", "redirect", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

    /**
     * trimMargin strips everything up to and including the leading | on each line, leaving the
     * query text without indentation.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ExhibitorSponsor on Core_ExhibitorSponsor {
        |  __typename
        |  ...Sponsor
        |  redirect {
        |    __typename
        |    resourceId
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): ExhibitorSponsor = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // There is no !! here, so an absent or null redirect stays null instead of throwing.
      val redirect = readObject<Redirect>(RESPONSE_FIELDS[1]) { reader ->
        Redirect(reader)
      }
      val fragments = Fragments(reader)
      ExhibitorSponsor(
        __typename = __typename,
        redirect = redirect,
        fragments = fragments
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ExhibitorSponsor> = ResponseFieldMapper { invoke(it) }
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
       * If readFragment yields null, the !! throws NullPointerException, so every ExhibitorSponsor
       * needs Sponsor data.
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

  data class Redirect(
    val __typename: String = "Core_SponsorRedirect",
    val resourceId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Redirect.__typename)
      // The cast only works because index 1 was built with forCustomType. Any other factory there
      // would make this line throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Redirect.resourceId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("resourceId", "resourceId", null, true, CustomType.ID, null)
          )

      operator fun invoke(reader: ResponseReader): Redirect = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads the ID through the custom type field as a String, and null is allowed because the
        // field is optional.
        val resourceId = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        Redirect(
          __typename = __typename,
          resourceId = resourceId
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Redirect> = ResponseFieldMapper { invoke(it) }
    }
  }
}
