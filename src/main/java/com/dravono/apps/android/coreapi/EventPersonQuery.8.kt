package com.dravono.apps.android.coreapi;

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class EventPersonQuery(private val id: String) : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    data class Profile(
        val __typename: String,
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

        // Writes every field back in the same order as RESPONSE_FIELDS.
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, userId)
                writer.writeString(RESPONSE_FIELDS[3], firstName)
                writer.writeString(RESPONSE_FIELDS[4], lastName)
                writer.writeString(RESPONSE_FIELDS[5], photoUrl)
                writer.writeString(RESPONSE_FIELDS[6], jobTitle)
                writer.writeString(RESPONSE_FIELDS[7], organization)
                writer.writeString(RESPONSE_FIELDS[8], email)
                writer.writeObject(RESPONSE_FIELDS[9], userInfo?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[10], event.marshaller())
                writer.writeString(RESPONSE_FIELDS[11], biography)
                writer.writeList(RESPONSE_FIELDS[12], tags) { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeString(it) }
                }
                writer.writeString(RESPONSE_FIELDS[13], websiteUrl)
                writer.writeObject(RESPONSE_FIELDS[14], address?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[15], mobilePhone?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[16], landlinePhone?.marshaller())
                writer.writeList(RESPONSE_FIELDS[17], socialNetworks) { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                writer.writeList(RESPONSE_FIELDS[18], memberOnBravano) { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                writer.writeObject(RESPONSE_FIELDS[19], connectionInfo?.marshaller())
                writer.writeList(RESPONSE_FIELDS[20], attendeeOnPlannings) { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                writer.writeList(RESPONSE_FIELDS[21], speakerOnPlannings) { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                writer.writeList(RESPONSE_FIELDS[22], pastMeetings) { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                writer.writeList(RESPONSE_FIELDS[23], fields) { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                writer.writeObject(RESPONSE_FIELDS[24], type?.marshaller())
            }
        }

        companion object {
            private lateinit var RESPONSE_FIELDS: Array<ResponseField>
            fun Mapper(): ResponseFieldMapper<Profile> {
                return ResponseFieldMapper { reader -> Profile(reader) }
            }

            operator fun invoke(reader: ResponseReader): Profile {
                return Profile(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    reader.readString(RESPONSE_FIELDS[3])!!,
                    reader.readString(RESPONSE_FIELDS[4])!!,
                    reader.readString(RESPONSE_FIELDS[5]),
                    reader.readString(RESPONSE_FIELDS[6]),
                    reader.readString(RESPONSE_FIELDS[7]),
                    reader.readString(RESPONSE_FIELDS[8]),
                    reader.readObject<UserInfo>(RESPONSE_FIELDS[9]) { reader ->
                        UserInfo(reader)
                    },
                    reader.readObject<Event>(RESPONSE_FIELDS[10]) { reader ->
                        Event(reader)
                    }!!,
                    reader.readString(RESPONSE_FIELDS[11]),
                    reader.readList<String>(RESPONSE_FIELDS[12]) { reader ->
                        reader.readString()!!
                    }!!.map { it!! },
                    reader.readString(RESPONSE_FIELDS[13]),
                    reader.readObject<Address>(RESPONSE_FIELDS[14]) { reader ->
                        Address(reader)
                    },
                    reader.readObject<MobilePhone>(RESPONSE_FIELDS[15]) { reader ->
                        MobilePhone(reader)
                    },
                    reader.readObject<LandlinePhone>(RESPONSE_FIELDS[16]) { reader ->
                        LandlinePhone(reader)
                    },
                    reader.readList<SocialNetwork>(RESPONSE_FIELDS[17]) { reader ->
                        reader.readObject<SocialNetwork> { reader ->
                            SocialNetwork(reader)
                        }!!

                    }!!.map { it!! },
                    reader.readList<MemberOnExhibitor>(RESPONSE_FIELDS[18]) { reader ->
                        reader.readObject<MemberOnExhibitor> { reader ->
                            MemberOnExhibitor(reader)
                        }!!

                    }!!.map { it!! },
                    reader.readObject<ConnectionInfo>(RESPONSE_FIELDS[19]) { reader ->
                        ConnectionInfo(reader)
                    },
                    reader.readList<AttendeeOnPlanning>(RESPONSE_FIELDS[20]) { reader ->
                        reader.readObject<AttendeeOnPlanning> { reader ->
                            AttendeeOnPlanning(reader)
                        }!!

                    }!!.map { it!! },
                    reader.readList<SpeakerOnPlanning>(RESPONSE_FIELDS[21]) { reader ->
                        reader.readObject<SpeakerOnPlanning> { reader ->
                            SpeakerOnPlanning(reader)
                        }!!

                    }!!.map { it!! },
                    reader.readList<PastMeeting>(RESPONSE_FIELDS[22]) { reader ->
                        reader.readObject<PastMeeting> { reader ->
                            PastMeeting(reader)
                        }!!

                    }?.map { it!! },
                    reader.readList<Field>(RESPONSE_FIELDS[23]) { reader ->
                        reader.readObject<Field> { reader ->
                            Field(reader)
                        }!!

                    }!!.map { it!! },
                    reader.readObject<Type>(RESPONSE_FIELDS[24]) { reader ->
                        Type(reader)
                    }
                )
            }
        }
    }

    data class Data(
        val profile: Profile
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], profile.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("profile", "Core_eventPersonDetails", mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "id")), false, null))
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> Data(reader) }
            }

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<Profile>(RESPONSE_FIELDS[0]) { reader ->
                        Profile(reader)
                    }!!
                )
            }
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "EventPersonQuery"
            }
        }
        val QUERY_DOCUMENT: String = "" + "fragment Core_eventPersonDetails on Figure1 {\n" +
                "  typename: __typename\n" +
                "  id\n" +
                "  userId\n" +
                "  firstName\n" +
                "  lastName\n" +
                "  photoUrl\n" +
                "  jobTitle\n" +
                "  organization\n" +
                "  email\n" +
                "  userInfo {\n" +
                "    typename: __typename\n" +
                "    id\n" +
                "    hasLinkedinAccount\n" +
                "    needsCvUploading\n" +
                "    needsPhotoUploading\n" +
                "  }\n" +
                "  event {\n" +
                "    typename: __typename\n" +
                "    id\n" +
                "  }\n" +
                "  biography\n" +
                "  tags {\n" +
                "    typename: __typename\n" +
                "    name\n" +
                "  }\n" +
                "  websiteUrl\n" +
                "  address {\n" +
                "    typename: __typename\n" +
                "    street\n" +
                "    city\n" +
                "    countryCode\n" +
                "    countryName\n" +
                "    postcode\n" +
                "  }\n" +
                "  mobilePhone {\n" +
                "    typename: __typename\n" +
                "    dialingCode\n" +
                "    number\n" +
                "  }\n" +
                "  landlinePhone {\n" +
                "    typename: __typename\n" +
                "    dialingCode\n" +
                "    number\n" +
                "  }\n" +
                "  socialNetworks {\n" +
                "    typename: __typename\n" +
                "    url\n" +
                "    type\n" +
                "  }\n" +
                "  memberOnBravano {\n" +
                "    typename: __typename\n" +
                "    id\n" +
                "  }\n" +
                "  connectionInfo {\n" +
                "    typename: __typename\n" +
                "    hasSimpleChatAccess\n" +
                "    hasGroupChatAccess\n" +
                "  }\n" +
                "  attendeeOnPlannings {\n" +
                "    typename: __typename\n" +
                "    planning {\n" +
                "      typename: __typename\n" +
                "      id\n" +
                "    }\n" +
                "    isSpeaker\n" +
                "    isVirtual\n" +
                "    mmId\n" +
                "    mmRoomId\n" +
                "    videoId\n" +
                "    canJoinVideo\n" +
                "    index\n" +
                "    registrationStatus\n" +
                "  }\n" +
                "  speakerOnPlannings {\n" +
                "    typename: __typename\n" +
                "    planning {\n" +
                "      typename: __typename\n" +
                "      id\n" +
                "    }\n" +
                "    planningIndex\n" +
                "    type\n" +
                "    title\n" +
                "    company\n" +
                "    role\n" +
                "    bioHtml\n" +
                "  }\n" +
                "  pastMeetings {\n" +
                "    typename: __typename\n" +
                "    meeting {\n" +
                "      typename: __typename\n" +
                "      id\n" +
                "    }\n" +
                "  }\n" +
                "  fields {\n" +
                "    typename: __typename\n" +
                "    field {\n" +
                "      typename: __typename\n" +
                "      id\n" +
                "      type\n" +
                "      required\n" +
                "      title\n" +
                "      description\n" +
                "      category {\n" +
                "        typename: __typename\n" +
                "        id\n" +
                "        name\n" +
                "      }\n" +
                "      eventFields {\n" +
                "        typename: __typename\n" +
                "        id\n" +
                "      }\n" +
                "    }\n" +
                "    stringValue\n" +
                "    optionsValues\n" +
                "    options {\n" +
                "      typename: __typename\n" +
                "      id\n" +
                "      value\n" +
                "      order\n" +
                "    }\n" +
                "  }\n" +
                "  type\n" +
                "}\n" +
                "\n" +
                "query EventPersonQuery(\$id: ID!) {\n" +
                "  profile(id: \$id) {\n" +
                "    ...Core_eventPersonDetails\n" +
                "  }\n" +
                "}"

    }
}
