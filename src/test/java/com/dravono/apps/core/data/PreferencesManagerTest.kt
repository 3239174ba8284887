/*
 * Checks that PreferencesManager values written through one instance are read back through a fresh
 * instance on the same application, so each property must persist rather than live in the
 * instance. It also checks that assigning null clears a stored config and that deleteAll resets
 * the other values.
 */
package com.dravono.apps.core.data

import com.dravono.apps.core.data.model.AppConfig
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferencesManagerTest {
    private fun manager() = PreferencesManager(RuntimeEnvironment.getApplication(), Gson())

    /**
     * Read back through a second instance and compared with assertEquals, so the decoded copy must
     * equal this one by value, not by identity.
     */
    private val config = AppConfig("app", true, 1, null, 3, null, "web.example", "c1", null, null, null, null, null, null)

    @Test
    fun valuesWrittenByOneInstanceAreReadByAnother() {
        manager().apply {
            selectedEventId = "e1"
            themeMode = 2
            alreadyLaunchedQrScanHint = true
            appConfig = config
        }
        val read = manager()
        assertEquals("e1", read.selectedEventId)
        assertEquals(2, read.themeMode)
        assertEquals(true, read.alreadyLaunchedQrScanHint)
        assertEquals(config, read.appConfig)
    }

    @Test
    fun deleteAllForgetsEveryValueAndNullRemovesAConfig() {
        manager().apply { selectedEventId = "e1"; alreadyLaunchedQrScanHint = true; appConfig = config }
        // The null assignment is checked before deleteAll runs, so this tests the setter alone;
        // after deleteAll the flag must read false and the id null.
        manager().appConfig = null
        assertNull(manager().appConfig)
        manager().deleteAll()
        assertNull(manager().selectedEventId)
        assertFalse(manager().alreadyLaunchedQrScanHint)
    }
}
