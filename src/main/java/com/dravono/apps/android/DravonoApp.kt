/*
 * Builds the app-wide dependency graph at process start and then runs startup in a fixed order.
 * The component is created from a config whose hosts come either from the app.server system
 * property or from fixed defaults. It is then injected into this object, and only after that do
 * the injected services (app state, analytics, WorkManager, logging, sockets, temp files, theme)
 * start. The same component backs the SetupProvider and AppLifecycleHooks getters, so they work
 * only once onCreate has built it.
 */
package com.dravono.apps.android

import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.WorkManager
import app.datetime.AdjustedDateFormatter
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.jakewharton.threetenabp.AndroidThreeTen
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.notification.PushNotificationManager
import com.dravono.apps.android.ui.EventRtmTracker
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.LocaleRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import com.dravono.apps.socket.ManagedSocketConnector
import com.dravono.apps.socket.RtmConfig
import com.dravono.apps.tracking.AnalyticsTracker
import db.AppComponent
import db.AppComponentFactory
import de.AppEventListener
import de.AppLifecycleHooks
import app.injection.MapWorkerFactory
import api.ApiClient
import app.tempfiles.TempFileManager
import javax.inject.Inject
import app.coloring.AppColoring
import ng.TypefaceUtils
import okhttp3.OkHttpClient
import app.config.Config as AppConfig
import app.di2.NetworkModule
import appstate.AppStateManager
import app.logging.ErrorLogger
import xg.SocketRepository
import app.logging.Logger
import app.imagepicker.DeepLinkHandler
import app.imagepicker.SetupProvider

class DravonoApp : Application(), HasAndroidInjector, SetupProvider, AppLifecycleHooks {
    @Inject
    lateinit var injector: AndroidInjector<Any>

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var scanWorkerFactory: MapWorkerFactory

    @Inject
    lateinit var analytics: FirebaseAnalytics

    @Inject
    lateinit var dravonoAnalytics: AnalyticsTracker

    @Inject
    lateinit var tmpFileManager: TempFileManager

    @Inject
    lateinit var sharedPreferencesManager: PreferencesManager

    @Inject
    lateinit var rtmEventContextObserver: EventRtmTracker

    @Inject
    lateinit var socketRepository: SocketRepository

    @Inject
    lateinit var notificationHelper: PushNotificationManager

    /**
     * Holds the graph built in initComponent; every getter that delegates to it fails until
     * onCreate has run that step.
     */
    private lateinit var component: AppComponent

    /**
     * Returned by getClientVersion; AppConfig receives the same text as its own literal, so the
     * two must be changed together.
     */
    private val versionName = "4.38.0-1"
    private val applicationId = "com.dravono.apps.android.gulfood"

    override fun onCreate() {
        super.onCreate()
        // Must come before everything below, because the lateinit fields used in the later steps
        // are only filled by component.inject.
        initComponent()

        initPlaceholder()
        registerDeepLinks()

        AndroidThreeTen.init(this)
        appStateManager.attach(this)

        // A VM policy built with no detect calls turns on no VM-level StrictMode checks, and it
        // replaces any policy set before.
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .build()
        )

        initAnalytics()

        // Installs scanWorkerFactory, so the workers that this WorkManager creates are built
        // through the injected factory.
        setupWorkManager()

        // Routes ErrorLogger output through the component's Logger; initAnalytics has already
        // enabled ErrorLogger by this point.
        setupLogging(component.logger())

        // These four calls all use injected fields, so they stay after initComponent; the socket
        // connection opens here during process start.
        dravonoAnalytics.flushPending()
        socketRepository.connect()
        rtmEventContextObserver.startObserving()
        tmpFileManager.deleteStaleTempFiles()

