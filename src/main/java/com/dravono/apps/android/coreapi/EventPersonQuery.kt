/*
 * Defines a GraphQL query that fetches one event person's full profile by id through the Apollo
 * Android runtime, along with the Kotlin models its JSON response is read into and written back
 * from. A caller creates EventPersonQuery with an id. The client then calls variables(),
 * composeRequestBody() to send QUERY_DOCUMENT, and parse() or responseFieldMapper() to turn the
 * reply into Data. Reading starts at Data, goes to Profile, and then into each nested object
 * through its companion invoke. Most nested classes read only __typename and then pass the same
 * reader to a fragment class. Each class keeps a private RESPONSE_FIELDS array, and its reader and
 * marshaller address fields by index into that array.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.BasicLabelInfo
import com.dravono.apps.android.coreapi.fragment.PersonEntityFragment
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.fragment.Request

/**
 * The query carries a single variable, id. Because this is a data class, equals and hashCode use
 * only the primary constructor, so two queries with the same id compare equal. The variables
 * object declared in the body does not take part in equality.
 */
data class EventPersonQuery(
  val id: String
) : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed constant from the companion. It does not depend on id, so every instance
   * reports the same value whatever profile it asks for.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the text minified once when the companion was initialized, so repeated calls do not
   * minify the document again.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the shared companion object, whose name() gives EventPersonQuery. This matches the
   * operation name written in QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * The JVM field is transient, so Java serialization skips it. The object holds no data of its
   * own: both of its methods read the enclosing query's id property each time they run.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new one-entry map on every call. For EventPersonQuery(id = "42") the map holds "id"
    // to "42", which is the entry that Data's field arguments refer to through the variable name
    // id.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also {
      it["id"] = this@EventPersonQuery.id
    }

    // Writes id as a custom scalar of CustomType.ID rather than as a plain string, so the scalar
    // type adapters in use decide how the value is encoded in the variables.
    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller.invoke { writer ->
          writer.writeCustom("id", CustomType.ID, this@EventPersonQuery.id)
        }
  }

  /**
   * Returns the same variables object on every call, not a fresh one, so its values always reflect
   * the current id.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Builds Data by calling the companion invoke directly. Data.invoke requires the profile field,
   * so a response without a profile fails here.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Returns its argument unchanged, because this query's data type and wrapped type are both Data.
   * A null input stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Turns automatic persisted queries off and includes the document, so the request body carries
   * the full text of QUERY_DOCUMENT together with the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Lets the caller set both flags. With withQueryDocument false, the composer leaves the document
   * text out of the body, so the server must know the operation from other data in the request.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so any custom scalar adapters a client registered elsewhere
   * are not applied on this path.
   */
  override fun composeRequestBody(): ByteString =
      composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Every parse overload ends up here. SimpleOperationResponseParser reads the JSON from the
   * source and uses this operation's response field mapper to build Data into a Response.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer, which is itself a BufferedSource, and then delegates
   * to the overload above with the same adapters.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the one below only supply ScalarTypeAdapters.DEFAULT and delegate, so both
   * reach the same parser as the overload taking explicit adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the optional company object inside UserInfo. It reads its own __typename, then reads the
   * Company fragment's fields from the same reader into Fragments.
   */
  data class Company(
    val __typename: String = "Core_Company",
    val fragments: Fragments
  ) {
    // Writes __typename first. The fragment marshaller then writes its own fields into the same
    // writer, so the output is one flat object rather than a nested one.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      fragments.marshaller().marshal(writer)
    }

    // Holds the parsed Company fragment. The short name Company already refers to the enclosing
    // class here, so the fragment type has to be named by its full package path.
    data class Fragments(
      val company: com.dravono.apps.android.coreapi.fragment.Company
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(company.marshaller())
      }

      companion object {
        /**
         * The single entry is keyed on __typename and has no type conditions, so no typename check
         * filters out the fragment read. The fragment takes its fields from the current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Wraps invoke in a ResponseFieldMapper for callers that need a mapper object instead of a
         * direct call.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws NullPointerException if readFragment yields null. In that case the whole
          // parse of the enclosing UserInfo, and so of Profile, fails instead of leaving company
          // half-built.
          val company = reader.readFragment<com.dravono.apps.android.coreapi.fragment.Company>(RESPONSE_FIELDS[0]) {
              reader ->
            com.dravono.apps.android.coreapi.fragment.Company.Mapper().map(reader)
          }!!
          return Fragments(
            company = company
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Produces the same result as invoke. The mapper only forwards the reader it is given.
       */
      fun Mapper(): ResponseFieldMapper<Company> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      /**
       * Reads __typename before the fragment and then hands on the same reader. A missing
       * __typename throws from the !! before the fragment is attempted.
       */
      operator fun invoke(reader: ResponseReader): Company {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Company(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

    /**
     * Root of the parsed response. Because profile is non-null, a reply whose profile is null
     * cannot become Data and fails parsing instead.
     */
    data class Data(
        val profile: Profile
    ) : Operation.Data {

        /**
         * Writes profile under its response name, profile, rather than under the server field name
         * given in RESPONSE_FIELDS.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], profile.marshaller())
            }
        }

        companion object {
            /**
             * Maps the response key profile to the server field Core_eventPersonDetails, matching
             * the alias in QUERY_DOCUMENT. The argument map marks id as a Variable reference to
             * the variable id. Resolved against EventPersonQuery(id = "42"), that argument becomes
             * "42".
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("profile", "Core_eventPersonDetails", mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "id")), false, null))
            /**
             * Gives the same result as invoke. responseFieldMapper() on the query builds its own
             * mapper instead of calling this one.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> Data(reader) }
            }

            /**
             * Reads the profile object through Profile's invoke. A null profile throws
             * NullPointerException from the !!, so parsing only succeeds when the server returns a
             * profile.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<Profile>(RESPONSE_FIELDS[0]) { reader ->
                        Profile(reader)
                    }!!
                )
            }
        }

    /**
     * Model with seven fields, which are read and written in RESPONSE_FIELDS order. Every field is
     * required, including each of the three lists, and so is every item inside those lists.
     */
    data class EventPerson(
      val __typename: String = "Core_EventPerson",
      val id: String,
      val event: Event,
      val person: Person,
      val labels: List<Label>,
      val tags: List<Tag>,
      val connectedAtEvents: List<ConnectedAtEvent>
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        // Each list is written item by item through the list item writer. The callback's value
        // parameter is nullable in the library's signature, which is why it is read with ?. even
        // though these properties are non-null.
        return ResponseFieldMarshaller({ writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // This cast is valid only while index 1 is built with forCustomType. Moving entries in
          // RESPONSE_FIELDS without updating the indices would turn it into a ClassCastException
          // at runtime.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeObject(RESPONSE_FIELDS[2], event.marshaller())
          writer.writeObject(RESPONSE_FIELDS[3], person.marshaller())
          writer.writeList(RESPONSE_FIELDS[4], labels) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it.marshaller()) }
          }
          writer.writeList(RESPONSE_FIELDS[5], tags) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it.marshaller()) }
          }
          writer.writeList(RESPONSE_FIELDS[6], connectedAtEvents) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it.marshaller()) }
          }
        })
      }

      companion object {
        /**
         * The order here fixes the index that every read and write below uses. Index 1 is the id
         * custom scalar of CustomType.ID, and indices 4 to 6 are the three lists.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("event", "event", null, false, null),
          ResponseField.forObject("person", "person", null, false, null),
          ResponseField.forList("labels", "labels", null, false, null),
          ResponseField.forList("tags", "tags", null, false, null),
          ResponseField.forList("connectedAtEvents", "connectedAtEvents", null, false, null)
        )

        /**
         * Reads fields in index order and builds EventPerson with named arguments, so the order of
         * the constructor parameters does not matter here.
         */
        operator fun invoke(reader: ResponseReader): EventPerson {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
          val event = reader.readObject<Event>(RESPONSE_FIELDS[2]) { reader ->
            Event.invoke(reader) }!!
          val person = reader.readObject<Person>(RESPONSE_FIELDS[3]) { reader ->
            Person.invoke(reader) }!!
          // A null list throws from the first !!, and a null item throws inside map { it!! }. An
          // empty JSON array gives an empty list, so [] is the only way to express no labels.
          val labels = reader.readList(RESPONSE_FIELDS[4]) { reader ->
            reader.readObject { reader ->
              Label.invoke(reader)
            } }!!.map { it!! }
          val tags = reader.readList(RESPONSE_FIELDS[5]) { reader ->
            reader.readObject { reader ->
              Tag.invoke(reader)
            } }!!.map { it!! }
          val connectedAtEvents = reader.readList(RESPONSE_FIELDS[6]) { reader ->
            reader.readObject { reader ->
              ConnectedAtEvent.invoke(reader)
            } }!!.map { it!! }

          return EventPerson(
            __typename = __typename,
            id = id,
            event = event,
            person = person,
            labels = labels,
            tags = tags,
            connectedAtEvents = connectedAtEvents
          )
        }

        fun Mapper(): ResponseFieldMapper<EventPerson> {
          return ResponseFieldMapper { reader -> invoke(reader) }
        }
      }
    }
    }

  /**
   * The personEntityFragment fragment's fields sit on the object itself, so they are read from the same reader.
   */
  data class Person(
    val __typename: String = "Core_User",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the PersonEntityFragment fields into the same writer, giving a
     * single flat object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the one fragment read for Person. Its marshaller forwards straight to that fragment's
     * marshaller.
     */
    data class Fragments(val personEntityFragment: PersonEntityFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(personEntityFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! means that if readFragment yields null, Person cannot be built and parsing throws
         * NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          personEntityFragment = reader.readFragment<PersonEntityFragment>(RESPONSE_FIELDS[0]) { reader ->
            PersonEntityFragment(reader)
          }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Kotlin evaluates named arguments in the order they are written, so __typename is read
       * before the fragment.
       */
      operator fun invoke(reader: ResponseReader): Person = Person(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }
  }

  /**
   * The basicLabelInfo fragment's fields sit on the object itself, so they are read from the same reader.
   */
  data class Label(
    val __typename: String = "Core_Label",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the BasicLabelInfo fields into the same writer, so a label
     * round-trips as one object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Wraps the BasicLabelInfo fragment read for the label. Its marshaller only forwards to the
     * fragment's marshaller.
     */
    data class Fragments(val basicLabelInfo: BasicLabelInfo) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicLabelInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is required: a null result from readFragment throws NullPointerException
         * through the !! and aborts the read of the label.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          basicLabelInfo = reader.readFragment<BasicLabelInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicLabelInfo(reader)
          }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first and then the fragment, both from the one reader passed in by the
       * list reader of the enclosing object.
       */
      operator fun invoke(reader: ResponseReader): Label = Label(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }
  }

    /**
     * Full profile returned under profile. The nullable properties line up with the entries marked
     * optional in RESPONSE_FIELDS. Every list property is non-null except pastMeetings, which may
     * be absent as a whole.
     */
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
         * Writes all 25 fields in RESPONSE_FIELDS order. Optional objects such as userInfo pass a
         * null marshaller when they are absent, rather than being left out of the writes.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], this@Profile.__typename)
            // userId is nullable but goes through the same custom ID writer as id. Index 2 was
            // declared as an optional field with forCustomType, which makes the cast valid.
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
            // tags here are plain strings, so each item is written with writeString rather than as
            // an object. This differs from the Tag objects inside ConnectionInfo.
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
            // connectionInfo may be null, in which case its marshaller is null and no connection
            // fields are written for it.
            writer.writeObject(RESPONSE_FIELDS[19], this@Profile.connectionInfo?.marshaller())
            writer.writeList(RESPONSE_FIELDS[20], this@Profile.attendeeOnPlannings) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[21], this@Profile.speakerOnPlannings) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            // pastMeetings may be null. The writer then receives a null list, and the ?. in the
            // callback skips the loop.
            writer.writeList(RESPONSE_FIELDS[22], this@Profile.pastMeetings) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[23], this@Profile.fields) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            // type is the last entry, index 24. Appending a field after it means adding an entry
            // to RESPONSE_FIELDS, a constructor parameter, a positional read in invoke and a write
            // here.
            writer.writeObject(RESPONSE_FIELDS[24], this@Profile.type?.marshaller())
        }

        companion object {
            /**
             * The index order must match the positional reads in invoke and the writes in
             * marshaller: 25 entries, numbered 0 to 24. The fourth factory argument marks a field
             * optional; for example, photoUrl passes true and firstName passes false.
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

            /**
             * Builds a mapper that calls invoke for each reader it is given, for callers that want
             * a mapper object.
             */
            fun Mapper(): ResponseFieldMapper<Profile> {
                return ResponseFieldMapper { reader -> Profile(reader) }
            }

            /**
             * Passes arguments by position, so their order must follow the constructor's parameter
             * list exactly. Swapping firstName and lastName would still compile and would silently
             * swap the values. Required fields use !!, so a null firstName, for example, throws
             * NullPointerException and aborts the whole parse.
             */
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

    /**
     * Event-person type holding a single required value string next to its __typename.
     */
    data class Type(
            val __typename: String = "Core_EventPersonType",
            val value: String
    ) {
        /**
         * Writes __typename and value in index order. Both fields are non-null, so neither write
         * is ever given null.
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
             * Reads __typename, then value, and passes them to the constructor by position.
             * Reordering the constructor's two String parameters would swap them without any
             * compile error.
             */
            operator fun invoke(reader: ResponseReader): Type {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val value = reader.readString(RESPONSE_FIELDS[1])!!
                return Type(__typename, value)
            }

            fun Mapper(): ResponseFieldMapper<Type> = ResponseFieldMapper.invoke { reader ->
                Type(reader)
            }
        }
    }

  /**
   * Reads its own __typename, the optional company and the required pendingRequests list, then the
   * UserInfo fragment's fields from the same reader. Because the fragment class shares this short
   * name, it is referenced by its full path.
   */
  public data class UserInfo(
    public val __typename: String = "Core_UserInfo",
    public val company: Company?,
    public val pendingRequests: List<PendingRequest>,
    public val fragments: Fragments,
  ) {
    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("company", "company", null, true, null),
          ResponseField.forList("pendingRequests", "pendingRequests", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * A null pendingRequests list throws from the first !!. The inner readObject is not forced,
       * so a null item reaches map { it!! } and throws there instead. A missing company simply
       * stays null.
       */
      public operator fun invoke(reader: ResponseReader): UserInfo = UserInfo(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        company = reader.readObject<Company>(RESPONSE_FIELDS[1]) { reader ->
          Company(reader)
        },
        pendingRequests = reader.readList<PendingRequest>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<PendingRequest> { reader ->
            PendingRequest(reader)
          }
        }!!.map { it!! },
        fragments = Fragments(reader)
      )

      /**
       * The suppressions only silence warnings about the capitalized function name and unchecked
       * casts. The body forwards each reader to invoke.
       */
      @Suppress("FunctionName", "UNCHECKED_CAST")
      public fun Mapper(): ResponseFieldMapper<UserInfo> = ResponseFieldMapper { reader ->
          UserInfo(reader)
        }
    }

    /**
     * Writes this class's own fields before the fragment's fields, all into one writer. A null
     * company is written through a null marshaller.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller marshal@ { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], company?.marshaller())
      writer.writeList(RESPONSE_FIELDS[2], pendingRequests) { value, listItemWriter ->
        value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller()) }
      }
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the parsed fragment from the fragment package, named by its full path because UserInfo
     * here refers to the enclosing class.
     */
    public data class Fragments(
      public val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo,
    ) {
      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> =
            kotlin.arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        /**
         * The fragment is required: readFragment yielding null throws through the !!, and the
         * enclosing Profile then cannot be read.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          userInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.UserInfo>(
              RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.UserInfo(reader)
          }!!
        )

        @Suppress("FunctionName", "UNCHECKED_CAST")
        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
      }

      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller marshal@ { writer ->
        writer.writeFragment(userInfo.marshaller())
      }
    }
  }

  /**
   * One entry of UserInfo.pendingRequests. It reads __typename and then the Request fragment from
   * the same reader.
   */
  public data class PendingRequest(
    public val __typename: String = "Core_Request",
    public val fragments: Fragments,
  ) {
    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * __typename is read before the fragment. A missing __typename throws before the Request
       * fragment is tried.
       */
      public operator fun invoke(reader: ResponseReader): PendingRequest = PendingRequest(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      @Suppress("FunctionName", "UNCHECKED_CAST")
      public fun Mapper(): ResponseFieldMapper<PendingRequest> = ResponseFieldMapper { reader ->
          PendingRequest(reader)
        }
    }

    /**
     * Writes __typename, then lets the Request fragment write its own fields into the same writer.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller marshal@ { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public data class Fragments(
      public val request: Request,
    ) {
      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> =
            kotlin.arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        /**
         * The !! makes the Request fragment mandatory for each pending request in the list.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          request = reader.readFragment<Request>(RESPONSE_FIELDS[0]) { reader ->
            Request(reader)
          }!!
        )

        @Suppress("FunctionName", "UNCHECKED_CAST")
        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
      }

      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller marshal@ { writer ->
        writer.writeFragment(request.marshaller())
      }
    }
  }

  /**
   * Used for Profile.event, which Profile reads with !!, so a missing event makes the whole
   * profile fail. It holds __typename and the EventBasicInfo fragment.
   */
  public data class Event(
    public val __typename: String = "Core_Event",
    public val fragments: Fragments,
  ) {
    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * Reads __typename and then the fragment from one reader, in the order the named arguments
       * are written.
       */
      public operator fun invoke(reader: ResponseReader): Event = Event(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      @Suppress("FunctionName", "UNCHECKED_CAST")
      public fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { reader ->
          Event(reader)
        }
    }

    /**
     * Writes __typename, then the EventBasicInfo fields through the fragment marshaller into the
     * same writer.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller marshal@ { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public data class Fragments(
      public val eventBasicInfo: EventBasicInfo,
    ) {
      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> =
            kotlin.arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        /**
         * A null EventBasicInfo throws through the !!, so every Event built here carries a
         * fragment.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            EventBasicInfo(reader)
          }!!
        )

        @Suppress("FunctionName", "UNCHECKED_CAST")
        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
      }

      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller marshal@ { writer ->
        writer.writeFragment(eventBasicInfo.marshaller())
      }
    }
  }

    /**
     * Optional in Profile, which reads it without !!, so a null address stays null. Once an
     * address object is present, both __typename and the fragment are required.
     */
    data class Address(
        val __typename: String = "Core_Address",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then the Address fragment's fields into the same writer.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            })
        }

        /**
         * The fragment type is named by its full path because Address here already means this
         * enclosing class.
         */
        data class Fragments(
            val address: com.dravono.apps.android.coreapi.fragment.Address
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller({ writer -> writer.writeFragment(address.marshaller()) })
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Wraps invoke, so reading through the mapper and reading through invoke give the
                 * same result.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper({ invoke(it) })

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The type argument of readFragment is inferred from the lambda's return type.
                    // The !! rejects a null fragment result.
                    val address = reader.readFragment(RESPONSE_FIELDS[0], { reader ->
                        com.dravono.apps.android.coreapi.fragment.Address.invoke(reader)
                    })!!
                    return Fragments(address = address)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper({ invoke(it) })

            /**
             * Reads __typename, then passes the same reader to Fragments.invoke, which reads the
             * Address fragment's fields.
             */
            operator fun invoke(reader: ResponseReader): Address {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Address(__typename = __typename, fragments = fragments)
            }
        }
    }

    /**
     * Phone object whose formattedNumber is optional, so a phone with a null number still parses.
     * Only __typename is forced with !!.
     */
    data class MobilePhone(
        val __typename: String = "Core_PhoneNumber",
        val formattedNumber: String?
    ) {
        /**
         * Writes both fields. A null formattedNumber is passed to writeString as null.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], formattedNumber)
            })
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<MobilePhone> = ResponseFieldMapper({ invoke(it) })

            /**
             * Reads __typename as required and formattedNumber as nullable, matching the optional
             * flag set at index 1.
             */
            operator fun invoke(reader: ResponseReader): MobilePhone {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val formattedNumber = reader.readString(RESPONSE_FIELDS[1])
                return MobilePhone(__typename = __typename, formattedNumber = formattedNumber)
            }
        }
    }

    /**
     * Has the same shape and RESPONSE_FIELDS as MobilePhone but is a separate class, so Profile
     * types mobilePhone and landlinePhone differently even though they are read the same way.
     */
    data class LandlinePhone(
        val __typename: String = "Core_PhoneNumber",
        val formattedNumber: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], formattedNumber)
            })
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<LandlinePhone> = ResponseFieldMapper({ invoke(it) })

            /**
             * Same read order as MobilePhone: __typename is required, and formattedNumber may be
             * null.
             */
            operator fun invoke(reader: ResponseReader): LandlinePhone {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val formattedNumber = reader.readString(RESPONSE_FIELDS[1])
                return LandlinePhone(__typename = __typename, formattedNumber = formattedNumber)
            }
        }
    }

    /**
     * Item of Profile.socialNetworks. It reads __typename, then the SocialNetwork fragment from
     * the same reader.
     */
    data class SocialNetwork(
        val __typename: String = "Core_SocialNetwork",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            })
        }

        /**
         * Named by its full path because SocialNetwork here already means the enclosing class.
         */
        data class Fragments(
            val socialNetwork: com.dravono.apps.android.coreapi.fragment.SocialNetwork
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller({ writer -> writer.writeFragment(socialNetwork.marshaller()) })
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper({ invoke(it) })

                /**
                 * The !! requires the fragment. A null result throws, and the enclosing list read
                 * fails with it.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val socialNetwork = reader.readFragment(RESPONSE_FIELDS[0], { reader ->
                        com.dravono.apps.android.coreapi.fragment.SocialNetwork.invoke(reader)
                    })!!
                    return Fragments(socialNetwork = socialNetwork)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<SocialNetwork> = ResponseFieldMapper({ invoke(it) })

            /**
             * Reads __typename first, then passes the same reader to Fragments.invoke.
             */
            operator fun invoke(reader: ResponseReader): SocialNetwork {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return SocialNetwork(__typename = __typename, fragments = fragments)
            }
        }
    }

  /**
   * Item of Profile.memberOnBravano. It holds __typename and the BasicExhibitorInfo fragment read
   * from the same reader.
   */
  data class MemberOnExhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the exhibitor fragment's fields into the same writer, producing one
     * flat object per list item.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller({ writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      })
    }

    data class Fragments(val basicExhibitorInfo: BasicExhibitorInfo) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller({ writer ->
          writer.writeFragment(basicExhibitorInfo.marshaller())
        })
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the BasicExhibitorInfo fragment. The !! makes it required for every list item.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val basicExhibitorInfo = reader.readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicExhibitorInfo.invoke(reader) }!!

          return Fragments(
            basicExhibitorInfo = basicExhibitorInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> invoke(reader) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and the fragment in that order and builds the item with named arguments.
       */
      operator fun invoke(reader: ResponseReader): MemberOnExhibitor {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return MemberOnExhibitor(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<MemberOnExhibitor> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Connection details for the viewed person. vcardUrl, connectedAt, isScanned, note and tags are
   * required, while rating and connectedAtEvent may be null.
   */
  data class ConnectionInfo(
    val `__typename`: String = "Core_ConnectionInfo",
    val vcardUrl: String,
    val connectedAt: String,
    val isScanned: Boolean,
    val note: String,
    val rating: Double?,
    val tags: List<Tag>,
    val connectedAtEvent: ConnectedAtEvent?
  ) {
    /**
     * Writes the eight fields in index order. This marshaller is used when Profile writes a
     * non-null connectionInfo.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ConnectionInfo.`__typename`)
      writer.writeString(RESPONSE_FIELDS[1], this@ConnectionInfo.vcardUrl)
      // connectedAt is kept as a String here but written as a custom scalar of
      // CustomType.CORE_DATETIME, so the registered adapter decides its wire form.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@ConnectionInfo.connectedAt)
      writer.writeBoolean(RESPONSE_FIELDS[3], this@ConnectionInfo.isScanned)
      writer.writeString(RESPONSE_FIELDS[4], this@ConnectionInfo.note)
      // writeDouble receives the nullable rating directly. When the rating is null, a null value
      // is written.
      writer.writeDouble(RESPONSE_FIELDS[5], this@ConnectionInfo.rating)
      writer.writeList(RESPONSE_FIELDS[6], tags) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      }
      // connectedAtEvent is optional, so a null value gives a null marshaller and no nested event
      // fields.
      writer.writeObject(RESPONSE_FIELDS[7], connectedAtEvent?.marshaller())
    }

    companion object {
      /**
       * The index order here must match both the reads in Mapper and the writes above. Index 2 is
       * the custom datetime field, and index 5 is the optional rating.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("vcardUrl", "vcardUrl", null, false, null),
        ResponseField.forCustomType("connectedAt", "connectedAt", null, false, CustomType.CORE_DATETIME, null),
        ResponseField.forBoolean("isScanned", "isScanned", null, false, null),
        ResponseField.forString("note", "note", null, false, null),
        ResponseField.forDouble("rating", "rating", null, true, null),
        ResponseField.forList("tags", "tags", null, false, null),
        ResponseField.forObject("connectedAtEvent", "connectedAtEvent", null, true, null)
      )

      /**
       * Reads in RESPONSE_FIELDS order. readBoolean with !! means a missing isScanned throws
       * rather than defaulting to false.
       */
      fun Mapper(): ResponseFieldMapper<ConnectionInfo> = ResponseFieldMapper { reader ->
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        val vcardUrl = reader.readString(RESPONSE_FIELDS[1])!!
        val connectedAt = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val isScanned = reader.readBoolean(RESPONSE_FIELDS[3])!!
        val note = reader.readString(RESPONSE_FIELDS[4])!!
        val rating = reader.readDouble(RESPONSE_FIELDS[5])
        // A null tags list throws from the first !!, and a null item throws inside map { it!! }.
        // An empty array gives an empty list.
        val tags = reader.readList(RESPONSE_FIELDS[6]) { reader ->
          reader.readObject<Tag> { reader ->
            Tag(reader)
          }
        }!!.map { it!! }

        // readObject is not forced here, so an absent connectedAtEvent stays null.
        val connectedAtEvent = reader.readObject(RESPONSE_FIELDS[7]) { reader ->
          ConnectedAtEvent(reader)
        }
        ConnectionInfo(
          `__typename` = `__typename`,
          vcardUrl = vcardUrl,
          connectedAt = connectedAt,
          isScanned = isScanned,
          note = note,
          rating = rating,
          tags = tags,
          connectedAtEvent = connectedAtEvent
        )
      }

      /**
       * Builds a new mapper on every call and runs it. In this class Mapper holds the logic and
       * invoke delegates to it.
       */
      operator fun invoke(reader: ResponseReader): ConnectionInfo = Mapper().map(reader)
    }
  }

  /**
   * Label-like object holding a required value string. It appears in EventPerson.tags and
   * ConnectionInfo.tags.
   */
  data class Tag(
    val __typename: String = "Core_Tag",
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller({ writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], value)
      })
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      /**
       * Both fields are required. A null value throws NullPointerException, which fails the list
       * that contains this tag.
       */
      operator fun invoke(reader: ResponseReader): Tag {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val value = reader.readString(RESPONSE_FIELDS[1])!!
        return Tag(
          __typename = __typename,
          value = value
        )
      }

      fun Mapper(): ResponseFieldMapper<Tag> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Event summary for ConnectionInfo.connectedAtEvent, holding only id and title next to
   * __typename.
   */
  data class ConnectedAtEvent(
    val __typename: String = "Core_Event",
    val id: String,
    val title: String
  ) {
    /**
     * Writes id through the custom ID writer, so index 1 must stay a CustomTypeField for the cast
     * to hold.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller({ writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], title)
      })
    }

    companion object {
      /**
       * The id entry uses response key id and server field _id, matching the alias "id: _id" in
       * QUERY_DOCUMENT. The reader therefore finds it under id.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      /**
       * All three fields are required. A missing title, for example, throws and leaves
       * connectionInfo unparsed.
       */
      operator fun invoke(reader: ResponseReader): ConnectedAtEvent {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(RESPONSE_FIELDS[2])!!
        return ConnectedAtEvent(
          __typename = __typename,
          id = id,
          title = title
        )
      }

      fun Mapper(): ResponseFieldMapper<ConnectedAtEvent> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Item of Profile.attendeeOnPlannings. It holds __typename and the ProgramBasicInfo fragment
   * read from the same reader.
   */
  data class AttendeeOnPlanning(
    val `__typename`: String = "Core_Planning",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the ProgramBasicInfo fields into the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AttendeeOnPlanning.`__typename`)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(programBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Holds the reading logic itself. The fragment result is forced with !! only when
         * Fragments is constructed, so a null result throws at that point.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          val programBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            ProgramBasicInfo(reader)
          }

          Fragments(
            programBasicInfo = programBasicInfo!!
          )
        }

        /**
         * Builds a new mapper on every call and delegates to it, so invoke and Mapper always
         * agree.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Mapper().map(reader)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then calls Fragments with the same reader, which goes through
       * Fragments.invoke.
       */
      fun Mapper(): ResponseFieldMapper<AttendeeOnPlanning> = ResponseFieldMapper { reader ->
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        AttendeeOnPlanning(
          `__typename` = `__typename`,
          fragments = fragments
        )
      }

      /**
       * Runs a fresh mapper, so the logic lives only in Mapper above.
       */
      operator fun invoke(reader: ResponseReader): AttendeeOnPlanning = Mapper().map(reader)
    }
  }

  /**
   * Item of Profile.speakerOnPlannings. It has the same fragment and shape as AttendeeOnPlanning,
   * but here invoke holds the logic and Mapper delegates.
   */
  data class SpeakerOnPlanning(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<SpeakerOnPlanning> {
        return ResponseFieldMapper.invoke { reader -> SpeakerOnPlanning(reader) }
      }

      /**
       * Passes __typename and fragments to the constructor by position, in the order its
       * parameters are declared.
       */
      public operator fun invoke(reader: ResponseReader): SpeakerOnPlanning {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments: Fragments = Fragments(reader)
        return SpeakerOnPlanning(__typename, fragments)
      }
    }

    /**
     * Writes __typename, then lets the fragment marshaller write the ProgramBasicInfo fields into
     * the same writer.
     */
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SpeakerOnPlanning.__typename)
        this@SpeakerOnPlanning.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        public fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader -> Fragments(reader) }
        }

        /**
         * The lambda gets its own parameter name, fragmentReader, but readFragment supplies it.
         * The !! makes the fragment required.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader -> ProgramBasicInfo(fragmentReader) }!!)
      }

      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
        }
      }
    }
  }

  /**
   * Item of Profile.pastMeetings. It holds __typename and the Meeting fragment read from the same
   * reader.
   */
  data class PastMeeting(
    val __typename: String = "Core_Meeting",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<PastMeeting> {
        return ResponseFieldMapper.invoke { reader -> PastMeeting(reader) }
      }

      /**
       * Reads __typename, then the Meeting fragment, and passes both to the constructor by
       * position.
       */
      public operator fun invoke(reader: ResponseReader): PastMeeting {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments: Fragments = Fragments(reader)
        return PastMeeting(__typename, fragments)
      }
    }

    /**
     * Writes __typename, then the Meeting fragment's fields into the same writer.
     */
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PastMeeting.__typename)
        this@PastMeeting.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val meeting: Meeting
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        public fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader -> Fragments(reader) }
        }

        /**
         * Requires the Meeting fragment through !!. A null result throws, and the past-meetings
         * list read fails with it.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(reader.readFragment(RESPONSE_FIELDS[0]) {
            fragmentReader -> Meeting(fragmentReader) }!!)
      }

      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.meeting.marshaller())
        }
      }
    }
  }

  /**
   * One custom profile field. The FieldUnion fragment in QUERY_DOCUMENT spreads one fragment per
   * field kind, such as TextField or DateField, and FieldUnion reads whichever of these apply.
   */
  data class Field(
    val __typename: String = "Core_FieldUnion",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<Field> {
        return ResponseFieldMapper.invoke { reader -> Field(reader) }
      }

      /**
       * Reads __typename and then the FieldUnion fragment from the same reader, passing both to
       * the constructor by position.
       */
      public operator fun invoke(reader: ResponseReader): Field {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments: Fragments = Fragments(reader)
        return Field(__typename, fragments)
      }
    }

    /**
     * Writes __typename, then lets the FieldUnion marshaller write the field's own data into the
     * same writer.
     */
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Field.__typename)
        this@Field.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val fieldUnion: FieldUnion
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        public fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader -> Fragments(reader) }
        }

        /**
         * The !! requires a FieldUnion result for every entry in Profile.fields.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(reader.readFragment(RESPONSE_FIELDS[0]) {
            fragmentReader -> FieldUnion(fragmentReader) }!!)
      }

      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.fieldUnion.marshaller())
        }
      }
    }
  }

  /**
   * A plain class rather than a data class, so equality between two Flag instances is by
   * reference, not by key and value.
   */
  class Flag(
    val `__typename`: String = "Core_Flag",
    val key: String,
    val value: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Flag.`__typename`)
      writer.writeString(RESPONSE_FIELDS[1], this@Flag.key)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@Flag.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("key", "key", null, false, null),
        ResponseField.forBoolean("value", "value", null, false, null)
      )

      /**
       * Holds the reading logic. key and value are both required, so a missing Boolean throws
       * rather than defaulting to false.
       */
      fun Mapper(): ResponseFieldMapper<Flag> = ResponseFieldMapper { reader ->
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        val key = reader.readString(RESPONSE_FIELDS[1])!!
        val value = reader.readBoolean(RESPONSE_FIELDS[2])!!
        Flag(
          `__typename` = `__typename`,
          key = key,
          value = value
        )
      }

      /**
       * Builds a new mapper on every call and delegates to it.
       */
      operator fun invoke(reader: ResponseReader): Flag = Mapper().map(reader)
    }
  }

  /**
   * Holds a single required Boolean. Like Flag, it is a plain class, so it has no value-based
   * equals.
   */
  class Viewer(
    val isSignedIn: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Viewer.isSignedIn)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("isSignedIn", "isSignedIn", null, false, null)
      )

      /**
       * readBoolean with !! makes isSignedIn required. A null value throws NullPointerException.
       */
      fun Mapper(): ResponseFieldMapper<Viewer> = ResponseFieldMapper { reader ->
        val isSignedIn = reader.readBoolean(RESPONSE_FIELDS[0])!!
        Viewer(
          isSignedIn = isSignedIn
        )
      }

      operator fun invoke(reader: ResponseReader): Viewer = Mapper().map(reader)
    }
  }

    /**
     * Holds a typename and a profile but has no reader or marshaller, so no code shown here builds
     * it from a response. It is a separate class from the EventPerson nested in Data.
     */
    data class EventPerson(
            val __typename: String = "Core_EventPerson",
            val profile: Profile
    )

    /**
     * A separate Variables subclass that overrides only valueMap. The query's variables() returns
     * the private object declared near the top of the class, not an instance of this class.
     */
    class Variables(
        val id: String
    ) : Operation.Variables() {

        /**
         * Returns a read-only one-entry map. For Variables("42") it maps "id" to "42".
         */
        override fun valueMap(): kotlin.collections.Map<String, Any> =
            mapOf(
                "id" to id
            )
    }

  companion object {
    /**
     * The value returned by operationId() for every instance of this query.
     */
    const val OPERATION_ID: String =
        "1128cec5fc6be5a805062b68f0e5747027c370882ecaf5774a05785980865731"

    /**
     * Minified once when the companion is initialized. The \$ escapes keep Kotlin from treating
     * $id as a string template. The response keys this text produces, such as profile,
     * pastMeetings and id aliased from _id, must match the responseName values in the
     * RESPONSE_FIELDS arrays.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query EventPersonQuery(\$id: ID!) {\n  profile: Core_eventPersonDetails(id: \$id) {\n    __typename\n    id\n    userId\n    firstName\n    lastName\n    photoUrl\n    jobTitle\n    organization\n    email\n    userInfo {\n      __typename\n      ...UserInfo\n      company {\n        __typename\n        ...Company\n      }\n      pendingRequests {\n        __typename\n        ...Request\n      }\n    }\n    event {\n      __typename\n      ...EventBasicInfo\n    }\n    biography\n    tags\n    websiteUrl\n    address {\n      __typename\n      ...Address\n    }\n    mobilePhone {\n      __typename\n      formattedNumber\n    }\n    landlinePhone {\n      __typename\n      formattedNumber\n    }\n    socialNetworks {\n      __typename\n      ...SocialNetwork\n    }\n    memberOnBravano {\n      __typename\n      ...BasicExhibitorInfo\n    }\n    connectionInfo {\n      __typename\n      vcardUrl\n      connectedAt\n      isScanned\n      note\n      rating\n      tags {\n        __typename\n        value\n      }\n      connectedAtEvent {\n        __typename\n        id: _id\n        title\n      }\n    }\n    attendeeOnPlannings {\n      __typename\n      ...ProgramBasicInfo\n    }\n    speakerOnPlannings {\n      __typename\n      ...ProgramBasicInfo\n    }\n    pastMeetings: meetings(isPast: true, status: [CONFIRMED]) {\n      __typename\n      ...Meeting\n    }\n    fields {\n      __typename\n      ... FieldUnion\n    }\n    type {\n      __typename\n      value\n    }\n  }\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}\nfragment Address on Core_Address {\n  __typename\n  street\n  city\n  type\n  zipCode\n  state\n  country\n  place\n}\nfragment SocialNetwork on Core_SocialNetwork {\n  __typename\n  profile\n  type\n}\nfragment BasicExhibitorInfo on Core_Exhibitor {\n  __typename\n  id: _id\n  name\n  description\n  logoUrl\n  booth\n  type\n  isBookmarked\n  groupBy {\n    __typename\n    name\n  }\n  banner {\n    __typename\n    imageUrl\n  }\n}\nfragment ProgramBasicInfo on Core_Planning {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  endsAt(format: ISO8601)\n  isBookmarked\n  htmlDescription\n  categories {\n    __typename\n    value\n    color\n  }\n  configuration {\n    __typename\n    maxSeats\n  }\n  attendees {\n    __typename\n    pageInfo {\n      __typename\n      ...PageInfo\n    }\n  }\n  placeName: place\n  type\n  speakerList {\n    __typename\n    ... on Core_PublicPersonInterface {\n      firstName\n      lastName\n      organization\n    }\n  }\n  evaluation {\n    __typename\n    grade\n    comment\n  }\n  exhibitorList {\n    __typename\n    _id\n    name\n    logoUrl\n  }\n  event {\n    __typename\n    id: _id\n    configuration {\n      __typename\n      allowPlanningChange\n    }\n  }\n  groupBy {\n    __typename\n    name\n  }\n  canBookmark\n  bannerUrl\n  aggregation {\n    __typename\n    ... Aggregation\n  }\n  roundtable {\n    __typename\n    ...RoundtableComponent\n  }\n  liveStream {\n    __typename\n    isPublic\n  }\n  onDemand {\n    __typename\n    isPublic\n  }\n  preRecorded {\n    __typename\n    isPublic\n  }\n  format\n}\nfragment Aggregation on Core_Aggregation {\n  __typename\n  aggregationId\n  size\n  value {\n    __typename\n    ... on Core_AggregationDateValue {\n      date\n    }\n    ... on Core_AggregationTextValue {\n      text\n    }\n  }\n}\nfragment RoundtableComponent on Core_RoundtableComponent {\n  __typename\n  availableAt\n  availableUntil\n  canJoin\n  audioOnly\n  canModerate\n  moderatedStage\n  videoBackgroundImageUrl\n}\nfragment PageInfo on Core_PageInfoType {\n  __typename\n  totalEdges\n  nextCursor\n  hasNextPage\n  hasPreviousPage\n}\nfragment Meeting on Core_Meeting {\n  __typename\n  id\n  beginsAt(format: ISO8601)\n  endsAt(format: ISO8601)\n  place {\n    __typename\n    ...MeetingPlace\n  }\n  status\n  userRating\n  event {\n    __typename\n    id: _id\n    title\n    type\n  }\n  roundtable {\n    __typename\n    ...RoundtableComponent\n  }\n  organizer {\n    __typename\n    ...MeetingParticipant\n  }\n  participants {\n    __typename\n    ...MeetingParticipant\n  }\n  userParticipant {\n    __typename\n    ...MeetingParticipant\n  }\n}\nfragment MeetingPlace on Core_MeetingPlace {\n  __typename\n  id\n  name\n  group\n  capacity\n  isVirtual\n}\nfragment MeetingParticipant on Core_MeetingParticipant {\n  __typename\n  id\n  status\n  exhibitor {\n    __typename\n    ...BasicExhibitorInfo\n  }\n  person {\n    __typename\n    ...BasicEventPersonInfo\n  }\n}\nfragment BasicEventPersonInfo on Core_EventPerson {\n  __typename\n  id\n  userId\n  firstName\n  lastName\n  jobTitle\n  organization\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  photoUrl\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  type {\n    __typename\n    value\n  }\n}\nfragment FieldUnion on Core_FieldUnion {\n  __typename\n  ...FieldInterface\n  ...NumberField\n  ...DateField\n  ...UrlField\n  ...TextField\n  ...LongTextField\n  ...SelectField\n  ...MultipleSelectField\n  ...MultipleTextField\n  ...MediaField\n  ...TreeField\n}\nfragment FieldInterface on Core_FieldInterface {\n  __typename\n  id\n  name\n  isEditable\n  section {\n    __typename\n    name\n  }\n}\nfragment NumberField on Core_NumberField {\n  __typename\n  value {\n    __typename\n    number\n  }\n  definition {\n    __typename\n    ...FieldDefinition\n  }\n}\nfragment DateField on Core_DateField {\n  __typename\n  id\n  name\n  value {\n    __typename\n    date\n  }\n  definition {\n    __typename\n    ...FieldDefinition\n  }\n}\nfragment UrlField on Core_UrlField {\n  __typename\n  value {\n    __typename\n    url\n  }\n  definition {\n    __typename\n    ...FieldDefinition\n  }\n}\nfragment TextField on Core_TextField {\n  __typename\n  value {\n    __typename\n    text\n  }\n  definition {\n    __typename\n    placeholder\n    maxCharacters\n    ...FieldDefinition\n  }\n}\nfragment LongTextField on Core_LongTextField {\n  __typename\n  value {\n    __typename\n    longText\n  }\n  definition {\n    __typename\n    ...FieldDefinition\n    placeholder\n    maxCharacters\n  }\n}\nfragment SelectField on Core_SelectField {\n  __typename\n  value {\n    __typename\n    text\n    value\n  }\n  definition {\n    __typename\n    ...FieldDefinition\n    selectOptions {\n      __typename\n      text\n      value\n      translations {\n        __typename\n        value\n        language\n      }\n    }\n  }\n}\nfragment MultipleSelectField on Core_MultipleSelectField {\n  __typename\n  values {\n    __typename\n    id\n    text\n    value\n  }\n  definition {\n    __typename\n    ...FieldDefinition\n    maxChoices\n    selectOptions {\n      __typename\n      text\n      value\n      translations {\n        __typename\n        language\n        value\n      }\n    }\n  }\n}\nfragment MultipleTextField on Core_MultipleTextField {\n  __typename\n  values {\n    __typename\n    text\n  }\n  definition {\n    __typename\n    ...FieldDefinition\n    maxCharacters\n    maxChoices\n  }\n}\nfragment MediaField on Core_MediaField {\n  __typename\n  value {\n    __typename\n    url\n  }\n  definition {\n    __typename\n    ...FieldDefinition\n  }\n}\nfragment TreeField on Core_TreeField {\n  __typename\n  values {\n    __typename\n    id\n    path {\n      __typename\n      value\n      text\n    }\n  }\n  definition {\n    __typename\n    ...FieldDefinition\n    maxChoices\n  }\n}\nfragment FieldDefinition on Core_FieldDefinitionInterface {\n  __typename\n  id\n  name\n  nameTranslations {\n    __typename\n    value\n    language\n  }\n  placeholder\n  placeholderTranslations {\n    __typename\n    value\n    language\n  }\n  section {\n    __typename\n    description\n    id\n    name\n  }\n  isEditable\n}\nfragment Company on Core_Company {\n  __typename\n  id\n  name\n  description\n  industry\n  websiteUrl\n  logoUrl\n  size\n  tags\n  userStatus\n}\nfragment Request on Core_Request {\n  __typename\n  ... on Core_ConnectionRequestReceived {\n    ...RequestInterface\n  }\n}\nfragment RequestInterface on Core_RequestInterface {\n  __typename\n  id\n  user {\n    __typename\n    ...BasicUserInfo\n  }\n  eventPerson {\n    __typename\n    ...BasicEventPersonInfo\n  }\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  message\n  sentAt(format: ISO8601)\n  seen\n  status\n}\nfragment BasicUserInfo on Core_PublicUserInterface {\n  __typename\n  id: _id\n  ...BasicPersonInfo\n}\nfragment BasicPersonInfo on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userStatus\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n}")

    /**
     * An anonymous OperationName whose name() returns EventPersonQuery. Every call to name() on
     * the query returns this single object.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EventPersonQuery"
    }
  }
}
