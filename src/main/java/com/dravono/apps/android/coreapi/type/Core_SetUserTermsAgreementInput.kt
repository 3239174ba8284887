/*
 * Sends the answer to the terms as one required boolean, always written as the agreed field.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_SetUserTermsAgreementInput(
    val agreed: Boolean
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            it.writeBoolean("agreed", this@Core_SetUserTermsAgreementInput.agreed)
        }
    }
}
