/*
 * Each factory returns a delegate that reads and writes this SharedPreferences under the
 * property's name, so two properties with the same name share one entry, even in different
 * classes. Every read goes to the preferences anew, with no cached copy, so a value written
 * elsewhere shows on the next read. Typical use is "var token by prefs.stringPreference()".
 */
package util

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates over SharedPreferences. The key is the property's name; every write is
 * applied asynchronously.
 */
fun SharedPreferences.stringPreference(): ReadWriteProperty<Any, String?> =
    object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? =
            getString(property.name, null)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            // Passing null to putString removes the key, so a null write reads back as null.
            edit().putString(property.name, value).apply()
        }
    }

/**
 * An absent key reads as false.
 */
fun SharedPreferences.booleanPreference(): ReadWriteProperty<Any, Boolean> =
    object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
            getBoolean(property.name, false)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            edit().putBoolean(property.name, value).apply()
        }
    }

/**
 * An absent key reads as 0.
 */
fun SharedPreferences.intPreference(): ReadWriteProperty<Any, Int> =
    object : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int =
            getInt(property.name, 0)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            edit().putInt(property.name, value).apply()
        }
    }

/**
 * Stores the value as Gson JSON; null removes the key.
 */
fun <T> SharedPreferences.gsonPreference(gson: Gson, type: Class<T>): ReadWriteProperty<Any, T?> =
    object : ReadWriteProperty<Any, T?> {
        // A stored string that isn't valid JSON for type makes fromJson throw rather than return
        // null.
        override fun getValue(thisRef: Any, property: KProperty<*>): T? =
            getString(property.name, null)?.let { gson.fromJson(it, type) }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
            if (value == null) {
                edit().remove(property.name).apply()
            } else {
                edit().putString(property.name, gson.toJson(value)).apply()
            }
        }
    }
