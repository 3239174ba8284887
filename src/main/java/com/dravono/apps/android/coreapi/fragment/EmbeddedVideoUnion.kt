/*
 * Models a union of three embedded-video kinds and converts it to and from GraphQL response data.
 * After reading `__typename`, `invoke` tries three fragment reads, each guarded by a type
 * condition, and keeps the result in the matching `asCore_…` property. Each variant class reads
 * and writes its own `__typename` plus one string field through its own descriptor array.
 * `marshaller` writes the typename and then hands each present variant's marshaller to
 * `writeFragment`, mirroring the read path.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Because the three type conditions name distinct types and a response has one `__typename`, at
 * most one of the three variant properties is filled in; the others stay null.
 */
data class EmbeddedVideoUnion(
  val __typename: String = "Core_EmbeddedVideoUnion",
  val asCore_YoutubeEmbeddedVideo: AsCore_YoutubeEmbeddedVideo?,
  val asCore_IframeEmbeddedVideo: AsCore_IframeEmbeddedVideo?,
  val asCore_VimeoEmbeddedVideo: AsCore_VimeoEmbeddedVideo?
) {
  /**
   * Writes `__typename` first, then each variant as a fragment, passing null for variants that
   * were not read.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@EmbeddedVideoUnion.__typename)
    writer.writeFragment(this@EmbeddedVideoUnion.asCore_YoutubeEmbeddedVideo?.marshaller())
    writer.writeFragment(this@EmbeddedVideoUnion.asCore_IframeEmbeddedVideo?.marshaller())
    writer.writeFragment(this@EmbeddedVideoUnion.asCore_VimeoEmbeddedVideo?.marshaller())
  }

  /**
   * Shared by all three variant classes so each exposes a `marshaller`; the union's properties
   * themselves are typed by the concrete classes.
   */
  interface EmbeddedVideoUnionCore_EmbeddedVideoUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    /**
     * Index 0 reads the typename; indices 1 to 3 are fragment descriptors keyed on `__typename`,
     * each restricted by a type condition to one variant, and their positions must match the reads
     * in `invoke`.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("Core_YoutubeEmbeddedVideo")))),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("Core_IframeEmbeddedVideo")))),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("Core_VimeoEmbeddedVideo"))))
    )

    /**
     * The Youtube and Vimeo branches both select `videoId`, while the iframe branch selects
     * `iframeSource`, which is why those two variant classes have the same shape.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment EmbeddedVideoUnion on Core_EmbeddedVideoUnion {
        |  __typename
        |  ... on Core_YoutubeEmbeddedVideo {
        |    videoId
        |  }
        |  ... on Core_IframeEmbeddedVideo {
        |    iframeSource
        |  }
        |  ... on Core_VimeoEmbeddedVideo {
        |    videoId
        |  }
        |}
        """.trimMargin()

    /**
     * For example, a response with `__typename` "Core_IframeEmbeddedVideo" satisfies only the
     * condition at index 2, so only `asCore_IframeEmbeddedVideo` is set and the Youtube and Vimeo
     * properties are null.
     */
    operator fun invoke(reader: ResponseReader): EmbeddedVideoUnion = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val asCore_YoutubeEmbeddedVideo = readFragment<AsCore_YoutubeEmbeddedVideo>(RESPONSE_FIELDS[1]) { reader ->
        AsCore_YoutubeEmbeddedVideo(reader)
      }
      val asCore_IframeEmbeddedVideo = readFragment<AsCore_IframeEmbeddedVideo>(RESPONSE_FIELDS[2]) { reader ->
        AsCore_IframeEmbeddedVideo(reader)
      }
      val asCore_VimeoEmbeddedVideo = readFragment<AsCore_VimeoEmbeddedVideo>(RESPONSE_FIELDS[3]) { reader ->
        AsCore_VimeoEmbeddedVideo(reader)
      }
      EmbeddedVideoUnion(
        __typename = __typename,
        asCore_YoutubeEmbeddedVideo = asCore_YoutubeEmbeddedVideo,
        asCore_IframeEmbeddedVideo = asCore_IframeEmbeddedVideo,
        asCore_VimeoEmbeddedVideo = asCore_VimeoEmbeddedVideo
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<EmbeddedVideoUnion> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Youtube variant; `videoId` is required, so reading it with `!!` throws when the response lacks
   * it.
   */
  data class AsCore_YoutubeEmbeddedVideo(
    val __typename: String = "Core_YoutubeEmbeddedVideo",
    val videoId: String
  ) : EmbeddedVideoUnionCore_EmbeddedVideoUnion {
    /**
     * Writes the typename and video id using this class's own descriptor indices.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_YoutubeEmbeddedVideo.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsCore_YoutubeEmbeddedVideo.videoId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("videoId", "videoId", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_YoutubeEmbeddedVideo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val videoId = readString(RESPONSE_FIELDS[1])!!
        AsCore_YoutubeEmbeddedVideo(
          __typename = __typename,
          videoId = videoId
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_YoutubeEmbeddedVideo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Iframe variant, carrying the embed source string instead of a video id; both fields are
   * required.
   */
  data class AsCore_IframeEmbeddedVideo(
    val __typename: String = "Core_IframeEmbeddedVideo",
    val iframeSource: String
  ) : EmbeddedVideoUnionCore_EmbeddedVideoUnion {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_IframeEmbeddedVideo.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsCore_IframeEmbeddedVideo.iframeSource)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("iframeSource", "iframeSource", null, false, null)
      )

      /**
       * Reads `__typename` and `iframeSource` with `!!`, so either one missing throws
       * `NullPointerException`.
       */
      operator fun invoke(reader: ResponseReader): AsCore_IframeEmbeddedVideo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val iframeSource = readString(RESPONSE_FIELDS[1])!!
        AsCore_IframeEmbeddedVideo(
          __typename = __typename,
          iframeSource = iframeSource
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_IframeEmbeddedVideo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Vimeo variant; it has the same fields as the Youtube one, but as a separate class the union
   * still records which provider the id belongs to.
   */
  data class AsCore_VimeoEmbeddedVideo(
    val __typename: String = "Core_VimeoEmbeddedVideo",
    val videoId: String
  ) : EmbeddedVideoUnionCore_EmbeddedVideoUnion {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_VimeoEmbeddedVideo.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsCore_VimeoEmbeddedVideo.videoId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("videoId", "videoId", null, false, null)
      )

      /**
       * Same read path as the Youtube variant: both fields are required and are read with `!!`.
       */
      operator fun invoke(reader: ResponseReader): AsCore_VimeoEmbeddedVideo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val videoId = readString(RESPONSE_FIELDS[1])!!
        AsCore_VimeoEmbeddedVideo(
          __typename = __typename,
          videoId = videoId
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_VimeoEmbeddedVideo> = ResponseFieldMapper { invoke(it) }
    }
  }
}
