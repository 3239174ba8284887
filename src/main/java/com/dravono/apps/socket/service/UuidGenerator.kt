/*
 * Produces a random UUID string, used as the id of each outgoing request.
 */
package com.dravono.apps.socket.service

import java.util.UUID

class UuidGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
