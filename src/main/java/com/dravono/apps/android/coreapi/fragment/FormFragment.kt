/*
 * Reads and writes the Core_Form fragment: form metadata, its creator, its field definitions and
 * per-field reply summaries. The companion's invoke builds the whole tree from a ResponseReader,
 * descending through Creator, FormField and Reply into their own invoke methods. marshaller walks
 * the same tree back out through a writer, using the same field indexes. Where the server returns
 * an interface or union (creator, fieldDefinition, definition, value), the nested type keeps
 * __typename and holds type-conditioned parts that are filled only when the concrete type matches.
 * FRAGMENT_DEFINITION is the query text these readers expect.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_FormType
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * No document for this fragment stands in the tree; its fields are the ones FormItemMapper reads.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Each non-null property corresponds to an entry marked non-optional in RESPONSE_FIELDS. The three
 * date values are kept as the custom-type value typed as String and are not parsed here.
 */
data class FormFragment(
  val __typename: String = "Core_Form",
  val id: String,
  val type: Core_FormType?,
  val createdAt: String,
  val availableFrom: String?,
  val availableUntil: String?,
  val isAllowedToManage: Boolean,
  val uniqueUserRepliesCount: Int?,
  val creator: Creator,
  val formFields: List<FormField>,
  val replies: List<Reply>?
) : GraphqlFragment {
  /**
   * Fields are written in the same index order that invoke reads them. type goes out as its
   * rawValue string, and the three date fields go through writeCustom because their entries are
   * custom-type fields.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@FormFragment.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@FormFragment.id)
    writer.writeString(RESPONSE_FIELDS[2], this@FormFragment.type?.rawValue)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@FormFragment.createdAt)
    writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@FormFragment.availableFrom)
    writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@FormFragment.availableUntil)
    writer.writeBoolean(RESPONSE_FIELDS[6], this@FormFragment.isAllowedToManage)
    writer.writeInt(RESPONSE_FIELDS[7], this@FormFragment.uniqueUserRepliesCount)
    writer.writeObject(RESPONSE_FIELDS[8], this@FormFragment.creator.marshaller())
    // formFields entries are non-null in the model, so each item's marshaller is called directly,
    // without a safe call.
    writer.writeList(RESPONSE_FIELDS[9], this@FormFragment.formFields) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // replies may be null; the list lambda receives it as value and iterates only when it is
    // present.
    writer.writeList(RESPONSE_FIELDS[10], this@FormFragment.replies) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }

  companion object {
    /**
     * This positional table is shared by invoke and marshaller. The three date entries carry a
     * format argument of ISO8601, matching the (format: ISO8601) arguments in FRAGMENT_DEFINITION,
     * so changing one without the other makes the query text and the field definitions disagree.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forEnum("type", "type", null, true, null),
        ResponseField.forCustomType("createdAt", "createdAt", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forCustomType("availableFrom", "availableFrom", mapOf<String, Any>("format" to "ISO8601"), true, CustomType.CORE_DATETIME, null),
        ResponseField.forCustomType("availableUntil", "availableUntil", mapOf<String, Any>("format" to "ISO8601"), true, CustomType.CORE_DATETIME, null),
        ResponseField.forBoolean("isAllowedToManage", "isAllowedToManage", null, false, null),
        ResponseField.forInt("uniqueUserRepliesCount", "uniqueUserRepliesCount", null, true, null),
        ResponseField.forObject("creator", "creator", null, false, null),
        ResponseField.forList("formFields", "formFields", null, false, null),
        ResponseField.forList("replies", "replies", null, true, null)
        )

    /**
     * Besides plain fields, it selects creator only as a type check on Core_SelfUser. It fetches
     * field definitions through the MultipleSelectFieldDefinition and SelectFieldDefinition
     * spreads, whose definitions must be in the same document. Each nested object requests
     * __typename because the nested types read it with !!.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment FormFragment on Core_Form {
        |  __typename
        |  id
        |  type
        |  createdAt(format: ISO8601)
        |  availableFrom(format: ISO8601)
        |  availableUntil(format: ISO8601)
        |  isAllowedToManage
        |  uniqueUserRepliesCount
        |  creator {
        |    __typename
        |    ... on Core_SelfUser {
        |      __typename
        |    }
        |  }
        |  formFields {
        |    __typename
        |    fieldDefinition {
        |      __typename
        |      ...MultipleSelectFieldDefinition
        |      ...SelectFieldDefinition
        |    }
        |  }
        |  replies {
        |    __typename
        |    uniqueUserReplyCount
        |    definition {
        |      __typename
        |      ...MultipleSelectFieldDefinition
        |      ...SelectFieldDefinition
        |    }
        |    replies {
        |      __typename
        |      totalCount
        |      isMyOwnReply
        |      isCorrectAnswer
        |      value {
        |        __typename
        |        ... on Core_SelectFieldValue {
        |          text
        |        }
        |      }
        |    }
        |  }
        |}
        """.trimMargin()

    /**
     * Every field marked non-optional is forced with !!, so a response that is missing __typename,
     * id, createdAt, isAllowedToManage, creator or formFields throws instead of yielding a partial
     * form.
     */
    operator fun invoke(reader: ResponseReader): FormFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // type is converted only when the raw string is present; an absent type stays null.
      val type = readString(RESPONSE_FIELDS[2])?.let { Core_FormType.safeValueOf(it) }
      val createdAt = readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      val availableFrom = readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
      val availableUntil = readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
      val isAllowedToManage = readBoolean(RESPONSE_FIELDS[6])!!
      val uniqueUserRepliesCount = readInt(RESPONSE_FIELDS[7])
      val creator = readObject<Creator>(RESPONSE_FIELDS[8]) { reader ->
        Creator(reader)
      }!!
      // formFields must be present and every entry must be non-null. The first !! rejects a
      // missing list, and map { it!! } throws on the first null element, so [field, null] fails
      // while an empty list is kept as empty.
      val formFields = readList<FormField>(RESPONSE_FIELDS[9]) { reader ->
        reader.readObject<FormField> { reader ->
          FormField(reader)
        }
      }!!.map { it!! }
      // replies may be absent, and then it stays null. Once a list arrives, its entries are forced
      // like those of formFields, so [reply, null] still throws.
      val replies = readList<Reply>(RESPONSE_FIELDS[10]) { reader ->
        reader.readObject<Reply> { reader ->
          Reply(reader)
        }
      }?.map { it!! }
      FormFragment(
        __typename = __typename,
        id = id,
        type = type,
        createdAt = createdAt,
        availableFrom = availableFrom,
        availableUntil = availableUntil,
        isAllowedToManage = isAllowedToManage,
        uniqueUserRepliesCount = uniqueUserRepliesCount,
        creator = creator,
        formFields = formFields,
        replies = replies
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<FormFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * AsCore_SelfUser implements this, giving the type-conditioned creator part a common marshaller
   * contract.
   */
  interface CreatorCore_PublicUserInterface {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * AsCore_SelectFieldValue implements this; it is the one conditioned part of Value.
   */
  interface ValueCore_FieldValueUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Keeps the creator's __typename for any user type. asCore_SelfUser is filled only when that
   * type is Core_SelfUser, so for any other user type the Creator carries nothing but the type
   * name.
   */
  data class Creator(
    val __typename: String = "Core_PublicUserInterface",
    val asCore_SelfUser: AsCore_SelfUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Creator.__typename)
      // writeFragment writes the conditioned part's fields into this same object, not under a
      // separate key.
      writer.writeFragment(this@Creator.asCore_SelfUser?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser"))
          ))
          )

      operator fun invoke(reader: ResponseReader): Creator = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The condition in RESPONSE_FIELDS[1] decides whether AsCore_SelfUser is read at all. Its
        // own reader then reads __typename again from the same object.
        val asCore_SelfUser = readFragment<AsCore_SelfUser>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_SelfUser(reader)
        }
        Creator(
          __typename = __typename,
          asCore_SelfUser = asCore_SelfUser
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Creator> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Has no fields besides __typename, so its presence alone records that the creator is a
   * Core_SelfUser.
   */
  data class AsCore_SelfUser(
    val __typename: String = "Core_SelfUser"
  ) : CreatorCore_PublicUserInterface {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_SelfUser.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads only __typename, since nothing else is requested for this type.
       */
      operator fun invoke(reader: ResponseReader): AsCore_SelfUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        AsCore_SelfUser(
          __typename = __typename
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_SelfUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Inside this class, fieldDefinition is the nested FormFragment.FieldDefinition, which shadows
   * the top-level FieldDefinition fragment; the two have different shapes.
   */
  data class FormField(
    val __typename: String = "Core_FormField",
    val fieldDefinition: FieldDefinition
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@FormField.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@FormField.fieldDefinition.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("fieldDefinition", "fieldDefinition", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): FormField = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The definition object is required, and its absence throws at the !!.
        val fieldDefinition = readObject<FieldDefinition>(RESPONSE_FIELDS[1]) { reader ->
          FieldDefinition(reader)
        }!!
        FormField(
          __typename = __typename,
          fieldDefinition = fieldDefinition
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<FormField> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds the definition's __typename and the two select-definition fragments. For a definition of
   * any other type, both fragment slots stay null.
   */
  data class FieldDefinition(
    val __typename: String = "Core_FieldDefinitionInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@FieldDefinition.__typename)
      // The fragments are written into this object's writer, so their fields sit next to
      // __typename rather than under a key.
      this@FieldDefinition.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename first, then hands the same reader to Fragments, so the conditioned parts
       * are matched against this object's type.
       */
      operator fun invoke(reader: ResponseReader): FieldDefinition = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        FieldDefinition(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<FieldDefinition> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * One slot per spread. A Core_SelectFieldDefinition object fills only selectFieldDefinition, a
     * Core_MultipleSelectFieldDefinition fills only multipleSelectFieldDefinition, and other types
     * fill neither.
     */
    data class Fragments(
      val multipleSelectFieldDefinition: com.dravono.apps.android.coreapi.fragment.MultipleSelectFieldDefinition?,
      val selectFieldDefinition: com.dravono.apps.android.coreapi.fragment.SelectFieldDefinition?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.multipleSelectFieldDefinition?.marshaller())
        writer.writeFragment(this@Fragments.selectFieldDefinition?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_MultipleSelectFieldDefinition"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_SelectFieldDefinition"))
            ))
            )

        /**
         * Each slot's condition is checked against the same object, and RESPONSE_FIELDS entries 0
         * and 1 feed the first and second slots in that order.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val multipleSelectFieldDefinition = readFragment<com.dravono.apps.android.coreapi.fragment.MultipleSelectFieldDefinition>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.MultipleSelectFieldDefinition(reader)
          }
          val selectFieldDefinition = readFragment<com.dravono.apps.android.coreapi.fragment.SelectFieldDefinition>(RESPONSE_FIELDS[1]) { reader ->
            com.dravono.apps.android.coreapi.fragment.SelectFieldDefinition(reader)
          }
          Fragments(
            multipleSelectFieldDefinition = multipleSelectFieldDefinition,
            selectFieldDefinition = selectFieldDefinition
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * The summary read from one element of the form's replies: an optional unique-user count, a
   * required definition and a required list of Reply1 entries.
   */
  data class Reply(
    val __typename: String = "Core_FormFieldReplies",
    val uniqueUserReplyCount: Int?,
    val definition: Definition,
    val replies: List<Reply1>
  ) {
    /**
     * The nested definition and each reply entry are written through their own marshallers, in the
     * index order that invoke uses.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Reply.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Reply.uniqueUserReplyCount)
      writer.writeObject(RESPONSE_FIELDS[2], this@Reply.definition.marshaller())
      writer.writeList(RESPONSE_FIELDS[3], this@Reply.replies) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("uniqueUserReplyCount", "uniqueUserReplyCount", null, true, null),
          ResponseField.forObject("definition", "definition", null, false, null),
          ResponseField.forList("replies", "replies", null, false, null)
          )

      /**
       * definition is forced with !!, while uniqueUserReplyCount is read without it and may be
       * null.
       */
      operator fun invoke(reader: ResponseReader): Reply = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val uniqueUserReplyCount = readInt(RESPONSE_FIELDS[1])
        val definition = readObject<Definition>(RESPONSE_FIELDS[2]) { reader ->
          Definition(reader)
        }!!
        // As with formFields, both the inner list and each of its elements are forced non-null,
        // and an empty list is kept as empty.
        val replies = readList<Reply1>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Reply1> { reader ->
            Reply1(reader)
          }
        }!!.map { it!! }
        Reply(
          __typename = __typename,
          uniqueUserReplyCount = uniqueUserReplyCount,
          definition = definition,
          replies = replies
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Reply> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Has the same shape and readers as the nested FieldDefinition and holds the definition a Reply
   * refers to. The two classes are separate types, so a value of one cannot be passed where the
   * other is expected.
   */
  data class Definition(
    val __typename: String = "Core_FieldDefinitionInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Definition.__typename)
      this@Definition.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Mirrors the nested FieldDefinition's reader: __typename first, then the two conditioned
       * fragments read from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Definition = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Definition(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the same two conditioned slots as FieldDefinition.Fragments, filled by the same rules.
     */
    data class Fragments(
      val multipleSelectFieldDefinition: com.dravono.apps.android.coreapi.fragment.MultipleSelectFieldDefinition?,
      val selectFieldDefinition: com.dravono.apps.android.coreapi.fragment.SelectFieldDefinition?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.multipleSelectFieldDefinition?.marshaller())
        writer.writeFragment(this@Fragments.selectFieldDefinition?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_MultipleSelectFieldDefinition"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_SelectFieldDefinition"))
            ))
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val multipleSelectFieldDefinition = readFragment<com.dravono.apps.android.coreapi.fragment.MultipleSelectFieldDefinition>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.MultipleSelectFieldDefinition(reader)
          }
          val selectFieldDefinition = readFragment<com.dravono.apps.android.coreapi.fragment.SelectFieldDefinition>(RESPONSE_FIELDS[1]) { reader ->
            com.dravono.apps.android.coreapi.fragment.SelectFieldDefinition(reader)
          }
          Fragments(
            multipleSelectFieldDefinition = multipleSelectFieldDefinition,
            selectFieldDefinition = selectFieldDefinition
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * One element of Reply.replies. Every property besides __typename is optional, so any of them
   * may be null.
   */
  data class Reply1(
    val __typename: String = "Core_FormFieldReply",
    val totalCount: Int?,
    val isMyOwnReply: Boolean?,
    val isCorrectAnswer: Boolean?,
    val value: Value?
  ) {
    /**
     * Optional values are passed to the writer as they are, and when value is null its marshaller
     * argument is null too.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Reply1.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Reply1.totalCount)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@Reply1.isMyOwnReply)
      writer.writeBoolean(RESPONSE_FIELDS[3], this@Reply1.isCorrectAnswer)
      writer.writeObject(RESPONSE_FIELDS[4], this@Reply1.value?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, true, null),
          ResponseField.forBoolean("isMyOwnReply", "isMyOwnReply", null, true, null),
          ResponseField.forBoolean("isCorrectAnswer", "isCorrectAnswer", null, true, null),
          ResponseField.forObject("value", "value", null, true, null)
          )

      /**
       * None of the reply fields except __typename is forced, so a sparse reply entry still reads
       * without throwing.
       */
      operator fun invoke(reader: ResponseReader): Reply1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val totalCount = readInt(RESPONSE_FIELDS[1])
        val isMyOwnReply = readBoolean(RESPONSE_FIELDS[2])
        val isCorrectAnswer = readBoolean(RESPONSE_FIELDS[3])
        // value is optional. When it is present, it is read through Value, which checks whether it
        // is a Core_SelectFieldValue.
        val value = readObject<Value>(RESPONSE_FIELDS[4]) { reader ->
          Value(reader)
        }
        Reply1(
          __typename = __typename,
          totalCount = totalCount,
          isMyOwnReply = isMyOwnReply,
          isCorrectAnswer = isCorrectAnswer,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Reply1> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Wraps the union value of a reply. asCore_SelectFieldValue is filled only for
   * Core_SelectFieldValue, and for any other value type only __typename is kept.
   */
  data class Value(
    val __typename: String = "Core_FieldValueUnion",
    val asCore_SelectFieldValue: AsCore_SelectFieldValue?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Value.__typename)
      writer.writeFragment(this@Value.asCore_SelectFieldValue?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_SelectFieldValue"))
          ))
          )

      operator fun invoke(reader: ResponseReader): Value = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val asCore_SelectFieldValue = readFragment<AsCore_SelectFieldValue>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_SelectFieldValue(reader)
        }
        Value(
          __typename = __typename,
          asCore_SelectFieldValue = asCore_SelectFieldValue
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Carries the select option's text, which may be null even when the value is of this type.
   */
  data class AsCore_SelectFieldValue(
    val __typename: String = "Core_SelectFieldValue",
    val text: String?
  ) : ValueCore_FieldValueUnion {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_SelectFieldValue.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsCore_SelectFieldValue.text)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("text", "text", null, true, null)
          )

      /**
       * Reads __typename again from the same object the enclosing Value was read from, then the
       * optional text.
       */
      operator fun invoke(reader: ResponseReader): AsCore_SelectFieldValue = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val text = readString(RESPONSE_FIELDS[1])
        AsCore_SelectFieldValue(
          __typename = __typename,
          text = text
        )
      }

      /**
       * Like the other Mapper functions here, it only delegates to invoke.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_SelectFieldValue> = ResponseFieldMapper { invoke(it) }
    }
  }
}
