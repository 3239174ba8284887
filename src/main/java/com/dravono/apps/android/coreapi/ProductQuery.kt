/*
 * Fetches a single product by id over GraphQL and turns the JSON response into nested immutable
 * data classes. ProductQuery holds the productId. Its variables object supplies that id both as a
 * plain map and as a marshaller that writes it as the ID custom scalar. composeRequestBody
 * combines those variables with QUERY_DOCUMENT into a request body. Each parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper, then Data(reader), then
 * Product(reader), and from there the Category, Field, Bravano and SimilarProduct readers. Every
 * nested class keeps a private RESPONSE_FIELDS array that its reader and its marshaller both walk
 * in the same index order. Items backed by fragments hand their reading and writing to the
 * fragment classes.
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
 * No document of this query stands in the tree: it selects what the product details mappers
 * read (name, description, images, bookmark, category name, custom fields, bravano and
 * similar products). The root field and the media field are guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * The only constructor property is productId, so the data-class equals, hashCode and copy depend
 * on the id alone. Two queries for the same id compare equal even though each one builds its own
 * variables object.
 */
data class ProductQuery(
  val productId: String
) : Query<ProductQuery.Data, ProductQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A fresh map with the single key "productId" is built on each call. The key must match the
    // $productId variable in QUERY_DOCUMENT and the variableName in Data.RESPONSE_FIELDS, or the
    // argument will not resolve.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["productId"] = this@ProductQuery.productId
    }

    // The id is written through CustomType.ID rather than writeString, so the ScalarTypeAdapters
    // given to composeRequestBody decide how the value is encoded in the request.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("productId", CustomType.ID, this@ProductQuery.productId)
    }
  }

  /**
   * Returns the fixed OPERATION_ID constant unchanged. The request composer reads it when
   * persisted queries are switched on.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed type and the wrapped type in the Query generics, so the parsed data is
   * passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This is the parsing entry point the Apollo parser calls for the top-level data object.
   * Data(it) resolves to the companion operator invoke, which reads the aliased product field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All four parse overloads end here. The ByteString and default-adapter versions only adapt
   * their arguments before delegating to this one.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is copied into a new okio Buffer so it can be read as a BufferedSource by the
   * overload above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so custom scalars such as ID are handled only by the
   * library's default adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body always carries the full
   * minified query text together with the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Behaves the same as the overload above but uses ScalarTypeAdapters.DEFAULT, so the productId
   * is encoded by the default ID handling.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets the caller choose the flags. With withQueryDocument false the
   * query text is left out, so the server must already recognise the operation by the id that the
   * composer attaches when autoPersistQueries is true.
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
   * Mirrors the selection under the product alias in QUERY_DOCUMENT. The nullable properties
   * (description, imageUrl, category) line up with the fields that RESPONSE_FIELDS flags as
   * optional. The lists are non-null and hold non-null elements.
   */
  data class Product(
    val __typename: String = "Core_Product",
    val id: String,
    val name: String,
    val description: String?,
    val imageUrl: String?,
    val media: List<String>,
    val isBookmarked: Boolean,
    val category: Category?,
    val fields: List<Field>,
    val bravano: List<Bravano>,
    val similarProducts: List<SimilarProduct>
  ) {
    // Writes the properties back in RESPONSE_FIELDS index order. For example, index 7 is category,
    // and when it is null, writeObject receives a null marshaller.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Product.__typename)
      // writeCustom needs a CustomTypeField. Index 1 is built with forCustomType, so the cast
      // holds. If the array is reordered, this cast and the matching one in invoke fail with
      // ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Product.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Product.name)
      writer.writeString(RESPONSE_FIELDS[3], this@Product.description)
      writer.writeString(RESPONSE_FIELDS[4], this@Product.imageUrl)
      // The callback's list parameter is typed nullable by the writer API, which is why it is
      // null-checked with ?. before each string is written as a list item.
      writer.writeList(RESPONSE_FIELDS[5], this@Product.media) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
      writer.writeBoolean(RESPONSE_FIELDS[6], this@Product.isBookmarked)
      writer.writeObject(RESPONSE_FIELDS[7], this@Product.category?.marshaller())
      // Each Field item writes itself through its own marshaller, which in turn delegates to the
      // FieldUnion fragment marshaller.
      writer.writeList(RESPONSE_FIELDS[8], this@Product.fields) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[9], this@Product.bravano) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[10], this@Product.similarProducts) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * Indices 0 to 10 are the shared contract between invoke and marshaller. The boolean
       * argument marks a field as optional: only description, imageUrl and category are true.
       * Every other field is read with !! below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forString("imageUrl", "imageUrl", null, true, null),
        ResponseField.forList("media", "media", null, false, null),
        ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null),
        ResponseField.forObject("category", "category", null, true, null),
        ResponseField.forList("fields", "fields", null, false, null),
        ResponseField.forList("bravano", "bravano", null, false, null),
        ResponseField.forList("similarProducts", "similarProducts", null, false, null)
      )

      /**
       * Reads the fields one by one against RESPONSE_FIELDS. A JSON null in any field not flagged
       * optional makes the read fail with a NullPointerException, so the whole response parse
       * fails instead of producing a partial Product.
       */
      operator fun invoke(reader: ResponseReader): Product = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = readString(RESPONSE_FIELDS[2])!!
        val description = readString(RESPONSE_FIELDS[3])
        val imageUrl = readString(RESPONSE_FIELDS[4])
        // The outer !! rejects a null list, and map { it!! } rejects null entries. For example,
        // ["a", "b"] becomes List<String> of size 2, while ["a", null] fails on the second
        // element.
        val media = readList<String>(RESPONSE_FIELDS[5]) { reader ->
          reader.readString()
        }!!.map { it!! }
        val isBookmarked = readBoolean(RESPONSE_FIELDS[6])!!
        // Category is the one optional object, so no !! is applied. A JSON null leaves category
        // null and skips Category(reader).
        val category = readObject<Category>(RESPONSE_FIELDS[7]) { reader ->
          Category(reader)
        }
        // Each element is an object read through Field(reader). The same double null check as for
        // media applies to both the list and its items.
        val fields = readList<Field>(RESPONSE_FIELDS[8]) { reader ->
          reader.readObject<Field> { reader ->
            Field(reader)
          }
        }!!.map { it!! }
        val bravano = readList<Bravano>(RESPONSE_FIELDS[9]) { reader ->
          reader.readObject<Bravano> { reader ->
            Bravano(reader)
          }
        }!!.map { it!! }
        val similarProducts = readList<SimilarProduct>(RESPONSE_FIELDS[10]) { reader ->
          reader.readObject<SimilarProduct> { reader ->
            SimilarProduct(reader)
          }
        }!!.map { it!! }
        // All values have already passed their null checks, so construction cannot fail here.
        // __typename is taken from the response, which overrides the "Core_Product" default.
        Product(
          __typename = __typename,
          id = id,
          name = name,
          description = description,
          imageUrl = imageUrl,
          media = media,
          isBookmarked = isBookmarked,
          category = category,
          fields = fields,
          bravano = bravano,
          similarProducts = similarProducts
        )
      }

      /**
       * Wraps invoke in a ResponseFieldMapper so that code expecting a mapper object can reuse the
       * same reading logic.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds the category selection. Only __typename is required, and name may be null.
   */
  data class Category(
    val __typename: String = "Core_ProductCategory",
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Category.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Category.name)
    }

    companion object {
      /**
       * Index 1 is flagged optional, so the reader below reads name without !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, true, null)
      )

      /**
       * Reads __typename with !!, so a category object without it fails the parse. The optional
       * name passes through as is.
       */
      operator fun invoke(reader: ResponseReader): Category = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])
        Category(
          __typename = __typename,
          name = name
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One element of the product's custom fields. The concrete field kind is known only through
   * __typename and the parsed FieldUnion fragment held in fragments.
   */
  data class Field(
    val __typename: String = "Core_FieldUnion",
    val fragments: Fragments
  ) {
    /**
     * The typename is written first, and then the fragment marshaller writes its own fields into
     * the same writer. This keeps the output flat, matching how the fragment was read.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Field.__typename)
      this@Field.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The same reader is passed to Fragments instead of a nested one, because fragment fields in
       * the response sit at the same JSON level as __typename.
       */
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

    /**
     * Holds only the FieldUnion fragment. Its fully qualified type name keeps it distinct from any
     * class called FieldUnion in this file's scope.
     */
    data class Fragments(
      val fieldUnion: com.dravono.apps.android.coreapi.fragment.FieldUnion
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.fieldUnion.marshaller())
      }

      companion object {
        /**
         * A fragment entry keyed on __typename with no type conditions. readFragment uses it to
         * decide where the fragment's fields are read from.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Builds the FieldUnion fragment from the current reader. The !! means a fragment that
         * reads as null fails the whole parse.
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
   * One element of the bravano list, selected on Core_Exhibitor. All of its data beyond __typename
   * lives in the BasicExhibitorInfo fragment.
   */
  data class Bravano(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then lets the fragment marshaller write the exhibitor fields into the
     * same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Bravano.__typename)
      this@Bravano.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename with !! and then parses the fragment from the same reader, following the
       * same pattern as Field.
       */
      operator fun invoke(reader: ResponseReader): Bravano = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Bravano(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Bravano> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val basicExhibitorInfo: com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicExhibitorInfo.marshaller())
      }

      companion object {
        /**
         * A fragment entry on __typename with no conditions, used only by readFragment below.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! on readFragment makes a missing BasicExhibitorInfo fail the parse rather than
         * yield a Bravano without data.
         */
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
   * One element of similarProducts. It reuses the ProductBasicInfo fragment rather than the full
   * Product selection, so it carries only the smaller set of fields.
   */
  data class SimilarProduct(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the ProductBasicInfo fields into the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SimilarProduct.__typename)
      this@SimilarProduct.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then builds the ProductBasicInfo fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): SimilarProduct = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        SimilarProduct(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SimilarProduct> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val productBasicInfo: com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.productBasicInfo.marshaller())
      }

      companion object {
        /**
         * A fragment entry keyed on __typename with no conditions, which readFragment uses to
         * locate the fragment data.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes a null ProductBasicInfo fail the whole parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val productBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.ProductBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProductBasicInfo(reader)
          }!!
          Fragments(
            productBasicInfo = productBasicInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * The root of the response. It holds the single required product that the query fetches.
   */
  data class Data(
    val product: Product
  ) : Operation.Data {
    /**
     * Writes the product under the alias "product", matching the response name in RESPONSE_FIELDS.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.product.marshaller())
    }

    companion object {
      /**
       * responseName "product" is the alias the JSON uses, and fieldName "Core_product" is the
       * schema field. The argument map links id to the productId variable. Renaming the variable
       * means changing this map, valueMap, and the document together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("product", "Core_product", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "productId")), false, null)
      )

      /**
       * The product field is not optional, so a null product makes the parse fail with a
       * NullPointerException instead of returning Data.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val product = readObject<Product>(RESPONSE_FIELDS[0]) { reader ->
          Product(reader)
        }!!
        Data(
          product = product
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId() and used as the operation's identifier when the request composer
     * persists queries.
     */
    const val OPERATION_ID: String =
        "c117ffd8fa35a252fac87242e19e13b6b463d3abe27abc8b560e10c4ce761702"

    /**
     * Minified once when the companion is initialised. ${'$'} puts a literal dollar sign into the
     * raw string, where a bare $ would start a template. trimMargin strips each "|" margin. Every
     * fragment that is referenced, including FieldDefinition, which the field fragments use, must
     * be defined here, or the server rejects the document. A field added to the selection also
     * needs a RESPONSE_FIELDS entry and a read step, or it is ignored.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ProductQuery(${'$'}productId: ID!) {
          |  product: Core_product(id: ${'$'}productId) {
          |    __typename
          |    id
          |    name
          |    description
          |    imageUrl
          |    media
          |    isBookmarked
          |    category {
          |      __typename
          |      name
          |    }
          |    fields {
          |      __typename
          |      ...FieldUnion
          |    }
          |    bravano {
          |      __typename
          |      ...BasicExhibitorInfo
          |    }
          |    similarProducts {
          |      __typename
          |      ...ProductBasicInfo
          |    }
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
          """.trimMargin()
        )

    /**
     * The name "ProductQuery" matches the operation name in QUERY_DOCUMENT and is what name()
     * reports.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProductQuery"
    }
  }
}
