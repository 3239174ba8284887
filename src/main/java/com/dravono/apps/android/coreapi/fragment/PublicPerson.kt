/*
 * Maps the PublicPerson selection on Core_PublicPersonInterface between a ResponseReader and a
 * ResponseFieldMarshaller. The selection is seven optional strings, a required userInfo object and
 * an optional company object. invoke reads RESPONSE_FIELDS index by index, and marshaller writes
 * the same indices back. A new selection therefore needs an array entry, a constructor property, a
 * read and a write, all at the same position. The nested UserInfo and Company wrappers read their
 * own __typename and then pass the same reader to a Fragments holder, which builds the shared
 * fragment from that one object.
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
data class PublicPerson(
  val __typename: String = "Core_PublicPersonInterface",
  val firstName: String?,
  val lastName: String?,
  val jobTitle: String?,
  val organization: String?,
  val biography: String?,
  val photoUrl: String?,
  val photoThumbnail: String?,
  val userInfo: UserInfo,
  val company: Company?
) : GraphqlFragment {
  /**
   * Writes follow the order of RESPONSE_FIELDS. userInfo always gets a marshaller. For company,
   * the safe call yields a null marshaller when company is absent.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@PublicPerson.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@PublicPerson.firstName)
    writer.writeString(RESPONSE_FIELDS[2], this@PublicPerson.lastName)
    writer.writeString(RESPONSE_FIELDS[3], this@PublicPerson.jobTitle)
    writer.writeString(RESPONSE_FIELDS[4], this@PublicPerson.organization)
    writer.writeString(RESPONSE_FIELDS[5], this@PublicPerson.biography)
    writer.writeString(RESPONSE_FIELDS[6], this@PublicPerson.photoUrl)
    writer.writeString(RESPONSE_FIELDS[7], this@PublicPerson.photoThumbnail)
    writer.writeObject(RESPONSE_FIELDS[8], this@PublicPerson.userInfo.marshaller())
    writer.writeObject(RESPONSE_FIELDS[9], this@PublicPerson.company?.marshaller())
  }

  companion object {
    /**
     * Each entry pairs a response key with a schema field, its arguments and whether it may be
     * null. The fourth argument is true exactly for the nullable constructor properties. The
     * photoUrl and photoThumbnail entries both query schema field photoUrl, with size ORIGINAL and
     * size SMALL. The second one is aliased, so the two values arrive under separate response
     * keys.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("firstName", "firstName", null, true, null),
        ResponseField.forString("lastName", "lastName", null, true, null),
        ResponseField.forString("jobTitle", "jobTitle", null, true, null),
        ResponseField.forString("organization", "organization", null, true, null),
        ResponseField.forString("biography", "biography", null, true, null),
        ResponseField.forString("photoUrl", "photoUrl", mapOf<String, Any>("size" to "ORIGINAL"), true, null),
        ResponseField.forString("photoThumbnail", "photoUrl", mapOf<String, Any>("size" to "SMALL"), true, null),
        ResponseField.forObject("userInfo", "userInfo", null, false, null),
        ResponseField.forObject("company", "company", null, true, null)
        )

    /**
     * Query text for this fragment, and its selections must line up with RESPONSE_FIELDS. The
     * spreads ...UserInfo and ...Company resolve only when those fragment definitions are sent in
     * the same operation document, as GraphQL requires.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment PublicPerson on Core_PublicPersonInterface {
        |  __typename
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  biography
        |  photoUrl(size: ORIGINAL)
        |  photoThumbnail: photoUrl(size: SMALL)
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |  company {
        |    __typename
        |    ...Company
        |  }
        |}
        """.trimMargin()

    /**
     * Builds a PublicPerson from the current object. The optional strings pass through exactly as
     * read, null included.
     */
    operator fun invoke(reader: ResponseReader): PublicPerson = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val firstName = readString(RESPONSE_FIELDS[1])
      val lastName = readString(RESPONSE_FIELDS[2])
      val jobTitle = readString(RESPONSE_FIELDS[3])
      val organization = readString(RESPONSE_FIELDS[4])
      val biography = readString(RESPONSE_FIELDS[5])
      val photoUrl = readString(RESPONSE_FIELDS[6])
      val photoThumbnail = readString(RESPONSE_FIELDS[7])
      // userInfo is non-optional, so a null object makes !! throw a NullPointerException. The
      // whole parse then fails rather than returning a partial PublicPerson.
      val userInfo = readObject<UserInfo>(RESPONSE_FIELDS[8]) { reader ->
        UserInfo(reader)
      }!!
      // When company is null in the response, the nested constructor is skipped and the property
      // stays null.
      val company = readObject<Company>(RESPONSE_FIELDS[9]) { reader ->
        Company(reader)
      }
      PublicPerson(
        __typename = __typename,
        firstName = firstName,
        lastName = lastName,
        jobTitle = jobTitle,
        organization = organization,
        biography = biography,
        photoUrl = photoUrl,
        photoThumbnail = photoThumbnail,
        userInfo = userInfo,
        company = company
      )
    }

    /**
     * Adapts invoke to the ResponseFieldMapper interface for callers that parse through a mapper.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<PublicPerson> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Wraps the userInfo object: its own __typename plus the UserInfo fragment, which is read from
   * that same JSON object.
   */
  data class UserInfo(
    val __typename: String = "Core_UserInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UserInfo.__typename)
      // The fragment's fields go into the object this writer is already filling, not under a
      // nested key, which mirrors how invoke reads them.
      this@UserInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): UserInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Passes the same reader on, so the UserInfo fragment takes its fields from this userInfo
        // object.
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
     * Holds the UserInfo fragment. The fully qualified type separates it from the enclosing
     * PublicPerson.UserInfo class, which has the same simple name.
     */
    data class Fragments(
      val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.userInfo.marshaller())
      }

      companion object {
        /**
         * This fragment entry has no type conditions, so the fragment is read whatever the
         * object's __typename is.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // !! turns a null fragment result into an exception, which ends the read of the
          // enclosing PublicPerson.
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

  /**
   * Same shape as UserInfo, but for the optional company object. It is built only when company is
   * non-null in the response.
   */
  data class Company(
    val __typename: String = "Core_Company",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Company.__typename)
      this@Company.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Company = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Hands the same reader to Fragments, so the Company fragment is read from this company
        // object.
        val fragments = Fragments(reader)
        Company(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Company> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val company: com.dravono.apps.android.coreapi.fragment.Company
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.company.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // !! throws if the Company fragment comes back null, which aborts the whole PublicPerson
          // read.
          val company = readFragment<com.dravono.apps.android.coreapi.fragment.Company>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Company(reader)
          }!!
          Fragments(
            company = company
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
