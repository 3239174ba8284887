/*
 * Holds a record with a required status, a required place, an optional user and a required person,
 * where each nested object wraps a shared fragment: MeetingPlace, BasicUserInfo or
 * BasicEventPersonInfo. The companion's invoke reads the entries in RESPONSE_FIELDS order and
 * hands each nested object to its class's invoke. That nested invoke reads __typename and then
 * passes the same reader to a Fragments class. marshaller writes the tree back in the same order.
 * Unlike the other top-level classes here, it does not implement GraphqlFragment, so its
 * marshaller is a plain function with no override.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_TelraRixStatus
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class UserTelraRix(
  val __typename: String = "Core_UserTelraRix",
  val status: Core_TelraRixStatus,
  val place: Place,
  val withUser: WithUser?,
  val withPerson: WithPerson
) {
  /**
   * Writes the five entries in index order, matching what invoke reads.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@UserTelraRix.__typename)
    // status is non-null, so its rawValue string is written without a safe call.
    writer.writeString(RESPONSE_FIELDS[1], this@UserTelraRix.status.rawValue)
    writer.writeObject(RESPONSE_FIELDS[2], this@UserTelraRix.place.marshaller())
    // withUser is the only nullable object. When it is absent, null reaches writeObject.
    writer.writeObject(RESPONSE_FIELDS[3], this@UserTelraRix.withUser?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], this@UserTelraRix.withPerson.marshaller())
  }

  companion object {
    /**
     * Only withUser, at index 3, is marked optional. status is described with forEnum but is read
     * and written as a string.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forObject("place", "place", null, false, null),
      ResponseField.forObject("withUser", "withUser", null, true, null),
      ResponseField.forObject("withPerson", "withPerson", null, false, null)
    )

    /**
     * The spreads ...MeetingPlace, ...BasicUserInfo and ...BasicEventPersonInfo mean those three
     * fragment definitions must accompany this text in any document that uses it.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment UserTelraRix on Core_UserTelraRix {
        |  __typename
        |  status
        |  place {
        |    __typename
        |    ...MeetingPlace
        |  }
        |  withUser {
        |    __typename
        |    ...BasicUserInfo
        |  }
        |  withPerson {
        |    __typename
        |    ...BasicEventPersonInfo
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): UserTelraRix = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // The !! throws on a missing or null status before safeValueOf is reached. Conversion of the
      // string to Core_TelraRixStatus is left to safeValueOf.
      val status = Core_TelraRixStatus.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
      // place is required. A null place object throws NullPointerException here.
      val place = readObject<Place>(RESPONSE_FIELDS[2]) { reader ->
        Place(reader)
      }!!
      // withUser is optional, so a null object is kept as null.
      val withUser = readObject<WithUser>(RESPONSE_FIELDS[3]) { reader ->
        WithUser(reader)
      }
      // withPerson is required. A null value throws, just as for place.
      val withPerson = readObject<WithPerson>(RESPONSE_FIELDS[4]) { reader ->
        WithPerson(reader)
      }!!
      UserTelraRix(
        __typename = __typename,
        status = status,
        place = place,
        withUser = withUser,
        withPerson = withPerson
      )
    }

    /**
     * Uses the companion invoke of ResponseFieldMapper to wrap this class's invoke, giving a
     * mapper that parses UserTelraRix.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<UserTelraRix> = ResponseFieldMapper.invoke { invoke(it) }
  }

  /**
   * Wraps the MeetingPlace fragment, read from the same place object that holds __typename.
   */
  data class Place(
    val __typename: String = "Core_MeetingPlace",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Place.__typename)
      // MeetingPlace's fields are written into this same writer, not under a child key.
      this@Place.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then passes the unchanged reader to Fragments.
       */
      operator fun invoke(reader: ResponseReader): Place = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Place(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Place> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val meetingPlace: com.dravono.apps.android.coreapi.fragment.MeetingPlace
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.meetingPlace.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // meetingPlace is required. A null result from readFragment throws NullPointerException.
          val meetingPlace = readFragment<com.dravono.apps.android.coreapi.fragment.MeetingPlace>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.MeetingPlace(reader)
          }!!
          Fragments(
            meetingPlace = meetingPlace
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * The default __typename applies only to direct construction. invoke stores whatever type name
   * the response reports for this object.
   */
  data class WithUser(
    val __typename: String = "Core_PublicUserInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@WithUser.__typename)
      // BasicUserInfo's fields are written beside this object's __typename.
      this@WithUser.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Same two-step read: __typename first, then the fragment from the same object.
       */
      operator fun invoke(reader: ResponseReader): WithUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        WithUser(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<WithUser> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val basicUserInfo: com.dravono.apps.android.coreapi.fragment.BasicUserInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicUserInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Once a withUser object is present, its BasicUserInfo fragment is mandatory, and the !!
          // throws if it comes back null.
          val basicUserInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicUserInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicUserInfo(reader)
          }!!
          Fragments(
            basicUserInfo = basicUserInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Wraps the BasicEventPersonInfo fragment, read from and written to the same person object.
   */
  data class WithPerson(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@WithPerson.__typename)
      // Fragments writes into this writer, so the fragment's fields sit beside __typename.
      this@WithPerson.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then lets Fragments parse BasicEventPersonInfo from the same object.
       */
      operator fun invoke(reader: ResponseReader): WithPerson = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        WithPerson(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<WithPerson> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val basicEventPersonInfo: com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // basicEventPersonInfo is required. A null fragment throws here and aborts the enclosing
          // UserTelraRix read.
          val basicEventPersonInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo(reader)
          }!!
          Fragments(
            basicEventPersonInfo = basicEventPersonInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }
}
