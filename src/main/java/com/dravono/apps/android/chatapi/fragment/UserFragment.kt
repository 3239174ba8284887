/*
 * Converts a chat user, with its id, unread message count and optional external resource, between
 * Apollo's response reader and writer and Kotlin values. UserFragment reads and writes its own
 * fields by RESPONSE_FIELDS index and hands the externalRessource object to ExternalRessource.
 * ExternalRessource reads its __typename and then passes the same reader on to Fragments.
 * Fragments tries five type-conditioned fragments and keeps only those whose condition matches the
 * object's __typename. Writing follows the same path, with Fragments writing into the enclosing
 * object rather than into a nested one.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class UserFragment(
  val __typename: String = "User",
  val id: String,
  val externalRessource: ExternalRessource?,
  val unreadMessageCount: Int
) {
  /**
   * Writes in RESPONSE_FIELDS index order. When externalRessource is null, the safe call passes a
   * null marshaller, which matches the field's nullable descriptor.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@UserFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@UserFragment.id)
    writer.writeObject(RESPONSE_FIELDS[2], this@UserFragment.externalRessource?.marshaller())
    writer.writeInt(RESPONSE_FIELDS[3], this@UserFragment.unreadMessageCount)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forObject("externalRessource", "externalRessource", null, true, null),
      ResponseField.forInt("unreadMessageCount", "unreadMessageCount", null, false, null)
    )

    /**
     * The five spreads under externalRessource match, one to one and in the same order, the five
     * entries of Fragments.RESPONSE_FIELDS and its five properties.
     */
    val FRAGMENT_DEFINITION: String = """
        fragment UserFragment on User {
          __typename
          id
          externalRessource {
            __typename
            ...ExternalRessourceInterfaceFragment
            ...ExternalUser
            ...ExternalBotFragment
            ...ExternalEventFragment
            ...ExternalExhibitorFragment
          }
          unreadMessageCount
        }
    """.trimIndent()

    operator fun invoke(reader: ResponseReader): UserFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readString(RESPONSE_FIELDS[1])!!
      // Unlike id and unreadMessageCount, this read has no assertion because the descriptor is
      // nullable. A null object leaves externalRessource null.
      val externalRessource = readObject<ExternalRessource>(RESPONSE_FIELDS[2]) { reader ->
        ExternalRessource(reader)
      }
      // readInt returns a nullable Int. The assertion turns it into the non-null property and
      // throws when the count is missing.
      val unreadMessageCount = readInt(RESPONSE_FIELDS[3])!!
      UserFragment(
        __typename = __typename,
        id = id,
        externalRessource = externalRessource,
        unreadMessageCount = unreadMessageCount
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<UserFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class ExternalRessource(
    val __typename: String = "ExternalRessourceInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ExternalRessource.__typename)
      // Writes the fragments through the same writer instead of writeObject, so their fields land
      // in this object next to __typename. This mirrors invoke, which reads them from the same
      // reader.
      this@ExternalRessource.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ExternalRessource = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this reader, not a nested one, because fragment spreads add fields
        // to the current object instead of creating a sub-object.
        val fragments = Fragments(reader)
        ExternalRessource(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ExternalRessource> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Each property is non-null only when the object's __typename met that fragment's type
     * condition, so several can be set at once.
     */
    data class Fragments(
      val externalRessourceInterfaceFragment: com.dravono.apps.android.chatapi.fragment.ExternalRessourceInterfaceFragment?,
      val externalUser: com.dravono.apps.android.chatapi.fragment.ExternalUser?,
      val externalBotFragment: com.dravono.apps.android.chatapi.fragment.ExternalBotFragment?,
      val externalEventFragment: com.dravono.apps.android.chatapi.fragment.ExternalEventFragment?,
      val externalExhibitorFragment: com.dravono.apps.android.chatapi.fragment.ExternalExhibitorFragment?
    ) {
      /**
       * Writes the five fragments in the same order they are read. Fragments that are absent are
       * passed as null marshallers.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.externalRessourceInterfaceFragment?.marshaller())
        writer.writeFragment(this@Fragments.externalUser?.marshaller())
        writer.writeFragment(this@Fragments.externalBotFragment?.marshaller())
        writer.writeFragment(this@Fragments.externalEventFragment?.marshaller())
        writer.writeFragment(this@Fragments.externalExhibitorFragment?.marshaller())
      }

      companion object {
        /**
         * Type conditions, listed in property order. The first accepts any of four concrete types
         * and the others accept one each. So for __typename "Bot",
         * externalRessourceInterfaceFragment and externalBotFragment are read and the other three
         * stay null. For a type that appears in no list, all five stay null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Bot", "Event", "Exhibitor", "ExternalUser"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("ExternalUser"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Bot"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Event"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Exhibitor"))
          ))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Each read is tied to its index. Pairing a fragment with another index would apply the
          // wrong type condition to it.
          val externalRessourceInterfaceFragment = readFragment<com.dravono.apps.android.chatapi.fragment.ExternalRessourceInterfaceFragment>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.chatapi.fragment.ExternalRessourceInterfaceFragment(reader)
          }
          val externalUser = readFragment<com.dravono.apps.android.chatapi.fragment.ExternalUser>(RESPONSE_FIELDS[1]) { reader ->
            com.dravono.apps.android.chatapi.fragment.ExternalUser(reader)
          }
          val externalBotFragment = readFragment<com.dravono.apps.android.chatapi.fragment.ExternalBotFragment>(RESPONSE_FIELDS[2]) { reader ->
            com.dravono.apps.android.chatapi.fragment.ExternalBotFragment(reader)
          }
          val externalEventFragment = readFragment<com.dravono.apps.android.chatapi.fragment.ExternalEventFragment>(RESPONSE_FIELDS[3]) { reader ->
            com.dravono.apps.android.chatapi.fragment.ExternalEventFragment(reader)
          }
          val externalExhibitorFragment = readFragment<com.dravono.apps.android.chatapi.fragment.ExternalExhibitorFragment>(RESPONSE_FIELDS[4]) { reader ->
            com.dravono.apps.android.chatapi.fragment.ExternalExhibitorFragment(reader)
          }
          Fragments(
            externalRessourceInterfaceFragment = externalRessourceInterfaceFragment,
            externalUser = externalUser,
            externalBotFragment = externalBotFragment,
            externalEventFragment = externalEventFragment,
            externalExhibitorFragment = externalExhibitorFragment
          )
        }

        /**
         * Wraps invoke so that callers expecting a ResponseFieldMapper can parse Fragments
         * directly.
         */
        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
