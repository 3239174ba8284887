package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ExhibitorBasicInfo
import com.dravono.apps.android.coreapi.fragment.ExhibitorDetails
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.fragment.ProductCategory

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Operation that fetches one exhibitor by id, selecting the ExhibitorBasicInfo and
 * ExhibitorDetails fragments.
 */
class ExhibitorQuery(
  public val id: String
) : Query<ExhibitorQuery.Data, ExhibitorQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Returns the parsed data unchanged; a null input stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * getExhibitor is nullable, so callers must handle a response that carries no exhibitor.
   */
  public data class Data(
    public val getExhibitor: GetExhibitor?
  ) : Operation.Data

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
        private val RESPONSE_FIELDS: Array<ResponseField> = emptyArray()

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }

        /**
         * Both fragments are read from the same reader as the enclosing object, because their
         * fields are spread into getExhibitor itself rather than nested under a key.
         */
        public fun invoke(reader: ResponseReader): Fragments = Fragments(
          exhibitorBasicInfo = reader.h(GetExhibitorExhibitorBasicInfoReader),
          exhibitorDetails = reader.h(GetExhibitorExhibitorDetailsReader)
        )
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
          listOf("Core_Exhibitor")),
      ResponseField.forString("__typename", "__typename", null, false, listOf("Core_Exhibitor"))
      )

      public fun Mapper(): ResponseFieldMapper<GetExhibitor> = ResponseFieldMapper { reader -> invoke(reader) }

      public fun invoke(reader: ResponseReader): GetExhibitor = GetExhibitor(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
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
   * Products are requested with take = 10, so the products list need not match productCount, which
   * is read as its own field.
   */
  public data class Category(
    public val __typename: String = "Core_EventProductCategory",
    public val category: Category1,
    public val products: List<Product>,
    public val productCount: Int
  ) {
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

      public fun invoke(reader: ResponseReader): Category {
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

  public companion object {
    /**
     * The document must define every fragment it spreads, including nested ones: ExhibitorDetails
     * spreads ExhibitorAddressTranslations, Address, AddressTranslations and EventVideo. ${'$'}
     * puts a literal dollar sign into the raw string, where a bare $ would start a template.
     * trimMargin strips everything up to and including each leading '|'.
     */
    val QUERY_DOCUMENT: String = QuickOperationDocument(
            """
              |query Exhibitor(${'$'}id: String) {
              |  getExhibitor(id: ${'$'}id) {
              |    __typename
              |    ...ExhibitorBasicInfo
              |    ...ExhibitorDetails
              |  }
              |}
              |fragment Address on Core_Address {
              |  __typename
              |  id
              |  name
              |  additionalInfo
              |  address1
              |  address2
              |  address3
              |  city
              |  country
              |  countryCode
              |  distance
              |  email
              |  latitude
              |  longitude
              |  phone
              |  postalCode
              |  region
              |  website
              |}
              |fragment AddressTranslations on Core_MultilingualAddress {
              |  __typename
              |  id
              |  additionalInfo {
              |    __typename
              |    value
              |  }
              |  address1 {
              |    __typename
              |    value
              |  }
              |  address2 {
              |    __typename
              |    value
              |  }
              |  city {
              |    __typename
              |    value
              |  }
              |  country {
              |    __typename
              |    value
              |  }
              |  region {
              |    __typename
              |    value
              |  }
              |  website {
              |    __typename
              |    value
              |  }
              |}
              |fragment EventVideo on Core_EventVideo {
              |  __typename
              |  id
              |  linkTracks {
              |    __typename
              |    id
              |    link
              |    linkType
              |    tracks {
              |      __typename
              |      eventTrackId
              |      trackName
              |    }
              |  }
              |  meetRequestType
              |  name
              |  organization {
              |    __typename
              |    id
              |    name
              |    logo {
              |      __typename
              |      id
              |      url
              |    }
              |  }
              |  rating
              |  remote
              |  type
              |}
              |fragment ExhibitorAddressTranslations on Core_ExhibitorTranslation {
              |  __typename
              |  address1
              |  address2
              |  country
              |}
              |fragment ExhibitorBasicInfo on Core_Exhibitor {
              |  __typename
              |  id
              |  name
              |  description
              |  order
              |  features {
              |    __typename
              |    favorites {
              |      __typename
              |      numberOfFavorites
              |    }
              |    products
              |  }
              |  logo {
              |    __typename
              |    url
              |    id
              |  }
              |  metadata {
              |    __typename
              |    key
              |    value
              |  }
              |  url
              |  customFields
              |  video
              |  slugWithId
              |  section
              |  booth
              |  kind
              |}
              |fragment ExhibitorDetails on Core_Exhibitor {
              |  __typename
              |  translations {
              |    __typename
              |    lang {
              |      __typename
              |      iso6391Code
              |    }
              |    name
              |    summary
              |    description
              |    url
              |    booth
              |    address {
              |      __typename
              |      ...ExhibitorAddressTranslations
              |    }
              |    metadata {
              |      __typename
              |      key
              |      value
              |    }
              |  }
              |  slugWithId
              |  banner {
              |    __typename
              |    id
              |    url
              |  }
              |  topContributions
              |  booth
              |  contacts {
              |    __typename
              |    address
              |    email
              |  }
              |  contactsMetadata {
              |    __typename
              |    key
              |    value
              |  }
              |  address {
              |    __typename
              |    ...Address
              |    ...AddressTranslations
              |  }
              |  videos {
              |    __typename
              |    ...EventVideo
              |  }
              |  displayInvitationsButton
              |  pavilion
              |  contractTypeId
              |}
              """.trimMargin()
        )

    /**
     * Must equal the operation name declared in QUERY_DOCUMENT ("query Exhibitor").
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Exhibitor"
    }
  }
}
