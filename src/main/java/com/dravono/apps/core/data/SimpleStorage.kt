package com.dravono.apps.core.data

import android.content.Context
import com.google.gson.Gson

/**
 * A small key-value store beside PreferencesManager; cleared with the rest of the app data on
 * logout.
 */
class SimpleStorage(context: Context, private val gson: Gson) {
    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun deleteAll() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val PREFS_NAME = "simple_storage"
    }
}
