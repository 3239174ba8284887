package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Each nested type pairs a marshaller with an invoke that index the same RESPONSE_FIELDS array, so
 * reordering an array changes both the written and the read field order.
 */
class EventPersonQuery : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {

    data class Address(
        val __typename: String = "Core_Address",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields are written into the same writer right after __typename,
                // so they sit in the same object rather than under a nested key.
                fragments.marshaller().marshal(writer)
            })
        }

        data class Fragments(
            val address: com.dravono.apps.android.coreapi.fragment.Address
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller({ writer -> writer.writeFragment(address.marshaller()) })
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper({ invoke(it) })

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment is parsed from the reader of the enclosing object, and !!
                    // throws NullPointerException on a null result, so a built Address always
                    // holds its fragment.
                    val address = reader.readFragment(RESPONSE_FIELDS[0], { reader ->
                        com.dravono.apps.android.coreapi.fragment.Address.invoke(reader)
                    })!!
                    return Fragments(address = address)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper({ invoke(it) })

            operator fun invoke(reader: ResponseReader): Address {
                // A null __typename throws here instead of falling back to the "Core_Address"
                // constructor default; that default applies only when the class is built directly
                // in code.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments gets the same reader after __typename has been read, so both values
                // come from one response object.
                val fragments = Fragments.invoke(reader)
                return Address(__typename = __typename, fragments = fragments)
            }
        }
    }

    data class MobilePhone(
        val __typename: String = "Core_PhoneNumber",
        val formattedNumber: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // formattedNumber may be null here, and it is passed through unchanged.
                writer.writeString(RESPONSE_FIELDS[1], formattedNumber)
            })
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<MobilePhone> = ResponseFieldMapper({ invoke(it) })

            operator fun invoke(reader: ResponseReader): MobilePhone {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // formattedNumber has no !!, so an absent number stays null; only __typename is
                // mandatory for a phone.
                val formattedNumber = reader.readString(RESPONSE_FIELDS[1])
                return MobilePhone(__typename = __typename, formattedNumber = formattedNumber)
            }
        }
    }

    data class LandlinePhone(
        val __typename: String = "Core_PhoneNumber",
        val formattedNumber: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], formattedNumber)
            })
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<LandlinePhone> = ResponseFieldMapper({ invoke(it) })

            operator fun invoke(reader: ResponseReader): LandlinePhone {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val formattedNumber = reader.readString(RESPONSE_FIELDS[1])
                return LandlinePhone(__typename = __typename, formattedNumber = formattedNumber)
            }
        }
    }

    data class SocialNetwork(
        val __typename: String = "Core_SocialNetwork",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            })
        }

        data class Fragments(
            val socialNetwork: com.dravono.apps.android.coreapi.fragment.SocialNetwork
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller({ writer -> writer.writeFragment(socialNetwork.marshaller()) })
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper({ invoke(it) })

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Same rule as Address: a null social network fragment throws, so
                    // SocialNetwork never holds a null fragment.
                    val socialNetwork = reader.readFragment(RESPONSE_FIELDS[0], { reader ->
                        com.dravono.apps.android.coreapi.fragment.SocialNetwork.invoke(reader)
                    })!!
                    return Fragments(socialNetwork = socialNetwork)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<SocialNetwork> = ResponseFieldMapper({ invoke(it) })

            operator fun invoke(reader: ResponseReader): SocialNetwork {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return SocialNetwork(__typename = __typename, fragments = fragments)
            }
        }
    }
}
