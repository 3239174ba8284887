/*
 * Maps a scan-code result, an abstract GraphQL type whose concrete variant is known only from
 * __typename, into ScanCodeResult and back. The companion's invoke reads __typename, then tries
 * four fragment slots, each with a type condition naming one variant. Only the slot whose
 * condition matches yields an As* value, so at most one of the four properties is non-null.
 * Variants with nested objects (Person, Me, User) pass the reader on to a Fragments holder for the
 * BasicEventPersonInfo, SelfUser or PublicUser spread. marshaller writes __typename and then
 * whichever variant is present.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_ScanCodeError

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Each As* property is null unless __typename names that variant; for example, a response with
 * __typename Core_ScanCodeMe gives asCore_ScanCodeMe a value and leaves the other three null.
 */
data class ScanCodeResult(
  val __typename: String = "Core_ScanCodeResult",
  val asCore_ScanCodeEventPerson: AsCore_ScanCodeEventPerson?,
  val asCore_ScanCodeFailure: AsCore_ScanCodeFailure?,
  val asCore_ScanCodeMe: AsCore_ScanCodeMe?,
  val asCore_ScanCodeUser: AsCore_ScanCodeUser?
) : GraphqlFragment {
  /**
   * Each variant is offered to writeFragment, with null standing in for the absent ones; the
   * present variant writes its own __typename and fields into the same object.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ScanCodeResult.__typename)
    writer.writeFragment(this@ScanCodeResult.asCore_ScanCodeEventPerson?.marshaller())
    writer.writeFragment(this@ScanCodeResult.asCore_ScanCodeFailure?.marshaller())
    writer.writeFragment(this@ScanCodeResult.asCore_ScanCodeMe?.marshaller())
    writer.writeFragment(this@ScanCodeResult.asCore_ScanCodeUser?.marshaller())
  }

  companion object {
    /**
     * Entries 1 to 4 are fragment slots keyed on __typename; the typeCondition on each decides
     * which concrete type the slot applies to, and the array position ties each slot to its
     * matching read in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_ScanCodeEventPerson"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_ScanCodeFailure"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_ScanCodeMe"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_ScanCodeUser"))
        ))
        )

    /**
     * The four inline fragments select different fields per variant; isNewConnection appears in
     * both the event-person and user variants, and each nested object repeats __typename before
     * its named spread.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ScanCodeResult on Core_ScanCodeResult {
        |  __typename
        |  ... on Core_ScanCodeEventPerson {
        |    isNewConnection
        |    person {
        |      __typename
        |      ...BasicEventPersonInfo
        |    }
        |  }
        |  ... on Core_ScanCodeFailure {
        |    errorRedirectUrl
        |    errorCode
        |  }
        |  ... on Core_ScanCodeMe {
        |    me {
        |      __typename
        |      ...SelfUser
        |    }
        |  }
        |  ... on Core_ScanCodeUser {
        |    isNewConnection
        |    user {
        |      __typename
        |      ...PublicUser
        |    }
        |  }
        |}
        """.trimMargin()

    /**
     * readFragment returns null for a slot whose type condition does not list the response's
     * __typename, so there is no !! here; a __typename outside the four listed names leaves all
     * four properties null.
     */
    operator fun invoke(reader: ResponseReader): ScanCodeResult = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val asCore_ScanCodeEventPerson = readFragment<AsCore_ScanCodeEventPerson>(RESPONSE_FIELDS[1]) { reader ->
        AsCore_ScanCodeEventPerson(reader)
      }
      val asCore_ScanCodeFailure = readFragment<AsCore_ScanCodeFailure>(RESPONSE_FIELDS[2]) { reader ->
        AsCore_ScanCodeFailure(reader)
      }
      val asCore_ScanCodeMe = readFragment<AsCore_ScanCodeMe>(RESPONSE_FIELDS[3]) { reader ->
        AsCore_ScanCodeMe(reader)
      }
      val asCore_ScanCodeUser = readFragment<AsCore_ScanCodeUser>(RESPONSE_FIELDS[4]) { reader ->
        AsCore_ScanCodeUser(reader)
      }
      ScanCodeResult(
        __typename = __typename,
        asCore_ScanCodeEventPerson = asCore_ScanCodeEventPerson,
        asCore_ScanCodeFailure = asCore_ScanCodeFailure,
        asCore_ScanCodeMe = asCore_ScanCodeMe,
        asCore_ScanCodeUser = asCore_ScanCodeUser
      )
    }

    /**
     * Wraps invoke so the top-level fragment can be handed over wherever a ResponseFieldMapper is
     * expected.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ScanCodeResult> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Common contract for the four variant classes, letting them be handled alike; it requires only
   * a marshaller.
   */
  interface ScanCodeResultCore_ScanCodeResult {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Variant for a result typed Core_ScanCodeEventPerson; isNewConnection may be null, but person
   * is required.
   */
  data class AsCore_ScanCodeEventPerson(
    val __typename: String = "Core_ScanCodeEventPerson",
    val isNewConnection: Boolean?,
    val person: Person
  ) : ScanCodeResultCore_ScanCodeResult {
    /**
     * Writes __typename and isNewConnection, then nests person as an object under its own key,
     * unlike fragment spreads, which are written into the current object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_ScanCodeEventPerson.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@AsCore_ScanCodeEventPerson.isNewConnection)
      writer.writeObject(RESPONSE_FIELDS[2], this@AsCore_ScanCodeEventPerson.person.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isNewConnection", "isNewConnection", null, true, null),
          ResponseField.forObject("person", "person", null, false, null)
          )

      /**
       * person is non-optional in RESPONSE_FIELDS and read with !!, so a Core_ScanCodeEventPerson
       * without a person object fails the whole ScanCodeResult read.
       */
      operator fun invoke(reader: ResponseReader): AsCore_ScanCodeEventPerson = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isNewConnection = readBoolean(RESPONSE_FIELDS[1])
        val person = readObject<Person>(RESPONSE_FIELDS[2]) { reader ->
          Person(reader)
        }!!
        AsCore_ScanCodeEventPerson(
          __typename = __typename,
          isNewConnection = isNewConnection,
          person = person
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_ScanCodeEventPerson> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds the person object together with its BasicEventPersonInfo spread.
   */
  data class Person(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Person.__typename)
      this@Person.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Fragments is built from the same reader, so the BasicEventPersonInfo fields share the
       * person object with __typename.
       */
      operator fun invoke(reader: ResponseReader): Person = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Person(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Person> = ResponseFieldMapper { invoke(it) }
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

        /**
         * A missing BasicEventPersonInfo throws at the !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val basicEventPersonInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo(reader)
          }!!
          Fragments(
            basicEventPersonInfo = basicEventPersonInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Variant for a failed scan: both errorRedirectUrl and errorCode may be null, and there is no
   * nested object.
   */
  data class AsCore_ScanCodeFailure(
    val __typename: String = "Core_ScanCodeFailure",
    val errorRedirectUrl: String?,
    val errorCode: Core_ScanCodeError?
  ) : ScanCodeResultCore_ScanCodeResult {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_ScanCodeFailure.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsCore_ScanCodeFailure.errorRedirectUrl)
      // The enum goes out as its rawValue string, so a null errorCode writes null.
      writer.writeString(RESPONSE_FIELDS[2], this@AsCore_ScanCodeFailure.errorCode?.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("errorRedirectUrl", "errorRedirectUrl", null, true, null),
          ResponseField.forEnum("errorCode", "errorCode", null, true, null)
          )

      /**
       * Only __typename is required; the other two fields may come back null without failing the
       * read.
       */
      operator fun invoke(reader: ResponseReader): AsCore_ScanCodeFailure = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val errorRedirectUrl = readString(RESPONSE_FIELDS[1])
        // errorCode is read as a string and passed to Core_ScanCodeError.safeValueOf only when
        // present; a null string stays null without that call.
        val errorCode = readString(RESPONSE_FIELDS[2])?.let { Core_ScanCodeError.safeValueOf(it) }
        AsCore_ScanCodeFailure(
          __typename = __typename,
          errorRedirectUrl = errorRedirectUrl,
          errorCode = errorCode
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_ScanCodeFailure> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Variant whose only payload is the required me object, typed by its SelfUser spread.
   */
  data class AsCore_ScanCodeMe(
    val __typename: String = "Core_ScanCodeMe",
    val me: Me
  ) : ScanCodeResultCore_ScanCodeResult {
    /**
     * me is written as a nested object through Me's marshaller; because me is non-null, no null
     * check is needed.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_ScanCodeMe.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@AsCore_ScanCodeMe.me.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("me", "me", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): AsCore_ScanCodeMe = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A Core_ScanCodeMe without a me object throws here.
        val me = readObject<Me>(RESPONSE_FIELDS[1]) { reader ->
          Me(reader)
        }!!
        AsCore_ScanCodeMe(
          __typename = __typename,
          me = me
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_ScanCodeMe> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Wraps the me object, whose fields come from the SelfUser fragment read off that same object.
   */
  data class Me(
    val __typename: String = "Core_SelfUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Me.__typename)
      this@Me.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Me = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Me(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Me> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val selfUser: com.dravono.apps.android.coreapi.fragment.SelfUser
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.selfUser.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // SelfUser is mandatory: a null result throws rather than leaving Fragments empty.
          val selfUser = readFragment<com.dravono.apps.android.coreapi.fragment.SelfUser>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.SelfUser(reader)
          }!!
          Fragments(
            selfUser = selfUser
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Variant for a result typed Core_ScanCodeUser: like the event-person variant it carries a
   * nullable isNewConnection, but its required object is user.
   */
  data class AsCore_ScanCodeUser(
    val __typename: String = "Core_ScanCodeUser",
    val isNewConnection: Boolean?,
    val user: User
  ) : ScanCodeResultCore_ScanCodeResult {
    /**
     * Same order as RESPONSE_FIELDS: __typename, the nullable isNewConnection, then the user
     * object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_ScanCodeUser.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@AsCore_ScanCodeUser.isNewConnection)
      writer.writeObject(RESPONSE_FIELDS[2], this@AsCore_ScanCodeUser.user.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isNewConnection", "isNewConnection", null, true, null),
          ResponseField.forObject("user", "user", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): AsCore_ScanCodeUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isNewConnection = readBoolean(RESPONSE_FIELDS[1])
        // The !! turns a missing user object into a failure of the whole read.
        val user = readObject<User>(RESPONSE_FIELDS[2]) { reader ->
          User(reader)
        }!!
        AsCore_ScanCodeUser(
          __typename = __typename,
          isNewConnection = isNewConnection,
          user = user
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_ScanCodeUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds the user object; this User is a separate class from the one nested in RequestInterface,
   * though both pair a __typename with a Fragments holder.
   */
  data class User(
    val __typename: String = "Core_PublicUserInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      this@User.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename from the user object, then PublicUser from that same object via
       * Fragments.
       */
      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        User(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Unlike every other Fragments holder in these files, publicUser is nullable and read without
     * !!, so a null PublicUser result is kept rather than thrown.
     */
    data class Fragments(
      val publicUser: com.dravono.apps.android.coreapi.fragment.PublicUser?
    ) {
      /**
       * When publicUser is null, writeFragment receives null instead of a marshaller.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.publicUser?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val publicUser = readFragment<com.dravono.apps.android.coreapi.fragment.PublicUser>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PublicUser(reader)
          }
          Fragments(
            publicUser = publicUser
          )
        }

        /**
         * Lets callers obtain a mapper for this holder alone; it delegates to invoke above.
         */
        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
