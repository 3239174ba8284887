/*
 * Maps an external user's profile between a GraphQL response object and an immutable Kotlin value.
 * invoke reads eight string fields through RESPONSE_FIELDS, and marshaller writes them back at the
 * same indexes. FRAGMENT_DEFINITION gives the selection in the same order.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Five profile fields are nullable; id and displayName are the only required ones besides
 * __typename.
 */
data class ExternalUser(
  val __typename: String = "ExternalUser",
  val id: String,
  val firstName: String?,
  val lastName: String?,
  val jobTitle: String?,
  val organization: String?,
  val pictureUrl: String?,
  val displayName: String
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ExternalUser.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@ExternalUser.id)
    writer.writeString(RESPONSE_FIELDS[2], this@ExternalUser.firstName)
    writer.writeString(RESPONSE_FIELDS[3], this@ExternalUser.lastName)
    writer.writeString(RESPONSE_FIELDS[4], this@ExternalUser.jobTitle)
    writer.writeString(RESPONSE_FIELDS[5], this@ExternalUser.organization)
    writer.writeString(RESPONSE_FIELDS[6], this@ExternalUser.pictureUrl)
    writer.writeString(RESPONSE_FIELDS[7], this@ExternalUser.displayName)
  }

  companion object {
    /**
     * Entries 2 to 6 are marked optional and entry 7, displayName, is not, matching the
     * nullability of the constructor parameters.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("firstName", "firstName", null, true, null),
      ResponseField.forString("lastName", "lastName", null, true, null),
      ResponseField.forString("jobTitle", "jobTitle", null, true, null),
      ResponseField.forString("organization", "organization", null, true, null),
      ResponseField.forString("pictureUrl", "pictureUrl", null, true, null),
      ResponseField.forString("displayName", "displayName", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """
        fragment ExternalUser on ExternalUser {
          __typename
          id
          firstName
          lastName
          jobTitle
          organization
          pictureUrl
          displayName
        }
    """.trimIndent()

    /**
     * Fields are read in table order. firstName through pictureUrl pass through as null when
     * absent, while a null id or displayName throws at its !!. For example, a response with only
     * id and displayName set yields a value whose other five profile fields are null.
     */
    operator fun invoke(reader: ResponseReader): ExternalUser = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readString(RESPONSE_FIELDS[1])!!
      val firstName = readString(RESPONSE_FIELDS[2])
      val lastName = readString(RESPONSE_FIELDS[3])
      val jobTitle = readString(RESPONSE_FIELDS[4])
      val organization = readString(RESPONSE_FIELDS[5])
      val pictureUrl = readString(RESPONSE_FIELDS[6])
      val displayName = readString(RESPONSE_FIELDS[7])!!
      ExternalUser(
        __typename = __typename,
        id = id,
        firstName = firstName,
        lastName = lastName,
        jobTitle = jobTitle,
        organization = organization,
        pictureUrl = pictureUrl,
        displayName = displayName
      )
    }

    /**
     * Adapts invoke to the ResponseFieldMapper interface.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ExternalUser> = ResponseFieldMapper { invoke(it) }
  }
}
