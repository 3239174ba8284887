/*
 * Turns a user update into GraphQL input variables. marshaller() checks each member's defined flag
 * in declaration order and writes only those, so setting just firstName sends a single field. Text
 * members use writeString and lists use ListWriter lambdas. addresses and phoneNumbers are written
 * item by item with each item's own marshaller, language as its rawValue, and preferences as a
 * nested object.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Partial update of the signed-in user: only defined members are sent. The members that
 * ProfileEditPresenter fills through fromNullable (its toOptional helper) take an Input of a
 * nullable value, which is the type that helper returns.
 */
data class Core_UserInput(
    val firstName: Input<String> = Input.absent(),
    val lastName: Input<String> = Input.absent(),
    val jobTitle: Input<String?> = Input.absent(),
    val bio: Input<String?> = Input.absent(),
    val website: Input<String?> = Input.absent(),
    val company: Input<String?> = Input.absent(),
    val email: Input<String?> = Input.absent(),
    val tags: Input<List<String>?> = Input.absent(),
    val addresses: Input<List<Core_AddressInput>> = Input.absent(),
    val phoneNumbers: Input<List<Core_PhoneNumberInput>?> = Input.absent(),
    val socialNetworkLinks: Input<List<String>?> = Input.absent(),
    val language: Input<Core_LanguageEnum> = Input.absent(),
    val preferences: Input<Core_UserPreferencesInput> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            if (firstName.defined) {
                it.writeString("firstName", this@Core_UserInput.firstName.value)
            }
            if (lastName.defined) {
                it.writeString("lastName", this@Core_UserInput.lastName.value)
            }
            if (jobTitle.defined) {
                // Input.fromNullable(null) is defined, so bio = Input.fromNullable(null) sends
                // bio: null, while leaving bio at its default sends no bio field; the same holds
                // for each member.
                it.writeString("jobTitle", this@Core_UserInput.jobTitle.value)
            }
            if (bio.defined) {
                it.writeString("bio", this@Core_UserInput.bio.value)
            }
            if (website.defined) {
                it.writeString("website", this@Core_UserInput.website.value)
            }
            if (company.defined) {
                it.writeString("company", this@Core_UserInput.company.value)
            }
            if (email.defined) {
                it.writeString("email", this@Core_UserInput.email.value)
            }
            if (tags.defined) {
                // A defined list whose value is null makes let return null, so tags is sent as an
                // explicit null. An empty list sends an empty list.
                it.writeList("tags", this@Core_UserInput.tags.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { value ->
                            listItemWriter.writeString(value)
                        }
                    }
                })
            }
            if (addresses.defined) {
                // Each address becomes a nested object built by its own marshaller, in list order.
                it.writeList("addresses", this@Core_UserInput.addresses.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { value ->
                            listItemWriter.writeObject(value.marshaller())
                        }
                    }
                })
            }
            if (phoneNumbers.defined) {
                // Each phone number writes its required type and, when defined, its number.
                it.writeList("phoneNumbers", this@Core_UserInput.phoneNumbers.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { value ->
                            listItemWriter.writeObject(value.marshaller())
                        }
                    }
                })
            }
            if (socialNetworkLinks.defined) {
                it.writeList("socialNetworkLinks", this@Core_UserInput.socialNetworkLinks.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { value ->
                            listItemWriter.writeString(value)
                        }
                    }
                })
            }
            if (language.defined) {
                // The language goes out as its rawValue, so FR_CA is sent as "fr_CA", not as its
                // constant name.
                it.writeString("language", this@Core_UserInput.language.value?.rawValue)
            }
            if (preferences.defined) {
                // A defined null preferences value makes marshaller() null here, so the field is
                // sent as an explicit null.
                it.writeObject("preferences", this@Core_UserInput.preferences.value?.marshaller())
            }
        }
    }
}
