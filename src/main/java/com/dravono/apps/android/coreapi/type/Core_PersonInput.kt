package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Person data of an event profile or a contact. No caller in the tree builds one, so the members
 * are a guess: the optional identity fields a person carries elsewhere in the API.
 */
data class Core_PersonInput(
    val firstName: Input<String> = Input.absent(),
    val lastName: Input<String> = Input.absent(),
    val email: Input<String> = Input.absent(),
    val jobTitle: Input<String> = Input.absent(),
    val organization: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            if (firstName.defined) {
                it.writeString("firstName", this@Core_PersonInput.firstName.value)
            }
            if (lastName.defined) {
                it.writeString("lastName", this@Core_PersonInput.lastName.value)
            }
            if (email.defined) {
                it.writeString("email", this@Core_PersonInput.email.value)
            }
            if (jobTitle.defined) {
                it.writeString("jobTitle", this@Core_PersonInput.jobTitle.value)
            }
            if (organization.defined) {
                it.writeString("organization", this@Core_PersonInput.organization.value)
            }
        }
    }
}
