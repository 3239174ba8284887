/*
 * Wraps one GraphQL mutation that joins a company by its ID. The instance holds companyId, exposes
 * it as the only ID variable, and supplies the fixed query text, operation id and name that go
 * into the request body. Each parse overload ends in SimpleOperationResponseParser with this
 * operation's responseFieldMapper, which builds Data, then Company, then Fragments from the same
 * response reader. Each nested type pairs a RESPONSE_FIELDS table with an invoke that reads by
 * index and a marshaller that writes by index, so both directions must agree on which entry means
 * which field.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class JoinCompanyMutation(
  val companyId: String
) : Mutation<JoinCompanyMutation.Data, JoinCompanyMutation.Data, Operation.Variables> {
  /**
   * Not a constructor property, so the data class equals, hashCode and copy depend only on
   * companyId. The anonymous object reads companyId through the enclosing instance, so each copy
   * gets variables bound to its own id.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call with the single key companyId. That key must match the
    // variable declared in QUERY_DOCUMENT and the variableName in Data's argument map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["companyId"] = this@JoinCompanyMutation.companyId
    }

    // Sends companyId as the ID custom scalar, so the ScalarTypeAdapters handed to
    // composeRequestBody decide how the string is encoded among the request variables.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("companyId", CustomType.ID, this@JoinCompanyMutation.companyId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type in the Mutation signature, so the parsed value is
   * returned unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser uses this mapper to turn the top-level data object into Data. Data.Mapper() builds
   * the same result.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the BufferedSource overload does the work. The
   * single-argument overloads below fill in ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full minified
   * query text. Only the three-argument overload lets a caller change either flag.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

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
   * company is nullable because its field is declared optional, so a response with company null
   * still parses into a Data whose company is null.
   */
  data class Data(
    val company: Company?
  ) : Operation.Data {
    // A null company is written as a null value under the company key.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.company?.marshaller())
    }

    companion object {
      /**
       * The response key company is an alias for the Core_joinCompany field. The argument map
       * records that its companyId argument takes the value of the companyId variable rather than
       * a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("company", "Core_joinCompany", mapOf<String, Any?>(
            "companyId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "companyId")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val company = readObject<Company>(RESPONSE_FIELDS[0]) { reader ->
          Company(reader)
        }
        Data(
          company = company
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The __typename default applies only when a Company is built by hand; invoke always passes the
   * value read from the response.
   */
  data class Company(
    val __typename: String = "Core_Company",
    val fragments: Fragments
  ) {
    /**
     * The fragment is written into the same writer right after __typename, so its fields land in
     * this object rather than under a nested key. This mirrors how invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Company.__typename)
      this@Company.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Company = reader.run {
        // The field is declared non-optional, so a missing or null __typename throws
        // NullPointerException and fails the whole parse.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader as __typename, because the Company fragment spreads its
        // fields directly into this object.
        val fragments = Fragments(reader)
        Company(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Company> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val company: com.dravono.apps.android.coreapi.fragment.Company
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.company.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment field carries null conditions. If readFragment still yields null, the
          // non-null assertion throws and the whole response fails to parse.
          val company = readFragment<com.dravono.apps.android.coreapi.fragment.Company>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Company.invoke(reader)
          }!!
          Fragments(
            company = company
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * An opaque identifier returned by operationId(). It is the same for every instance, whatever
     * companyId is.
     */
    const val OPERATION_ID: String =
        "98b5883e8534d6834deeab98e3eb9eddba80afaa7ffad415032b340916a1766d"

    /**
     * trimMargin strips the leading bars, and ${'$'} produces a literal dollar sign inside the raw
     * string. minify compacts the text once, when the companion is initialised. The selection
     * under company must keep __typename and the Company spread, because Company.invoke reads
     * both.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation JoinCompanyMutation(${'$'}companyId: ID!) {
        |  company: Core_joinCompany(companyId: ${'$'}companyId) {
        |    __typename
        |    ...Company
        |  }
        |}
        |fragment Company on Core_Company {
        |  __typename
        |  id
        |  name
        |  description
        |  industry
        |  websiteUrl
        |  logoUrl
        |  size
        |  tags
        |  userStatus
        |}
        """.trimMargin()
        )

    /**
     * Returns the same name the mutation declares in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "JoinCompanyMutation"
    }
  }
}
