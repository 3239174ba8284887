/*
 * Loads, for one exhibitor within one event, the exhibitor's details, the event's views and
 * attendance flag, open and pending meetings, two short session lists split by format, product
 * categories and the first exhibitor members, and maps the JSON answer onto typed Kotlin objects.
 * ExhibitorQuery supplies the variables, the text of QUERY_DOCUMENT and the request body. Parsing
 * runs through responseFieldMapper into Data's companion invoke, which hands each nested object to
 * its own type's invoke. Each marshaller writes the same fields back by indexing the same
 * RESPONSE_FIELDS array as its reader, so a reader, its marshaller and the query text must change
 * together.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.ExhibitorBasicInfo
import com.dravono.apps.android.coreapi.fragment.ExhibitorDetails
import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeeting
import com.dravono.apps.android.coreapi.fragment.MapsEventView
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.fragment.ProductCategory
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Each instance describes one request, and its three constructor properties are its only inputs.
 * As a data class, its equals, hashCode and copy use just these, so two queries built from the
 * same ids and flag compare equal even though each owns a separate variables object.
 */
data class ExhibitorQuery(
  val exhibitorId: String,
  val eventId: String,
  val includeMeetings: Boolean
) : Query<ExhibitorQuery.Data, ExhibitorQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must equal the variable names declared in QUERY_DOCUMENT and the variableName
    // entries used in the RESPONSE_FIELDS arguments and conditions, because those are resolved
    // against this map. Example: includeMeetings = false fails the @include condition on
    // openMeetings and pendingMeetings, so Data carries null for both lists.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["exhibitorId"] = this@ExhibitorQuery.exhibitorId
      this["eventId"] = this@ExhibitorQuery.eventId
      this["includeMeetings"] = this@ExhibitorQuery.includeMeetings
    }

    // Writes the request's variables object field by field, for example {"exhibitorId": "e1",
    // "eventId": "v9", "includeMeetings": true}. Both ids are declared ID! in the document but are
    // written with writeString. All three values are non-null Kotlin types, which matches the ! on
    // each declared GraphQL type.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeString("exhibitorId", this@ExhibitorQuery.exhibitorId)
        writer.writeString("eventId", this@ExhibitorQuery.eventId)
        writer.writeBoolean("includeMeetings", this@ExhibitorQuery.includeMeetings)
      }
    }
  }

  /**
   * Returns the fixed OPERATION_ID. OperationRequestBodyComposer adds it to the body when a
   * request is composed with autoPersistQueries set to true.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified text that the companion builds once. The default composeRequestBody
   * overloads send it in full, because they pass withQueryDocument = true.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the same instance on every call, so the body composer and the response reader see
   * identical values.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Data is already the wrapped type, because the class uses Data for both data type parameters.
   * Wrapping is therefore the identity, and null passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The returned name has to match the name after the query keyword in QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * This is the parsing entry point: SimpleOperationResponseParser calls the mapper with a reader
   * over the response's data object. Data(it) resolves to the companion's invoke operator rather
   * than the constructor, because the argument is a ResponseReader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends up here. The parser reads the JSON from source, passes the
   * data object through responseFieldMapper and returns the result wrapped in a Response. The
   * given adapters are the ones used for custom scalars such as the event id.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the ByteString into a fresh okio Buffer, so the overload above can read it as a
   * BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both short overloads pass ScalarTypeAdapters.DEFAULT, so only the default adapters handle
   * custom scalars such as the ID read for Event.id.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Composes with autoPersistQueries = false and withQueryDocument = true, so the body carries the
   * whole document and the variables. Only the scalar adapters come from the caller.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Uses the same two flags as the overload above, with ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false,
      true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose both flags. For example, autoPersistQueries = true with
   * withQueryDocument = false asks the composer for a body that leans on the operation id instead
   * of the document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Root of the parsed answer, with one property per top-level alias in QUERY_DOCUMENT. The
   * nullable properties match the entries marked optional in RESPONSE_FIELDS: exhibitor, both
   * meeting lists, program and onDemand. event, products and exhibitorMembers are required, so a
   * response missing any of them fails the whole parse with a NullPointerException.
   */
  data class Data(
    val exhibitor: Exhibitor?,
    val event: Event,
    val openMeetings: List<OpenMeeting>?,
    val pendingMeetings: List<PendingMeeting>?,
    val program: Program?,
    val onDemand: OnDemand?,
    val products: Products,
    val exhibitorMembers: ExhibitorMembers
  ) : Operation.Data {

    // Arguments in RESPONSE_FIELDS mirror the query. A map with kind Variable points to a query
    // variable by name, while plain strings such as "3" or "false" are literal values.
    // openMeetings and pendingMeetings call the same Core_exhibitorMeetings field and differ only
    // by alias and by isBooked in their filter. program and onDemand share Core_exhibitorPlannings
    // and differ by formats. booleanCondition("includeMeetings", false) is a non-inverted
    // condition, matching @include(if: $includeMeetings).
    companion object {
      /**
       * Index order here is a contract: invoke reads and marshaller writes each field by its
       * position, so adding, removing or reordering an entry means updating both. Entries with a
       * true optional flag may come back null; the others are unwrapped with !! and throw if
       * missing. The query variables are exhibitorId, eventId and includeMeetings.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("exhibitor", "Core_exhibitor",
            mapOf("_id" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "exhibitorId"),
                "eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId")),
            true, null),
        ResponseField.forObject("event", "Core_event",
            mapOf("_id" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId")),
            false, null),
        ResponseField.forList("openMeetings", "Core_exhibitorMeetings",
            mapOf("exhibitorId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "exhibitorId"),
                "filter" to mapOf("isBooked" to "false", "isPast" to "false"),
                "eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId")),
            true, listOf(ResponseField.Condition.booleanCondition("includeMeetings", false))),
        ResponseField.forList("pendingMeetings", "Core_exhibitorMeetings",
            mapOf("exhibitorId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "exhibitorId"),
                "filter" to mapOf("isPast" to "false",
              "isBooked" to "true"),
                "eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId")),
            true, listOf(ResponseField.Condition.booleanCondition("includeMeetings", false))),
        ResponseField.forObject("program", "Core_exhibitorPlannings",
            mapOf("_exhibitorId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "exhibitorId"),
                "first" to "3",
                "filters" to listOf(mapOf("formats" to listOf("LIVE_STREAM",
                    "PHYSICAL",
                    "PRE_RECORDED",
                    "ROUNDTABLE"))),
                "eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId")),
            true, null),
        ResponseField.forObject("onDemand", "Core_exhibitorPlannings",
            mapOf("_exhibitorId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "exhibitorId"),
                "first" to "3",
                "filters" to listOf(mapOf("formats" to listOf("ON_DEMAND"))),
                "eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId")),
            true, null),
        ResponseField.forObject("products", "Core_eventProducts",
            mapOf("eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId"),
                "filter" to mapOf("exhibitorId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "exhibitorId"))),
            false, null),
        ResponseField.forObject("exhibitorMembers", "Core_listEventPeople",
            mapOf("eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId"),
                "cursor" to mapOf("first" to "3"),
                "filters" to listOf(mapOf("shouldBeMemberOnBravano" to listOf(mapOf(
                          "kind" to "Variable",
                          "variableName" to "exhibitorId"))))),
            false, null)
      )

      /**
       * Reads the eight root fields by index and builds each nested object through that type's
       * invoke on a sub-reader. A required field that reads null stops at its !! with a
       * NullPointerException, so a Data is either built complete or not built at all. Optional
       * fields simply stay null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // Stays null when the exhibitor is not found; no !! here, unlike event and products.
        val exhibitor = readObject<Exhibitor>(RESPONSE_FIELDS[0]) { reader ->
          Exhibitor.invoke(reader)
        }
        // event has no optional flag, so a null event aborts the whole parse here, even when the
        // other fields arrived.
        val event = readObject<Event>(RESPONSE_FIELDS[1]) { reader ->
          Event.invoke(reader)
        }!!
        // ?.map keeps a skipped or null list as null, apart from an empty list, while still
        // rejecting null items.
        val openMeetings = readList<OpenMeeting>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<OpenMeeting> { reader ->
            OpenMeeting.invoke(reader)
          }
        }?.map { it!! }
        // Read the same way as openMeetings. With includeMeetings false both lists are null, while
        // an empty JSON array gives an empty list, so null and empty mean different things to
        // callers.
        val pendingMeetings = readList<PendingMeeting>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<PendingMeeting> { reader ->
            PendingMeeting.invoke(reader)
          }
        }?.map { it!! }
        // program and onDemand stay null when absent. Their node lists then follow different null
        // rules, which are described on Program and OnDemand.
        val program = readObject<Program>(RESPONSE_FIELDS[4]) { reader ->
          Program.invoke(reader)
        }
        val onDemand = readObject<OnDemand>(RESPONSE_FIELDS[5]) { reader ->
          OnDemand.invoke(reader)
        }
        val products = readObject<Products>(RESPONSE_FIELDS[6]) { reader ->
          Products.invoke(reader)
        }!!
        // exhibitorMembers is required, like event and products, so a null value throws here.
        val exhibitorMembers = readObject<ExhibitorMembers>(RESPONSE_FIELDS[7]) { reader ->
          ExhibitorMembers.invoke(reader)
        }!!
        Data(
          exhibitor = exhibitor,
          event = event,
          openMeetings = openMeetings,
          pendingMeetings = pendingMeetings,
          program = program,
          onDemand = onDemand,
          products = products,
          exhibitorMembers = exhibitorMembers
        )
      }

      /**
       * Gives the same mapping as responseFieldMapper without needing a query instance; Data(it)
       * resolves to invoke above.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }

    /**
     * Writes in the same index order as invoke reads. Null optional values go out as null through
     * ?.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], exhibitor?.marshaller())
      // event, products and exhibitorMembers are non-null properties, so their marshallers are
      // called directly. exhibitor, program and onDemand go through ?., which writes the field as
      // null when the value is absent.
      writer.writeObject(RESPONSE_FIELDS[1], event.marshaller())
      // Writes one object per meeting, in list order. A null list reaches the lambda as null, and
      // the loop is skipped.
      writer.writeList(RESPONSE_FIELDS[2], openMeetings) { value, listItemWriter ->
        value?.forEach { meeting ->
          listItemWriter.writeObject(meeting.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[3], pendingMeetings) { value, listItemWriter ->
        value?.forEach { meeting ->
          listItemWriter.writeObject(meeting.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[4], program?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], onDemand?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], products.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], exhibitorMembers.marshaller())
    }
  }

  /**
   * The exhibitor part of the answer: __typename plus everything the ExhibitorData fragment
   * selects. Both are read from the same JSON object, so ExhibitorData finds fields such as name
   * and booth at the same level as __typename.
   */
  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments,
  ) {
    /**
     * Can be a [com.dravono.apps.android.coreapi.fragment.ExhibitorData]
     */
    data class Fragments(
      val exhibitorData: ExhibitorData,
    ) {
      /**
       * writeFragment hands ExhibitorData's own marshaller this writer, so the fragment's fields
       * are added to the current object rather than to a nested one.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(exhibitorData.marshaller())
      }

      companion object {
        /**
         * The fragment entry has no type condition (null), so ExhibitorData is read for every
         * exhibitor object, whatever its __typename.
         */
        private val RESPONSE_FIELDS =
          arrayOf(
            ResponseField.forFragment("__typename", "__typename", null),
          )

        /**
         * Can be a [com.dravono.apps.android.coreapi.fragment.ExhibitorData]
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }

        /**
         * The ExhibitorData fragment is mandatory. If it reads as null, the !! throws a
         * NullPointerException instead of giving a partial Fragments.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            exhibitorData = readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
              ExhibitorData.invoke(fragmentReader)
            }!!,
          )
        }
      }
    }

    /**
     * Writes __typename, then lets the fragment write its fields into the same writer. This
     * mirrors the order used in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS =
        arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null),
        )

      fun Mapper(): ResponseFieldMapper<Exhibitor> = ResponseFieldMapper.invoke { invoke(it) }

      /**
       * __typename is read first, then Fragments reads the rest of the fields from the same
       * reader. Reading always takes the response's type name, not the constructor default.
       */
      operator fun invoke(reader: ResponseReader): Exhibitor = reader.run {
        Exhibitor(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * The event object with its id, its content views and the caller's status. id is declared as the
   * custom ID scalar, so it goes through readCustomType and writeCustom instead of the plain
   * string calls, and the scalar adapters passed to parse apply to it.
   */
  data class Event(
    val `__typename`: String = "Core_Event",
    val id: String,
    val contents: Contents,
    val userStatus: UserStatus?
  ) {
    /**
     * Writes indexes 0 to 3 in the order invoke reads them. contents is required and is written
     * directly, while userStatus may be null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0],
          this@Event.`__typename`)
      // RESPONSE_FIELDS[1] is created with forCustomType, so the cast to CustomTypeField holds.
      // writeCustom needs the field's CustomType to find the adapter for the value.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Event.id)
      writer.writeObject(RESPONSE_FIELDS[2], this@Event.contents.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this@Event.userStatus?.marshaller())
    }

    companion object {
      /**
       * The reader and marshaller both address these by index, so adding or reordering entries
       * means updating every index that uses them.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forObject("contents", "contents", null, false, null),
        ResponseField.forObject("userStatus", "userStatus", null, true, null)
      )

      /**
       * Wraps invoke so the type can be handed to Apollo as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Event {
        // The required fields use !!, so a null or missing value throws here instead of building a
        // partial Event.
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        // The response key is "id" while the schema field is "_id", so the value arrives under the
        // alias. The cast is needed because custom scalars go through their own adapter.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // Contents(reader) resolves to Contents' companion invoke and not to its constructor,
        // because the argument is a ResponseReader. The same holds for UserStatus(reader) below.
        val contents = reader.readObject<Contents>(RESPONSE_FIELDS[2]) { reader ->
          Contents(reader)
        }!!
        // userStatus is the only nullable field here, so a null object is kept as null rather than
        // rejected.
        val userStatus = reader.readObject<UserStatus>(RESPONSE_FIELDS[3]) { reader ->
          UserStatus(reader)
        }
        return Event(
          `__typename` = `__typename`,
          id = id,
          contents = contents,
          userStatus = userStatus
        )
      }
    }
  }

  /**
   * The event's contents, holding every view the server returns. Only views whose type is
   * Core_EventMapsView carry map data; the others keep just their __typename.
   */
  data class Contents(
    val __typename: String = "Core_EventContents",
    val views: List<View>,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null list writes no items, and each View writes itself as a nested object.
      writer.writeList(RESPONSE_FIELDS[1], views) { value, listItemWriter ->
        value?.forEach { view -> listItemWriter.writeObject(view.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS =
        arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("views", "views", null, false, null),
        )

      fun Mapper(): ResponseFieldMapper<Contents> = ResponseFieldMapper.invoke { invoke(it) }

      /**
       * An absent views list or any null element throws at the !!. So a built Contents never holds
       * a null View, though the list may be empty.
       */
      operator fun invoke(reader: ResponseReader): Contents = reader.run {
        Contents(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          views = readList<View>(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject<View> { viewReader -> View.invoke(viewReader) }
          }!!.map { it!! }
        )
      }
    }
  }

  /**
   * The default names the general view type. Only the MapsEventView part below is narrowed to
   * Core_EventMapsView.
   */
  data class View(
    val __typename: String = "Core_EventView",
    val fragments: Fragments,
  ) {
    /**
     * Can be a [com.dravono.apps.android.coreapi.fragment.MapsEventView]
     */
    data class Fragments(
      val mapsEventView: MapsEventView?,
    ) {
      /**
       * A null mapsEventView is passed on as null rather than skipped.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(mapsEventView?.marshaller())
      }

      /**
       * With this type condition, readFragment compares the view's __typename before reading the
       * fragment. A view typed Core_EventMapsView yields a MapsEventView, while one typed, say,
       * Core_EventMyVisitView yields null, and that View keeps only its type name.
       */
      companion object {
        /**
         * The condition lists Core_EventMapsView, the type the MapsEventView fragment applies to
         * in QUERY_DOCUMENT.
         */
        private val RESPONSE_FIELDS =
          arrayOf(
            ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("Core_EventMapsView")))),
          )

        /**
         * Can be a [com.dravono.apps.android.coreapi.fragment.MapsEventView]
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }

        /**
         * Unlike ExhibitorData, no !! is applied here, so mapsEventView may stay null for a view.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            mapsEventView = readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
              MapsEventView.invoke(fragmentReader)
            },
          )
        }
      }
    }

    /**
     * Writes __typename first. When mapsEventView is null, the fragment adds nothing, so a view
     * that is not a map view is written back as just its type name.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS =
        arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null),
        )

      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper.invoke { invoke(it) }

      /**
       * Fragments receives this same reader, and its type condition is checked against this
       * object's __typename, so the check is made separately for each view in the list.
       */
      operator fun invoke(reader: ResponseReader): View = reader.run {
        View(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * The caller's status for the event, of which only isAttending is selected. The whole object may
   * be absent, since Event.userStatus is nullable, but once it is present isAttending has to be
   * present too.
   */
  data class UserStatus(
    val __typename: String = "Core_UserStatus",
    val isAttending: Boolean,
  ) {
    /**
     * isAttending is a non-null Boolean, so writeBoolean always receives true or false and never
     * null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isAttending)
    }

    companion object {
      private val RESPONSE_FIELDS =
        arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isAttending", "isAttending", null, false, null),
        )

      fun Mapper(): ResponseFieldMapper<UserStatus> = ResponseFieldMapper.invoke { invoke(it) }

      /**
       * A missing isAttending throws at the !!, so there is no default to false.
       */
      operator fun invoke(reader: ResponseReader): UserStatus = reader.run {
        UserStatus(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          isAttending = readBoolean(RESPONSE_FIELDS[1])!!
        )
      }
    }
  }

  /**
   * One entry of openMeetings, which uses the filter isBooked false and isPast false. It has the
   * same layout and fragment as PendingMeeting but is a separate Kotlin type, so code that treats
   * both lists alike has to handle or convert each type.
   */
  data class OpenMeeting(
    val `__typename`: String = "Core_ExhibitorMeeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0],
          this@OpenMeeting.`__typename`)
      // The fragment writes straight into this writer, so its fields come out flat next to
      // __typename, the same shape Fragments(reader) expects.
      this@OpenMeeting.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<OpenMeeting> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): OpenMeeting {
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment reads from this same reader because its fields sit beside __typename in the
        // response, not under a nested key.
        val fragments = Fragments(reader)
        return OpenMeeting(
          `__typename` = `__typename`,
          fragments = fragments
        )
      }
    }

    /**
     * Wraps the ExhibitorMeeting fragment, whose fields (id, starts, ends, places, booking,
     * meeting) sit in the same JSON object as the meeting's __typename.
     */
    data class Fragments(
      val exhibitorMeeting: ExhibitorMeeting
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.exhibitorMeeting.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment throws, so every OpenMeeting must carry ExhibitorMeeting data.
          val exhibitorMeeting = reader.readFragment<ExhibitorMeeting>(RESPONSE_FIELDS[0]) { reader ->
            ExhibitorMeeting(reader)
          }!!
          return Fragments(
            exhibitorMeeting = exhibitorMeeting
          )
        }
      }
    }
  }

  /**
   * One entry of pendingMeetings, which uses the filter isBooked true and isPast false. It is
   * parsed exactly like OpenMeeting, and a null item in the list throws through the ?.map { it!! }
   * in Data's invoke.
   */
  data class PendingMeeting(
    val `__typename`: String = "Core_ExhibitorMeeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0],
          this@PendingMeeting.`__typename`)
      this@PendingMeeting.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<PendingMeeting> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): PendingMeeting {
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PendingMeeting(
          `__typename` = `__typename`,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val exhibitorMeeting: ExhibitorMeeting
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.exhibitorMeeting.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment throws, so every PendingMeeting must carry ExhibitorMeeting data.
          val exhibitorMeeting = reader.readFragment<ExhibitorMeeting>(RESPONSE_FIELDS[0]) { reader ->
            ExhibitorMeeting(reader)
          }!!
          return Fragments(
            exhibitorMeeting = exhibitorMeeting
          )
        }
      }
    }
  }

  /**
   * The first page of the exhibitor's sessions in the formats LIVE_STREAM, PHYSICAL, PRE_RECORDED
   * and ROUNDTABLE, requested with first: 3. nodes is List<Node?>?, so both the list and its items
   * may be null. Worked case: a nodes array [n1, null, n3] gives a three-element list with null in
   * the middle here, while the same array under onDemand throws.
   */
  data class Program(
    val __typename: String = "Core_EdgeListPlanning",
    val nodes: List<Node?>?,
    val pageInfo: PageInfo?
  ) {
    /**
     * nodes and pageInfo carry true as their optional flag and __typename does not, and invoke
     * follows that split with !! only on __typename.
     */
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      /**
       * invoke is not declared operator here, so callers must write Program.invoke(reader), as
       * Data does, rather than Program(reader). Node and PageInfo follow the same pattern.
       */
      fun invoke(reader: ResponseReader): Program {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Both the list and its items may be null. readObject yields null for a null entry, so
        // nodes can hold nulls.
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Node> { reader ->
            Node.invoke(reader)
          }
        }
        // pageInfo is declared optional, so an absent or null value gives null instead of
        // throwing.
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo.invoke(reader)
        }
        return Program(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo)
      }

      fun Mapper(): ResponseFieldMapper<Program> = ResponseFieldMapper { invoke(it) }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null nodes list skips the loop, and a null entry is written as a null object, so the
      // list keeps its positions.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { node ->
          listItemWriter.writeObject(node?.marshaller())
        }
      }
      // A null pageInfo is passed on as a null marshaller, which writes the field as null.
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
    }
  }

  /**
   * One session of program, carrying the ProgramBasicInfo fields flat beside __typename. Node1
   * under onDemand uses the same fragment.
   */
  data class Node(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun invoke(reader: ResponseReader): Node {
        // A missing __typename throws here, because the field is declared non-null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as the parent, so the fragment's fields sit beside
        // __typename rather than under a nested key.
        val fragments = Fragments.invoke(reader)
        return Node(
          __typename = __typename,
          fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into this object's writer, which mirrors the flat layout
      // the reader expects.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is read through the __typename field, so its fields come from the same
          // object as the parent. The !! throws if the reader returns no fragment.
          val programBasicInfo = reader.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            ProgramBasicInfo(reader)
          }!!
          return Fragments(
            programBasicInfo = programBasicInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }

      /**
       * Writes only the fragment's own fields, with no __typename key of its own.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(programBasicInfo.marshaller())
      }
    }
  }

  /**
   * The paging details of program, taken through the PageInfo fragment on Core_PageInfoType
   * (totalEdges, nextCursor, hasNextPage, hasPreviousPage). The fragment class has to be written
   * with its full package name, because inside ExhibitorQuery the bare name PageInfo means this
   * nested class.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PageInfo(
          __typename = __typename,
          fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { invoke(it) }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a pageInfo object that carries no fragment data fail the parse.
          // Program.pageInfo itself may still be null when the whole object is absent.
          val pageInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PageInfo(reader)
          }!!
          return Fragments(
            pageInfo = pageInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }

      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageInfo.marshaller())
      }
    }
  }

  /**
   * Sessions in the ON_DEMAND format, with the same first: 3 argument and layout as program but
   * with their own Node1 and PageInfo1 types. nodes is List<Node1>?, so a null list is kept, while
   * a null item throws at the ?.map { it!! } in invoke.
   */
  data class OnDemand(
    val __typename: String = "Core_EdgeListPlanning",
    val nodes: List<Node1>?,
    val pageInfo: PageInfo1?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@OnDemand.__typename)
        // A null `nodes` list writes no items. Each element is written through its own marshaller,
        // in list order.
        writer.writeList(RESPONSE_FIELDS[1], this@OnDemand.nodes) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
        // A null `pageInfo` passes a null marshaller rather than being skipped.
        writer.writeObject(RESPONSE_FIELDS[2], this@OnDemand.pageInfo?.marshaller())
      }
    }

    companion object {
      /**
       * Positions matter: marshaller and invoke address these entries by index (0 `__typename`, 1
       * `nodes`, 2 `pageInfo`), so reordering them mismatches reads and writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forList("nodes", "nodes", null, true, null), 
          ResponseField.forObject("pageInfo", "pageInfo", null, true, null))

      fun Mapper(): ResponseFieldMapper<OnDemand> {
        return ResponseFieldMapper {
          OnDemand.invoke(it)
        }
      }

      /**
       * Only `__typename` is required. `nodes` and `pageInfo` have no `!!`, so when they are
       * absent they stay null instead of failing the read.
       */
      operator fun invoke(reader: ResponseReader): OnDemand {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Worked cases for nodes: when it is absent or null, readList returns null, the ?.map is
        // skipped and nodes is null. An empty array gives an empty list. An array [x, null] throws
        // a NullPointerException, and the whole Data parse fails.
        return OnDemand(
            __typename = __typename,
            nodes = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
              listItemReader.readObject<Node1> { reader ->
                Node1.invoke(reader)
              }
            }?.map { it!! },
            pageInfo = reader.readObject<PageInfo1>(RESPONSE_FIELDS[2]) { reader ->
              PageInfo1.invoke(reader)
            }
        )
      }
    }
  }

  /**
   * One session of onDemand, parsed exactly like Node but as its own type. A List<Node> and a
   * List<Node1> therefore cannot be mixed without mapping one into the other.
   */
  data class Node1(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Node1.__typename)
        // Fragments are written after `__typename`, the same order in which invoke reads them.
        this@Node1.fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Node1> {
        return ResponseFieldMapper {
          Node1.invoke(it)
        }
      }

      operator fun invoke(reader: ResponseReader): Node1 {
        // The `!!` makes a missing `__typename` throw NullPointerException, so one node without it
        // fails the whole read. The default in the constructor applies only to direct
        // construction, because this path always passes the value it reads.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return Node1(
            __typename = __typename,
            fragments = Node1.Fragments.invoke(reader)
        )
      }
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper {
            Fragments.invoke(it)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          val programBasicInfo = reader.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            ProgramBasicInfo(reader)
          }!!
          return Fragments(
              programBasicInfo = programBasicInfo
          )
        }
      }
    }
  }

  /**
   * The paging of onDemand, with the same layout and fragment as PageInfo. Its Fragments also
   * names the fragment class in full, because the bare name PageInfo would mean
   * ExhibitorQuery.PageInfo.
   */
  data class PageInfo1(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PageInfo1.__typename)
        this@PageInfo1.fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<PageInfo1> {
        return ResponseFieldMapper {
          PageInfo1.invoke(it)
        }
      }

      operator fun invoke(reader: ResponseReader): PageInfo1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return PageInfo1(
            __typename = __typename,
            fragments = PageInfo1.Fragments.invoke(reader)
        )
      }
    }

    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(this@Fragments.pageInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper {
            Fragments.invoke(it)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          val pageInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PageInfo(reader)
          }!!
          return Fragments(
              pageInfo = pageInfo
          )
        }
      }
    }
  }

  /**
   * The root of the product section. Core_eventProducts is called with the event id and a filter
   * holding the exhibitorId variable, and it is required, so Data's invoke throws when it is null.
   */
  data class Products(
    public val __typename: String = "Core_EventProducts",
    public val subcategories: Subcategories
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // subcategories is non-null, so its marshaller is called directly and writeObject always
      // receives one.
      writer.writeObject(RESPONSE_FIELDS[1], subcategories.marshaller())
    }

    public companion object {
      // The subcategories field is requested with fixed paging arguments.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("subcategories", "subcategories", mapOf("skip" to "0", "take" to
            "10"), false, null)
      )

      public fun Mapper(): ResponseFieldMapper<Products> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      public operator fun invoke(reader: ResponseReader): Products {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The field is marked non-optional, and a missing subcategories object throws here.
        val subcategories = reader.readObject<Subcategories>(RESPONSE_FIELDS[1]) { reader ->
          Subcategories(reader)
        }!!
        return Products(__typename, subcategories)
      }
    }
  }

  /**
   * The default __typename only applies to direct construction; invoke always passes the value
   * read from the response.
   */
  data class Subcategories(
    public val __typename: String = "Core_EventProductCategoriesResult",
    public val categories: List<Category>
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order, so the indexes here must stay aligned with those
     * read in invoke.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The null-safe call only satisfies the nullable lambda parameter; categories itself is
      // never null.
      writer.writeList(RESPONSE_FIELDS[1], categories) { value, listItemWriter ->
        value?.forEach { category ->
          listItemWriter.writeObject(category.marshaller())
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("categories", "categories", null, false, null)
      )

      /**
       * Adapts invoke to ResponseFieldMapper for callers that need a mapper object.
       */
      public fun Mapper(): ResponseFieldMapper<Subcategories> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      public operator fun invoke(reader: ResponseReader): Subcategories {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Both the list and every element are non-optional: a null list or a null entry throws
        // NullPointerException here instead of being skipped.
        val categories = reader.readList<Category>(RESPONSE_FIELDS[1]) { reader0 ->
          reader0.readObject<Category> { reader -> Category(reader) }
        }!!.map { it!! }
        return Subcategories(__typename, categories)
      }
    }
  }

  /**
   * Products are requested with take = 10, so the products list need not match productCount, which
   * is read as its own field.
   */
  public data class Category(
    public val __typename: String = "Core_EventProductCategory",
    public val category: Category1,
    public val products: List<Product>,
    public val productCount: Int
  ) {
    /**
     * Writes category, the product list and productCount in RESPONSE_FIELDS order. productCount is
     * written as stored and is never recomputed from products.size.
     */
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], category.marshaller())
        // A null list writes no items; otherwise each product is written in list order.
        writer.writeList(RESPONSE_FIELDS[2], products) { value, listItemWriter ->
          value?.forEach { product ->
            listItemWriter.writeObject(product.marshaller())
          }
        }
        writer.writeInt(RESPONSE_FIELDS[3], productCount)
      }
    }

    public companion object {
      /**
       * Indices 0 to 3 are shared by marshaller() and invoke(), so reordering this array changes
       * what both write and read.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("category", "category", null, false, null),
        // Only the first ten products, including those of sub-categories, are requested.
        ResponseField.forList("products", "products", mapOf("take" to "10", "recursive" to "true"), false,
          null),
        ResponseField.forInt("productCount", "productCount", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Worked case: a category whose count is 25 comes back with at most ten entries in products
       * and productCount 25. Both are kept exactly as read, so counts shown to users should come
       * from productCount.
       */
      public operator fun invoke(reader: ResponseReader): Category {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val category = reader.readObject(RESPONSE_FIELDS[1]) { categoryReader ->
          Category1.invoke(categoryReader)
        }!!
        // Both the list and every item are required: a null list, or any null item, throws from !!
        // instead of being dropped.
        val products = reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject { productReader ->
            Product.invoke(productReader)
          }
        }!!.map { it!! }
        // productCount is required; a missing value throws from !!.
        val productCount = reader.readInt(RESPONSE_FIELDS[3])!!
        return Category(__typename, category, products, productCount)
      }
    }
  }

  /**
   * Inner category object of Category, carrying the non-null ProductCategory fragment.
   */
  public data class Category1(
    public val __typename: String = "Core_ProductCategory",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Carries the ProductCategory fragment (id, name, color, imageUrl). Its entry has no type
     * condition, so the fragment is read for every category object.
     */
    public data class Fragments(
      public val productCategory: ProductCategory
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(productCategory.marshaller())
        }
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }

        /**
         * This invoke is not an operator, so Fragments(reader) would not compile here.
         * Category1.invoke therefore calls Fragments.invoke explicitly.
         */
        public fun invoke(reader: ResponseReader): Fragments {
          // The ProductCategory fragment is required; if it is absent, !! throws and no Category1
          // is built.
          val productCategory = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
            ProductCategory.invoke(fragmentReader)
          }!!
          return Fragments(productCategory)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<Category1> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Reads __typename first and then the fragment from the same reader.
       */
      public fun invoke(reader: ResponseReader): Category1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Category1(__typename, fragments)
      }
    }
  }

  /**
   * One product entry of Category, carrying the non-null ProductBasicInfo fragment.
   */
  public data class Product(
    public val __typename: String = "Core_Product",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Carries ProductBasicInfo, the same fragment the document also spreads inside ExhibitorData's
     * advertisements.
     */
    public data class Fragments(
      public val productBasicInfo: ProductBasicInfo
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(productBasicInfo.marshaller())
        }
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }

        public fun invoke(reader: ResponseReader): Fragments {
          // The ProductBasicInfo fragment is required; if it is absent, !! throws and no Product
          // is built.
          val productBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
            ProductBasicInfo.invoke(fragmentReader)
          }!!
          return Fragments(productBasicInfo)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Reads __typename first and then the fragment from the same reader.
       */
      public fun invoke(reader: ResponseReader): Product {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Product(__typename, fragments)
      }
    }
  }

  /**
   * People of the event, filtered by a list that holds the exhibitorId variable and requested with
   * cursor first: 3. Every part is required. totalCount is a field of its own, so an answer with
   * three nodes and totalCount 12 is normal, and nodes.size does not replace the count.
   */
  data class ExhibitorMembers(
    val __typename: String = "Core_EventPeopleConnection",
    val nodes: List<Node2>,
    val pageInfo: PageInfo2,
    val totalCount: Int
  ) {

    companion object {
      /**
       * Read and written by index, so this order must match invoke and marshaller.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      /**
       * reader.run lets the reads call readString and the others without a prefix. Each lambda
       * parameter named reader shadows the outer one and is the sub-reader of its own list item or
       * object.
       */
      operator fun invoke(reader: ResponseReader): ExhibitorMembers = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null list or a null item throws here, because the field is declared non-optional.
        val nodes = readList<Node2>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node2> { reader ->
            Node2.invoke(reader)
          }
        }!!.map { it!! }
        // pageInfo is required here, unlike the optional pageInfo of program and onDemand, so a
        // null value throws.
        val pageInfo = readObject<PageInfo2>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo2.invoke(reader)
        }!!
        val totalCount = readInt(RESPONSE_FIELDS[3])!!
        ExhibitorMembers(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo,
          totalCount = totalCount
        )
      }

      /**
       * ExhibitorMembers(it) resolves to the companion invoke above, because the argument is a
       * ResponseReader.
       */
      fun Mapper(): ResponseFieldMapper<ExhibitorMembers> = ResponseFieldMapper.invoke {
        ExhibitorMembers(it)
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { node ->
          listItemWriter.writeObject(node.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[3], totalCount)
    }
  }

  /**
   * One member of exhibitorMembers, carrying the BasicEventPersonInfo fields (id, userId, names,
   * job, organization, event, photo, userInfo, type) beside its __typename.
   */
  data class Node2(
    public val __typename: String = "Core_EventPerson",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer, flat beside __typename, which mirrors
      // how invoke reads them from the same reader.
      fragments.marshaller().marshal(writer)
    }

    /**
     * BasicEventPersonInfo is the same fragment that the document reaches through the
     * assignedPerson entry of ExhibitorMeeting's booking.
     */
    public data class Fragments(
      public val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicEventPersonInfo.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }

        public operator fun invoke(reader: ResponseReader): Fragments {
          // Throws when the reader yields no fragment, so a node without BasicEventPersonInfo data
          // fails to parse.
          val basicEventPersonInfo = reader.readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) {
            reader -> BasicEventPersonInfo(reader)
          }!!
          return Fragments(basicEventPersonInfo)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<Node2> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      public operator fun invoke(reader: ResponseReader): Node2 {
        // Only index 0 is read here. The fragment is resolved through the field list in Fragments,
        // not through the second entry of this array.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments are read from the same reader as the enclosing object.
        val fragments = Fragments(reader)
        return Node2(__typename, fragments)
      }
    }
  }

  /**
   * The paging of exhibitorMembers. It uses the cursor-based PageInfoBis fragment on Core_PageInfo
   * (startCursor, endCursor), not the Core_PageInfoType fragment that program and onDemand use, so
   * the two page-info types are not interchangeable.
   */
  data class PageInfo2(
    public val __typename: String = "Core_PageInfo",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public data class Fragments(
      public val pageInfoBis: PageInfoBis
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageInfoBis.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }

        public operator fun invoke(reader: ResponseReader): Fragments {
          // Throws when the reader yields no fragment, so a page info without PageInfoBis data
          // fails to parse.
          val pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { reader ->
            PageInfoBis(reader)
          }!!
          return Fragments(pageInfoBis)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<PageInfo2> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      public operator fun invoke(reader: ResponseReader): PageInfo2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments are read from the same reader as the enclosing object.
        val fragments = Fragments(reader)
        return PageInfo2(__typename, fragments)
      }
    }
  }

  /**
   * The default __typename matches the only type named in this field's type condition.
   */
  public data class GetExhibitor(
    public val __typename: String = "Core_Exhibitor",
    public val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then the fragment fields, the same order in which invoke() reads
     * them.
     */
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds two optional fragments, ExhibitorBasicInfo and ExhibitorDetails. Neither entry has a
     * type condition, so whether each is present depends only on what readFragment returns for
     * this object.
     */
    public data class Fragments(
      public val exhibitorBasicInfo: ExhibitorBasicInfo?,
      public val exhibitorDetails: ExhibitorDetails?
    ) {
      /**
       * Either fragment may be null, so its marshaller is taken with ?. and can itself be null.
       */
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(exhibitorBasicInfo?.marshaller())
          writer.writeFragment(exhibitorDetails?.marshaller())
        }
      }

      public companion object {
        /**
         * Both entries share one name and have null conditions: index 0 feeds ExhibitorBasicInfo
         * and index 1 feeds ExhibitorDetails.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }

        /**
         * Both fragments are read from the same reader as the enclosing object, because their
         * fields are spread into getExhibitor itself rather than nested under a key.
         */
        public fun invoke(reader: ResponseReader): Fragments = Fragments(
          exhibitorBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> ExhibitorBasicInfo(reader) },
          exhibitorDetails = reader.readFragment(RESPONSE_FIELDS[1]) { reader -> ExhibitorDetails(reader) }
        )
      }
    }

    public companion object {
      /**
       * Both entries carry a type condition naming Core_Exhibitor. Only index 0 is read, and since
       * __typename is required, the !! in invoke throws when it is absent.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
          listOf(ResponseField.Condition.typeCondition(arrayOf("Core_Exhibitor")))),
      ResponseField.forString("__typename", "__typename", null, false, listOf(ResponseField.Condition.typeCondition(arrayOf("Core_Exhibitor"))))
      )

      public fun Mapper(): ResponseFieldMapper<GetExhibitor> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Builds from the same reader as its parent. __typename is required, while Fragments.invoke
       * applies no !! to either fragment, so a GetExhibitor whose fragments are both null can
       * still be built.
       */
      public fun invoke(reader: ResponseReader): GetExhibitor = GetExhibitor(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
    }
  }

  companion object {
    /**
     * A constant returned by operationId(); nothing in this class derives it from QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "3aae33f197d5da558b7131ee750d04ea4f2d6c9c8d3cfb69f997706132c8478a"

    /**
     * QueryDocumentMinifier.minify collapses the whitespace, so the line breaks here only aid
     * reading. \$ keeps Kotlin from reading $exhibitorId as a string template. GraphQL validation
     * rejects a document that spreads an undefined fragment or defines an unused one, so adding or
     * removing a spread means editing the fragment definitions below as well. Each root alias must
     * keep the responseName used in Data's RESPONSE_FIELDS.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ExhibitorQuery(\$exhibitorId: ID!, \$eventId: ID!, \$includeMeetings: Boolean!) {\n"
        + "  exhibitor: Core_exhibitor(_id: \$exhibitorId, eventId: \$eventId) {\n"
        + "    __typename\n"
        + "    ...ExhibitorData\n"
        + "  }\n"
        + "  event: Core_event(_id: \$eventId) {\n"
        + "    __typename\n"
        + "    id: _id\n"
        + "    contents {\n"
        + "      __typename\n"
        + "      views {\n"
        + "        __typename\n"
        + "        ...MapsEventView\n"
        + "      }\n"
        + "    }\n"
        + "    userStatus {\n"
        + "      __typename\n"
        + "      isAttending\n"
        + "    }\n"
        + "  }\n"
        + "  openMeetings: Core_exhibitorMeetings(exhibitorId: \$exhibitorId, filter: {isBooked: false, isPast: false}, eventId: \$eventId) @include(if: \$includeMeetings) {\n"
        + "    __typename\n"
        + "    ...ExhibitorMeeting\n"
        + "  }\n"
        + "  pendingMeetings: Core_exhibitorMeetings(exhibitorId: \$exhibitorId, filter: {isPast: false, isBooked: true}, eventId: \$eventId) @include(if: \$includeMeetings) {\n"
        + "    __typename\n"
        + "    ...ExhibitorMeeting\n"
        + "  }\n"
        + "  program: Core_exhibitorPlannings(_exhibitorId: \$exhibitorId, first: 3, filters: [{formats: [ LIVE_STREAM, PHYSICAL, PRE_RECORDED, ROUNDTABLE]}], eventId: \$eventId) {\n"
        + "    __typename\n"
        + "    nodes {\n"
        + "      __typename\n"
        + "      ...ProgramBasicInfo\n"
        + "    }\n"
        + "    pageInfo {\n"
        + "      __typename\n"
        + "      ...PageInfo\n"
        + "    }\n"
        + "  }\n"
        + "  onDemand: Core_exhibitorPlannings(_exhibitorId: \$exhibitorId, first: 3, filters: [{formats: [ON_DEMAND]}], eventId: \$eventId) {\n"
        + "    __typename\n"
        + "    nodes {\n"
        + "      __typename\n"
        + "      ...ProgramBasicInfo\n"
        + "    }\n"
        + "    pageInfo {\n"
        + "      __typename\n"
        + "      ...PageInfo\n"
        + "    }\n"
        + "  }\n"
        + "  products: Core_eventProducts(eventId: \$eventId, filter: {exhibitorId: \$exhibitorId}) {\n"
        + "    __typename\n"
        + "    subcategories(skip: 0, take: 10) {\n"
        + "      __typename\n"
        + "      categories {\n"
        + "        __typename\n"
        + "        category {\n"
        + "          __typename\n"
        + "          ...ProductCategory\n"
        + "        }\n"
        + "        products(take: 10, recursive: true) {\n"
        + "          __typename\n"
        + "          ...ProductBasicInfo\n"
        + "        }\n"
        + "        productCount\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "  exhibitorMembers: Core_listEventPeople(eventId: \$eventId, cursor: {first: 3}, filters: [{shouldBeMemberOnBravano: [\$exhibitorId]}]) {\n"
        + "    __typename\n"
        + "    nodes {\n"
        + "      __typename\n"
        + "      ...BasicEventPersonInfo\n"
        + "    }\n"
        + "    pageInfo {\n"
        + "      __typename\n"
        + "      ...PageInfoBis\n"
        + "    }\n"
        + "    totalCount\n"
        + "  }\n"
        + "}\n"
        + "fragment ExhibitorData on Core_Exhibitor {\n"
        + "  __typename\n"
        + "  id: _id\n"
        + "  name\n"
        + "  type\n"
        + "  booth\n"
        + "  logoUrl\n"
        + "  isBookmarked\n"
        + "  canTalkTo\n"
        + "  categories\n"
        + "  htmlDescription\n"
        + "  socialNetworks {\n"
        + "    __typename\n"
        + "    type\n"
        + "    profile\n"
        + "  }\n"
        + "  fields {\n"
        + "    __typename\n"
        + "    ...FieldUnion\n"
        + "  }\n"
        + "  phoneNumbers {\n"
        + "    __typename\n"
        + "    formattedNumber\n"
        + "  }\n"
        + "  address {\n"
        + "    __typename\n"
        + "    ...Address\n"
        + "  }\n"
        + "  websiteUrl\n"
        + "  documents {\n"
        + "    __typename\n"
        + "    ...Document\n"
        + "  }\n"
        + "  linkedBravano(size: 5) {\n"
        + "    __typename\n"
        + "    ... BasicExhibitorInfo\n"
        + "  }\n"
        + "  groupBy {\n"
        + "    __typename\n"
        + "    name\n"
        + "  }\n"
        + "  banner {\n"
        + "    __typename\n"
        + "    imageUrl\n"
        + "    embeddedVideo {\n"
        + "      __typename\n"
        + "      ...EmbeddedVideoUnion\n"
        + "    }\n"
        + "  }\n"
        + "  advertisements {\n"
        + "    __typename\n"
        + "    ... on Core_AdvertisementExhibitorRedirectProduct {\n"
        + "      id\n"
        + "      imageUrl\n"
        + "      product {\n"
        + "        __typename\n"
        + "        ...ProductBasicInfo\n"
        + "      }\n"
        + "    }\n"
        + "    ... on Core_AdvertisementExhibitorRedirectUrl {\n"
        + "      id\n"
        + "      imageUrl\n"
        + "      redirectUrl\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment FieldUnion on Core_FieldUnion {\n"
        + "  __typename\n"
        + "  ...FieldInterface\n"
        + "  ...NumberField\n"
        + "  ...DateField\n"
        + "  ...UrlField\n"
        + "  ...TextField\n"
        + "  ...LongTextField\n"
        + "  ...SelectField\n"
        + "  ...MultipleSelectField\n"
        + "  ...MultipleTextField\n"
        + "  ...MediaField\n"
        + "  ...TreeField\n"
        + "}\n"
        + "fragment FieldInterface on Core_FieldInterface {\n"
        + "  __typename\n"
        + "  id\n"
        + "  name\n"
        + "  isEditable\n"
        + "  section {\n"
        + "    __typename\n"
        + "    name\n"
        + "  }\n"
        + "}\n"
        + "fragment NumberField on Core_NumberField {\n"
        + "  __typename\n"
        + "  value {\n"
        + "    __typename\n"
        + "    number\n"
        + "  }\n"
        + "  definition {\n"
        + "    __typename\n"
        + "    ...FieldDefinition\n"
        + "  }\n"
        + "}\n"
        + "fragment DateField on Core_DateField {\n"
        + "  __typename\n"
        + "  id\n"
        + "  name\n"
        + "  value {\n"
        + "    __typename\n"
        + "    date\n"
        + "  }\n"
        + "  definition {\n"
        + "    __typename\n"
        + "    ...FieldDefinition\n"
        + "  }\n"
        + "}\n"
        + "fragment UrlField on Core_UrlField {\n"
        + "  __typename\n"
        + "  value {\n"
        + "    __typename\n"
        + "    url\n"
        + "  }\n"
        + "  definition {\n"
        + "    __typename\n"
        + "    ...FieldDefinition\n"
        + "  }\n"
        + "}\n"
        + "fragment TextField on Core_TextField {\n"
        + "  __typename\n"
        + "  value {\n"
        + "    __typename\n"
        + "    text\n"
        + "  }\n"
        + "  definition {\n"
        + "    __typename\n"
        + "    placeholder\n"
        + "    maxCharacters\n"
        + "    ...FieldDefinition\n"
        + "  }\n"
        + "}\n"
        + "fragment LongTextField on Core_LongTextField {\n"
        + "  __typename\n"
        + "  value {\n"
        + "    __typename\n"
        + "    longText\n"
        + "  }\n"
        + "  definition {\n"
        + "    __typename\n"
        + "    ...FieldDefinition\n"
        + "    placeholder\n"
        + "    maxCharacters\n"
        + "  }\n"
        + "}\n"
        + "fragment SelectField on Core_SelectField {\n"
        + "  __typename\n"
        + "  value {\n"
        + "    __typename\n"
        + "    text\n"
        + "    value\n"
        + "  }\n"
        + "  definition {\n"
        + "    __typename\n"
        + "    ...FieldDefinition\n"
        + "    selectOptions {\n"
        + "      __typename\n"
        + "      text\n"
        + "      value\n"
        + "      translations {\n"
        + "        __typename\n"
        + "        value\n"
        + "        language\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment MultipleSelectField on Core_MultipleSelectField {\n"
        + "  __typename\n"
        + "  values {\n"
        + "    __typename\n"
        + "    id\n"
        + "    text\n"
        + "    value\n"
        + "  }\n"
        + "  definition {\n"
        + "    __typename\n"
        + "    ...FieldDefinition\n"
        + "    maxChoices\n"
        + "    selectOptions {\n"
        + "      __typename\n"
        + "      text\n"
        + "      value\n"
        + "      translations {\n"
        + "        __typename\n"
        + "        language\n"
        + "        value\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment MultipleTextField on Core_MultipleTextField {\n"
        + "  __typename\n"
        + "  values {\n"
        + "    __typename\n"
        + "    text\n"
        + "  }\n"
        + "  definition {\n"
        + "    __typename\n"
        + "    ...FieldDefinition\n"
        + "    maxCharacters\n"
        + "    maxChoices\n"
        + "  }\n"
        + "}\n"
        + "fragment MediaField on Core_MediaField {\n"
        + "  __typename\n"
        + "  value {\n"
        + "    __typename\n"
        + "    url\n"
        + "  }\n"
        + "  definition {\n"
        + "    __typename\n"
        + "    ...FieldDefinition\n"
        + "  }\n"
        + "}\n"
        + "fragment TreeField on Core_TreeField {\n"
        + "  __typename\n"
        + "  values {\n"
        + "    __typename\n"
        + "    id\n"
        + "    path {\n"
        + "      __typename\n"
        + "      value\n"
        + "      text\n"
        + "    }\n"
        + "  }\n"
        + "  definition {\n"
        + "    __typename\n"
        + "    ...FieldDefinition\n"
        + "    maxChoices\n"
        + "  }\n"
        + "}\n"
        + "fragment FieldDefinition on Core_FieldDefinitionInterface {\n"
        + "  __typename\n"
        + "  id\n"
        + "  name\n"
        + "  nameTranslations {\n"
        + "    __typename\n"
        + "    value\n"
        + "    language\n"
        + "  }\n"
        + "  placeholder\n"
        + "  placeholderTranslations {\n"
        + "    __typename\n"
        + "    value\n"
        + "    language\n"
        + "  }\n"
        + "  section {\n"
        + "    __typename\n"
        + "    description\n"
        + "    id\n"
        + "    name\n"
        + "  }\n"
        + "  isEditable\n"
        + "}\n"
        + "fragment Address on Core_Address {\n"
        + "  __typename\n"
        + "  street\n"
        + "  city\n"
        + "  type\n"
        + "  zipCode\n"
        + "  state\n"
        + "  country\n"
        + "  place\n"
        + "}\n"
        + "fragment Document on Core_Document {\n"
        + "  __typename\n"
        + "  id\n"
        + "  name\n"
        + "  url\n"
        + "  description\n"
        + "  type\n"
        + "}\n"
        + "fragment BasicExhibitorInfo on Core_Exhibitor {\n"
        + "  __typename\n"
        + "  id: _id\n"
        + "  name\n"
        + "  description\n"
        + "  logoUrl\n"
        + "  booth\n"
        + "  type\n"
        + "  isBookmarked\n"
        + "  groupBy {\n"
        + "    __typename\n"
        + "    name\n"
        + "  }\n"
        + "  banner {\n"
        + "    __typename\n"
        + "    imageUrl\n"
        + "  }\n"
        + "}\n"
        + "fragment EmbeddedVideoUnion on Core_EmbeddedVideoUnion {\n"
        + "  __typename\n"
        + "  ... on Core_YoutubeEmbeddedVideo {\n"
        + "    videoId\n"
        + "  }\n"
        + "  ... on Core_IframeEmbeddedVideo {\n"
        + "    iframeSource\n"
        + "  }\n"
        + "  ... on Core_VimeoEmbeddedVideo {\n"
        + "    videoId\n"
        + "  }\n"
        + "}\n"
        + "fragment ProductBasicInfo on Core_Product {\n"
        + "  __typename\n"
        + "  id\n"
        + "  name\n"
        + "  imageUrl\n"
        + "  description\n"
        + "  isBookmarked\n"
        + "  bravano {\n"
        + "    __typename\n"
        + "    name\n"
        + "  }\n"
        + "  category {\n"
        + "    __typename\n"
        + "    name\n"
        + "  }\n"
        + "}\n"
        + "fragment ExhibitorMeeting on Core_ExhibitorMeeting {\n"
        + "  __typename\n"
        + "  id\n"
        + "  starts(format: ISO8601)\n"
        + "  ends(format: ISO8601)\n"
        + "  places {\n"
        + "    __typename\n"
        + "    ...MeetingPlace\n"
        + "  }\n"
        + "  booking {\n"
        + "    __typename\n"
        + "    ...ExhibitorTelraRix\n"
        + "  }\n"
        + "  meeting {\n"
        + "    __typename\n"
        + "    event {\n"
        + "      __typename\n"
        + "      id: _id\n"
        + "    }\n"
        + "    id\n"
        + "  }\n"
        + "}\n"
        + "fragment MeetingPlace on Core_MeetingPlace {\n"
        + "  __typename\n"
        + "  id\n"
        + "  name\n"
        + "  group\n"
        + "  capacity\n"
        + "  isVirtual\n"
        + "}\n"
        + "fragment ExhibitorTelraRix on Core_ExhibitorTelraRix {\n"
        + "  __typename\n"
        + "  status\n"
        + "  place {\n"
        + "    __typename\n"
        + "    ...MeetingPlace\n"
        + "  }\n"
        + "  exhibitor {\n"
        + "    __typename\n"
        + "    ...BasicExhibitorInfo\n"
        + "  }\n"
        + "  assignedUser: withUser {\n"
        + "    __typename\n"
        + "    ...BasicUserInfo\n"
        + "  }\n"
        + "  assignedPerson: withPerson {\n"
        + "    __typename\n"
        + "    ...BasicEventPersonInfo\n"
        + "  }\n"
        + "}\n"
        + "fragment BasicUserInfo on Core_PublicUserInterface {\n"
        + "  __typename\n"
        + "  id: _id\n"
        + "  ...BasicPersonInfo\n"
        + "}\n"
        + "fragment BasicPersonInfo on Core_PublicPersonInterface {\n"
        + "  __typename\n"
        + "  firstName\n"
        + "  lastName\n"
        + "  jobTitle\n"
        + "  organization\n"
        + "  photoUrl(size: ORIGINAL)\n"
        + "  photoThumbnail: photoUrl(size: SMALL)\n"
        + "  userStatus\n"
        + "  userInfo {\n"
        + "    __typename\n"
        + "    ...UserInfo\n"
        + "  }\n"
        + "}\n"
        + "fragment UserInfo on Core_UserInfo {\n"
        + "  __typename\n"
        + "  hasReceivedRequest\n"
        + "  hasSentRequest\n"
        + "  isConnected\n"
        + "  isSelf\n"
        + "  isUser\n"
        + "  presenceStatus\n"
        + "}\n"
        + "fragment BasicEventPersonInfo on Core_EventPerson {\n"
        + "  __typename\n"
        + "  id\n"
        + "  userId\n"
        + "  firstName\n"
        + "  lastName\n"
        + "  jobTitle\n"
        + "  organization\n"
        + "  event {\n"
        + "    __typename\n"
        + "    ...EventBasicInfo\n"
        + "  }\n"
        + "  photoUrl\n"
        + "  userInfo {\n"
        + "    __typename\n"
        + "    ...UserInfo\n"
        + "  }\n"
        + "  type {\n"
        + "    __typename\n"
        + "    value\n"
        + "  }\n"
        + "}\n"
        + "fragment EventBasicInfo on Core_Event {\n"
        + "  __typename\n"
        + "  id: _id\n"
        + "  title\n"
        + "  beginsAt(format: ISO8601)\n"
        + "  bannerUrl\n"
        + "  endsAt(format: ISO8601)\n"
        + "  type\n"
        + "  timezone\n"
        + "  contents {\n"
        + "    __typename\n"
        + "    views {\n"
        + "      __typename\n"
        + "      ...MyVisitEventView\n"
        + "    }\n"
        + "  }\n"
        + "  userStatus {\n"
        + "    __typename\n"
        + "    isAdmin\n"
        + "    isAttending\n"
        + "  }\n"
        + "  canRegister\n"
        + "  ticketUrl\n"
        + "  community {\n"
        + "    __typename\n"
        + "    id\n"
        + "  }\n"
        + "}\n"
        + "fragment MyVisitEventView on Core_EventMyVisitView {\n"
        + "  __typename\n"
        + "  tabs\n"
        + "}\n"
        + "fragment MapsEventView on Core_EventMapsView {\n"
        + "  __typename\n"
        + "  id\n"
        + "  mapsApiKey\n"
        + "  mapsVenueId\n"
        + "  mapsProvider\n"
        + "  name\n"
        + "}\n"
        + "fragment ProgramBasicInfo on Core_Planning {\n"
        + "  __typename\n"
        + "  id: _id\n"
        + "  title\n"
        + "  beginsAt(format: ISO8601)\n"
        + "  endsAt(format: ISO8601)\n"
        + "  isBookmarked\n"
        + "  htmlDescription\n"
        + "  categories {\n"
        + "    __typename\n"
        + "    value\n"
        + "    color\n"
        + "  }\n"
        + "  configuration {\n"
        + "    __typename\n"
        + "    maxSeats\n"
        + "  }\n"
        + "  attendees {\n"
        + "    __typename\n"
        + "    pageInfo {\n"
        + "      __typename\n"
        + "      ...PageInfo\n"
        + "    }\n"
        + "  }\n"
        + "  placeName: place\n"
        + "  type\n"
        + "  speakerList {\n"
        + "    __typename\n"
        + "    ... on Core_PublicPersonInterface {\n"
        + "      firstName\n"
        + "      lastName\n"
        + "      organization\n"
        + "    }\n"
        + "  }\n"
        + "  evaluation {\n"
        + "    __typename\n"
        + "    grade\n"
        + "    comment\n"
        + "  }\n"
        + "  exhibitorList {\n"
        + "    __typename\n"
        + "    _id\n"
        + "    name\n"
        + "    logoUrl\n"
        + "  }\n"
        + "  event {\n"
        + "    __typename\n"
        + "    id: _id\n"
        + "    configuration {\n"
        + "      __typename\n"
        + "      allowPlanningChange\n"
        + "    }\n"
        + "  }\n"
        + "  groupBy {\n"
        + "    __typename\n"
        + "    name\n"
        + "  }\n"
        + "  canBookmark\n"
        + "  bannerUrl\n"
        + "  aggregation {\n"
        + "    __typename\n"
        + "    ... Aggregation\n"
        + "  }\n"
        + "  roundtable {\n"
        + "    __typename\n"
        + "    ...RoundtableComponent\n"
        + "  }\n"
        + "  liveStream {\n"
        + "    __typename\n"
        + "    isPublic\n"
        + "  }\n"
        + "  onDemand {\n"
        + "    __typename\n"
        + "    isPublic\n"
        + "  }\n"
        + "  preRecorded {\n"
        + "    __typename\n"
        + "    isPublic\n"
        + "  }\n"
        + "  format\n"
        + "}\n"
        + "fragment Aggregation on Core_Aggregation {\n"
        + "  __typename\n"
        + "  aggregationId\n"
        + "  size\n"
        + "  value {\n"
        + "    __typename\n"
        + "    ... on Core_AggregationDateValue {\n"
        + "      date\n"
        + "    }\n"
        + "    ... on Core_AggregationTextValue {\n"
        + "      text\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment RoundtableComponent on Core_RoundtableComponent {\n"
        + "  __typename\n"
        + "  availableAt\n"
        + "  availableUntil\n"
        + "  canJoin\n"
        + "  audioOnly\n"
        + "  canModerate\n"
        + "  moderatedStage\n"
        + "  videoBackgroundImageUrl\n"
        + "}\n"
        + "fragment PageInfo on Core_PageInfoType {\n"
        + "  __typename\n"
        + "  totalEdges\n"
        + "  nextCursor\n"
        + "  hasNextPage\n"
        + "  hasPreviousPage\n"
        + "}\n"
        + "fragment ProductCategory on Core_ProductCategory {\n"
        + "  __typename\n"
        + "  id\n"
        + "  name\n"
        + "  color\n"
        + "  imageUrl\n"
        + "}\n"
        + "fragment PageInfoBis on Core_PageInfo {\n"
        + "  __typename\n"
        + "  startCursor\n"
        + "  endCursor\n"
        + "  hasNextPage\n"
        + "  hasPreviousPage\n"
        + "}")

    /**
     * An object expression because OperationName is an interface. The name it returns has to stay
     * equal to the one after the query keyword at the start of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ExhibitorQuery"
    }
  }
}
