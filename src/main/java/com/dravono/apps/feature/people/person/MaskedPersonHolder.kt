package com.dravono.apps.feature.people.person

import com.jakewharton.rxrelay3.b_2
import com.dravono.apps.feature.people.mask.Mask
import si.m_2

class MaskedPersonHolder {

    private val maskedPersonRelay = b_2.z0<Mask>()

    val maskedPerson: m_2<Mask>
        get() = maskedPersonRelay

    /**
     * The only way to emit a mask, since the relay is private.
     */
    fun publish(mask: Mask) {
        maskedPersonRelay.f(mask)
    }
}
