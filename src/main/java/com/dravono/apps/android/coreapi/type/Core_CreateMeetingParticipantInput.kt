package com.dravono.apps.android.coreapi.type

import f3.j_2
import f3.k_2
import h3.f_2

data class Core_CreateMeetingParticipantInput(
    val id: String,
    val message: j_2<String> = j_2.c.a()
) : k_2 {
    override fun marshaller(): f_2 {
        return f_2 {
            it.b("id", CustomType.ID, this@Core_CreateMeetingParticipantInput.id)
            // message is written only when message.b is true. Otherwise the key is left out.
            if (message.b) {
                it.g("message", this@Core_CreateMeetingParticipantInput.message.a)
            }
        }
    }
}
