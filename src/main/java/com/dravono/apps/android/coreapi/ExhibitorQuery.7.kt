package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis

/**
 * Query keyed by exhibitorId; the nested types map parts of its response and can write them back.
 */
data class ExhibitorQuery(
  val exhibitorId: String
) : Query<ExhibitorQuery.Data, ExhibitorQuery.Data, Operation.Variables> {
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

  data class Products(
    public val __typename: String = "Core_EventProducts",
    public val subcategories: Subcategories
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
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
}
