/*
 * Converts a Core_Product summary between Apollo's response reader and writer and Kotlin objects.
 * The summary covers its id, name, optional image and description, bookmark flag, a required list
 * of Bravano entries and an optional Category. The outer invoke reads scalars by index from
 * RESPONSE_FIELDS, then delegates each nested object to Bravano.invoke or Category.invoke.
 * marshaller mirrors this by calling each nested marshaller in the same order.
 * FRAGMENT_DEFINITION, the three tables and the read and write calls must stay in step.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class ProductBasicInfo(
  val __typename: String = "Core_Product",
  val id: String,
  val name: String,
  val imageUrl: String?,
  val description: String?,
  val isBookmarked: Boolean,
  val bravano: List<Bravano>,
  val category: Category?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ProductBasicInfo.__typename)
    // The id entry is cast back to CustomTypeField because the table holds plain ResponseField
    // values.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ProductBasicInfo.id)
    writer.writeString(RESPONSE_FIELDS[2], this@ProductBasicInfo.name)
    writer.writeString(RESPONSE_FIELDS[3], this@ProductBasicInfo.imageUrl)
    writer.writeString(RESPONSE_FIELDS[4], this@ProductBasicInfo.description)
    writer.writeBoolean(RESPONSE_FIELDS[5], this@ProductBasicInfo.isBookmarked)
    // bravano is non-null, so value is only null if the writer passes null. Each element writes
    // its own name and __typename as a nested object.
    writer.writeList(RESPONSE_FIELDS[6], this@ProductBasicInfo.bravano) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // A null category gives a null marshaller, which writes the field as null.
    writer.writeObject(RESPONSE_FIELDS[7], this@ProductBasicInfo.category?.marshaller())
  }

  companion object {
    /**
     * bravano passes false as the optional flag while category passes true, so invoke enforces a
     * present list but accepts a missing category.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("imageUrl", "imageUrl", null, true, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null),
        ResponseField.forList("bravano", "bravano", null, false, null),
        ResponseField.forObject("category", "category", null, true, null)
        )

    /**
     * The nested selections on bravano and category each list __typename and name, which are
     * exactly the two fields that Bravano and Category read.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ProductBasicInfo on Core_Product {
        |  __typename
        |  id
        |  name
        |  imageUrl
        |  description
        |  isBookmarked
        |  bravano {
        |    __typename
        |    name
        |  }
        |  category {
        |    __typename
        |    name
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): ProductBasicInfo = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])!!
      val imageUrl = readString(RESPONSE_FIELDS[3])
      val description = readString(RESPONSE_FIELDS[4])
      val isBookmarked = readBoolean(RESPONSE_FIELDS[5])!!
      // Both the list and every element are required. A response of [{Core_Exhibitor, "A"}, null]
      // fails on it!! with NullPointerException, and so does a null list on the first !!.
      val bravano = readList<Bravano>(RESPONSE_FIELDS[6]) { reader ->
        reader.readObject<Bravano> { reader ->
          Bravano(reader)
        }
      }!!.map { it!! }
      // category is optional, so a null object is kept as null without calling Category.invoke.
      val category = readObject<Category>(RESPONSE_FIELDS[7]) { reader ->
        Category(reader)
      }
      ProductBasicInfo(
        __typename = __typename,
        id = id,
        name = name,
        imageUrl = imageUrl,
        description = description,
        isBookmarked = isBookmarked,
        bravano = bravano,
        category = category
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ProductBasicInfo> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * A nested Core_Exhibitor entry holding only a required name.
   */
  data class Bravano(
    val __typename: String = "Core_Exhibitor",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Bravano.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Bravano.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Bravano = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // name is required, so a null throws NullPointerException.
        val name = readString(RESPONSE_FIELDS[1])!!
        Bravano(
          __typename = __typename,
          name = name
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Bravano> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A nested category holding only its name. It is separate from the ProductCategory fragment
   * class in this package, which also reads id, color and imageUrl.
   */
  data class Category(
    val __typename: String = "Core_ProductCategory",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Category.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Category.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Category = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // name is required, so a null throws NullPointerException.
        val name = readString(RESPONSE_FIELDS[1])!!
        Category(
          __typename = __typename,
          name = name
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { invoke(it) }
    }
  }
}
