/*
 * Checks generated GraphQL operation classes without any network: parse maps a response body's
 * bytes to typed data or to errors, and composeRequestBody serializes the operation name and its
 * variables.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.notifications.NotificationCounterQuery
import com.dravono.apps.android.coreapi.notifications.ResetNotificationCounterMutation
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OperationParsingTest {
    @Test
    fun queryResponseIsMappedToData() {
        // encodeUtf8 turns the JSON text into an okio ByteString, the input parse reads.
        val response = NotificationCounterQuery().parse("""{"data":{"counter":7}}""".encodeUtf8())
        assertEquals(7, response.data!!.counter)
    }

    @Test
    fun mutationSendsItsVariableAndMapsTheResult() {
        val mutation = ResetNotificationCounterMutation("2026-12-16T10:00:00Z")
        val body = mutation.composeRequestBody().utf8()
        // The raw string matches the variables object exactly as serialized, with no spaces
        // between keys and values.
        assertTrue(body.contains(""""variables":{"since":"2026-12-16T10:00:00Z"}"""))
        assertTrue(body.contains("ResetNotificationCounterMutation"))
        assertEquals(0, mutation.parse("""{"data":{"counter":0}}""".encodeUtf8()).data!!.counter)
    }

    @Test
    fun serverErrorsComeBackWithoutData() {
        val response = NotificationCounterQuery().parse("""{"errors":[{"message":"Unauthorized"}]}""".encodeUtf8())
        // A response with only errors parses to null data plus the error list, rather than
        // throwing.
        assertNull(response.data)
        assertEquals("Unauthorized", response.errors!!.single().message)
    }
}
