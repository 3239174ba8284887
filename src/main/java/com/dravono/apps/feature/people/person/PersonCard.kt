/*
 * Sealed card base; by default each subclass's id is its class name.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.base.HasId

sealed class PersonCard : HasId {
    override val id: String
        get() = this::class.java.name

    abstract val viewType: Int
}
