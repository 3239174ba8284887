/*
 * Declares an Apollo response model for a Core_Planning record that is read from a GraphQL
 * response and can be written back in the same shape. Reading starts at the companion
 * invoke(reader). It walks the RESPONSE_FIELDS table in index order and hands each nested object
 * or list item to that nested class's own companion invoke. Each marshaller() walks the same table
 * indices in the same order, so a class's field array, its reader and its writer must stay aligned
 * position by position. PageInfo, Aggregation and Roundtable here are thin wrappers that keep
 * their real fields in top-level fragment classes reached through a Fragments holder, and
 * FRAGMENT_DEFINITION is the GraphQL text these fields mirror.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The suppressed inspections cover the double-underscore __typename properties, the capitalised
 * Mapper functions and the reader lambdas that shadow the outer reader parameter throughout the
 * file.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * One planning entry. __typename, id, title, beginsAt and endsAt are non-null, and invoke forces
 * them with !!, so a response lacking any of them fails to parse. Every other property is nullable
 * and stays null when the server sends null. The "Core_Planning" default for __typename applies
 * only to direct construction, because invoke always passes the value it read.
 */
data class ProgramBasicInfo(
  val __typename: String = "Core_Planning",
  val id: String,
  val title: String,
  val beginsAt: String,
  val endsAt: String,
  val isBookmarked: Boolean?,
  val htmlDescription: String?,
  val categories: List<Category>?,
  val configuration: Configuration?,
  val attendees: Attendees?,
  val placeName: String?,
  val type: String?,
  val speakerList: List<SpeakerList>?,
  val evaluation: Evaluation?,
  val exhibitorList: List<ExhibitorList>?,
  val event: Event?,
  val groupBy: GroupBy?,
  val canBookmark: Boolean?,
  val bannerUrl: String?,
  val aggregation: Aggregation?,
  val roundtable: Roundtable?,
  val liveStream: LiveStream?,
  val onDemand: OnDemand?,
  val preRecorded: PreRecorded?,
  val format: String?
) {
  /**
   * Writes each property under the RESPONSE_FIELDS entry with the same index that invoke reads it
   * from, for example title at index 2 in both. Nullable objects are passed as a null marshaller
   * through ?., so an absent configuration is written as null instead of throwing.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ProgramBasicInfo.__typename)
    // The cast to CustomTypeField holds only because index 1 is built with forCustomType.
    // Reordering the array without updating these indices would raise a ClassCastException here
    // and in invoke.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ProgramBasicInfo.id)
    writer.writeString(RESPONSE_FIELDS[2], this@ProgramBasicInfo.title)
    // beginsAt and endsAt are kept as plain Strings but travel as the CORE_DATETIME custom type.
    // Their field entries carry the argument format ISO8601.
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@ProgramBasicInfo.beginsAt)
    writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@ProgramBasicInfo.endsAt)
    writer.writeBoolean(RESPONSE_FIELDS[5], this@ProgramBasicInfo.isBookmarked)
    writer.writeString(RESPONSE_FIELDS[6], this@ProgramBasicInfo.htmlDescription)
    // When categories is null the lambda still runs with a null value, the ?.forEach skips it, and
    // nothing is written for the items. Each element writes itself through its own
    // Category.marshaller().
    writer.writeList(RESPONSE_FIELDS[7], this@ProgramBasicInfo.categories) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // Single nested objects delegate to their own marshaller. configuration here is the
    // planning-level Configuration with maxSeats, not the event-level Configuration1.
    writer.writeObject(RESPONSE_FIELDS[8], this@ProgramBasicInfo.configuration?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[9], this@ProgramBasicInfo.attendees?.marshaller())
    writer.writeString(RESPONSE_FIELDS[10], this@ProgramBasicInfo.placeName)
    writer.writeString(RESPONSE_FIELDS[11], this@ProgramBasicInfo.type)
    // Each speaker writes its __typename and then its optional person fragment through
    // SpeakerList.marshaller().
    writer.writeList(RESPONSE_FIELDS[12], this@ProgramBasicInfo.speakerList) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeObject(RESPONSE_FIELDS[13], this@ProgramBasicInfo.evaluation?.marshaller())
    // Exhibitors are written the same way as categories, one object per element, and a null list
    // is skipped by ?.forEach.
    writer.writeList(RESPONSE_FIELDS[14], this@ProgramBasicInfo.exhibitorList) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // Event writes its own nested Configuration1, so the event's configuration ends up one level
    // deeper than the planning configuration at index 8.
    writer.writeObject(RESPONSE_FIELDS[15], this@ProgramBasicInfo.event?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[16], this@ProgramBasicInfo.groupBy?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[17], this@ProgramBasicInfo.canBookmark)
    writer.writeString(RESPONSE_FIELDS[18], this@ProgramBasicInfo.bannerUrl)
    writer.writeObject(RESPONSE_FIELDS[19], this@ProgramBasicInfo.aggregation?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[20], this@ProgramBasicInfo.roundtable?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[21], this@ProgramBasicInfo.liveStream?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[22], this@ProgramBasicInfo.onDemand?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[23], this@ProgramBasicInfo.preRecorded?.marshaller())
    // format is the last entry, index 24. Any added field must be appended to RESPONSE_FIELDS, to
    // this writer and to invoke at the same index.
    writer.writeString(RESPONSE_FIELDS[24], this@ProgramBasicInfo.format)
  }

  companion object {
    /**
     * Shared index table for marshaller and invoke. The first argument is the key in the response
     * and the second is the schema field, so "id" comes from _id and "placeName" from place,
     * matching the aliases in FRAGMENT_DEFINITION. The fourth argument marks the field optional:
     * false for the five required fields, true for the rest.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forCustomType("beginsAt", "beginsAt", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
      ResponseField.forCustomType("endsAt", "endsAt", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
      ResponseField.forBoolean("isBookmarked", "isBookmarked", null, true, null),
      ResponseField.forString("htmlDescription", "htmlDescription", null, true, null),
      ResponseField.forList("categories", "categories", null, true, null),
      ResponseField.forObject("configuration", "configuration", null, true, null),
      ResponseField.forObject("attendees", "attendees", null, true, null),
      ResponseField.forString("placeName", "place", null, true, null),
      ResponseField.forString("type", "type", null, true, null),
      ResponseField.forList("speakerList", "speakerList", null, true, null),
      ResponseField.forObject("evaluation", "evaluation", null, true, null),
      ResponseField.forList("exhibitorList", "exhibitorList", null, true, null),
      ResponseField.forObject("event", "event", null, true, null),
      ResponseField.forObject("groupBy", "groupBy", null, true, null),
      ResponseField.forBoolean("canBookmark", "canBookmark", null, true, null),
      ResponseField.forString("bannerUrl", "bannerUrl", null, true, null),
      ResponseField.forObject("aggregation", "aggregation", null, true, null),
      ResponseField.forObject("roundtable", "roundtable", null, true, null),
      ResponseField.forObject("liveStream", "liveStream", null, true, null),
      ResponseField.forObject("onDemand", "onDemand", null, true, null),
      ResponseField.forObject("preRecorded", "preRecorded", null, true, null),
      ResponseField.forString("format", "format", null, true, null)
    )

    /**
     * trimMargin removes everything up to and including the leading | on each line. The text
     * spreads ...PageInfo, ... Aggregation and ...RoundtableComponent, so any operation that
     * includes this fragment must also include those fragment definitions to be valid GraphQL.
     */
    val FRAGMENT_DEFINITION: String = """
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
        """.trimMargin()

    /**
     * Builds a ProgramBasicInfo from one response object. Reads happen strictly in RESPONSE_FIELDS
     * order, and the five !! reads throw NullPointerException when the server returns null or
     * omits a required field.
     */
    operator fun invoke(reader: ResponseReader): ProgramBasicInfo = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // The id is read as CustomType.ID and requested as String, so the value reaches the
      // constructor as a String.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = readString(RESPONSE_FIELDS[2])!!
      val beginsAt = readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      val endsAt = readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!
      val isBookmarked = readBoolean(RESPONSE_FIELDS[5])
      val htmlDescription = readString(RESPONSE_FIELDS[6])
      // readList calls the lambda once per element, and each element is read as a Category object.
      // The trailing ?.map { it!! } keeps a null list as null but turns a null element inside a
      // present list into a NullPointerException. For example, [{...}, null] fails on the second
      // item.
      val categories = readList<Category>(RESPONSE_FIELDS[7]) { reader ->
        reader.readObject<Category> { reader ->
          Category(reader)
        }
      }?.map { it!! }
      // For a null or missing object, readObject yields null, so configuration and the other
      // optional objects below stay null without calling the nested invoke.
      val configuration = readObject<Configuration>(RESPONSE_FIELDS[8]) { reader ->
        Configuration(reader)
      }
      val attendees = readObject<Attendees>(RESPONSE_FIELDS[9]) { reader ->
        Attendees(reader)
      }
      // Read from the response key placeName, which is the alias for the schema field place.
      val placeName = readString(RESPONSE_FIELDS[10])
      val type = readString(RESPONSE_FIELDS[11])
      // Speaker elements go through SpeakerList.invoke, which reads __typename and then the
      // optional person fragment from the same element object.
      val speakerList = readList<SpeakerList>(RESPONSE_FIELDS[12]) { reader ->
        reader.readObject<SpeakerList> { reader ->
          SpeakerList(reader)
        }
      }?.map { it!! }
      val evaluation = readObject<Evaluation>(RESPONSE_FIELDS[13]) { reader ->
        Evaluation(reader)
      }
      // Same null handling as categories: a null list stays null, and a null element throws.
      val exhibitorList = readList<ExhibitorList>(RESPONSE_FIELDS[14]) { reader ->
        reader.readObject<ExhibitorList> { reader ->
          ExhibitorList(reader)
        }
      }?.map { it!! }
      val event = readObject<Event>(RESPONSE_FIELDS[15]) { reader ->
        Event(reader)
      }
      val groupBy = readObject<GroupBy>(RESPONSE_FIELDS[16]) { reader ->
        GroupBy(reader)
      }
      val canBookmark = readBoolean(RESPONSE_FIELDS[17])
      val bannerUrl = readString(RESPONSE_FIELDS[18])
      // Aggregation, Roundtable and PageInfo-backed objects are read as wrappers whose Fragments
      // holder reads the fragment fields from this same nested object.
      val aggregation = readObject<Aggregation>(RESPONSE_FIELDS[19]) { reader ->
        Aggregation(reader)
      }
      val roundtable = readObject<Roundtable>(RESPONSE_FIELDS[20]) { reader ->
        Roundtable(reader)
      }
      val liveStream = readObject<LiveStream>(RESPONSE_FIELDS[21]) { reader ->
        LiveStream(reader)
      }
      val onDemand = readObject<OnDemand>(RESPONSE_FIELDS[22]) { reader ->
        OnDemand(reader)
      }
      val preRecorded = readObject<PreRecorded>(RESPONSE_FIELDS[23]) { reader ->
        PreRecorded(reader)
      }
      val format = readString(RESPONSE_FIELDS[24])
      // All 25 values pass by name, so the order in this call does not matter. Only the read order
      // above must follow RESPONSE_FIELDS.
      ProgramBasicInfo(
        __typename = __typename,
        id = id,
        title = title,
        beginsAt = beginsAt,
        endsAt = endsAt,
        isBookmarked = isBookmarked,
        htmlDescription = htmlDescription,
        categories = categories,
        configuration = configuration,
        attendees = attendees,
        placeName = placeName,
        type = type,
        speakerList = speakerList,
        evaluation = evaluation,
        exhibitorList = exhibitorList,
        event = event,
        groupBy = groupBy,
        canBookmark = canBookmark,
        bannerUrl = bannerUrl,
        aggregation = aggregation,
        roundtable = roundtable,
        liveStream = liveStream,
        onDemand = onDemand,
        preRecorded = preRecorded,
        format = format
      )
    }

    /**
     * Wraps invoke as an Apollo ResponseFieldMapper so the model can be parsed wherever the
     * library expects a mapper. The capital M is why FunctionName is suppressed.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ProgramBasicInfo> = ResponseFieldMapper.invoke { invoke(it) }
  }

  /**
   * A planning category. value is required and color is optional.
   */
  data class Category(
    val __typename: String = "Core_PlanningCategory",
    val value: String,
    val color: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Category.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Category.value)
      writer.writeString(RESPONSE_FIELDS[2], this@Category.color)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null),
        ResponseField.forString("color", "color", null, true, null)
      )

      /**
       * value is forced with !!, so a category without a value aborts parsing of the whole
       * planning entry through the enclosing list read.
       */
      operator fun invoke(reader: ResponseReader): Category = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])!!
        val color = readString(RESPONSE_FIELDS[2])
        Category(
          __typename = __typename,
          value = value,
          color = color
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Planning-level configuration. maxSeats is nullable and readInt leaves it null when absent.
   */
  data class Configuration(
    val __typename: String = "Core_PlanningConfiguration",
    val maxSeats: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Configuration.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Configuration.maxSeats)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("maxSeats", "maxSeats", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Configuration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val maxSeats = readInt(RESPONSE_FIELDS[1])
        Configuration(
          __typename = __typename,
          maxSeats = maxSeats
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Configuration> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds only __typename itself. The page info fields come from the top-level PageInfo fragment
   * stored in fragments, whose simple name matches this nested class.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      // The fragment marshaller writes on the same writer, so its fields land in this object next
      // to __typename rather than under a nested key.
      this@PageInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments is built from the same reader after __typename is read, so the fragment's fields
       * are taken from this same JSON object.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        PageInfo(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper.invoke { invoke(it) }
    }

    /**
     * The fully qualified type is needed because inside this class the simple name PageInfo refers
     * to the nested wrapper, not the top-level fragment.
     */
    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.pageInfo.marshaller())
      }

      companion object {
        /**
         * A fragment field with no type conditions, so the fragment is read for any object type
         * that reaches this wrapper.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes the PageInfo fragment mandatory, and a null result from readFragment
          // throws here.
          val pageInfo = readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PageInfo(reader)
          }!!
          Fragments(
            pageInfo = pageInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Attendee container whose pageInfo is non-null. The inner !! means a response with attendees
   * present but pageInfo null fails to parse.
   */
  data class Attendees(
    val __typename: String = "Core_PlanningAttendees",
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Attendees.__typename)
      // pageInfo is written as a nested object, and its marshaller then writes the fragment fields
      // inside that object.
      writer.writeObject(RESPONSE_FIELDS[1], this@Attendees.pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Attendees = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[1]) { reader ->
          PageInfo(reader)
        }!!
        Attendees(
          __typename = __typename,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Attendees> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The person fields read when a speaker matches the Core_PublicPersonInterface condition.
   * firstName and lastName are required and organization is optional. It implements
   * SpeakerListCore_PublicPersonInterface so SpeakerList can hold and marshal it through that
   * interface's marshaller().
   */
  data class AsCore_PublicPersonInterface(
    val __typename: String = "Core_PublicPersonInterface",
    val firstName: String,
    val lastName: String,
    val organization: String?
  ) : SpeakerList.SpeakerListCore_PublicPersonInterface {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_PublicPersonInterface.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsCore_PublicPersonInterface.firstName)
      writer.writeString(RESPONSE_FIELDS[2], this@AsCore_PublicPersonInterface.lastName)
      writer.writeString(RESPONSE_FIELDS[3], this@AsCore_PublicPersonInterface.organization)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("firstName", "firstName", null, false, null),
        ResponseField.forString("lastName", "lastName", null, false, null),
        ResponseField.forString("organization", "organization", null, true, null)
      )

      /**
       * The two !! reads make a missing firstName or lastName throw, even though the fragment
       * around it is optional.
       */
      operator fun invoke(reader: ResponseReader): AsCore_PublicPersonInterface = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val firstName = readString(RESPONSE_FIELDS[1])!!
        val lastName = readString(RESPONSE_FIELDS[2])!!
        val organization = readString(RESPONSE_FIELDS[3])
        AsCore_PublicPersonInterface(
          __typename = __typename,
          firstName = firstName,
          lastName = lastName,
          organization = organization
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_PublicPersonInterface> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Speaker entry split into __typename and a conditional person fragment.
   * asCore_PublicPersonInterface is nullable and its readFragment result is not forced with !!,
   * unlike the unconditional Fragments holders above.
   */
  data class SpeakerList(
    val __typename: String = "Core_PublicPersonInterface",
    val asCore_PublicPersonInterface: AsCore_PublicPersonInterface?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SpeakerList.__typename)
      // When the fragment is absent, a null marshaller goes to writeFragment, so only __typename
      // is written for that speaker.
      writer.writeFragment(this@SpeakerList.asCore_PublicPersonInterface?.marshaller())
    }

    /**
     * Single-method contract that lets the speaker fragment be marshalled without SpeakerList
     * knowing the concrete class.
     */
    interface SpeakerListCore_PublicPersonInterface {
      fun marshaller(): ResponseFieldMarshaller
    }

    companion object {
      /**
       * Index 1 carries a type condition on Core_PublicPersonInterface. That condition is what
       * marks the person fields as type-dependent in the read.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_PublicPersonInterface"))))
      )

      operator fun invoke(reader: ResponseReader): SpeakerList = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val asCore_PublicPersonInterface = readFragment<AsCore_PublicPersonInterface>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_PublicPersonInterface(reader)
        }
        SpeakerList(
          __typename = __typename,
          asCore_PublicPersonInterface = asCore_PublicPersonInterface
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SpeakerList> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Evaluation of the planning. grade is a required Int and comment is optional.
   */
  data class Evaluation(
    val __typename: String = "Core_PlanningEvaluation",
    val grade: Int,
    val comment: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Evaluation.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Evaluation.grade)
      writer.writeString(RESPONSE_FIELDS[2], this@Evaluation.comment)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("grade", "grade", null, false, null),
        ResponseField.forString("comment", "comment", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Evaluation = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readInt returns a nullable Int, and the !! makes a null grade throw instead of
        // defaulting to zero.
        val grade = readInt(RESPONSE_FIELDS[1])!!
        val comment = readString(RESPONSE_FIELDS[2])
        Evaluation(
          __typename = __typename,
          grade = grade,
          comment = comment
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Evaluation> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One exhibitor. Unlike the planning and event ids, _id is read under its own name without an
   * alias, but it is still a CustomType.ID.
   */
  data class ExhibitorList(
    val __typename: String = "Core_Exhibitor",
    val _id: String,
    val name: String,
    val logoUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ExhibitorList.__typename)
      // The same CustomTypeField cast rule applies here: index 1 must stay the forCustomType
      // entry.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ExhibitorList._id)
      writer.writeString(RESPONSE_FIELDS[2], this@ExhibitorList.name)
      writer.writeString(RESPONSE_FIELDS[3], this@ExhibitorList.logoUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("logoUrl", "logoUrl", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): ExhibitorList = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val _id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = readString(RESPONSE_FIELDS[2])!!
        val logoUrl = readString(RESPONSE_FIELDS[3])
        ExhibitorList(
          __typename = __typename,
          _id = _id,
          name = name,
          logoUrl = logoUrl
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ExhibitorList> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Event-level configuration. The 1 suffix separates it from the planning-level Configuration,
   * because both come from a field named configuration in FRAGMENT_DEFINITION.
   */
  data class Configuration1(
    val __typename: String = "Core_EventConfiguration",
    val allowPlanningChange: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Configuration1.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@Configuration1.allowPlanningChange)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("allowPlanningChange", "allowPlanningChange", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Configuration1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val allowPlanningChange = readBoolean(RESPONSE_FIELDS[1])
        Configuration1(
          __typename = __typename,
          allowPlanningChange = allowPlanningChange
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Configuration1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The event the planning belongs to. id is required and aliased from _id, while configuration is
   * optional and typed as Configuration1.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val id: String,
    val configuration: Configuration1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Event.id)
      writer.writeObject(RESPONSE_FIELDS[2], this@Event.configuration?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forObject("configuration", "configuration", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The event id must be present, or the !! throws and parsing of the enclosing planning
        // entry fails with it.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val configuration = readObject<Configuration1>(RESPONSE_FIELDS[2]) { reader ->
          Configuration1(reader)
        }
        Event(
          __typename = __typename,
          id = id,
          configuration = configuration
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Grouping label. name is required, so a groupBy object without a name throws in invoke.
   */
  data class GroupBy(
    val __typename: String = "Core_GroupByField",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@GroupBy.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@GroupBy.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): GroupBy = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        GroupBy(
          __typename = __typename,
          name = name
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<GroupBy> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper that works like PageInfo. Only __typename is stored here, and the aggregation fields
   * come from the top-level Aggregation fragment held in fragments.
   */
  data class Aggregation(
    val __typename: String = "Core_Aggregation",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Aggregation.__typename)
      // Fragment fields are written flat into this same object after __typename.
      this@Aggregation.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Aggregation = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Aggregation(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Aggregation> = ResponseFieldMapper.invoke { invoke(it) }
    }

    /**
     * Fully qualified because the nested Aggregation class shadows the top-level fragment of the
     * same simple name.
     */
    data class Fragments(
      val aggregation: com.dravono.apps.android.coreapi.fragment.Aggregation
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.aggregation.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is mandatory: a null result from readFragment throws at the !! below.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val aggregation = readFragment<com.dravono.apps.android.coreapi.fragment.Aggregation>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Aggregation(reader)
          }!!
          Fragments(
            aggregation = aggregation
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Wrapper around the top-level RoundtableComponent fragment. It has the same layout and read
   * order as the Aggregation and PageInfo wrappers.
   */
  data class Roundtable(
    val __typename: String = "Core_RoundtableComponent",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Roundtable.__typename)
      this@Roundtable.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Roundtable = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Roundtable(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Roundtable> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val roundtableComponent: com.dravono.apps.android.coreapi.fragment.RoundtableComponent
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.roundtableComponent.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The Roundtable fragment is forced with !!, so a roundtable object that yields no
          // fragment fails to parse.
          val roundtableComponent = readFragment<com.dravono.apps.android.coreapi.fragment.RoundtableComponent>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.RoundtableComponent(reader)
          }!!
          Fragments(
            roundtableComponent = roundtableComponent
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Live stream settings. isPublic is nullable, so null means the server gave no value, which is
   * distinct from false.
   */
  data class LiveStream(
    val __typename: String = "Core_PlanningLiveStream",
    val isPublic: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LiveStream.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@LiveStream.isPublic)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isPublic", "isPublic", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): LiveStream = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isPublic = readBoolean(RESPONSE_FIELDS[1])
        LiveStream(
          __typename = __typename,
          isPublic = isPublic
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<LiveStream> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Same shape and null handling as LiveStream, differing only in the default __typename.
   */
  data class OnDemand(
    val __typename: String = "Core_PlanningOnDemand",
    val isPublic: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@OnDemand.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@OnDemand.isPublic)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isPublic", "isPublic", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): OnDemand = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isPublic = readBoolean(RESPONSE_FIELDS[1])
        OnDemand(
          __typename = __typename,
          isPublic = isPublic
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<OnDemand> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Same shape and null handling as LiveStream and OnDemand. readBoolean leaves isPublic null when
   * the server omits it.
   */
  data class PreRecorded(
    val __typename: String = "Core_PlanningPreRecorded",
    val isPublic: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PreRecorded.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@PreRecorded.isPublic)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isPublic", "isPublic", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PreRecorded = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isPublic = readBoolean(RESPONSE_FIELDS[1])
        PreRecorded(
          __typename = __typename,
          isPublic = isPublic
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PreRecorded> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }
}
