/*
 * Maps the Core_Exhibitor basics between a response and a data class with fifteen fields. invoke
 * reads them in RESPONSE_FIELDS order and builds features, logo and each metadata entry through
 * the nested classes' invoke; Features goes one level further down into Favorites. marshaller
 * writes the same fields in the same order. Each nested class owns a private RESPONSE_FIELDS whose
 * indexes only its own invoke and marshaller use, so changing one level does not shift the indexes
 * of another.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * __typename and id are required; the other thirteen fields are nullable.
 */
data class ExhibitorBasicInfo(
  val __typename: String = "Core_Exhibitor",
  val id: String,
  val name: String?,
  val description: String?,
  val order: Int?,
  val features: Features?,
  val logo: Logo?,
  val metadata: List<Metadatum?>?,
  val url: String?,
  val customFields: String?,
  val video: String?,
  val slugWithId: String?,
  val section: String?,
  val booth: String?,
  val kind: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ExhibitorBasicInfo.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ExhibitorBasicInfo.id)
    writer.writeString(RESPONSE_FIELDS[2], this@ExhibitorBasicInfo.name)
    writer.writeString(RESPONSE_FIELDS[3], this@ExhibitorBasicInfo.description)
    // order is a plain nullable Int that writeInt and readInt carry unchanged, and null stays
    // null.
    writer.writeInt(RESPONSE_FIELDS[4], this@ExhibitorBasicInfo.order)
    writer.writeObject(RESPONSE_FIELDS[5], this@ExhibitorBasicInfo.features?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[6], this@ExhibitorBasicInfo.logo?.marshaller())
    // Every element goes through writeObject, nulls included, so metadata = [m1, null, m2] writes
    // three items and the middle one has no object.
    writer.writeList(RESPONSE_FIELDS[7], this@ExhibitorBasicInfo.metadata) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    writer.writeString(RESPONSE_FIELDS[8], this@ExhibitorBasicInfo.url)
    // customFields and video are carried as plain strings; invoke does not parse them.
    writer.writeString(RESPONSE_FIELDS[9], this@ExhibitorBasicInfo.customFields)
    writer.writeString(RESPONSE_FIELDS[10], this@ExhibitorBasicInfo.video)
    writer.writeString(RESPONSE_FIELDS[11], this@ExhibitorBasicInfo.slugWithId)
    writer.writeString(RESPONSE_FIELDS[12], this@ExhibitorBasicInfo.section)
    writer.writeString(RESPONSE_FIELDS[13], this@ExhibitorBasicInfo.booth)
    writer.writeString(RESPONSE_FIELDS[14], this@ExhibitorBasicInfo.kind)
  }

  companion object {
    /**
     * Indexes 1, 4, 5, 6 and 7 are the non-string entries (id, order, features, logo, metadata).
     * Any insertion must shift the indexes in both marshaller and invoke; a new field at 5 would
     * move metadata from 7 to 8.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forInt("order", "order", null, true, null),
      ResponseField.forObject("features", "features", null, true, null),
      ResponseField.forObject("logo", "logo", null, true, null),
      ResponseField.forList("metadata", "metadata", null, true, null),
      ResponseField.forString("url", "url", null, true, null),
      ResponseField.forString("customFields", "customFields", null, true, null),
      ResponseField.forString("video", "video", null, true, null),
      ResponseField.forString("slugWithId", "slugWithId", null, true, null),
      ResponseField.forString("section", "section", null, true, null),
      ResponseField.forString("booth", "booth", null, true, null),
      ResponseField.forString("kind", "kind", null, true, null)
    )

    /**
     * logo asks for url before id, and the nested Logo class keeps that order in its
     * RESPONSE_FIELDS, constructor and marshaller.
     */
    val FRAGMENT_DEFINITION: String = """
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
        """.trimMargin()

    /**
     * Reads run in index order from 0 to 14, and nested readers are opened only for features, logo
     * and metadata.
     */
    operator fun invoke(reader: ResponseReader): ExhibitorBasicInfo = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])
      val description = readString(RESPONSE_FIELDS[3])
      val order = readInt(RESPONSE_FIELDS[4])
      val features = readObject<Features>(RESPONSE_FIELDS[5]) { reader ->
        Features(reader)
      }
      val logo = readObject<Logo>(RESPONSE_FIELDS[6]) { reader ->
        Logo(reader)
      }
      // readList returns null for a null metadata list, and each element's readObject can return
      // null, which gives the List<Metadatum?>? type.
      val metadata = readList<Metadatum>(RESPONSE_FIELDS[7]) { reader ->
        reader.readObject<Metadatum> { reader ->
          Metadatum(reader)
        }
      }
      val url = readString(RESPONSE_FIELDS[8])
      val customFields = readString(RESPONSE_FIELDS[9])
      val video = readString(RESPONSE_FIELDS[10])
      val slugWithId = readString(RESPONSE_FIELDS[11])
      val section = readString(RESPONSE_FIELDS[12])
      val booth = readString(RESPONSE_FIELDS[13])
      val kind = readString(RESPONSE_FIELDS[14])
      ExhibitorBasicInfo(
        __typename = __typename,
        id = id,
        name = name,
        description = description,
        order = order,
        features = features,
        logo = logo,
        metadata = metadata,
        url = url,
        customFields = customFields,
        video = video,
        slugWithId = slugWithId,
        section = section,
        booth = booth,
        kind = kind
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ExhibitorBasicInfo> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * favorites is a nested object with its own counter, while products is a plain Boolean?.
   */
  data class Features(
    val __typename: String = "Core_ExhibitorFeatures",
    val favorites: Favorites?,
    val products: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Features.__typename)
      // A null favorites passes null to writeObject, and Favorites' marshaller is never called.
      writer.writeObject(RESPONSE_FIELDS[1], this@Features.favorites?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[2], this@Features.products)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("favorites", "favorites", null, true, null),
        ResponseField.forBoolean("products", "products", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Features = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val favorites = readObject<Favorites>(RESPONSE_FIELDS[1]) { reader ->
          Favorites(reader)
        }
        val products = readBoolean(RESPONSE_FIELDS[2])
        Features(
          __typename = __typename,
          favorites = favorites,
          products = products
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Features> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * numberOfFavorites is nullable, so a missing count (null) and a count of 0 stay distinct
   * through a read and a write.
   */
  data class Favorites(
    val __typename: String = "Core_ExhibitorFavorites",
    val numberOfFavorites: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Favorites.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Favorites.numberOfFavorites)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("numberOfFavorites", "numberOfFavorites", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Favorites = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val numberOfFavorites = readInt(RESPONSE_FIELDS[1])
        Favorites(
          __typename = __typename,
          numberOfFavorites = numberOfFavorites
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Favorites> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Differs from EventVideo.Logo only in field order. Index 1 is url and index 2 is the id custom
   * type, so the cast in marshaller and invoke targets index 2 here.
   */
  data class Logo(
    val __typename: String = "Core_Image",
    val url: String?,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Logo.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Logo.url)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Logo.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Logo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])
        // The `!!` makes a logo without an id throw NullPointerException even though the logo
        // itself is optional; a null logo never reaches this line.
        val id = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        Logo(
          __typename = __typename,
          url = url,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Logo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Both key and value are nullable, so an entry can exist with either side missing.
   */
  data class Metadatum(
    val __typename: String = "Core_Metadata",
    val key: String?,
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Metadatum.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Metadatum.key)
      writer.writeString(RESPONSE_FIELDS[2], this@Metadatum.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("key", "key", null, true, null),
        ResponseField.forString("value", "value", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Metadatum = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val key = readString(RESPONSE_FIELDS[1])
        val value = readString(RESPONSE_FIELDS[2])
        Metadatum(
          __typename = __typename,
          key = key,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Metadatum> = ResponseFieldMapper { invoke(it) }
    }
  }
}
