/*
 * Passes scan and user operations straight through to DatabaseRepository and applies the app
 * language to Android contexts. Language handling reads and writes the preferred language in
 * preferencesManager as a language_country string. It sets that locale as the JVM default and
 * returns a context whose configuration carries it.
 */
package com.dravono.apps.core.data

import android.content.Context
import android.content.res.Configuration
import app.data.DatabaseRepository
import com.dravono.apps.core.data.db.room.model.OfflineScan
import entities.ParticipantInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.Locale

class LocaleRepository(
        private val db: DatabaseRepository,
        private val preferencesManager: PreferencesManager,
        private val context: Context
) {

    fun saveScan(scan: OfflineScan): Completable = db.deleteScan(scan)

    fun clearScans(): Completable = db.clearNonPurgeable()

    fun getScans(): Single<List<OfflineScan>> = db.observeScans()

    fun getUsers(): Single<List<ParticipantInfo>> = db.observeUsers()

    fun observeScans(): Flowable<List<OfflineScan>> = db.observeScansFlow()

    fun findScanByContent(content: String): Single<OfflineScan> =
            db.createScan(content, null, null, null, null)

    fun saveUser(user: ParticipantInfo): Single<Long> =
            db.insertUser(user)

    fun withAppLanguage(localeContext: Context): Context =
            applyLanguage(preferencesManager.appLanguage, localeContext)

    fun applyLanguage(languageCountry: String?, context: Context? = this.context): Context {
        // A null or empty value falls back to the default locale's parts. For example, "fr_CA"
        // gives language fr and country CA, while "fr" with no underscore gives fr for both,
        // because substringBefore and substringAfter return the whole string when the separator is
        // missing.
        val language = languageCountry?.takeIf(String::isNotEmpty)?.substringBefore("_")
                ?: Locale.getDefault().language
        val country = languageCountry?.takeIf(String::isNotEmpty)?.substringAfter("_")
                ?: Locale.getDefault().country
        val finalContext = context ?: this.context

        preferencesManager.appLanguage = "${language}_$country"

        val locale = Locale(language, country)
        Locale.setDefault(locale)

        val resources = finalContext.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        return finalContext.createConfigurationContext(config)
    }

    // Save the scan into the database and returns the inserted scan id
    fun saveScanAndGetId(scan: OfflineScan): Single<Long> =
            db.insertScan(scan)
}
