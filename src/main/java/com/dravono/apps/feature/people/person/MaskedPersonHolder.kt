/*
 * Shares the latest published Mask through a BehaviorRelay, so each new subscriber first gets the
 * most recent mask, then later ones.
 */
package com.dravono.apps.feature.people.person

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.feature.people.mask.Mask
import io.reactivex.rxjava3.core.Observable

class MaskedPersonHolder {

    private val maskedPersonRelay = BehaviorRelay.create<Mask>()

    val maskedPerson: Observable<Mask>
        get() = maskedPersonRelay

    fun publish(mask: Mask) {
        maskedPersonRelay.accept(mask)
    }
}
