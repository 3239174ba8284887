package de

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ContactRepository

/** What the application offers besides SetupProvider: its components, screens' intents, fonts, the API host. */
interface AppLifecycleHooks {
    fun getDataComponent(): ContactRepository
    fun getDispatcherComponent(): ce.DispatcherComponent
    fun getSessionComponent(): AuthRepository
    fun getApiBaseUrl(): String
    fun getTypeface(fontName: String): Typeface
    fun getMainIntent(context: Context): Intent
    fun getWelcomeIntent(context: Context): Intent
    fun setAppEventListener(listener: AppEventListener)
}
