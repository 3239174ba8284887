/*
 * Converts an ExhibitorTelraRix fragment between Apollo's reader and writer and Kotlin data
 * classes. The top level holds an enum status, two required child objects (place and exhibitor)
 * and two optional ones (assignedUser and assignedPerson). Each child reads its __typename and
 * then hands the same reader to its Fragments class, which parses one shared fragment:
 * MeetingPlace, BasicExhibitorInfo, BasicUserInfo or BasicEventPersonInfo. marshaller mirrors
 * invoke field by field. Both look up RESPONSE_FIELDS by index, so any reordering must change the
 * array, invoke and marshaller together.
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
/**
 * Holds the parsed fragment. assignedUser and assignedPerson are the only nullable members, and
 * __typename defaults apply only when the class is built by hand.
 */
data class ExhibitorTelraRix(
  val __typename: String = "Core_ExhibitorTelraRix",
  val status: Core_TelraRixStatus,
  val place: Place,
  val exhibitor: Exhibitor,
  val assignedUser: AssignedUser?,
  val assignedPerson: AssignedPerson?
) {
  /**
   * Writes the fields in RESPONSE_FIELDS order. A null assignedUser or assignedPerson makes ?.
   * produce a null marshaller, and the field is then written as null.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ExhibitorTelraRix.__typename)
    // The enum is stored as its raw string. invoke reverses this with safeValueOf.
    writer.writeString(RESPONSE_FIELDS[1], this@ExhibitorTelraRix.status.rawValue)
    writer.writeObject(RESPONSE_FIELDS[2], this@ExhibitorTelraRix.place.marshaller())
    writer.writeObject(RESPONSE_FIELDS[3], this@ExhibitorTelraRix.exhibitor.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], this@ExhibitorTelraRix.assignedUser?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[5], this@ExhibitorTelraRix.assignedPerson?.marshaller())
  }

  companion object {
    /**
     * Each entry gives the response name first and the schema field second. assignedUser is read
     * from the response key "assignedUser" even though the schema field is withUser, and
     * assignedPerson likewise comes from withPerson. Only these two entries are optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forObject("place", "place", null, false, null),
      ResponseField.forObject("exhibitor", "exhibitor", null, false, null),
      ResponseField.forObject("assignedUser", "withUser", null, true, null),
      ResponseField.forObject("assignedPerson", "withPerson", null, true, null)
    )

    /**
     * The aliases assignedUser: withUser and assignedPerson: withPerson must match the response
     * names in RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ExhibitorTelraRix on Core_ExhibitorTelraRix {
        |  __typename
        |  status
        |  place {
        |    __typename
        |    ...MeetingPlace
        |  }
        |  exhibitor {
        |    __typename
        |    ...BasicExhibitorInfo
        |  }
        |  assignedUser: withUser {
        |    __typename
        |    ...BasicUserInfo
        |  }
        |  assignedPerson: withPerson {
        |    __typename
        |    ...BasicEventPersonInfo
        |  }
        |}
        """.trimMargin()

    /**
     * Reads the fields in array order. Example: "withUser" returning null under the alias
     * assignedUser gives assignedUser = null, but a null place or exhibitor throws
     * NullPointerException at the !!.
     */
    operator fun invoke(reader: ResponseReader): ExhibitorTelraRix = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // A missing status throws at the !! before safeValueOf is ever called.
      val status = Core_TelraRixStatus.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
      val place = readObject<Place>(RESPONSE_FIELDS[2]) { reader ->
        Place(reader)
      }!!
      val exhibitor = readObject<Exhibitor>(RESPONSE_FIELDS[3]) { reader ->
        Exhibitor(reader)
      }!!
      // This call and the next have no !!, so a null assigned user or person stays null.
      val assignedUser = readObject<AssignedUser>(RESPONSE_FIELDS[4]) { reader ->
        AssignedUser(reader)
      }
      val assignedPerson = readObject<AssignedPerson>(RESPONSE_FIELDS[5]) { reader ->
        AssignedPerson(reader)
      }
      ExhibitorTelraRix(
        __typename = __typename,
        status = status,
        place = place,
        exhibitor = exhibitor,
        assignedUser = assignedUser,
        assignedPerson = assignedPerson
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ExhibitorTelraRix> = ResponseFieldMapper.invoke { invoke(it) }
  }

  /**
   * Wraps the place object: its __typename plus the MeetingPlace fragment fields.
   */
  data class Place(
    val __typename: String = "Core_MeetingPlace",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Place.__typename)
      // The fragment writes into this same writer, so its fields appear flat inside the place
      // object.
      this@Place.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The fragment is parsed from the same reader after __typename, because its fields belong to
       * the same response object.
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
          // If the MeetingPlace fragment yields null, the !! throws NullPointerException, and
          // parsing the whole ExhibitorTelraRix fails with it.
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
   * Has the same shape as Place, but its fragment is BasicExhibitorInfo.
   */
  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Exhibitor.__typename)
      this@Exhibitor.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Exhibitor = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Exhibitor(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Exhibitor> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val basicExhibitorInfo: com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicExhibitorInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null BasicExhibitorInfo result throws at the !!.
          val basicExhibitorInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo(reader)
          }!!
          Fragments(
            basicExhibitorInfo = basicExhibitorInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Has the same shape as Place, with a BasicUserInfo fragment. The interface name is only the
   * constructor default; invoke stores whatever __typename the response contains.
   */
  data class AssignedUser(
    val __typename: String = "Core_PublicUserInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AssignedUser.__typename)
      this@AssignedUser.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AssignedUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        AssignedUser(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AssignedUser> = ResponseFieldMapper.invoke { invoke(it) }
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
          // A null BasicUserInfo result throws, but only once the optional assignedUser object
          // itself is present.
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
   * Has the same shape as Place, but its fragment is BasicEventPersonInfo.
   */
  data class AssignedPerson(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AssignedPerson.__typename)
      this@AssignedPerson.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AssignedPerson = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        AssignedPerson(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AssignedPerson> = ResponseFieldMapper.invoke { invoke(it) }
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
          // A null BasicEventPersonInfo result throws, but only when the assignedPerson object is
          // present.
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
