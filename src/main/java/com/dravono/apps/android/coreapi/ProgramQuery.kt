/*
 * Defines a GraphQL query that loads one planning by id, together with the first page of its
 * speakers, and turns the JSON answer into a tree of immutable data classes. Data is the root and
 * holds one Program and one Speakers value. Each nested type builds itself in a companion
 * invoke(reader) from its private RESPONSE_FIELDS array, and writes the same fields back in
 * marshaller(). Wrapper types that carry only __typename keep their content in a Fragments holder,
 * which delegates to the shared fragment classes. The programId given to the constructor feeds the
 * variables and the request body. Responses go through parse to SimpleOperationResponseParser,
 * which calls responseFieldMapper and so Data(reader).
 */
package com.dravono.apps.android.coreapi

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
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * No document of this query stands in the tree: it selects what SessionDetailsMapper and
 * EventRepository2 read from program (description, dates, bookmark, evaluation, event id,
 * custom fields, documents, bravano, similar and linked plannings, redirect views, the stream; the
 * summary's end, format, place, tags and live stream through ProgramBasicInfo) and the first
 * speakers. Root field names and the speaker page size are guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * programId is the only constructor property, so the data-class equals, hashCode, toString and
 * copy depend on it alone. The variables object below is a body property, and those generated
 * members ignore it.
 */
data class ProgramQuery(
  val programId: String
) : Query<ProgramQuery.Data, ProgramQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new mutable map on every call, with the single key programId, the same name the
    // document declares as its variable. A caller that changes the returned map does not affect
    // later calls.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["programId"] = this@ProgramQuery.programId
    }

    // Writes programId as the ID custom scalar, so the ScalarTypeAdapters handed to the request
    // composer decide how the string is encoded in the variables JSON.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("programId", CustomType.ID, this@ProgramQuery.programId)
    }
  }

  /**
   * Returns the fixed constant from the companion; nothing here derives it from QUERY_DOCUMENT, so
   * editing the document text leaves this value as it is.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified form built in the companion, not the indented source text.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data and wrapped data are the same type, so the parsed value passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point for turning a response into objects: the parser calls it with a reader over the
   * top-level data object, and Data.invoke reads program and speakers from there. A required field
   * that arrives null fails with a NullPointerException from the !! checks in the nested invoke
   * functions.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Hands the stream to SimpleOperationResponseParser together with this operation, which supplies
   * responseFieldMapper, and with the adapters used to decode the ID and CORE_DATETIME scalars.
   * The other three parse overloads all end up here.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Writes the bytes into a fresh okio Buffer, which is itself a BufferedSource, so the byte form
   * shares the stream form's parsing path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so custom scalars get only the default adapters. A caller
   * with registered adapters for ID or CORE_DATETIME needs the two-argument form.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always embeds the full query document and leaves automatic persisted queries off; only the
   * scalar adapters come from the caller.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same body as the overload above, but fixed to ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that passes the caller's persisted-query and document flags to the composer
   * unchanged.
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
   * Mirrors the program selection: scalar fields, then nested objects and lists, then the
   * ProgramBasicInfo spread, which sits on the same object. Each property's nullability follows
   * the flag on its ResponseField. For example, title is String? because entry 2 is nullable, and
   * beginsAt is String because entry 3 is not. documents and exhibitorList allow null items;
   * fields, similarPlannings and linkedPlannings do not.
   */
  data class Program(
    val __typename: String = "Core_Planning",
    val id: String,
    val title: String?,
    val beginsAt: String,
    val htmlDescription: String?,
    val isBookmarked: Boolean,
    val bannerUrl: String?,
    val evaluation: Evaluation?,
    val event: Event?,
    val fields: List<Field>,
    val documents: List<Document?>,
    val exhibitorList: List<ExhibitorList?>,
    val similarPlannings: List<SimilarPlanning>,
    val linkedPlannings: List<LinkedPlanning>,
    val contents: Contents,
    val embeddedVideo: com.dravono.apps.android.coreapi.fragment.ExhibitorData.EmbeddedVideo? = null,
    val fragments: Fragments
  ) {
    // Inverse of invoke: writes each property under the same RESPONSE_FIELDS index it was read
    // from. It then lets the fragments append their fields to the same writer, so the output keeps
    // the flat shape of the JSON object.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Program.__typename)
      // The cast is needed because writeCustom takes a CustomTypeField; entry 1 was created with
      // forCustomType, and entry 3, cast two lines below, was too.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Program.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Program.title)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@Program.beginsAt)
      writer.writeString(RESPONSE_FIELDS[4], this@Program.htmlDescription)
      writer.writeBoolean(RESPONSE_FIELDS[5], this@Program.isBookmarked)
      writer.writeString(RESPONSE_FIELDS[6], this@Program.bannerUrl)
      // The null-safe calls hand null to writeObject when evaluation or event is absent, in line
      // with the nullable flags on entries 7 and 8.
      writer.writeObject(RESPONSE_FIELDS[7], this@Program.evaluation?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[8], this@Program.event?.marshaller())
      // The writer API gives the lambda a nullable list, hence value?.forEach even though fields
      // is non-null. Each item is written as an object through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[9], this@Program.fields) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // Items may be null here, so value?.marshaller() passes null for those entries and keeps
      // positions in step with the source list. exhibitorList below is handled the same way.
      writer.writeList(RESPONSE_FIELDS[10], this@Program.documents) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[11], this@Program.exhibitorList) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[12], this@Program.similarPlannings) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[13], this@Program.linkedPlannings) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // contents is required, so there is no null check. The next line writes embeddedVideo
      // through the ExhibitorData.EmbeddedVideo marshaller, whose fields are defined by that type.
      writer.writeObject(RESPONSE_FIELDS[14], this@Program.contents.marshaller())
      writer.writeObject(RESPONSE_FIELDS[15], this@Program.embeddedVideo?.marshaller())
      // Fragments are written last and under no key of their own: their fields merge into this
      // object instead of nesting.
      this@Program.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Index order is the contract between invoke and marshaller. Slots 0 to 15 are read and
       * written by position, so inserting an entry means renumbering every use below. The first
       * argument is the JSON response key and the second is the schema field name. They differ
       * only where the document uses an alias, such as id for _id. The format argument on beginsAt
       * repeats the document's beginsAt(format: ISO8601).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forCustomType("beginsAt", "beginsAt", mapOf<String, Any?>(
          "format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forString("htmlDescription", "htmlDescription", null, true, null),
        ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null),
        ResponseField.forString("bannerUrl", "bannerUrl", null, true, null),
        ResponseField.forObject("evaluation", "evaluation", null, true, null),
        ResponseField.forObject("event", "event", null, true, null),
        ResponseField.forList("fields", "fields", null, false, null),
        ResponseField.forList("documents", "documents", null, false, null),
        ResponseField.forList("exhibitorList", "exhibitorList", null, false, null),
        ResponseField.forList("similarPlannings", "similarPlannings", null, false, null),
        ResponseField.forList("linkedPlannings", "linkedPlannings", null, false, null),
        ResponseField.forObject("contents", "contents", null, false, null),
        ResponseField.forObject("embeddedVideo", "embeddedVideo", null, true, null)
      )

      /**
       * Reads every field through its RESPONSE_FIELDS entry; any non-nullable field that comes
       * back null throws through !!. Each nested object gets a child reader, which is passed to
       * that type's own invoke.
       */
      operator fun invoke(reader: ResponseReader): Program = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])
        val beginsAt = readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
        val htmlDescription = readString(RESPONSE_FIELDS[4])
        // readBoolean returns Boolean?, so a null isBookmarked throws here instead of becoming
        // false.
        val isBookmarked = readBoolean(RESPONSE_FIELDS[5])!!
        val bannerUrl = readString(RESPONSE_FIELDS[6])
        val evaluation = readObject<Evaluation>(RESPONSE_FIELDS[7]) { reader ->
          Evaluation(reader)
        }
        val event = readObject<Event>(RESPONSE_FIELDS[8]) { reader ->
          Event(reader)
        }
        // The outer !! rejects a null list, and map { it!! } rejects every null item, turning
        // List<Field?> into List<Field>. A single null entry makes the whole Program fail.
        val fields = readList<Field>(RESPONSE_FIELDS[9]) { reader ->
          reader.readObject<Field> { reader ->
            Field(reader)
          }
        }!!.map { it!! }
        // Only the outer !! applies here, so the list must be present but null documents stay in
        // it; exhibitorList below follows the same rule.
        val documents = readList<Document>(RESPONSE_FIELDS[10]) { reader ->
          reader.readObject<Document> { reader ->
            Document(reader)
          }
        }!!
        val exhibitorList = readList<ExhibitorList>(RESPONSE_FIELDS[11]) { reader ->
          reader.readObject<ExhibitorList> { reader ->
            ExhibitorList(reader)
          }
        }!!
        // similarPlannings and the linkedPlannings read below both use the strict form, so a null
        // item in either throws.
        val similarPlannings = readList<SimilarPlanning>(RESPONSE_FIELDS[12]) { reader ->
          reader.readObject<SimilarPlanning> { reader ->
            SimilarPlanning(reader)
          }
        }!!.map { it!! }
        val linkedPlannings = readList<LinkedPlanning>(RESPONSE_FIELDS[13]) { reader ->
          reader.readObject<LinkedPlanning> { reader ->
            LinkedPlanning(reader)
          }
        }!!.map { it!! }
        // contents is non-nullable, so an absent contents object throws before any Program is
        // built.
        val contents = readObject<Contents>(RESPONSE_FIELDS[14]) { reader ->
          Contents(reader)
        }!!
        // embeddedVideo is read through the ExhibitorData.EmbeddedVideo reader, so this property
        // has the same type as the exhibitor fragment's video and may stay null.
        val embeddedVideo = readObject<com.dravono.apps.android.coreapi.fragment.ExhibitorData.EmbeddedVideo>(RESPONSE_FIELDS[15]) { reader ->
          com.dravono.apps.android.coreapi.fragment.ExhibitorData.EmbeddedVideo(reader)
        }
        // Reads the ProgramBasicInfo fragment from the same reader, that is, from the same JSON
        // object as the fields above and not from a nested key.
        val fragments = Fragments(reader)
        Program(
          __typename = __typename,
          id = id,
          title = title,
          beginsAt = beginsAt,
          htmlDescription = htmlDescription,
          isBookmarked = isBookmarked,
          bannerUrl = bannerUrl,
          evaluation = evaluation,
          event = event,
          fields = fields,
          documents = documents,
          exhibitorList = exhibitorList,
          similarPlannings = similarPlannings,
          linkedPlannings = linkedPlannings,
          contents = contents,
          embeddedVideo = embeddedVideo,
          fragments = fragments
        )
      }

      /**
       * Adapts invoke to the ResponseFieldMapper interface for callers that need a mapper object;
       * every nested type below repeats this pattern.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Program> = ResponseFieldMapper { invoke(it) }
    }

    // Holds the spreads made directly on the Program object. ProgramBasicInfo has no type
    // condition, so the holder always has it.
    data class Fragments(
      val programBasicInfo: com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
      }

      companion object {
        /**
         * A fragment slot is keyed on __typename. With null conditions the fragment is read for
         * whatever concrete type the object has.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! relies on that missing type condition. With a condition added, readFragment
          // would give null for non-matching types and this line would throw.
          val programBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo(reader)
          }!!
          Fragments(
            programBasicInfo = programBasicInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * grade and comment are both optional, so an evaluation object may carry neither; only
   * __typename is required.
   */
  data class Evaluation(
    val __typename: String = "Core_PlanningEvaluation",
    val grade: Double?,
    val comment: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Evaluation.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@Evaluation.grade)
      writer.writeString(RESPONSE_FIELDS[2], this@Evaluation.comment)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("grade", "grade", null, true, null),
        ResponseField.forString("comment", "comment", null, true, null)
      )

      /**
       * A null grade stays null rather than becoming 0.0, so callers can tell an ungraded
       * evaluation from a grade of zero.
       */
      operator fun invoke(reader: ResponseReader): Evaluation = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val grade = readDouble(RESPONSE_FIELDS[1])
        val comment = readString(RESPONSE_FIELDS[2])
        Evaluation(
          __typename = __typename,
          grade = grade,
          comment = comment
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Evaluation> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Carries only the event id, read from the schema field _id under the alias id.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Event.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null)
      )

      /**
       * Both reads use !!, so an event object without __typename or _id throws even though the
       * event itself may be null.
       */
      operator fun invoke(reader: ResponseReader): Event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        Event(
          __typename = __typename,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One custom field of the planning. The object itself has only __typename, and its content sits
   * in the FieldUnion fragment, which spreads the concrete field kinds.
   */
  data class Field(
    val __typename: String = "Core_FieldUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Field.__typename)
      // Writes __typename first, then lets FieldUnion add its own fields at the same level of the
      // object.
      this@Field.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Field = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Field(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val fieldUnion: com.dravono.apps.android.coreapi.fragment.FieldUnion
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.fieldUnion.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * FieldUnion has no type condition, so it is read for every field; the concrete-kind
         * branches are handled inside that fragment class.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val fieldUnion = readFragment<com.dravono.apps.android.coreapi.fragment.FieldUnion>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.FieldUnion(reader)
          }!!
          Fragments(
            fieldUnion = fieldUnion
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Wraps one document entry. The outer class and the fragment class share the simple name
   * Document, hence the fully qualified fragment type in Fragments.
   */
  data class Document(
    val __typename: String = "Core_Document",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Document.__typename)
      this@Document.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Document = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Document(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Document> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val document: com.dravono.apps.android.coreapi.fragment.Document
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.document.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val document = readFragment<com.dravono.apps.android.coreapi.fragment.Document>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Document(reader)
          }!!
          Fragments(
            document = document
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Despite the name, one instance is a single exhibitor in the list; its data is read through
   * BasicExhibitorInfo.
   */
  data class ExhibitorList(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ExhibitorList.__typename)
      this@ExhibitorList.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ExhibitorList = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        ExhibitorList(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ExhibitorList> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val basicExhibitorInfo: com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicExhibitorInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val basicExhibitorInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo(reader)
          }!!
          Fragments(
            basicExhibitorInfo = basicExhibitorInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * A Core_Planning item whose data comes entirely from ProgramBasicInfo. LinkedPlanning below has
   * the same shape but is a separate type, so one cannot be passed where the other is expected
   * without mapping.
   */
  data class SimilarPlanning(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SimilarPlanning.__typename)
      this@SimilarPlanning.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SimilarPlanning = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        SimilarPlanning(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SimilarPlanning> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val programBasicInfo: com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val programBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo(reader)
          }!!
          Fragments(
            programBasicInfo = programBasicInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class LinkedPlanning(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LinkedPlanning.__typename)
      this@LinkedPlanning.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): LinkedPlanning = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        LinkedPlanning(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<LinkedPlanning> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val programBasicInfo: com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val programBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo(reader)
          }!!
          Fragments(
            programBasicInfo = programBasicInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Holds the planning's views. Both the list and each item are required, so only an empty list
   * expresses that there are no views.
   */
  data class Contents(
    val __typename: String = "Core_PlanningContents",
    val views: List<View>
  ) {
    /**
     * Writes __typename, then each view as an object in list order, so marshalling keeps the order
     * the views were read in.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Contents.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@Contents.views) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("views", "views", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Contents = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // map { it!! } throws on a null view. A view of another concrete type is not null: it is a
        // View whose fragment is null.
        val views = readList<View>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<View> { reader ->
            View(reader)
          }
        }!!.map { it!! }
        Contents(
          __typename = __typename,
          views = views
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Contents> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Views come from a union, so only __typename, read at runtime, tells which concrete view an
   * entry is.
   */
  data class View(
    val __typename: String = "Core_EventViewUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@View.__typename)
      this@View.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename before the fragments, and the type condition in Fragments is checked
       * against that value.
       */
      operator fun invoke(reader: ResponseReader): View = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        View(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * redirectEventView is nullable, unlike the other Fragments holders, because the fragment
     * applies to one concrete view type only.
     */
    data class Fragments(
      val redirectEventView: com.dravono.apps.android.coreapi.fragment.RedirectEventView?
    ) {
      /**
       * For a view that is not a redirect view, null is passed to writeFragment, so no fragment
       * fields are added after __typename.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.redirectEventView?.marshaller())
      }

      companion object {
        /**
         * The condition lists Core_EventRedirectView only; for any other __typename, readFragment
         * yields null. For example, a view with __typename Core_EventMyVisitView becomes
         * View(fragments = Fragments(redirectEventView = null)).
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_EventRedirectView"))
          ))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val redirectEventView = readFragment<com.dravono.apps.android.coreapi.fragment.RedirectEventView>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.RedirectEventView(reader)
          }
          Fragments(
            redirectEventView = redirectEventView
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * One page of speakers. nodes and totalCount are read independently, and nothing here checks one
   * against the other; the document asks for the page with cursor first: 10.
   */
  data class Speakers(
    val __typename: String = "Core_EventPeopleConnection",
    val nodes: List<Node>,
    val totalCount: Int
  ) {
    /**
     * Writes the nodes list, then totalCount, under the same slots invoke reads them from.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Speakers.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@Speakers.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeInt(RESPONSE_FIELDS[2], this@Speakers.totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Speakers = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        // readInt returns Int?, so a missing totalCount throws here rather than defaulting to
        // zero.
        val totalCount = readInt(RESPONSE_FIELDS[2])!!
        Speakers(
          __typename = __typename,
          nodes = nodes,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Speakers> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One speaker entry, with its person data carried by the BasicEventPersonInfo fragment.
   */
  data class Node(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Node(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val basicEventPersonInfo: com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // BasicEventPersonInfo has no type condition, so it is read for every node, and !! turns
          // a null result into an exception.
          val basicEventPersonInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo(reader)
          }!!
          Fragments(
            basicEventPersonInfo = basicEventPersonInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Root of the response. Both root fields are required, so a null program or a null speakers
   * makes invoke throw instead of returning a partial Data.
   */
  data class Data(
    val program: Program,
    val speakers: Speakers
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.program.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@Data.speakers.marshaller())
    }

    companion object {
      /**
       * The response keys are the aliases program and speakers, and the schema fields are
       * Core_planning and Core_planningSpeakers. A map with kind Variable refers to the programId
       * variable by name, so both root fields take the same id. The cursor entry carries the page
       * size as a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("program", "Core_planning", mapOf<String, Any?>(
          "_id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "programId")), false, null),
        ResponseField.forObject("speakers", "Core_planningSpeakers", mapOf<String, Any?>(
          "planningId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "programId"),
          "cursor" to mapOf<String, Any?>(
            "first" to "10")), false, null)
      )

      /**
       * program is read before speakers, both through !!, so the first missing one decides which
       * NullPointerException is raised.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val program = readObject<Program>(RESPONSE_FIELDS[0]) { reader ->
          Program(reader)
        }!!
        val speakers = readObject<Speakers>(RESPONSE_FIELDS[1]) { reader ->
          Speakers(reader)
        }!!
        Data(
          program = program,
          speakers = speakers
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * A literal identifier for the operation, returned by operationId().
     */
    const val OPERATION_ID: String =
        "ce4f1f0cafd205589900e65a042e3305b49a9ee3a8f295f0f8115042622b215e"

    /**
     * Built once when the companion is initialised. trimMargin strips each line up to its |
     * margin, and QueryDocumentMinifier then squeezes the whitespace so a compact document is
     * sent. ${'$'} is how a raw string emits the $ that GraphQL variables need. Every fragment the
     * operation spreads, directly or through other fragments such as FieldDefinition and PageInfo,
     * is defined in this same string, as GraphQL requires.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ProgramQuery(${'$'}programId: ID!) {
          |  program: Core_planning(_id: ${'$'}programId) {
          |    __typename
          |    id: _id
          |    title
          |    beginsAt(format: ISO8601)
          |    htmlDescription
          |    isBookmarked
          |    bannerUrl
          |    evaluation {
          |      __typename
          |      grade
          |      comment
          |    }
          |    event {
          |      __typename
          |      id: _id
          |    }
          |    fields {
          |      __typename
          |      ...FieldUnion
          |    }
          |    documents {
          |      __typename
          |      ...Document
          |    }
          |    exhibitorList {
          |      __typename
          |      ...BasicExhibitorInfo
          |    }
          |    similarPlannings {
          |      __typename
          |      ...ProgramBasicInfo
          |    }
          |    linkedPlannings {
          |      __typename
          |      ...ProgramBasicInfo
          |    }
          |    contents {
          |      __typename
          |      views {
          |        __typename
          |        ...RedirectEventView
          |      }
          |    }
          |    embeddedVideo {
          |      __typename
          |      ...EmbeddedVideoUnion
          |    }
          |    ...ProgramBasicInfo
          |  }
          |  speakers: Core_planningSpeakers(planningId: ${'$'}programId, cursor: {first: 10}) {
          |    __typename
          |    nodes {
          |      __typename
          |      ...BasicEventPersonInfo
          |    }
          |    totalCount
          |  }
          |}
          |fragment FieldUnion on Core_FieldUnion {
          |  __typename
          |  ...FieldInterface
          |  ...NumberField
          |  ...DateField
          |  ...UrlField
          |  ...TextField
          |  ...LongTextField
          |  ...SelectField
          |  ...MultipleSelectField
          |  ...MultipleTextField
          |  ...MediaField
          |  ...TreeField
          |}
          |fragment Document on Core_Document {
          |  __typename
          |  id
          |  name
          |  url
          |  description
          |  type
          |}
          |fragment BasicExhibitorInfo on Core_Exhibitor {
          |  __typename
          |  id: _id
          |  name
          |  description
          |  logoUrl
          |  booth
          |  type
          |  isBookmarked
          |  groupBy {
          |    __typename
          |    name
          |  }
          |  banner {
          |    __typename
          |    imageUrl
          |  }
          |}
          |fragment ProgramBasicInfo on Core_Planning {
          |  __typename
          |  id: _id
          |  title
          |  beginsAt(format: ISO8601)
          |  endsAt(format: ISO8601)
          |  isBookmarked
          |  htmlDescription
          |  categories {
          |    __typename
          |    value
          |    color
          |  }
          |  configuration {
          |    __typename
          |    maxSeats
          |  }
          |  attendees {
          |    __typename
          |    pageInfo {
          |      __typename
          |      ...PageInfo
          |    }
          |  }
          |  placeName: place
          |  type
          |  speakerList {
          |    __typename
          |    ... on Core_PublicPersonInterface {
          |      firstName
          |      lastName
          |      organization
          |    }
          |  }
          |  evaluation {
          |    __typename
          |    grade
          |    comment
          |  }
          |  exhibitorList {
          |    __typename
          |    _id
          |    name
          |    logoUrl
          |  }
          |  event {
          |    __typename
          |    id: _id
          |    configuration {
          |      __typename
          |      allowPlanningChange
          |    }
          |  }
          |  groupBy {
          |    __typename
          |    name
          |  }
          |  canBookmark
          |  bannerUrl
          |  aggregation {
          |    __typename
          |    ... Aggregation
          |  }
          |  roundtable {
          |    __typename
          |    ...RoundtableComponent
          |  }
          |  liveStream {
          |    __typename
          |    isPublic
          |  }
          |  onDemand {
          |    __typename
          |    isPublic
          |  }
          |  preRecorded {
          |    __typename
          |    isPublic
          |  }
          |  format
          |}
          |fragment EmbeddedVideoUnion on Core_EmbeddedVideoUnion {
          |  __typename
          |  ... on Core_YoutubeEmbeddedVideo {
          |    videoId
          |  }
          |  ... on Core_IframeEmbeddedVideo {
          |    iframeSource
          |  }
          |  ... on Core_VimeoEmbeddedVideo {
          |    videoId
          |  }
          |}
          |fragment RedirectEventView on Core_EventRedirectView {
          |  __typename
          |  redirectUrl
          |  redirectUrlOpenAs
          |  ...EventView
          |}
          |fragment BasicEventPersonInfo on Core_EventPerson {
          |  __typename
          |  id
          |  userId
          |  firstName
          |  lastName
          |  jobTitle
          |  organization
          |  event {
          |    __typename
          |    ...EventBasicInfo
          |  }
          |  photoUrl
          |  userInfo {
          |    __typename
          |    ...UserInfo
          |  }
          |  type {
          |    __typename
          |    value
          |  }
          |}
          |fragment FieldInterface on Core_FieldInterface {
          |  __typename
          |  id
          |  name
          |  isEditable
          |  section {
          |    __typename
          |    name
          |  }
          |}
          |fragment NumberField on Core_NumberField {
          |  __typename
          |  value {
          |    __typename
          |    number
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |  }
          |}
          |fragment DateField on Core_DateField {
          |  __typename
          |  id
          |  name
          |  value {
          |    __typename
          |    date
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |  }
          |}
          |fragment UrlField on Core_UrlField {
          |  __typename
          |  value {
          |    __typename
          |    url
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |  }
          |}
          |fragment TextField on Core_TextField {
          |  __typename
          |  value {
          |    __typename
          |    text
          |  }
          |  definition {
          |    __typename
          |    placeholder
          |    maxCharacters
          |    ...FieldDefinition
          |  }
          |}
          |fragment LongTextField on Core_LongTextField {
          |  __typename
          |  value {
          |    __typename
          |    longText
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    placeholder
          |    maxCharacters
          |  }
          |}
          |fragment SelectField on Core_SelectField {
          |  __typename
          |  value {
          |    __typename
          |    text
          |    value
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    selectOptions {
          |      __typename
          |      text
          |      value
          |      translations {
          |        __typename
          |        value
          |        language
          |      }
          |    }
          |  }
          |}
          |fragment MultipleSelectField on Core_MultipleSelectField {
          |  __typename
          |  values {
          |    __typename
          |    id
          |    text
          |    value
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    maxChoices
          |    selectOptions {
          |      __typename
          |      text
          |      value
          |      translations {
          |        __typename
          |        language
          |        value
          |      }
          |    }
          |  }
          |}
          |fragment MultipleTextField on Core_MultipleTextField {
          |  __typename
          |  values {
          |    __typename
          |    text
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    maxCharacters
          |    maxChoices
          |  }
          |}
          |fragment MediaField on Core_MediaField {
          |  __typename
          |  value {
          |    __typename
          |    url
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |  }
          |}
          |fragment TreeField on Core_TreeField {
          |  __typename
          |  values {
          |    __typename
          |    id
          |    path {
          |      __typename
          |      value
          |      text
          |    }
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    maxChoices
          |  }
          |}
          |fragment PageInfo on Core_PageInfoType {
          |  __typename
          |  totalEdges
          |  nextCursor
          |  hasNextPage
          |  hasPreviousPage
          |}
          |fragment Aggregation on Core_Aggregation {
          |  __typename
          |  aggregationId
          |  size
          |  value {
          |    __typename
          |    ... on Core_AggregationDateValue {
          |      date
          |    }
          |    ... on Core_AggregationTextValue {
          |      text
          |    }
          |  }
          |}
          |fragment RoundtableComponent on Core_RoundtableComponent {
          |  __typename
          |  availableAt
          |  availableUntil
          |  canJoin
          |  audioOnly
          |  canModerate
          |  moderatedStage
          |  videoBackgroundImageUrl
          |}
          |fragment EventView on Core_EventViewInterface {
          |  __typename
          |  id
          |  name
          |  color
          |  iconUrl
          |  backgroundImageUrl
          |}
          |fragment EventBasicInfo on Core_Event {
          |  __typename
          |  id: _id
          |  title
          |  beginsAt(format: ISO8601)
          |  bannerUrl
          |  endsAt(format: ISO8601)
          |  type
          |  timezone
          |  contents {
          |    __typename
          |    views {
          |      __typename
          |      ...MyVisitEventView
          |    }
          |  }
          |  userStatus {
          |    __typename
          |    isAdmin
          |    isAttending
          |  }
          |  canRegister
          |  ticketUrl
          |  community {
          |    __typename
          |    id
          |  }
          |}
          |fragment UserInfo on Core_UserInfo {
          |  __typename
          |  hasReceivedRequest
          |  hasSentRequest
          |  isConnected
          |  isSelf
          |  isUser
          |  presenceStatus
          |}
          |fragment FieldDefinition on Core_FieldDefinitionInterface {
          |  __typename
          |  id
          |  name
          |  nameTranslations {
          |    __typename
          |    value
          |    language
          |  }
          |  placeholder
          |  placeholderTranslations {
          |    __typename
          |    value
          |    language
          |  }
          |  section {
          |    __typename
          |    description
          |    id
          |    name
          |  }
          |  isEditable
          |}
          |fragment MyVisitEventView on Core_EventMyVisitView {
          |  __typename
          |  tabs
          |}
          """.trimMargin()
        )

    /**
     * An anonymous OperationName returning ProgramQuery, the name declared by the query in
     * QUERY_DOCUMENT; name() hands it to callers of this query.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramQuery"
    }
  }
}
