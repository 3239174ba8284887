/*
 * Holds the person fields of the BasicPersonInfo fragment and converts them to and from a GraphQL
 * response. The companion's invoke reads each field from a ResponseReader by its RESPONSE_FIELDS
 * entry and descends into the userInfo object through the nested UserInfo type. UserInfo in turn
 * reads the separately defined UserInfo fragment from that same object via its own Fragments
 * wrapper. The marshaller methods walk the same tree, each writing a value with the same
 * RESPONSE_FIELDS index it was read with, so array order ties reading and writing together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class BasicPersonInfo(
  val __typename: String = "Core_PublicPersonInterface",
  val firstName: String?,
  val lastName: String?,
  val jobTitle: String?,
  val organization: String?,
  val photoUrl: String?,
  val photoThumbnail: String?,
  val userStatus: String?,
  val userInfo: UserInfo
) {
  /**
   * Each property is written with the descriptor at the index it was read from; writeObject takes
   * userInfo's own marshaller, so the nested object's fields are written inside userInfo.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@BasicPersonInfo.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@BasicPersonInfo.firstName)
    writer.writeString(RESPONSE_FIELDS[2], this@BasicPersonInfo.lastName)
    writer.writeString(RESPONSE_FIELDS[3], this@BasicPersonInfo.jobTitle)
    writer.writeString(RESPONSE_FIELDS[4], this@BasicPersonInfo.organization)
    writer.writeString(RESPONSE_FIELDS[5], this@BasicPersonInfo.photoUrl)
    writer.writeString(RESPONSE_FIELDS[6], this@BasicPersonInfo.photoThumbnail)
    writer.writeString(RESPONSE_FIELDS[7], this@BasicPersonInfo.userStatus)
    writer.writeObject(RESPONSE_FIELDS[8], this@BasicPersonInfo.userInfo.marshaller())
  }

  companion object {
    /**
     * Index order here is shared by invoke and marshaller, so inserting an entry shifts every
     * later index in both. Only __typename and userInfo are marked non-nullable. photoUrl and
     * photoThumbnail both query the server field photoUrl with different size arguments, and the
     * first argument is the response key: a response {photoUrl: "a", photoThumbnail: "b"} fills
     * the two properties with "a" and "b".
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("firstName", "firstName", null, true, null),
      ResponseField.forString("lastName", "lastName", null, true, null),
      ResponseField.forString("jobTitle", "jobTitle", null, true, null),
      ResponseField.forString("organization", "organization", null, true, null),
      ResponseField.forString("photoUrl", "photoUrl", mapOf<String, Any>("size" to "ORIGINAL"), true, null),
      ResponseField.forString("photoThumbnail", "photoUrl", mapOf<String, Any>("size" to "SMALL"), true, null),
      ResponseField.forString("userStatus", "userStatus", null, true, null),
      ResponseField.forObject("userInfo", "userInfo", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment BasicPersonInfo on Core_PublicPersonInterface {
        |  __typename
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  photoUrl(size: ORIGINAL)
        |  photoThumbnail: photoUrl(size: SMALL)
        |  userStatus
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |}
        """.trimMargin()

    /**
     * Only __typename and userInfo are unwrapped with !!, so a response lacking either fails with
     * NullPointerException, while the seven string fields stay null when absent.
     */
    operator fun invoke(reader: ResponseReader): BasicPersonInfo = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val firstName = readString(RESPONSE_FIELDS[1])
      val lastName = readString(RESPONSE_FIELDS[2])
      val jobTitle = readString(RESPONSE_FIELDS[3])
      val organization = readString(RESPONSE_FIELDS[4])
      val photoUrl = readString(RESPONSE_FIELDS[5])
      val photoThumbnail = readString(RESPONSE_FIELDS[6])
      val userStatus = readString(RESPONSE_FIELDS[7])
      // readObject hands UserInfo.invoke a reader scoped to the nested userInfo object.
      val userInfo = readObject<UserInfo>(RESPONSE_FIELDS[8]) { reader ->
        UserInfo(reader)
      }!!
      BasicPersonInfo(
        __typename = __typename,
        firstName = firstName,
        lastName = lastName,
        jobTitle = jobTitle,
        organization = organization,
        photoUrl = photoUrl,
        photoThumbnail = photoThumbnail,
        userStatus = userStatus,
        userInfo = userInfo
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<BasicPersonInfo> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Wraps the userInfo selection: its own __typename plus the UserInfo fragment spread, kept in
   * fragments.
   */
  data class UserInfo(
    val __typename: String = "Core_UserInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UserInfo.__typename)
      // The fragment's marshaller writes into this same writer, so its fields land in the userInfo
      // object beside __typename rather than in a further nested object.
      this@UserInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UserInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments gets the same reader, not a child one, because a spread fragment's fields sit
        // directly in this object.
        val fragments = Fragments(reader)
        UserInfo(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<UserInfo> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * The property type is fully qualified because inside this nested class the bare name UserInfo
     * would resolve to BasicPersonInfo.UserInfo itself.
     */
    data class Fragments(
      val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.userInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The spread has no type condition and the property is non-null, so a null read result
          // throws here.
          val userInfo = readFragment<com.dravono.apps.android.coreapi.fragment.UserInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.UserInfo(reader)
          }!!
          Fragments(
            userInfo = userInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
