/*
 * Converts a Core_ProductCategory (id, name, optional color and image) between Apollo's response
 * reader and writer and a Kotlin data class. invoke and marshaller share RESPONSE_FIELDS indexes.
 * ProductsEventView's Fragments also calls this companion's invoke to read a category that sits
 * inside an event view.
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
data class ProductCategory(
  val __typename: String = "Core_ProductCategory",
  val id: String,
  val name: String,
  val color: String?,
  val imageUrl: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ProductCategory.__typename)
    // The id entry is cast back to CustomTypeField because the table is typed as plain
    // ResponseField.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ProductCategory.id)
    writer.writeString(RESPONSE_FIELDS[2], this@ProductCategory.name)
    writer.writeString(RESPONSE_FIELDS[3], this@ProductCategory.color)
    writer.writeString(RESPONSE_FIELDS[4], this@ProductCategory.imageUrl)
  }

  companion object {
    /**
     * The fourth argument is the optional flag. __typename, id and name are required, while color
     * and imageUrl may be null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("color", "color", null, true, null),
        ResponseField.forString("imageUrl", "imageUrl", null, true, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment ProductCategory on Core_ProductCategory {
        |  __typename
        |  id
        |  name
        |  color
        |  imageUrl
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): ProductCategory = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // id is a required custom ID scalar read as String, so a null throws NullPointerException.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])!!
      val color = readString(RESPONSE_FIELDS[3])
      // color and imageUrl stay null when absent, with no default substituted.
      val imageUrl = readString(RESPONSE_FIELDS[4])
      ProductCategory(
        __typename = __typename,
        id = id,
        name = name,
        color = color,
        imageUrl = imageUrl
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ProductCategory> = ResponseFieldMapper { invoke(it) }
  }
}
