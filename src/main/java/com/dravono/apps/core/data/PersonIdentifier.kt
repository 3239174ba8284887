package com.dravono.apps.core.data

/**
 * Names a person whose status changed: by user id, or by event person id when the person has
 * no user behind it.
 */
sealed class PersonIdentifier {
    abstract val value: String

    data class User(override val value: String) : PersonIdentifier()

    data class EventPerson(override val value: String) : PersonIdentifier()
}