        // Applies the stored theme mode at startup, so activities created afterwards start in that
        // night mode.
        AppCompatDelegate.setDefaultNightMode(sharedPreferencesManager.themeMode)
    }

    private fun setupLogging(logger: Logger) {
        ErrorLogger.instance.setLogger(logger)
    }

    private fun setupWorkManager() {
        WorkManager.initialize(
            this,
            Configuration.Builder()
                .setWorkerFactory(scanWorkerFactory)
                .build()
        )
    }

    private fun initComponent() {
        // On a device FirebaseInitProvider made the Firebase app before onCreate, and this returns
        // it; Robolectric, the host here, starts the manifest's providers only after onCreate.
        FirebaseApp.initializeApp(this)
        // -Dapp.server=http://127.0.0.1:PORT (the stand-in server of stubs/) replaces the example hosts.
        val server = System.getProperty("app.server")
        // Only the first "http" is replaced, so an https server yields wss and a plain http one
        // yields ws.
        val socketServer = server?.replaceFirst("http", "ws")
        component = AppComponentFactory.factory().create(
            NetworkModule.factory().create(
                AppConfig(
                    applicationId = applicationId,
                    universalLinkHost = server?.substringAfter("://") ?: "connexions.event.example",
                    apiBaseUrl = server ?: "https://api.eventapp.example",
                    apiSubscriptionUrl = socketServer?.plus("/subscriptions") ?: "wss://api.eventapp.example/subscriptions",
                    chatApiUrl = server?.plus("/chat/graphql") ?: "https://chat-api.eventapp.example/graphql",
                    chatSubscriptionsUrl = socketServer?.plus("/chat/subscriptions") ?: "wss://chat-api.eventapp.example/subscriptions",
                    trackingApiUrl = server?.plus("/t/") ?: "https://t.eventapp.example/",
                    versionName = "4.38.0-1",
                    isDebug = false,
                    appSlug = "event-app",
                ),
                this@DravonoApp,
            ),
            ManagedSocketConnector.factory().create(
                RtmConfig(
                    socketServer?.plus("/rtm") ?: "wss://rtm.eventapp.example"
                )
            )
        )
        // Fills every @Inject field of this class from the new component.
        component.inject(this)
    }

    private fun initPlaceholder() {
    }

    private fun initAnalytics() {
        // Turns collection on for Firebase Analytics and ErrorLogger, and tags every user with env
        // set to prod.
        analytics.setAnalyticsCollectionEnabled(true)
        ErrorLogger.instance.enable()
        analytics.setUserProperty("env", "prod")
    }

    private fun registerDeepLinks() {
        // Reads the patterns from string resources at startup, deep links and universal links as
        // two separate lists.
        DeepLinkHandler.registerLinkPatterns(deepLinks = listOf(
            getString(R.string.deep_link_chat),
            getString(R.string.deep_link_event),
            getString(R.string.deep_link_exhibitor),
            getString(R.string.deep_link_external),
            getString(R.string.deep_link_notification),
            getString(R.string.deep_link_session)
        ), universalLinks = listOf(
            getString(R.string.universal_link_event),
            getString(R.string.universal_link_exhibitor),
            getString(R.string.universal_link_product),
            getString(R.string.universal_link_session),
            getString(R.string.universal_link_person),
            getString(R.string.universal_link_products),
            getString(R.string.universal_link_products_category),
            getString(R.string.universal_link_people),
            getString(R.string.universal_link_plannings),
            getString(R.string.universal_link_bravano),
            getString(R.string.universal_link_chatroom)
        ))
    }

    fun initNetwork(okHttpClient: OkHttpClient, gson: Gson) {
        // Passes applicationContext rather than this Activity-free context chain, along with the
        // caller's client and Gson, to ApiClient.
        ApiClient.init(okHttpClient, gson, applicationContext)
    }

    /**
     * Like the other component-backed getters, this returns what the component provides each time
     * it is called.
     */
    override fun getDataComponent(): ContactRepository {
        return component.contactRepository()
    }

    override fun getDispatcherComponent(): ce.DispatcherComponent {
        return component.dispatcherComponent()
    }

    override fun getAuthSession(): AdjustedDateFormatter {
        return component.adjustedDateFormatter()
    }

    override fun getAppSettings(): LocaleRepository {
        return component.localeRepository()
    }

    override fun getSessionComponent(): AuthRepository {
        return component.authRepository()
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return injector
    }

    override fun getPreferences(): AppColoring {
        return component.coreComponent().getColoring()
    }

    /**
     * Returns the fixed host even when app.server is set, unlike the URLs built in initComponent.
     */
    override fun getApiBaseUrl(): String {
        return "https://api.eventapp.example"
    }

    override fun getClientBundle(): String {
        return applicationId
    }

    /**
     * Each call asks TypefaceUtils for the font named fontName, using this application as the
     * context.
     */
    override fun getTypeface(fontName : String): Typeface {
        return TypefaceUtils.getTypeFace(this, fontName)
    }

    override fun getClientVersion(): String {
        return versionName
    }

    override fun getMainIntent(context: Context): Intent {
        return MainActivity.createIntent(context)
    }

    override fun getWelcomeIntent(context: Context): Intent {
        return WelcomeActivity.createIntent(context)
    }

    override fun setAppEventListener(listener: AppEventListener) {
        // Assigns to a shared holder, so each call replaces the previously set listener.
        kg.AppEventListenerHolder.listener = listener
    }


}
