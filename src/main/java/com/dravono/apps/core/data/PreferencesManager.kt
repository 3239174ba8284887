/*
 * Keeps app settings in one private SharedPreferences file. Each property is a delegate that reads
 * or writes its value on every access. appConfig is stored as JSON through the given Gson.
 * deleteAll wipes every stored value at once.
 */
package com.dravono.apps.core.data

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import com.google.gson.Gson
import com.dravono.apps.core.data.model.AppConfig
import util.booleanPreference
import util.gsonPreference
import util.intPreference
import util.stringPreference

@Keep
class PreferencesManager(context: Context, gson: Gson) {

    /**
     * MODE_PRIVATE means only this app can read the file.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var contactsSortMode by preferences.stringPreference()
    var selectedEventId by preferences.stringPreference()
    var twitterAccessToken by preferences.stringPreference()
    /**
     * This is serialized with Gson, so changes to AppConfig's fields change what can be read back
     * from JSON saved earlier.
     */
    var appConfig by preferences.gsonPreference(gson, AppConfig::class.java)
    var alreadyLaunchedAttendees by preferences.booleanPreference()
    var myMeetingsHideEmptySlots by preferences.booleanPreference()

    var alreadyLaunchedExhibitorHint by preferences.booleanPreference()
    var alreadyLaunchedProductsHint by preferences.booleanPreference()
    var alreadyLaunchedProgramHint by preferences.booleanPreference()
    var alreadyLaunchedQrScanHint by preferences.booleanPreference()
    var alreadyLaunchedCardScanHint by preferences.booleanPreference()
    var alreadyLaunchedSingleCommunity by preferences.booleanPreference()
    var themeMode by preferences.intPreference()
    var appLanguage by preferences.stringPreference()
    var selectedCommunityId by preferences.stringPreference()

    fun deleteAll() {
        // This clears every key in the file, including appConfig and the sign-in hints. apply
        // changes memory at once but writes to disk in the background.
        preferences.edit().clear().apply()
    }

    private companion object {
        @Deprecated("Use instead of KEY_PROFILE_ID on migration only")
        const val PREFS_NAME = "preferences"
    }
}
