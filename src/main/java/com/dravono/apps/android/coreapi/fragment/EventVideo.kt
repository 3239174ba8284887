/*
 * Turns a Core_EventVideo response object into nested Kotlin values and back. invoke reads the
 * top-level fields in RESPONSE_FIELDS order. It hands the linkTracks list to LinkTrack, which in
 * turn hands its tracks list to Track, and it hands organization to Organization, which hands logo
 * to Logo. marshaller mirrors that tree: each level writes its own scalars and passes nested
 * marshallers down. A change to one field's index therefore has to be made in that class's
 * RESPONSE_FIELDS, its invoke and its marshaller together.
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
 * __typename and id are the only required fields; the list, the nested organization and the
 * scalars may all be null.
 */
data class EventVideo(
  val __typename: String = "Core_EventVideo",
  val id: String,
  val linkTracks: List<LinkTrack?>?,
  val meetRequestType: String?,
  val name: String?,
  val organization: Organization?,
  val rating: Double?,
  val remote: Boolean?,
  val type: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@EventVideo.__typename)
    // The cast is needed because RESPONSE_FIELDS is typed Array<ResponseField> while writeCustom
    // takes the CustomTypeField that forCustomType built. It would throw ClassCastException if
    // this entry were changed to another field kind.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@EventVideo.id)
    // The callback receives the list, and value?.forEach writes one item per element. A null
    // element becomes writeObject(null), so [track, null] yields two list entries, the second
    // without an object.
    writer.writeList(RESPONSE_FIELDS[2], this@EventVideo.linkTracks) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    writer.writeString(RESPONSE_FIELDS[3], this@EventVideo.meetRequestType)
    writer.writeString(RESPONSE_FIELDS[4], this@EventVideo.name)
    writer.writeObject(RESPONSE_FIELDS[5], this@EventVideo.organization?.marshaller())
    writer.writeDouble(RESPONSE_FIELDS[6], this@EventVideo.rating)
    writer.writeBoolean(RESPONSE_FIELDS[7], this@EventVideo.remote)
    writer.writeString(RESPONSE_FIELDS[8], this@EventVideo.type)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forList("linkTracks", "linkTracks", null, true, null),
      ResponseField.forString("meetRequestType", "meetRequestType", null, true, null),
      ResponseField.forString("name", "name", null, true, null),
      ResponseField.forObject("organization", "organization", null, true, null),
      ResponseField.forDouble("rating", "rating", null, true, null),
      ResponseField.forBoolean("remote", "remote", null, true, null),
      ResponseField.forString("type", "type", null, true, null)
    )

    /**
     * Each nested block in the text matches a nested class here: linkTracks to LinkTrack, tracks
     * to Track, organization to Organization and logo to Logo. A field added to the text but not
     * to RESPONSE_FIELDS is requested but never read by invoke.
     */
    val FRAGMENT_DEFINITION: String = """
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
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): EventVideo = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // The ID custom type is read through the same CustomTypeField cast as the writer uses. The
      // `!!` throws NullPointerException when the id is absent.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // readList calls the lambda once per element with an item reader, and readObject on that
      // reader builds a LinkTrack. A null list in the response gives linkTracks = null, and the
      // element type allows null items.
      val linkTracks = readList<LinkTrack>(RESPONSE_FIELDS[2]) { reader ->
        reader.readObject<LinkTrack> { reader ->
          LinkTrack(reader)
        }
      }
      val meetRequestType = readString(RESPONSE_FIELDS[3])
      val name = readString(RESPONSE_FIELDS[4])
      val organization = readObject<Organization>(RESPONSE_FIELDS[5]) { reader ->
        Organization(reader)
      }
      val rating = readDouble(RESPONSE_FIELDS[6])
      val remote = readBoolean(RESPONSE_FIELDS[7])
      val type = readString(RESPONSE_FIELDS[8])
      EventVideo(
        __typename = __typename,
        id = id,
        linkTracks = linkTracks,
        meetRequestType = meetRequestType,
        name = name,
        organization = organization,
        rating = rating,
        remote = remote,
        type = type
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<EventVideo> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * One link with its kind and the tracks it is attached to; id is required and the rest is
   * nullable.
   */
  data class LinkTrack(
    val __typename: String = "Core_EventVideoLinkTrack",
    val id: String,
    val link: String?,
    val linkType: String?,
    val tracks: List<Track?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LinkTrack.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@LinkTrack.id)
      writer.writeString(RESPONSE_FIELDS[2], this@LinkTrack.link)
      writer.writeString(RESPONSE_FIELDS[3], this@LinkTrack.linkType)
      // Follows the same per-item pattern as linkTracks in EventVideo: tracks may be null and may
      // hold null entries, each written with writeObject.
      writer.writeList(RESPONSE_FIELDS[4], this@LinkTrack.tracks) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("link", "link", null, true, null),
        ResponseField.forString("linkType", "linkType", null, true, null),
        ResponseField.forList("tracks", "tracks", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): LinkTrack = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val link = readString(RESPONSE_FIELDS[2])
        val linkType = readString(RESPONSE_FIELDS[3])
        // This reader belongs to the current LinkTrack, so each Track list is read relative to its
        // own link and not to the video.
        val tracks = readList<Track>(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject<Track> { reader ->
            Track(reader)
          }
        }
        LinkTrack(
          __typename = __typename,
          id = id,
          link = link,
          linkType = linkType,
          tracks = tracks
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<LinkTrack> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Nothing is required here except __typename. eventTrackId is read as a plain string, not
   * through the ID custom type, unlike the ids of LinkTrack, Organization and Logo.
   */
  data class Track(
    val __typename: String = "Core_EventVideoTrack",
    val eventTrackId: String?,
    val trackName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Track.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Track.eventTrackId)
      writer.writeString(RESPONSE_FIELDS[2], this@Track.trackName)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("eventTrackId", "eventTrackId", null, true, null),
        ResponseField.forString("trackName", "trackName", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Track = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val eventTrackId = readString(RESPONSE_FIELDS[1])
        val trackName = readString(RESPONSE_FIELDS[2])
        Track(
          __typename = __typename,
          eventTrackId = eventTrackId,
          trackName = trackName
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Track> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Organization(
    val __typename: String = "Core_Organization",
    val id: String,
    val name: String?,
    val logo: Logo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Organization.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Organization.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Organization.name)
      // A null logo skips Logo's marshaller and passes null to writeObject.
      writer.writeObject(RESPONSE_FIELDS[3], this@Organization.logo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forObject("logo", "logo", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Organization = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = readString(RESPONSE_FIELDS[2])
        val logo = readObject<Logo>(RESPONSE_FIELDS[3]) { reader ->
          Logo(reader)
        }
        Organization(
          __typename = __typename,
          id = id,
          name = name,
          logo = logo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Organization> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * This Logo belongs to EventVideo. ExhibitorBasicInfo declares its own Logo with the same type
   * name but with url before id, and the two classes are not interchangeable.
   */
  data class Logo(
    val __typename: String = "Core_Image",
    val id: String,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Logo.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Logo.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Logo.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Logo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val url = readString(RESPONSE_FIELDS[2])
        Logo(
          __typename = __typename,
          id = id,
          url = url
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Logo> = ResponseFieldMapper { invoke(it) }
    }
  }
}
