package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Query for a single event person, selected by id. The id is the only variable sent with the
 * request.
 */
class EventPersonQuery(
    val id: String
) : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {

    /**
     * Returns the shared OPERATION_NAME, "eventPerson", the same name the operation has in
     * QUERY_DOCUMENT.
     */
    override fun operationName(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Builds new Variables from id on every call. Its valueMap fills the non-null $id argument of
     * the query.
     */
    override fun getVariables(): Variables = Variables(id)

    /**
     * eventPerson is nullable, so callers must handle a response that carries no person.
     */
    data class Data(
            val eventPerson: EventPerson?
    ) : Operation.Data


    data class EventPerson(
            val __typename: String = "Core_EventPerson",
            val profile: Profile
    )

    data class Profile(
            val __typename: String = "Core_EventPerson",
            val id: String,
            val userId: String?,
            val firstName: String,
            val lastName: String,
            val photoUrl: String?,
            val jobTitle: String?,
            val organization: String?,
            val email: String?,
            val userInfo: UserInfo?,
            val event: Event,
            val biography: String?,
            val tags: List<String>,
            val websiteUrl: String?,
            val address: Address?,
            val mobilePhone: MobilePhone?,
            val landlinePhone: LandlinePhone?,
            val socialNetworks: List<SocialNetwork>,
            val memberOnBravano: List<MemberOnExhibitor>,
            val connectionInfo: ConnectionInfo?,
            val attendeeOnPlannings: List<AttendeeOnPlanning>,
            val speakerOnPlannings: List<SpeakerOnPlanning>,
            val pastMeetings: List<PastMeeting>?,
            val fields: List<Field>,
            val type: Type?
    ) {
        /**
         * Each write uses the RESPONSE_FIELDS entry at the same position. Reordering that array
         * without renumbering these indexes would write values under the wrong keys. Nullable
         * objects pass a null marshaller through ?., so the field is written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], this@Profile.__typename)
            // id and userId are declared as CustomType.ID, so they go through writeCustom. The
            // cast is needed because the array is typed as plain ResponseField.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Profile.id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Profile.userId)
            writer.writeString(RESPONSE_FIELDS[3], this@Profile.firstName)
            writer.writeString(RESPONSE_FIELDS[4], this@Profile.lastName)
            writer.writeString(RESPONSE_FIELDS[5], this@Profile.photoUrl)
            writer.writeString(RESPONSE_FIELDS[6], this@Profile.jobTitle)
            writer.writeString(RESPONSE_FIELDS[7], this@Profile.organization)
            writer.writeString(RESPONSE_FIELDS[8], this@Profile.email)
            writer.writeObject(RESPONSE_FIELDS[9], this@Profile.userInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[10], this@Profile.event.marshaller())
            writer.writeString(RESPONSE_FIELDS[11], this@Profile.biography)
            // The lambda gets the list as nullable, and forEach is skipped when it is null. An
            // empty list writes no items.
            writer.writeList(RESPONSE_FIELDS[12], this@Profile.tags) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeString(item) }
            }
            writer.writeString(RESPONSE_FIELDS[13], this@Profile.websiteUrl)
            writer.writeObject(RESPONSE_FIELDS[14], this@Profile.address?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[15], this@Profile.mobilePhone?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[16], this@Profile.landlinePhone?.marshaller())
            writer.writeList(RESPONSE_FIELDS[17], this@Profile.socialNetworks) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[18], this@Profile.memberOnBravano) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[19], this@Profile.connectionInfo?.marshaller())
            writer.writeList(RESPONSE_FIELDS[20], this@Profile.attendeeOnPlannings) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[21], this@Profile.speakerOnPlannings) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            // pastMeetings is the only nullable list here, and its entry is declared optional. A
            // null value takes the skipped-forEach path.
            writer.writeList(RESPONSE_FIELDS[22], this@Profile.pastMeetings) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[23], this@Profile.fields) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            // type is written last, at index 24, which matches the last entry of RESPONSE_FIELDS.
            writer.writeObject(RESPONSE_FIELDS[24], this@Profile.type?.marshaller())
        }

        companion object {
            /**
             * The fourth argument marks a field as optional. It is false exactly where the
             * matching property is non-null, such as id, firstName, event and the non-null lists.
             * It is true for nullable ones such as userId and pastMeetings.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, null),
                    ResponseField.forString("firstName", "firstName", null, false, null),
                    ResponseField.forString("lastName", "lastName", null, false, null),
                    ResponseField.forString("photoUrl", "photoUrl", null, true, null),
                    ResponseField.forString("jobTitle", "jobTitle", null, true, null),
                    ResponseField.forString("organization", "organization", null, true, null),
                    ResponseField.forString("email", "email", null, true, null),
                    ResponseField.forObject("userInfo", "userInfo", null, true, null),
                    ResponseField.forObject("event", "event", null, false, null),
                    ResponseField.forString("biography", "biography", null, true, null),
                    ResponseField.forList("tags", "tags", null, false, null),
                    ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
                    ResponseField.forObject("address", "address", null, true, null),
                    ResponseField.forObject("mobilePhone", "mobilePhone", null, true, null),
                    ResponseField.forObject("landlinePhone", "landlinePhone", null, true, null),
                    ResponseField.forList("socialNetworks", "socialNetworks", null, false, null),
                    ResponseField.forList("memberOnBravano", "memberOnBravano", null, false, null),
                    ResponseField.forObject("connectionInfo", "connectionInfo", null, true, null),
                    ResponseField.forList("attendeeOnPlannings", "attendeeOnPlannings", null, false, null),
                    ResponseField.forList("speakerOnPlannings", "speakerOnPlannings", null, false, null),
                    // Past meetings come from the "meetings" field, limited to past confirmed ones
                    ResponseField.forList("pastMeetings", "meetings", mapOf<String, Any>(
                            "isPast" to "true",
                            "status" to listOf("CONFIRMED")), true, null),
                    ResponseField.forList("fields", "fields", null, false, null),
                    ResponseField.forObject("type", "type", null, true, null)
            )
        }
    }

    /**
     * Type holds a single required value beside its __typename.
     */
    data class Type(
            val __typename: String = "Core_EventPersonType",
            val value: String
    ) {
        /**
         * Writes both fields in the order of its own RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], this@Type.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Type.value)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("value", "value", null, false, null)
            )

            /**
             * Both fields are declared non-optional, so !! throws NullPointerException when either
             * is absent from the response, instead of building a Type with nulls.
             */
            operator fun invoke(reader: ResponseReader): Type {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val value = reader.readString(RESPONSE_FIELDS[1])!!
                return Type(__typename, value)
            }

            /**
             * Wraps invoke so the response parser can build a Type from a reader.
             */
            fun Mapper(): ResponseFieldMapper<Type> = ResponseFieldMapper.invoke { reader ->
                Type(reader)
            }
        }
    }

    /**
     * Carries the query arguments. The id must be non-null because the query declares $id as ID!.
     */
    class Variables(
        val id: String
    ) : Operation.Variables {

        /**
         * The key "id" must match the $id variable name in QUERY_DOCUMENT.
         */
        override fun valueMap(): kotlin.collections.Map<String, Any> =
            mapOf(
                "id" to id
            )
    }

    companion object {
        /**
         * One shared instance is used by operationName() for every query object.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "eventPerson"
        }

        /**
         * trimMargin removes everything up to and including the leading '|' on each line, so the
         * sent text starts with "query eventPerson". ${'$'} produces a literal '$', because a bare
         * $id inside a Kotlin raw string would be treated as a template reference to a Kotlin
         * variable.
         */
        val QUERY_DOCUMENT: String = """
        |query eventPerson(${'$'}id: ID!) {
        |  eventPerson(where: {id: ${'$'}id}) {
        |    __typename
        |    profile {
        |      id
        |      userId
        |      firstName
        |      lastName
        |      photoUrl
        |      jobTitle
        |      organization
        |      email
        |      userInfo {
        |        id
        |        jobTitle
        |        organization
        |        email
        |      }
        |      event {
        |        id
        |        name
        |      }
        |      type {
        |        value
        |      }
        |      fields {
        |        value
        |        type {
        |          label
        |          configurationValue
        |        }
        |        field {
        |          format
        |          position
        |        }
        |      }
        |      biography
        |      type {
        |        value
        |      }
        |      tags
        |      websiteUrl
        |      address {
        |        fullAddress
        |        street
        |        line1
        |        line2
        |        city
        |        state
        |        postalCode
        |        country
        |      }
        |      mobilePhone {
        |        value
        |      }
        |      landlinePhone {
        |        value
        |      }
        |      socialNetworks {
        |        value
        |        type {
        |          name
        |        }
        |      }
        |      memberOnBravano {
        |        memberType
        |        exhibitor {
        |          id
        |        }
        |      }
        |      connectionInfo {
        |        accessibilityOptions
        |        campService
        |        camp
        |      }
        |      attendeeOnPlannings {
        |        isApproved
        |        rating
        |        ratingFeedback
        |      }
        |      speakerOnPlannings {
        |        speaker {
        |          status
        |          isHighlighted
        |        }
        |      }
        |      meetings(isPast: true, status: [CONFIRMED]) {
        |        startDate
        |        endDate
        |        notes
        |        status
        |        location
        |        feedback {
        |          question {
        |            type
        |            value
        |          }
        |          value
        |        }
        |        planning {
        |          id
        |        }
        |        initiator {
        |          profile {
        |            id
        |            firstName
        |            lastName
        |          }
        |        }
        |        firstProfile {
        |          id
        |          firstName
        |          lastName
        |        }
        |        participants {
        |          id
        |          profile {
        |            id
        |          }
        |        }
        |      }
        |      planningWidgets {
        |        value
        |        restrictions {
        |          planningType {
        |            value
        |          }
        |          actualEmail
        |          type
        |          value
        |        }
        |        widget {
        |          name
        |          order
        |        }
        |      }
        |      fields {
        |        value
        |        type {
        |          id
        |          label
        |        }
        |        field {
        |          format
        |          position
        |        }
        |      }
        |    }
        |  }
        |}
        """.trimMargin()
    }
}
