/*
 * Converts a Core_EventProductsView and its required category between Apollo's response reader and
 * writer and Kotlin objects. The category is read through three layers. Category reads __typename
 * and, only when a type condition on Core_ProductCategory holds, builds AsCore_ProductCategory.
 * That class reads Fragments from the same reader, which in turn calls ProductCategory.invoke.
 * Writing walks the same chain back, so that the ProductCategory fields land in the same object as
 * the category's __typename.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class ProductsEventView(
  val __typename: String = "Core_EventProductsView",
  val category: Category
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ProductsEventView.__typename)
    // category is non-null, so its marshaller is always written as a nested object.
    writer.writeObject(RESPONSE_FIELDS[1], this@ProductsEventView.category.marshaller())
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("category", "category", null, false, null)
        )

    /**
     * The selection uses an inline fragment plus a spread of ProductCategory. Under GraphQL rules,
     * any document containing this text must also contain the ProductCategory fragment definition.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ProductsEventView on Core_EventProductsView {
        |  __typename
        |  category {
        |    __typename
        |    ... on Core_ProductCategory {
        |      __typename
        |      ...ProductCategory
        |    }
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): ProductsEventView = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // category is required, so a null object throws NullPointerException.
      val category = readObject<Category>(RESPONSE_FIELDS[1]) { reader ->
        Category(reader)
      }!!
      ProductsEventView(
        __typename = __typename,
        category = category
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ProductsEventView> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Category wraps a category-union value. asCore_ProductCategory is non-null only when the
   * server's __typename satisfies the Core_ProductCategory condition.
   */
  data class Category(
    val __typename: String = "Core_ProductCategoryUnion",
    val asCore_ProductCategory: AsCore_ProductCategory?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Category.__typename)
      // Only the __typename is written when asCore_ProductCategory is null, because writeFragment
      // adds nothing for a null marshaller.
      writer.writeFragment(this@Category.asCore_ProductCategory?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_ProductCategory"))
          ))
          )

      operator fun invoke(reader: ResponseReader): Category = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // If __typename is, for example, another union member, the condition fails and
        // readFragment yields null instead of calling AsCore_ProductCategory.invoke.
        val asCore_ProductCategory = readFragment<AsCore_ProductCategory>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_ProductCategory(reader)
        }
        Category(
          __typename = __typename,
          asCore_ProductCategory = asCore_ProductCategory
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds the Core_ProductCategory branch of the union, with its fields grouped in fragments.
   */
  data class AsCore_ProductCategory(
    val __typename: String = "Core_ProductCategory",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_ProductCategory.__typename)
      // Fragments marshals into this same writer rather than into a nested object, so the
      // ProductCategory fields sit beside __typename, as they do in the response.
      this@AsCore_ProductCategory.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): AsCore_ProductCategory = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader and object, not from a child object, because the
        // spread's fields belong to this level.
        val fragments = Fragments(reader)
        AsCore_ProductCategory(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_ProductCategory> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the ProductCategory fragment read from the enclosing object.
     */
    data class Fragments(
      val productCategory: com.dravono.apps.android.coreapi.fragment.ProductCategory
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.productCategory.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The spread is required here, so a null result throws NullPointerException.
          val productCategory = readFragment<com.dravono.apps.android.coreapi.fragment.ProductCategory>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProductCategory.invoke(reader)
          }!!
          Fragments(
            productCategory = productCategory
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
