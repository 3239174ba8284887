/*
 * Reads and writes the BasicUserInfo fragment: a user's __typename, an id taken from the server
 * field _id, and, through Fragments, the BasicPersonInfo fragment spread over the same object.
 * invoke reads the fragment's own fields and then passes the same reader to Fragments.invoke.
 * marshaller writes them and then lets the fragments write into the same writer, so all fields end
 * up in one object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class BasicUserInfo(
  val __typename: String = "Core_PublicUserInterface",
  val id: String,
  val fragments: Fragments
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@BasicUserInfo.__typename)
    // id is a CustomType.ID scalar, so its descriptor is cast to CustomTypeField to reach
    // writeCustom.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@BasicUserInfo.id)
    this@BasicUserInfo.fragments.marshaller().marshal(writer)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment BasicUserInfo on Core_PublicUserInterface {
        |  __typename
        |  id: _id
        |  ...BasicPersonInfo
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): BasicUserInfo = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // The response key is id while the server field is _id, the alias in FRAGMENT_DEFINITION;
      // the value is required, so absence throws at !!.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val fragments = Fragments(reader)
      BasicUserInfo(
        __typename = __typename,
        id = id,
        fragments = fragments
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<BasicUserInfo> = ResponseFieldMapper { invoke(it) }
  }

  data class Fragments(
    val basicPersonInfo: BasicPersonInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeFragment(this@Fragments.basicPersonInfo?.marshaller())
    }

    companion object {
      /**
       * BasicPersonInfo is tied to this list of twelve concrete type names. The read result has no
       * !! and the property is nullable, so an object whose type is outside the list leaves
       * basicPersonInfo null instead of failing.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser", "Core_ConnectionUser", "Core_ConnectionContact", "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SpeakerContact", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser", "Core_Contact"))))
      )

      operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        val basicPersonInfo = readFragment<BasicPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
          BasicPersonInfo(reader)
        }
        Fragments(
          basicPersonInfo = basicPersonInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
    }
  }
}
