/*
 * Builds the application's object graph by hand and hands it out three ways: the AppComponent
 * accessors, the inject call that fills the application object, and a DispatchingAndroidInjector
 * keyed by class for activities, fragments and a service. Services are lazy properties, each made
 * once on first read and then shared; reading one forces the ones it reads. View models and
 * presenters are not shared. viewModelFactory maps each class to a Provider that builds a fresh
 * object per call. Each screen entry first copies its base-class members through injectBase or
 * injectFragment, then sets its own fields.
 */
package db

import android.content.Context
import androidx.work.ListenableWorker
import app.api.ApiClient
import app.api.MultipartUploader
import app.coloring.ColoringManager
import app.common2.ErrorMessageMapper
import app.data.RepositoryFactory
import app.datetime.AdjustedDateFormatter
import app.inject.AppDatabaseFactory
import app.inject.AppModule
import app.inject.CrashReporterFactory
import app.inject.CrashlyticsFactory
import app.inject.DatabaseModule
import app.inject.FirebaseAnalyticsFactory
import app.inject.FirebaseMessagingFactory
import app.inject.LoginWebViewActivitySubcomponent
import app.inject.MainActivitySubcomponent
import app.inject.NonPurgeableDatabaseFactory
import app.inject.SplashActivitySubcomponent
import app.inject.TermsAndConditionsActivitySubcomponent
import app.inject.WelcomeActivitySubcomponent
import app.injection.ChildWorkerFactory
import app.injection.MapWorkerFactory
import app.logging.Logger
import app.navigation.AppIntentFactory
import app.navigation.ConfigInitializer
import app.tempfiles.TempFileCreator
import app.tempfiles.TempFileManager
import app.terms.TermsViewModel
import appstate.AppStateManager
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.main.MainActivityInjector
import com.dravono.apps.android.ui.main.MainViewModelFactory
import com.dravono.apps.android.ui.main.termsandconditions.TermsAndConditionsActivity
import com.dravono.apps.android.ui.splash.SplashActivity
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.DataStoreFactory
import com.dravono.apps.core.data.LocaleRepository
import com.dravono.apps.core.data.ManagerFactory
import com.dravono.apps.core.data.PreferencesManagerFactory
import com.dravono.apps.core.data.SimpleStorageFactory
import com.dravono.apps.core.data.UserManagerFactory
import com.dravono.apps.core.data.worker.ContactInfoWorker
import com.dravono.apps.core.data.worker.ScanWorker
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.base.BaseMvvmActivityInjector
import com.dravono.apps.core.ui.base.BaseBottomSheetFragment
import com.dravono.apps.core.ui.base.BaseFragment
import com.dravono.apps.core.ui.base.BaseFragmentInjector
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ViewModelInjector
import com.dravono.apps.data.SessionManagerFactory
import com.dravono.apps.feature.login.LoginViewModelFactory
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.login.LoginWebViewActivityInjector
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import com.dravono.apps.feature.login.welcome.WelcomeActivityInjector
import com.dravono.apps.feature.login.welcome.WelcomeViewModel
import com.dravono.apps.feature.login.welcome.WelcomeViewModelFactory
import com.dravono.apps.feature.people.person.PersonFactory
import com.dravono.apps.socket.RtmConfigHolder
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider
import app.di2.AppComponent as BaseComponent
import app.di2.SchedulerModule
import time.DateProvider
import app.inject.ProvideAuthRestApiFactory
import app.network.TwitterRepository
import app.datetime.DateFormatter
import app.datetime.EventDateAdjuster
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.data.EventRepository2
import com.dravono.apps.core.data.ModelFactory
import com.dravono.apps.core.data.ServiceFactory2
import com.dravono.apps.core.data.ServiceGroupFactory
import com.dravono.apps.core.data.SessionFactory
import com.dravono.apps.core.data.UserFactory
import com.dravono.apps.android.notification.NotificationManagerFactory
import com.dravono.apps.android.notification.NotificationServiceFactory
import com.dravono.apps.tracking.EventTrackerFactory
import app.api.ChatApiClient
import wb.ContentResolverWrapper
import resources.StringResourceProvider

/**
 * The application component, written by hand over the Factory and Injector classes: one instance
 * of each service, and one AndroidInjector.Factory per screen class. A screen is injected by its
 * entry in [screens]; each area adds its screens there.
 */
class AppComponentFactory private constructor(
    private val base: BaseComponent,
    private val socket: RtmConfigHolder,
) : AppComponent {

    /**
     * Lets callers get a component without touching the private constructor. Each create call
     * builds a new component with its own set of lazy services.
     */
    interface Factory {
        fun create(base: BaseComponent, socket: RtmConfigHolder): AppComponent
    }

    companion object {
        @JvmStatic
        fun factory(): Factory = object : Factory {
            // create returns the interface type, so callers see only inject and the accessors, not
            // the private service properties.
            override fun create(base: BaseComponent, socket: RtmConfigHolder): AppComponent =
                AppComponentFactory(base, socket)
        }
    }

    /**
     * This is a getter, not a stored value, so base.context is read again on every use and nothing
     * here keeps its own copy.
     */
    private val context: Context get() = base.context
    /**
     * appModule and databaseModule are created eagerly with the component. They matter only when a
     * lazy service that passes them to a factory is first read.
     */
    private val appModule = AppModule()
    private val databaseModule = DatabaseModule()
    /**
     * Because the lazy runs once, one scheduler set is shared by every repository, presenter, use
     * case and worker factory below that takes schedulerProvider.
     */
    private val schedulerProvider by lazy { SchedulerModule().provideSchedulers() }
    /**
     * dateProvider is the single time source handed to the database repository, the API client,
     * the formatters and the meeting, chat and schedule code, so all of them read the same clock
     * object.
     */
    private val dateProvider by lazy { DateProvider() }

    /**
     * The crash reporter and its Crashlytics instance are built only when logger() is first
     * called; nothing else in this class reads this property.
     */
    private val logger by lazy { CrashReporterFactory.provideCrashReporter(appModule, CrashlyticsFactory.provideCrashlytics(appModule)) }
    /**
     * analytics is the Firebase Analytics instance. analyticsTracker, further down, is a separate
     * tracker backed by its own database. analytics goes to injectBase, to the BaseStateFragment
     * branch of injectFragment and to the application object in inject.
     */
    private val analytics by lazy { FirebaseAnalyticsFactory.provideFirebaseAnalytics(appModule, context) }
    /**
     * The OkHttp client, the auth repository, the chat API client, the app state manager and every
     * bookmark toggle read this session manager. As a lazy val it is one shared instance.
     */
    private val sessionManager by lazy { SessionManagerFactory.newInstance(context, base.gson) }
    /**
     * preferencesManager, simpleStorage and sessionManager are each built from the context and
     * base.gson. preferencesManager is the most widely shared: it reaches the repositories, the
     * coloring manager, many presenters, several fragments and the application object.
     */
    private val preferencesManager by lazy { PreferencesManagerFactory.newInstance(context, base.gson) }
    /**
     * simpleStorage is read only by authRepository.
     */
    private val simpleStorage by lazy { SimpleStorageFactory.newInstance(context, base.gson) }
    /**
     * appStateManager depends on sessionManager, so reading it first builds the session manager.
     * It is passed to most presenters, to the push notification manager and to the application
     * object.
     */
    private val appStateManager by lazy { AppStateManager(context, sessionManager) }
    /**
     * The repository wraps two databases, one from provideNonPurgeableDatabase and one from
     * provideAppDatabase. Both come from databaseModule with the context on first read, alongside
     * dateProvider and the scheduler set.
     */
    private val databaseRepository by lazy {
        RepositoryFactory.newInstance(dateProvider,
            NonPurgeableDatabaseFactory.provideNonPurgeableDatabase(databaseModule, context),
            AppDatabaseFactory.provideAppDatabase(databaseModule, context), schedulerProvider)
    }
    /**
     * apiClient reads okHttpClient, which is declared after it. With lazy properties declaration
     * order does not matter, only that neither initializer reads the other back.
     */
    private val apiClient by lazy { ApiClient(context, okHttpClient, base.appConfig, dateProvider) }
    /**
     * The client gets an interceptor from a new app.injection.NetworkModule for base.appConfig,
     * plus the session manager. The multipart uploader builds its own interceptor the same way and
     * does not receive this client.
     */
    private val okHttpClient by lazy { app.network.OkHttpClientFactory(app.injection.NetworkModule().createInterceptor(base.appConfig), sessionManager).createClient() }
    /**
     * This repository reads preferences and the API client. configInitializer, settings, the
     * community list, the coloring manager, the meetings presenter and the me screen all get this
     * one instance.
     */
    private val appConfigRepository by lazy { ManagerFactory.newInstance(preferencesManager, apiClient, schedulerProvider) }
    /**
     * Built from the database repository, preferences and context, this instance is returned by
     * localeRepository() and passed to the contact repository and to the language, offline scan,
     * contacts and me screens.
     */
    private val localeRepository by lazy { DataStoreFactory.newInstance(databaseRepository, preferencesManager, context) }
    /**
     * authRepository opens a cycle: it needs eventRepository, which needs authRepository and
     * chatRepository, and chatRepository needs authRepository again. Only the Provider wrappers in
     * eventRepository break it, since they read those repositories later rather than during
     * construction. Reading authRepository also builds analyticsTracker and, through it, the
     * tracking database object.
     */
    private val authRepository: AuthRepository by lazy {
        UserManagerFactory.newInstance(context, FirebaseMessagingFactory.provideFirebaseMessaging(appModule), apiClient,
            analyticsTracker, preferencesManager, simpleStorage, sessionManager, databaseRepository, eventRepository,
            authRestApi)
    }
    /**
     * This module is app.inject.NetworkModule, not the app.injection.NetworkModule used for
     * interceptors. Only authRestApi reads it.
     */
    private val networkModule by lazy { app.inject.NetworkModule(base.appConfig) }
    /**
     * The auth REST API is built over the same OkHttp client and Gson as the rest of the network
     * code, with networkModule supplying the app config.
     */
    private val authRestApi by lazy { ProvideAuthRestApiFactory.provideAuthRestApi(networkModule, okHttpClient, base.gson) }
    private val multipartUploader by lazy { MultipartUploader(base.appConfig, base.gson, app.injection.NetworkModule().createInterceptor(base.appConfig)) }
    /**
     * eventsCache sits on the database repository. It is shared by the event repository, the date
     * adjuster, the person presenter and its meeting loader, the notification list and the
     * timezone generator of the notification feed.
     */
    private val eventsCache by lazy { ModelFactory.newInstance(databaseRepository, schedulerProvider) }
    /**
     * Provider { authRepository } and Provider { chatRepository } are read only when the
     * repository calls get(). Suppose get() were called inside the repository's constructor while
     * authRepository is still being built. Kotlin's synchronized lazy lets the same thread
     * re-enter, so authRepository's initializer would run again, rebuild eventRepository, and
     * recurse without end. Both must therefore stay deferred.
     */
    private val eventRepository: EventRepository2 by lazy {
        UserFactory.newInstance(preferencesManager, apiClient, databaseRepository, eventsCache, schedulerProvider,
            Provider { authRepository }, Provider { chatRepository }, TwitterRepository())
    }
    /**
     * chatRepository reads authRepository directly. This terminates because authRepository's chain
     * reaches chatRepository only through the deferred Provider. apiClient is passed as a Provider
     * too, and the chat API client gets the shared OkHttp client and session manager.
     */
    private val chatRepository: ChatRepository by lazy {
        ServiceGroupFactory.newInstance(authRepository, ChatApiClient(okHttpClient, base.appConfig, sessionManager), multipartUploader,
            ContentResolverWrapper(context.contentResolver), schedulerProvider,
            Provider { apiClient })
    }
    /**
     * This converter is built once. A single DateTimeConverter is shared by the meeting,
     * roundtable and open-meeting converters inside it. Its MeetingConverter is a separate
     * instance from the meetingConverter property below.
     */
    private val userMeetingsConverter by lazy {
        val dateTimeConverter = converter.DateTimeConverter()
        meetings.UserMeetingsConverter(
            meetings.BookedMeetingDataConverter(
                app.meeting3.MeetingConverter(dateTimeConverter,
                    app.meeting3.MeetingParticipantConverter(app.event.model.ExhibitorMapper(), app.event.model.PersonMapper(),
                        app.meeting3.ParticipantStatusConverter()),
                    app.meeting3.RoundtableDataConverter(dateTimeConverter), app.meeting3.MeetingStatusConverter()),
                meetings.BookingStatusConverter()),
            meetings.OpenMeetingDataConverter(dateTimeConverter))
    }
    /**
     * Reading contactRepository first builds the database repository, session manager, API client
     * with its OkHttp client, event repository with the events cache, locale repository, uploader
     * and meeting converter. authRepository stays unbuilt, since eventRepository holds it only
     * through a Provider. The workers reach this repository only through Providers as well.
     */
    private val contactRepository: ContactRepository by lazy {
        SessionFactory.newInstance(databaseRepository, sessionManager, apiClient, eventRepository, localeRepository,
            multipartUploader, schedulerProvider, userMeetingsConverter)
    }
    /**
     * Notification data comes from the API and the database repository. MainViewModel, both
     * request view models, the person presenter, the notification list and the push manager share
     * this one instance.
     */
    private val notificationRepository by lazy { ServiceFactory2.newInstance(apiClient, databaseRepository, schedulerProvider) }
    /**
     * The push manager gets a manager built from chatRepository, appStateManager and the scheduler
     * set. Building it, as inject does, therefore also builds the chat repository and with it the
     * auth repository.
     */
    private val pushNotificationManager by lazy {
        NotificationServiceFactory.newInstance(context, appStateManager, notificationRepository,
            NotificationManagerFactory.newInstance(chatRepository, appStateManager, schedulerProvider), schedulerProvider)
    }
    /**
     * Room.databaseBuilder(...).build() creates the database object named tracking the first time
     * the tracker is needed. Events are sent to base.appConfig.trackingApiUrl through the shared
     * OkHttp client.
     */
    private val eventDatabaseStore by lazy {
        com.dravono.apps.tracking.TrackingEventStore(
            androidx.room.Room.databaseBuilder(context, com.dravono.apps.tracking.data.db.TrackingDatabase::class.java, "tracking").build(),
            okHttpClient, base.appConfig.trackingApiUrl, schedulerProvider)
    }
    /**
     * rtmHandle builds the socket wrapper from the application, the socket config given to the
     * constructor and a socket session factory over the shared OkHttp client. Its service and
     * stateProvider back every RTM sender built in this class.
     */
    private val rtmHandle by lazy {
        com.dravono.apps.socket.SocketWrapperFactory.provide(
            com.dravono.apps.socket.service.SocketSessionFactory.newInstance(okHttpClient, sessionManager, rtm.JsonAdapterProvider()),
            base.application, socket.config, schedulerProvider)
    }
    /**
     * DoubleCheck.lazy wraps the Provider in a Dagger Lazy. The socket repository can therefore
     * hold rtmHandle without building it; the handle is read on the first get() and the same one
     * is returned after that.
     */
    private val socketRepository by lazy { xg.SocketRepository(dagger.internal.DoubleCheck.lazy(Provider { rtmHandle })) }
    /**
     * The tracker reads rtmHandle directly, so building it, as inject does, creates the socket
     * wrapper and the event repository. Its RtmActionSender pairs the handle's service with a new
     * UuidGenerator.
     */
    private val eventRtmTracker by lazy {
        com.dravono.apps.android.ui.EventRtmTracker(eventRepository, app.callback.RtmEventRepository(
            com.dravono.apps.socket.SocketServiceFactory.provide(
                com.dravono.apps.socket.service.RtmActionSender(rtmHandle.service, com.dravono.apps.socket.service.UuidGenerator()),
                rtmHandle.stateProvider, schedulerProvider)))
    }
    /**
     * This anonymous object has no overrides, which compiles only because ce.DispatcherComponent
     * declares nothing abstract. dispatcherComponent() returns this same instance every time.
     */
    private val dispatcherComponent = object : ce.DispatcherComponent {}
    // scan
    private val scanCommunicator by lazy { com.dravono.apps.feature.scan.base.ScanCommunicator() }
    // maps
    private val quadaRixRepository by lazy { app.maps.QuadaRixRepository() }
    /**
     * The location search mapper and the level formatter are single instances. Both the map
     * factory and the route factory below read them, so the two screens share them.
     */
    private val locationSearchMapper by lazy { app.maps.LocationSearchMapper(quadaRixRepository, app.maps.LocationAliasFormatter()) }
    private val levelTextFormatter by lazy { app.maps.LevelTextFormatter(stringResourceProvider) }
    /**
     * MapPresenterProviderFactory.create(...) returns a Provider, and get() is called once inside
     * the lazy, so one MapViewModel.Factory exists. Each time one of its inner Providers is
     * called, it builds a new ExhibitorIdFilter, map state provider or ExhibitorMapsLoader.
     * quadaRixRepository, the string provider and the two formatters stay shared.
     */
    private val mapViewModelFactory: com.dravono.apps.maps.MapViewModel.Factory by lazy {
        com.dravono.apps.maps.MapPresenterProviderFactory.create(com.dravono.apps.maps.MapPresenterModuleFactory.create(
            Provider { quadaRixRepository }, Provider { locationSearchMapper },
            Provider { app.maps.ExhibitorIdFilter(app.maps.Base64Decoder()) }, Provider { stringResourceProvider },
            Provider { com.dravono.apps.maps.MapStateProviderFactory.provide(stringResourceProvider, context) }, Provider { levelTextFormatter },
            Provider { app.maps.ExhibitorMapsLoader(com.dravono.apps.core.data.ConfigFactory.newInstance(apiClient, app.event.model.ExhibitorMapper()),
                levelTextFormatter, schedulerProvider) })).get()
    }
    /**
     * The route factory follows the map's pattern: one RouteViewModel.Factory built on first read.
     * A new RouteUseCase over a new RouteRepository is made each time its third Provider is
     * called.
     */
    private val routeViewModelFactory: com.dravono.apps.maps.route.RouteViewModel.Factory by lazy {
        com.dravono.apps.maps.route.RouteFactoryProvider.create(com.dravono.apps.maps.route.RouteInteractorFactory.create(
            Provider { locationSearchMapper }, Provider { quadaRixRepository },
            Provider { app.route.RouteUseCase(app.route.RouteRepository(), schedulerProvider) })).get()
    }
    /**
     * Maps a class to a Provider that builds a new instance on every call, so only the lazy
     * services they read are shared between screens. Creating the map calls none of the Providers.
     * With mapOf a repeated key keeps only its last value, which affects SessionDetailsViewModel,
     * listed twice.
     */
    private val viewModelFactory by lazy { app.viewmodel.ViewModelFactory(mapOf(
        WelcomeViewModel::class.java to Provider<androidx.lifecycle.ViewModel> { WelcomeViewModelFactory.newInstance(authRepository) },
        com.dravono.apps.feature.login.LoginViewModel::class.java to Provider { LoginViewModelFactory.newInstance(authRepository) },
        com.dravono.apps.android.ui.main.MainViewModel::class.java to Provider {
            // MainViewModel reads four repositories. The first one created forces the
            // notification, chat, auth and contact repositories into existence if nothing has
            // built them yet.
            MainViewModelFactory.newInstance(notificationRepository, chatRepository, authRepository, contactRepository)
        },
        com.dravono.apps.core.ui.base.SimpleViewModel::class.java to Provider { com.dravono.apps.core.ui.base.SimpleViewModel() },
        com.dravono.apps.core.ui.base.filter.FilterViewModel::class.java to Provider { com.dravono.apps.core.ui.base.filter.FilterViewModel() },
        com.dravono.apps.android.ui.me.settings.SettingsViewModel::class.java to Provider {
            // SettingsViewModel gets the app config repository alongside the contact and auth
            // repositories. Like every entry here, it is built anew each time its Provider runs.
            com.dravono.apps.android.ui.me.settings.SettingsViewModel(appStateManager, contactRepository, authRepository,
                appConfigRepository, stringResourceProvider)
        },
        com.dravono.apps.android.ui.me.language.LanguageViewModel::class.java to Provider {
            com.dravono.apps.android.ui.me.language.LanguageViewModel(contactRepository, localeRepository, stringResourceProvider, context)
        },
        com.dravono.apps.feature.sessions.details.SessionDetailsViewModel::class.java to Provider {
            com.dravono.apps.feature.sessions.details.SessionDetailsViewModel()
        },
        com.dravono.apps.feature.sessions.rate.SessionRateViewModel::class.java to Provider {
            com.dravono.apps.feature.sessions.rate.SessionRateViewModel()
        },
        com.dravono.apps.feature.community.badge.BadgeViewModel::class.java to Provider {
            com.dravono.apps.feature.community.badge.BadgeViewModel(authRepository)
        },
        com.dravono.apps.feature.people.connection.ConnectionRequestViewModel::class.java to Provider {
            com.dravono.apps.feature.people.connection.ConnectionRequestViewModel(contactRepository)
        },
        com.dravono.apps.feature.myvisits.export.MyVisitsExportViewModel::class.java to Provider {
            com.dravono.apps.feature.myvisits.export.MyVisitsExportViewModel(context)
        },
        app.communities.CommunityListViewModel::class.java to Provider {
            app.communities.CommunityListViewModel(appConfigRepository, preferencesManager, coloringManager)
        },
        com.dravono.apps.feature.community.details.CommunityPresenter::class.java to Provider {
            // One CommunitySectionProvider is created per presenter and passed both to the page
            // sections generator and to the presenter factory, so both see the same sections
            // object.
            val sections = com.dravono.apps.feature.community.details.CommunitySectionProvider(base.appConfig)
            com.dravono.apps.feature.community.details.CommunityPresenterFactory.newInstance(
                com.dravono.apps.feature.community.details.CommunityPageSectionsGenerator(eventRepository,
                    com.dravono.apps.feature.community.details.CommunitySummaryGenerator(), sections,
                    com.dravono.apps.feature.community.details.CommunityEventSectionsGenerator(
                        com.dravono.apps.feature.community.details.EventItemMapper())),
                sections, appStateManager, preferencesManager,
                com.dravono.apps.feature.community.details.CommunityColoringHelper(coloringManager))
        },
        com.dravono.apps.feature.community.event.list.EventListViewModel::class.java to Provider {
            // The event list presenter shares adjustedDateFormatter, which adjusts dates through
            // the events cache and a deferred event repository.
            com.dravono.apps.feature.community.event.list.EventListPresenterFactory.newInstance(adjustedDateFormatter, dateProvider)
        },
        com.dravono.apps.feature.chat.video.VideoCallPresenter::class.java to Provider {
            // Each video call presenter gets its own ChatVideoManager and ChatVideoClient, built
            // over the shared chat and auth repositories and Gson, with a new ErrorMessageMapper.
            com.dravono.apps.feature.chat.video.VideoCallPresenter(com.dravono.apps.feature.chat.video.client.ChatVideoManager(context,
                chatRepository, ErrorMessageMapper(context), base.gson, authRepository,
                com.dravono.apps.feature.chat.video.client.ChatVideoClient(dateProvider), schedulerProvider))
        },
        // sessions list
        com.dravono.apps.feature.sessions.list.SessionListPresenter::class.java to Provider {
            // The sessions list presenter is built only from analyticsTracker. Its first creation
            // therefore builds the tracker and the tracking database object if nothing has before.
            com.dravono.apps.feature.sessions.list.FilterFactory.newInstance(analyticsTracker)
        },
        com.dravono.apps.feature.sessions.list.SessionListViewModel::class.java to Provider {
            // Every entry that needs bookmark toggling builds its own BookmarkToggleUseCase from
            // the same three shared services. The toggles are separate objects over shared state.
            com.dravono.apps.feature.sessions.list.ProgramListFactory.newInstance(context,
                app.agenda.ui.BookmarkToggleUseCase(appStateManager, sessionManager, eventRepository), dateProvider, adjustedDateFormatter)
        },
        com.dravono.apps.feature.sessions.playlist.ProgramPlaylistPresenter::class.java to Provider {
            com.dravono.apps.feature.sessions.playlist.PlaylistFactory.newInstance(dateProvider,
                app.agenda.ui.BookmarkToggleUseCase(appStateManager, sessionManager, eventRepository))
        },
        com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersViewModel::class.java to Provider {
            com.dravono.apps.feature.sessions.details.speakers.SpeakersFactory.newInstance(stringResourceProvider,
                data.people.mapper.BasicEventPersonMapper(data.people.mapper.PersonStatusConverter()))
        },
        com.dravono.apps.feature.sessions.linked.LinkedProgramListViewModel::class.java to Provider {
            com.dravono.apps.feature.sessions.linked.LinkedProgramListFactory.newInstance(
                app.agenda.ui.BookmarkToggleUseCase(appStateManager, sessionManager, eventRepository), stringResourceProvider)
        },
        com.dravono.apps.feature.sessions.details.EventState::class.java to Provider {
            com.dravono.apps.feature.sessions.details.EventState(
                app.presentation.ExhibitorBookmarkToggle(appStateManager, sessionManager, eventRepository), bravano.ExhibitorMapper())
        },
        // scan
        com.dravono.apps.feature.scan.qrcode.QrCodeViewModel::class.java to Provider {
            // The QR code view model takes context, the contact repository and the app state
            // manager. Creating it builds the contact repository if nothing has yet.
            com.dravono.apps.feature.scan.qrcode.QrCodeViewModel(context, contactRepository, appStateManager)
        },
        com.dravono.apps.feature.scan.card.edit.OcrViewModel::class.java to Provider {
            com.dravono.apps.feature.scan.card.edit.OcrViewModel(contactRepository)
        },
        com.dravono.apps.feature.scan.dialog.ScanErrorViewModel::class.java to Provider {
            com.dravono.apps.feature.scan.dialog.ScanErrorViewModel(context, authRepository)
        },
        com.dravono.apps.feature.scan.dialog.OfflineScanViewModel::class.java to Provider {
            // WorkManager.getInstance(context) returns the process-wide WorkManager, not a new one
            // per view model.
            com.dravono.apps.feature.scan.dialog.OfflineScanViewModel(context, localeRepository, androidx.work.WorkManager.getInstance(context))
        },
        com.dravono.apps.feature.scan.offline.details.OfflineScanDetailsViewModel::class.java to Provider {
            com.dravono.apps.feature.scan.offline.details.OfflineScanDetailsViewModel(localeRepository)
        },
        // exhibitor lists
        com.dravono.apps.feature.bravano.list.ExhibitorListPresenter::class.java to Provider {
            // The exhibitor list, linked exhibitors, my-visits exhibitor and EventState entries
            // each create a new ExhibitorBookmarkToggle and ExhibitorMapper on every call.
            com.dravono.apps.feature.bravano.list.ExhibitorListFactory.newInstance(stringResourceProvider, analyticsTracker,
                app.presentation.ExhibitorBookmarkToggle(appStateManager, sessionManager, eventRepository), bravano.ExhibitorMapper())
        },
        com.dravono.apps.feature.bravano.products.ExhibitorProductsPresenter::class.java to Provider {
            com.dravono.apps.feature.bravano.products.ExhibitorProductsFactory.newInstance(
                app.presentation.ProductBookmarkToggle(appStateManager, sessionManager, eventRepository),
                com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper())
        },
        com.dravono.apps.feature.bravano.program.ExhibitorProgramViewModel::class.java to Provider {
            com.dravono.apps.feature.bravano.program.ExhibitorProgramFactory.newInstance(context,
                app.agenda.ui.BookmarkToggleUseCase(appStateManager, sessionManager, eventRepository))
        },
        com.dravono.apps.feature.bravano.linked.LinkedBravanoViewModel::class.java to Provider {
            com.dravono.apps.feature.bravano.linked.LinkedBravanoFactory.newInstance(stringResourceProvider,
                app.presentation.ExhibitorBookmarkToggle(appStateManager, sessionManager, eventRepository), bravano.ExhibitorMapper())
        },
        // chat room
        com.dravono.apps.feature.chat.chatroom.channel.ChannelPresenter::class.java to Provider {
            // One chat message mapper is built per presenter and passed to the screen, the
            // interactor and the channel presenter, so all three share it. The chat account
            // communicator is the component-wide one.
            val chatMessageMapper = com.dravono.apps.feature.chat.chatroom.ChatRoomPresenterFactory.newInstance(chatAccountCommunicator, dateProvider, mapper.ChatRoomMapper())
            com.dravono.apps.feature.chat.chatroom.channel.ChannelPresenterFactory.newInstance(context, dateProvider, DateFormatter(dateProvider, context),
                com.dravono.apps.feature.chat.chatroom.ChatRoomScreenFactory.newInstance(chatMessageMapper, appStateManager, chatRepository,
                    com.dravono.apps.feature.chat.chatroom.ChatRoomInteractorFactory.newInstance(chatRepository, appStateManager, chatMessageMapper), chatAccountCommunicator),
                chatMessageMapper, chatRepository, appStateManager, appstate.EventHolder(preferencesManager),
                com.dravono.apps.feature.chat.chatroom.channel.ChannelAdapterFactory.newInstance(com.dravono.apps.feature.chat.chatroom.channel.ChannelStateFactory.newInstance()))
        },
        // people edit
        profileedit.ProfileEditPresenter::class.java to Provider { profileedit.ModelProviderFactory.newInstance(contactRepository) },
        com.dravono.apps.feature.people.person.PersonPresenter::class.java to Provider {
            // The person presenter reuses the component-wide meetingDataMapper and
            // meetingConverter. The converter goes both to the presenter factory and, through
            // ServiceFactory, to the meeting service, while the future and past rate prompt
            // resolvers are combined into one MeetingRatePromptResolver.
            com.dravono.apps.feature.people.person.PersonViewModelFactory.newInstance(
                com.dravono.apps.feature.people.person.PersonPresenterFactory.newInstance(context.resources, contactRepository, eventsCache,
                    dateProvider, sessionManager, DateFormatter(dateProvider, context), customfield.FieldMapper(),
                    com.dravono.apps.feature.people.person.PersonStateFactory.newInstance(),
                    app.meetings.rate.UserMeetingDataLoader(contactRepository, sessionManager, eventsCache, app.meetings.rate.OpenMeetingsConverter()),
                    meetingDataMapper, meetingConverter,
                    app.meetings.rate.BookedMeetingConverter(app.meetings.BookingStatusMapper(), place.PlaceTextGenerator()),
                    app.meetings.rate.MeetingRatePromptResolver(
                        app.meetings.rate.FutureMeetingsRatePromptResolver(app.meetings.rate.MeetingRateTimeValidator(dateProvider), app.meeting3.MeetingOrganizerChecker()),
                        app.meetings.rate.PastMeetingsRatePromptResolver()),
                    bravano.ExhibitorMapper(), app.imagepicker.IntentFactory()),
                appStateManager, analyticsTracker, app.agenda.ui.BookmarkToggleUseCase(appStateManager, sessionManager, eventRepository),
                contactRepository, notificationRepository, app.presentation.ExhibitorBookmarkToggle(appStateManager, sessionManager, eventRepository),
                app.meeting.booking.MeetingActions(eventRepository, appStateManager), context.resources,
                androidx.work.WorkManager.getInstance(context),
                com.dravono.apps.core.data.ServiceFactory.newInstance(apiClient, meetingConverter), meetingDataMapper)
        },
        com.dravono.apps.feature.people.connection.CommonConnectionsViewModel::class.java to Provider {
            com.dravono.apps.feature.people.connection.ConnectionPresenterFactory.newInstance(contactRepository)
        },
        // people list
        com.dravono.apps.feature.people.list.list.PeopleListPresenter::class.java to Provider {
            // A new PeopleListFactory is created per presenter and passed with the shared contact
            // repository and tracker.
            com.dravono.apps.feature.people.list.list.PeopleListPresenterFactory.newInstance(context, analyticsTracker,
                com.dravono.apps.feature.people.list.PeopleListFactory.newInstance(context), contactRepository)
        },
        com.dravono.apps.feature.people.list.list.OnlinePeopleListViewModel::class.java to Provider { com.dravono.apps.feature.people.list.list.PeopleListScreenProvider.newInstance() },
        com.dravono.apps.feature.people.list.criteria.MatchmakingCriteriaViewModel::class.java to Provider { com.dravono.apps.feature.people.list.criteria.CriteriaFactory.newInstance(contactRepository) },
        com.dravono.apps.feature.people.company.JoinCompanyViewModel::class.java to Provider { com.dravono.apps.feature.people.company.CompanyInfoFactory.newInstance(contactRepository) },
        com.dravono.apps.feature.people.company.EditCompanyViewModel::class.java to Provider { com.dravono.apps.feature.people.company.CompanyItemFactory.newInstance(contactRepository) },
        // shell tabs
        com.dravono.apps.android.ui.me.MeViewModel::class.java to Provider {
            // The me view model reads seven services. Its first creation builds the contact, app
            // config, auth and locale repositories and the state manager if none exist yet.
            com.dravono.apps.android.ui.me.MeFactory.newInstance(context, stringResourceProvider, contactRepository, appConfigRepository,
                authRepository, appStateManager, localeRepository)
        },
        com.dravono.apps.android.ui.contacts.ContactsViewModel2::class.java to Provider {
            // The contacts list factory receives Dispatchers.IO, the coroutine dispatcher for
            // blocking work, together with the event repository and a new BadgeScanEligibility.
            com.dravono.apps.android.ui.contacts.ContactsPageFactory.newInstance(preferencesManager, contactRepository, localeRepository,
                com.dravono.apps.android.ui.contacts.ContactsListFactory.newInstance(eventRepository, app.event.model.BadgeScanEligibility(),
                    kotlinx.coroutines.Dispatchers.IO), databaseRepository)
        },
        com.dravono.apps.android.ui.contacts.ContactsViewModel::class.java to Provider {
            com.dravono.apps.android.ui.contacts.ContactsRepositoryFactory.newInstance(contactRepository)
        },
        com.dravono.apps.android.ui.notification.request.connection.ConnectionRequestViewModel::class.java to Provider {
            // The connection and meeting request view models take the same notificationRepository
            // and appStateManager instances.
            com.dravono.apps.android.ui.notification.request.connection.ConnectionRequestFactory.newInstance(notificationRepository, appStateManager)
        },
        com.dravono.apps.android.ui.notification.request.meeting.MeetingRequestViewModel::class.java to Provider {
            com.dravono.apps.android.ui.notification.request.meeting.MeetingRequestFactory.newInstance(notificationRepository, appStateManager)
        },
        app.profile.ProfileViewModel::class.java to Provider { app.profile.ProfileViewModel(authRepository) },
        // chat list
        com.dravono.apps.feature.chat.list.ChatListPresenter::class.java to Provider {
            // The chat list builds its own chat message mapper with the same arguments
            // chatRoomController() uses, but does not share one with it.
            com.dravono.apps.feature.chat.list.ChatListPresenterFactory.newInstance(context.resources, chatRepository, chatAccountCommunicator,
                com.dravono.apps.feature.chat.chatroom.ChatRoomPresenterFactory.newInstance(chatAccountCommunicator, dateProvider, mapper.ChatRoomMapper()))
        },
        // register
        com.dravono.apps.feature.myvisits.exhibitor.MyVisitsExhibitorViewModel::class.java to Provider {
            com.dravono.apps.feature.myvisits.exhibitor.ExhibitorViewModelFactory.newInstance(
                app.presentation.ExhibitorBookmarkToggle(appStateManager, sessionManager, eventRepository), bravano.ExhibitorMapper())
        },
        people.VisitListViewModel::class.java to Provider {
            people.VisitListViewModel(contactRepository, data.people.mapper.BasicEventPersonMapper(data.people.mapper.PersonStatusConverter()))
        },
        com.dravono.apps.feature.myvisits.video.MyVideosViewModel::class.java to Provider {
            com.dravono.apps.feature.myvisits.video.VideoPresenterFactory.newInstance(
                app.agenda.ui.BookmarkToggleUseCase(appStateManager, sessionManager, eventRepository))
        },
        com.dravono.apps.feature.myvisits.product.ProductPresenter::class.java to Provider {
            com.dravono.apps.feature.myvisits.product.ProductPresenterFactory.newInstance(context,
                app.presentation.ProductBookmarkToggle(appStateManager, sessionManager, eventRepository))
        },
        com.dravono.apps.feature.bravano.members.ExhibitorMembersViewModel::class.java to Provider {
            com.dravono.apps.feature.bravano.members.ExhibitorMembersFactory.newInstance(
                data.people.mapper.BasicEventPersonMapper(data.people.mapper.PersonStatusConverter()))
        },
        com.dravono.apps.feature.items.list.ProductListViewModel::class.java to Provider {
            // The product list view model gets the shared coloring manager, string provider and
            // tracker, plus a new ProductBookmarkToggle and ProductMapper.
            com.dravono.apps.feature.items.list.ItemListViewModelFactory.newInstance(stringResourceProvider, coloringManager,
                app.presentation.ProductBookmarkToggle(appStateManager, sessionManager, eventRepository), analyticsTracker,
                com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper())
        },
        com.dravono.apps.feature.myvisits.meet.BookMeetingPresenter::class.java to Provider {
            com.dravono.apps.feature.myvisits.meet.BookMeetingPresenter(contactRepository)
        },
        com.dravono.apps.feature.items.details.ProductDetailsPresenter::class.java to Provider {
            // ProductSectionsBuilder is assembled from four mappers made here, with one new
            // DateFormatter inside ProductFieldsMapper. Both bookmark toggles are new per
            // presenter.
            com.dravono.apps.feature.items.details.ItemDetailsViewModelFactory.newInstance(
                com.dravono.apps.feature.items.details.ProductSectionsBuilder(com.dravono.apps.feature.items.details.ProductInfoMapper(),
                    com.dravono.apps.feature.items.details.ProductFieldsMapper(app.datetime.DateFormatter(dateProvider, context), customfield.FieldMapper()),
                    com.dravono.apps.feature.items.details.ProductBravanoMapper(bravano.ExhibitorMapper()),
                    com.dravono.apps.feature.items.details.SimilarProductsConverter(stringResourceProvider,
                        com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper())),
                appStateManager, preferencesManager, analyticsTracker,
                app.presentation.ExhibitorBookmarkToggle(appStateManager, sessionManager, eventRepository),
                app.presentation.ProductBookmarkToggle(appStateManager, sessionManager, eventRepository))
        },
        com.dravono.apps.feature.myvisits.meet.meeting.MyMeetingsListPresenter::class.java to Provider {
            val personMapper = data.people.mapper.BasicEventPersonMapper(data.people.mapper.PersonStatusConverter())
            // personMapper is created once for this presenter and passed to both
            // UserTelraRixConverter and TelraRixMapper inside HostMeetingMapper.
            com.dravono.apps.feature.myvisits.meet.meeting.MeetingPresenterFactory.newInstance(appStateManager, appConfigRepository,
                preferencesManager, app.meeting.booking.MeetingActions(eventRepository, appStateManager),
                app.meetings.HostMeetingMapper(app.meeting2.UserTelraRixConverter(app.meetings.BookingStatusMapper(), place.PlaceTextGenerator(),
                    personMapper, converter.DateTimeConverter()),
                    telrarix.TelraRixMapper(app.meetings.BookingStatusMapper(), place.PlaceTextGenerator(), personMapper,
                        data.people.mapper.BasicUserMapper(data.people.mapper.PersonStatusConverter()), converter.DateTimeConverter(),
                        bravano.ExhibitorMapper())),
                adjustedDateFormatter)
        },
        com.dravono.apps.feature.myvisits.schedule.SchedulePresenter::class.java to Provider {
            val personMapper = data.people.mapper.BasicEventPersonMapper(data.people.mapper.PersonStatusConverter())
            // Each schedule presenter builds two meeting mapper chains that share one
            // personMapper. The BookingStatusMapper, PlaceTextGenerator and DateTimeConverter
            // instances are new for each chain.
            com.dravono.apps.feature.myvisits.schedule.SchedulePresenterFactory.newInstance(dateProvider,
                app.meeting.booking.MeetingActions(eventRepository, appStateManager),
                app.agenda.ui.BookmarkToggleUseCase(appStateManager, sessionManager, eventRepository),
                app.meeting2.TelraRixMapper(app.meeting2.UserTelraRixConverter(app.meetings.BookingStatusMapper(), place.PlaceTextGenerator(),
                    personMapper, converter.DateTimeConverter())),
                telrarix.MeetingBookedConverter(telrarix.TelraRixMapper(app.meetings.BookingStatusMapper(), place.PlaceTextGenerator(),
                    personMapper, data.people.mapper.BasicUserMapper(data.people.mapper.PersonStatusConverter()), converter.DateTimeConverter(),
                    bravano.ExhibitorMapper())),
                context)
        },
        com.dravono.apps.feature.items.list.RecommendationsListViewModel::class.java to Provider {
            com.dravono.apps.feature.items.list.RecommendationsListViewModel(
                app.presentation.ProductBookmarkToggle(appStateManager, sessionManager, eventRepository),
                com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper())
        },
        // shell notifications
        com.dravono.apps.android.ui.notification.NotificationListViewModel::class.java to Provider {
            // activityNotificationMapper() is called once per view model, so each notification
            // list gets its own mapper chain.
            com.dravono.apps.android.ui.notification.NotificationAdapterFactory.newInstance(context.resources, eventsCache, notificationRepository,
                activityNotificationMapper())
        },
        // me, scan, maps
        com.dravono.apps.android.ui.scan.offline.OfflineScanListViewModel::class.java to Provider {
            com.dravono.apps.android.ui.scan.offline.OfflineScanFactory.newInstance(context, localeRepository, contactRepository)
        },
        // exhibitors
        com.dravono.apps.feature.bravano.details.ExhibitorDetailsViewModel::class.java to Provider {
            // productMapper, slotConverter and personMapper are created once per exhibitor details
            // view model and reused by several converters inside AggregateFactory. slotConverter
            // also goes straight to ExhibitorDetailsFactory. The RtmExhibitorRepository below gets
            // a new action sender over the shared rtmHandle service and state provider.
            val productMapper = com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper()
            val slotConverter = app.exhibitor.convert.HelperFactory.newInstance(converter.DateTimeConverter())
            val personMapper = data.people.mapper.BasicEventPersonMapper(data.people.mapper.PersonStatusConverter())
            com.dravono.apps.feature.bravano.details.ExhibitorDetailsFactory.newInstance(
                app.presentation.ProductBookmarkToggle(appStateManager, sessionManager, eventRepository),
                app.agenda.ui.BookmarkToggleUseCase(appStateManager, sessionManager, eventRepository),
                app.meeting.booking.MeetingActions(eventRepository, appStateManager), appStateManager, analyticsTracker,
                app.presentation.ExhibitorBookmarkToggle(appStateManager, sessionManager, eventRepository),
                app.exhibitor.convert.AggregateFactory.newInstance(
                    app.exhibitor.convert.ProductAdapterFactory.newInstance(productMapper),
                    app.exhibitor.convert.ManagerFactory.newInstance(stringResourceProvider, app.imagepicker.IntentFactory(), app.imagepicker.AddressFormatter()),
                    app.exhibitor.convert.ProviderWrapperFactory.newInstance(customfield.FieldMapper()),
                    app.exhibitor.convert.ServiceHolderFactory.newInstance(),
                    app.exhibitor.convert.StoreFactory.newInstance(customfield.FieldMapper()),
                    app.exhibitor.convert.ControllerFactory.newInstance(bravano.ExhibitorMapper(), stringResourceProvider),
                    app.exhibitor.convert.CoordinatorFactory.newInstance(telrarix.MeetingMapper(telrarix.TelraRixMapper(app.meetings.BookingStatusMapper(),
                        place.PlaceTextGenerator(), personMapper, data.people.mapper.BasicUserMapper(data.people.mapper.PersonStatusConverter()),
                        converter.DateTimeConverter(), bravano.ExhibitorMapper())), slotConverter),
                    app.exhibitor.convert.UseCaseFactory.newInstance(personMapper),
                    app.exhibitor.convert.DefaultsFactory.newInstance(),
                    app.exhibitor.convert.ViewHolderFactory.newInstance(productMapper),
                    app.exhibitor.convert.AdapterStateFactory.newInstance(),
                    app.exhibitor.convert.WrapperFactory.newInstance(app.exhibitor.convert.ConfigFactory.newInstance()),
                    app.exhibitor.convert.SessionHandlerFactory.newInstance(sessionManager,
                        app.exhibitor.convert.MapperFactory.newInstance(app.presentation.VideoSourceMapper(preferencesManager)),
                        com.dravono.apps.feature.bravano.details.ExhibitorMapViewGenerator())),
                analyticsTracker,
                app.callback.RtmExhibitorRepository(com.dravono.apps.socket.SocketServiceFactory.provide(
                    com.dravono.apps.socket.service.RtmActionSender(rtmHandle.service, com.dravono.apps.socket.service.UuidGenerator()),
                    rtmHandle.stateProvider, schedulerProvider)),
                slotConverter)
        },
        com.dravono.apps.android.ui.conversation.list.ConversationsViewModel::class.java to Provider {
            com.dravono.apps.android.ui.conversation.list.ConversationListFactory.newInstance(chatRepository, stringResourceProvider)
        },
        // chat
        com.dravono.apps.feature.chat.form.ChatFormFragment::class.java to Provider {
            // This key is a fragment class. Its Provider builds a form delegate from providers of
            // the resources and the date provider, calling get() once per request.
            com.dravono.apps.feature.chat.form.ChatFormDelegateFactory.create(com.dravono.apps.feature.chat.form.ChatFormFactory.create(
                Provider { context.resources }, Provider { dateProvider })).get()
        },
        // chat room
        com.dravono.apps.feature.chat.chatroom.question.QuestionPresenter::class.java to Provider {
            // chatRoomController() builds a new controller per call, so the question presenter and
            // the chat detail view model each get their own.
            com.dravono.apps.feature.chat.chatroom.question.QuestionPresenterFactory.newInstance(context, chatRoomController(), dateProvider)
        },
        com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailViewModel::class.java to Provider {
            // Live chat details get a new controller, a new BookmarkToggleUseCase and the shared
            // event repository, both inside the toggle and directly.
            com.dravono.apps.feature.chat.chatroom.detail.live.LiveChatDetailsFactory.newInstance(chatRepository, chatRoomController(),
                app.agenda.ui.BookmarkToggleUseCase(appStateManager, sessionManager, eventRepository), eventRepository)
        },
        com.dravono.apps.feature.chat.chatroom.detail.group.GroupChatDetailsViewModel::class.java to Provider {
            com.dravono.apps.feature.chat.chatroom.detail.group.GroupChatDetailsPresenterFactory.newInstance(chatRepository, chatAccountCommunicator)
        },
        // community: the event page
        com.dravono.apps.feature.community.event.details.EventDetailsViewModel::class.java to Provider {
            // The event details view model wraps a presenter made with the shared preferences and
            // coloring managers and a new state factory.
            com.dravono.apps.feature.community.event.details.EventDetailsViewModelFactory.newInstance(analyticsTracker,
                com.dravono.apps.feature.community.event.details.EventDetailsPresenterFactory.newInstance(preferencesManager, coloringManager,
                    com.dravono.apps.feature.community.event.details.EventDetailsStateFactory.newInstance()),
                bravano.ExhibitorMapper(), app.event.model.BadgeScanEligibility())
        },
        // sessions
        com.dravono.apps.feature.sessions.details.SessionDetailsViewModel::class.java to Provider {
            // SessionDetailsViewModel is already a key above with a no-argument constructor. mapOf
            // keeps the later value, so this Provider is the one in the map. Two
            // VideoStreamGenerator objects are built, one for BaseViewModelFragment and one for
            // the mapper itself.
            com.dravono.apps.feature.sessions.details.SessionDetailsViewModel(com.dravono.apps.feature.sessions.details.SessionDetailsMapper(
                context, dateProvider, coloringManager, com.dravono.apps.feature.sessions.details.BaseViewModelFragment(
                    com.dravono.apps.feature.sessions.details.VideoStreamGenerator(app.presentation.VideoSourceMapper(preferencesManager)), dateProvider),
                com.dravono.apps.feature.sessions.details.VideoStreamGenerator(app.presentation.VideoSourceMapper(preferencesManager)),
                customfield.FieldMapper(), bravano.ExhibitorMapper()),
                app.agenda.ui.BookmarkToggleUseCase(appStateManager, sessionManager, eventRepository),
                app.presentation.ExhibitorBookmarkToggle(appStateManager, sessionManager, eventRepository))
        },
        // people
        com.dravono.apps.feature.people.mask.EventActionsViewModel::class.java to Provider { com.dravono.apps.feature.people.mask.MaskFactory.newInstance(appStateManager) },
    )) }
    /**
     * Only MainActivity's entry reads appUpdateManager.
     */
    private val appUpdateManager by lazy { update.AppUpdateManager() }
    /**
     * The tracker writes through eventDatabaseStore, so its first read builds the tracking
     * database object. authRepository, many presenters, two fragment kinds and inject all read
     * this one instance.
     */
    private val analyticsTracker by lazy { EventTrackerFactory.newInstance(eventDatabaseStore, base.gson) }
    /**
     * The date adjuster holds eventRepository through DoubleCheck.lazy, so building this formatter
     * does not build the event repository. The repository is read on the adjuster's first get()
     * and reused after that.
     */
    private val adjustedDateFormatter by lazy {
        AdjustedDateFormatter(DateFormatter(dateProvider, context),
            EventDateAdjuster(eventsCache, preferencesManager, dagger.internal.DoubleCheck.lazy(Provider { eventRepository })))
    }
    private val stringResourceProvider by lazy { StringResourceProvider(context.resources) }
    // The application context has the platform's default theme; the default colours come from the app's.
    private val coloringManager by lazy {
        // The coloring manager is shared by every screen through injectBase and injectFragment, by
        // every ImagePicker and by several presenters. It reads colours from the app config
        // repository and preferences.
        ColoringManager(android.view.ContextThemeWrapper(context, com.dravono.apps.android.gulfood.R.style.AppTheme),
            appConfigRepository, preferencesManager)
    }
    /**
     * One AppIntentFactory is the navigator handed to every activity and fragment entry that takes
     * one.
     */
    private val navigator by lazy { AppIntentFactory() }
    /**
     * configInitializer goes to SplashActivity as dataPreloader and to MainActivity through
     * injectPresenter.
     */
    private val configInitializer by lazy { ConfigInitializer(appConfigRepository) }
    /**
     * One ViewModelInjector goes to injectBase, to the BaseStateFragment branch of injectFragment
     * and to every sheet that calls injectViewModel.
     */
    private val viewModelInjector by lazy {
        ViewModelInjector(sessionManager, eventRepository, ErrorMessageMapper(context), schedulerProvider)
    }
    /**
     * The temp file manager is shared by the application object, every ImagePicker and
     * GeneralInfoEditFragment's delegate.
     */
    private val tempFileManager by lazy { TempFileManager(context, TempFileCreator(), dateProvider) }
    /**
     * Each worker factory gets contactRepository through a Provider. Building workerFactory, as
     * inject does, therefore does not build the contact repository or the data layer behind it.
     */
    private val workerFactory by lazy {
        MapWorkerFactory(mapOf<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>(
            ScanWorker::class.java to Provider { ScanWorker.ScanWorkerFactory(Provider { contactRepository }, schedulerProvider) },
            ContactInfoWorker::class.java to Provider { ContactInfoWorker.ContactInfoWorkerFactory(Provider { contactRepository }, schedulerProvider) },
        ))
    }

    /** Screen class to the factory of its injector. */
    private val screens: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        screen(SplashActivity::class.java, SplashActivitySubcomponent.Builder { SplashActivitySubcomponent {
            // Every activity entry first calls injectBase and only then sets its own fields. The
            // splash screen receives the shared preferences manager and configInitializer.
            injectBase(it)
            it.preferencesManager = preferencesManager
            it.dataPreloader = configInitializer
        } }),
        screen(WelcomeActivity::class.java, WelcomeActivitySubcomponent.Builder { WelcomeActivitySubcomponent {
            injectBase(it)
            // The welcome and login activities get the shared navigator through their Injector
            // helpers; login also receives base.gson.
            WelcomeActivityInjector.injectSessionStore(it, navigator)
        } }),
        screen(LoginWebViewActivity::class.java, LoginWebViewActivitySubcomponent.Builder { LoginWebViewActivitySubcomponent {
            injectBase(it)
            LoginWebViewActivityInjector.injectSessionStore(it, navigator)
            LoginWebViewActivityInjector.injectGson(it, base.gson)
        } }),
        screen(TermsAndConditionsActivity::class.java, TermsAndConditionsActivitySubcomponent.Builder { TermsAndConditionsActivitySubcomponent {
            injectBase(it)
            // The factory is an anonymous object whose create() builds a new TermsViewModel on
            // each call over the shared contact repository and string provider.
            it.termsAndConditionsViewModelFactory = object : TermsViewModel.TermsViewModelFactory {
                override fun create() = TermsViewModel(contactRepository, stringResourceProvider)
            }
        } }),
        screen(MainActivity::class.java, MainActivitySubcomponent.Builder { MainActivitySubcomponent {
            injectBase(it)
            // The main activity receives configInitializer, appUpdateManager, the shared
            // maskedPersonHolder and the scheduler set through four MainActivityInjector calls.
            MainActivityInjector.injectPresenter(it, configInitializer)
            MainActivityInjector.injectNavigator(it, appUpdateManager)
            MainActivityInjector.injectFeatureProvider(it, maskedPersonHolder)
            MainActivityInjector.injectTracker(it, schedulerProvider)
        } }),
    )

    /**
     * Only ProgramCarouselActivity reads sessionCommunicator, so it is built on that activity's
     * first injection.
     */
    private val sessionCommunicator by lazy { com.dravono.apps.feature.sessions.details.Communicator() }
    /**
     * One helper is shared by the video activity registered below and ParticipantsDialogFragment,
     * which both receive it as communicator.
     */
    private val participantsCommunicator by lazy { com.dravono.apps.feature.chat.video.VideoChatHelperFactory.newInstance() }

    // chat room: one account for the chat screens, one communicator for a chat room activity's pages
    private val chatAccountCommunicator by lazy { com.dravono.apps.feature.chat.ChatSessionFactory.newInstance(authRepository, chatRepository) }
    /**
     * The map holds its activity keys weakly, so an entry can go once its activity is no longer
     * strongly reachable. In the channel, participants, chat room and question entries, getOrPut
     * creates a ChatRoomState on first use and returns the same one for later fragments of that
     * activity.
     */
    private val chatCommunicators = java.util.WeakHashMap<android.app.Activity, com.dravono.apps.feature.chat.chatroom.ChatCommunicator>()
    // people edit
    private val profileCommunicator by lazy { profileedit.ProfileDataFactory.createProfileData() }
    /**
     * One holder is shared by MainActivity and the community, event list, person, me, event and
     * mask fragments. A value set through any of them is what the others read.
     */
    private val maskedPersonHolder by lazy { PersonFactory.newInstance() }
    /**
     * meetingConverter is shared by the person presenter, its meeting service and
     * meetingRepository. It builds two new DateTimeConverter objects of its own, separate from
     * userMeetingsConverter's.
     */
    private val meetingConverter by lazy {
        app.meeting3.MeetingConverter(converter.DateTimeConverter(),
            app.meeting3.MeetingParticipantConverter(app.event.model.ExhibitorMapper(), app.event.model.PersonMapper(),
                app.meeting3.ParticipantStatusConverter()),
            app.meeting3.RoundtableDataConverter(converter.DateTimeConverter()), app.meeting3.MeetingStatusConverter())
    }
    /**
     * meetingDataMapper reaches the person presenter chain twice: once inside
     * PersonPresenterFactory's arguments and once as PersonViewModelFactory's last argument.
     */
    private val meetingDataMapper by lazy {
        com.dravono.apps.feature.people.person.PersonProviderFactory.newInstance(place.PlaceTextGenerator(), app.meeting3.MeetingOrganizerChecker(),
            app.meetings.rate.MeetingRateTimeValidator(dateProvider), com.dravono.apps.feature.people.person.PersonModelFactory.newInstance())
    }
    /**
     * This is a function, not a property, so each call builds a new ImagePicker. BioEditFragment
     * and CustomFieldsEditFragment therefore get separate pickers over the shared coloring and
     * temp file managers.
     */
    private fun imagePicker() = app.imagepicker.ImagePicker(context, files.UriGenerator(), coloringManager, tempFileManager)

    // shell tabs: the contacts list and its sort page share the sort mode
    private val sortModeManager by lazy { com.dravono.apps.android.ui.contacts.ContactsPresenterFactory.newInstance(preferencesManager) }
    // meetings: the meeting page's view model, built for the meeting id it opens
    private val meetingRepository by lazy { com.dravono.apps.core.data.MeetingRepository(apiClient, meetingConverter) }
    /**
     * Built on first read, which happens when the later MeetingFragment entry injects. The final
     * get() takes one factory from the returned Provider. meetingRepository is shared by the
     * repository Provider and both use cases.
     */
    private val meetingViewModelFactory by lazy {
        // The Provider lambda captures one TimeStatusChecker, so every MeetingItemFactory it
        // builds shares that checker between TimeStatusGenerator and MeetingStatusResolver.
        val timeStatusChecker = app.meeting.TimeStatusChecker(dateProvider)
        com.dravono.apps.feature.meetings.MeetingFactoryProvider.provide(com.dravono.apps.feature.meetings.MeetingSessionFactory.create(
            Provider { meetingRepository }, Provider { di.model.ReminderScheduler(dateProvider, schedulerProvider) },
            Provider { app.meeting.MeetingItemFactory(adjustedDateFormatter,
                app.meeting.CancelAndTimeStatusGenerator(app.meeting.TimeStatusGenerator(dateProvider, timeStatusChecker)),
                app.meeting.MeetingTitleGenerator(authRepository, stringResourceProvider),
                app.meeting.MeetingLocationGenerator(place.PlaceTextGenerator()),
                app.meeting.MeetingParticipantGenerator(app.meeting.ParticipantStatusMapper(), authRepository),
                app.meeting.MeetingStatusResolver(timeStatusChecker), app.meeting.MeValidator(authRepository), app.meeting.UserStatusGenerator()) },
            Provider { app.meeting.ParticipantStatusMapper() },
            Provider { di.model.JoinMeetingUseCase(schedulerProvider, meetingRepository) },
            Provider { di.model.ParticipantStatusUpdater(schedulerProvider, meetingRepository) })).get()
    }
    /** Fragments and services: the members of their base class, then their own. */
    private val components: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        screen(com.dravono.apps.feature.login.welcome.WelcomeSlideFragment::class.java, app.inject.WelcomeFragmentSubcomponent.Builder { app.inject.WelcomeFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.core.ui.base.SimpleBaseFragment::class.java, app.inject.BaseFragmentSubcomponent.Builder { app.inject.BaseFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.android.ui.me.settings.SettingsFragment::class.java, app.inject.SettingsFragmentSubcomponent.Builder { app.inject.SettingsFragmentSubcomponent {
            // Fragment entries follow the activity pattern: injectFragment sets the base-class
            // members, then the entry sets its own fields.
            injectFragment(it)
            it.preferencesManager = preferencesManager
        } }),
        screen(com.dravono.apps.android.ui.me.language.LanguageFragment::class.java, app.inject.LanguageFragmentSubcomponent.Builder { app.inject.LanguageFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.sessions.details.ProgramCarouselFragment::class.java, app.inject.ProgramCarouselFragmentSubcomponent.Builder { app.inject.ProgramCarouselFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.sessions.details.SessionDetailsFragment::class.java, app.inject.SessionDetailsFragmentSubcomponent.Builder { app.inject.SessionDetailsFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.sessions.rate.SessionRateFragment::class.java, app.inject.SessionRateFragmentSubcomponent.Builder { app.inject.SessionRateFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.android.ui.notification.activity.RateSessionDialogFragment::class.java, app.inject.NotificationActivityFragmentSubcomponent.Builder { app.inject.NotificationActivityFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.community.badge.BadgeDialogFragment::class.java, app.inject.BadgeFragmentSubcomponent.Builder { app.inject.BadgeFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.core.ui.base.filter.FilterFragment::class.java, app.inject.FilterFragmentSubcomponent.Builder { app.inject.FilterFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuFragment::class.java, app.inject.BottomSheetDialogSubcomponent.Builder { app.inject.BottomSheetDialogSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.core.ui.base.bottomsheet.BindingBottomSheetMenuFragment::class.java, app.inject.BottomSheetOptionsSubcomponent.Builder { app.inject.BottomSheetOptionsSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment::class.java, app.inject.DialogFragmentSubcomponent.Builder { app.inject.DialogFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.core.ui.utils.fragment.CarouselDialogFragment::class.java, app.inject.UtilityFragmentSubcomponent.Builder { app.inject.UtilityFragmentSubcomponent { injectFragment(it) } }),
        screen(app.fragments.ImageOverlayFragment::class.java, app.inject.ImageOverlayFragmentSubcomponent.Builder { app.inject.ImageOverlayFragmentSubcomponent { injectFragment(it) } }),
        screen(app.fragments.ActionDialogFragment::class.java, app.inject.ActionDialogFragmentSubcomponent.Builder { app.inject.ActionDialogFragmentSubcomponent {
            injectFragment(it)
            it.navigator = navigator
            it.config = base.appConfig
        } }),
        screen(com.dravono.apps.core.ui.web.web.WebFragment::class.java, app.inject.WebFragmentSubcomponent.Builder { app.inject.WebFragmentSubcomponent {
            injectFragment(it)
            // WebFragment's own members, the app config and the navigator, are set by its injector
            // helper after the base ones.
            com.dravono.apps.core.ui.web.web.WebFragmentInjector.injectMembers(it, base.appConfig, navigator)
        } }),
        screen(com.dravono.apps.feature.chat.chatroom.ReactionsDialogFragment::class.java, app.inject.ChatRoomScreenSubcomponent.Builder { app.inject.ChatRoomScreenSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.chat.chatroom.detail.group.GroupChatDetailsFragment::class.java, app.inject.GroupChatDetailsFragmentSubcomponent.Builder { app.inject.GroupChatDetailsFragmentSubcomponent {
            injectFragment(it)
            it.navigator = navigator
        } }),
        screen(app.chat.video.ChatVideoFragment::class.java, app.inject.ChatVideoFragmentSubcomponent.Builder { app.inject.ChatVideoFragmentSubcomponent { injectFragment(it) } }),
        screen(app.chat.video.RoundtableRendererFragment::class.java, app.inject.RoundtableRendererFragmentSubcomponent.Builder { app.inject.RoundtableRendererFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.chat.video.ParticipantsDialogFragment::class.java, app.inject.VideoChatFragmentSubcomponent.Builder { app.inject.VideoChatFragmentSubcomponent {
            injectFragment(it)
            it.communicator = participantsCommunicator
        } }),
        screen(com.dravono.apps.feature.people.connection.ConnectionRequestFragment::class.java, app.inject.ConnectionRequestFragmentSubcomponent.Builder { app.inject.ConnectionRequestFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.people.PeopleCarouselFragment::class.java, app.inject.PeopleCarouselFragmentSubcomponent.Builder { app.inject.PeopleCarouselFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.myvisits.export.MyVisitsExportFragment::class.java, app.inject.ExportFragmentSubcomponent.Builder { app.inject.ExportFragmentSubcomponent {
            injectFragment(it)
            // SettingsHolder is created new for each fragment instance. mapOf keeps the later
            // MyVisitsExportFragment entry in this map, which repeats this exporter and also calls
            // injectViewModel.
            com.dravono.apps.feature.myvisits.export.ExportFragmentInjector.injectExporter(it, downloads.SettingsHolder(context))
        } }),
        screen(com.dravono.apps.feature.community.list.CommunityListFragment::class.java, app.inject.CommunityListFragmentSubcomponent.Builder { app.inject.CommunityListFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.community.details.CommunityFragment::class.java, app.inject.CommunityFragmentSubcomponent.Builder { app.inject.CommunityFragmentSubcomponent {
            injectFragment(it)
            // The community fragment, like the event list below, gets the shared
            // maskedPersonHolder through its members injector.
            com.dravono.apps.feature.community.details.CommunityFragmentMembersInjector.injectPerson(it, maskedPersonHolder)
        } }),
        screen(com.dravono.apps.feature.community.event.list.EventListFragment::class.java, app.inject.EventListFragmentSubcomponent.Builder { app.inject.EventListFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.community.event.list.EventListFragmentMembersInjector.injectPerson(it, maskedPersonHolder)
        } }),
        screen(com.dravono.apps.android.notification.FirebaseService::class.java, app.inject.FirebaseServiceSubcomponent.Builder { app.inject.FirebaseServiceSubcomponent {
            // The Firebase service is not a fragment, so injectFragment is not called. It receives
            // only the shared push notification manager.
            it.notificationManager = pushNotificationManager
        } }),
        // chat room
        screen(com.dravono.apps.feature.chat.chatroom.channel.ChannelFragment::class.java, app.inject.ChannelFragmentSubcomponent.Builder { app.inject.ChannelFragmentSubcomponent {
            injectFragment(it)
            // requireActivity() throws IllegalStateException when the fragment is not attached, so
            // this entry must run after attachment. Keying on the activity makes the chat pages of
            // one activity share one ChatRoomState.
            com.dravono.apps.feature.chat.chatroom.channel.ChannelFragmentInjector.setChatRoom(it,
                chatCommunicators.getOrPut(it.requireActivity()) { com.dravono.apps.feature.chat.chatroom.ChatRoomStateFactory.newInstance() })
            com.dravono.apps.feature.chat.chatroom.channel.ChannelFragmentInjector.setChannelViewModel(it, downloads.SettingsHolder(context))
            // ImagePicker is built inline with the same arguments imagePicker() uses, so the
            // channel gets a picker of its own.
            com.dravono.apps.feature.chat.chatroom.channel.ChannelFragmentInjector.setChannelNavigator(it,
                app.imagepicker.ImagePicker(context, files.UriGenerator(), coloringManager, tempFileManager))
            com.dravono.apps.feature.chat.chatroom.channel.ChannelFragmentInjector.setChannelMessageHandler(it, navigator)
        } }),
        // sessions list
        screen(com.dravono.apps.feature.sessions.list.ProgramFilterFragment::class.java, app.inject.ProgramFilterFragmentSubcomponent.Builder { app.inject.ProgramFilterFragmentSubcomponent {
            // A fresh FilterCommunicator is stored on the filter fragment before its base members
            // are set. SessionListFragment, its child, reads it as host.filterCommunicator, so
            // this entry must have run for the parent before the child is injected.
            it.filterCommunicator = com.dravono.apps.core.ui.base.filter.FilterCommunicator()
            injectFragment(it)
            com.dravono.apps.feature.sessions.list.ProgramFilterFragmentInjector.injectFilter(it, dateProvider)
            com.dravono.apps.feature.sessions.list.ProgramFilterFragmentInjector.injectPresenter(it, navigator)
            com.dravono.apps.feature.sessions.list.ProgramFilterFragmentInjector.injectCallbacks(it, com.dravono.apps.feature.sessions.list.SessionListFactory.newInstance())
        } }),
        screen(com.dravono.apps.feature.sessions.list.SessionListFragment::class.java, app.inject.SessionsListFragmentSubcomponent.Builder { app.inject.SessionsListFragmentSubcomponent {
            // requireParentFragment() throws if there is no parent, and the cast throws if the
            // parent is not a ProgramFilterFragment. The list can therefore be injected only as
            // that fragment's child.
            val host = it.requireParentFragment() as com.dravono.apps.feature.sessions.list.ProgramFilterFragment
            injectFragment(it)
            com.dravono.apps.feature.sessions.list.ProgramListFragmentInjector.injectFilter(it, host.filterCommunicator)
            // programCommunicator is read from the same parent; this entry does not set it.
            com.dravono.apps.feature.sessions.list.ProgramListFragmentInjector.injectCallbacks(it, host.programCommunicator)
        } }),
        screen(com.dravono.apps.feature.sessions.playlist.ProgramPlaylistFragment::class.java, app.inject.ProgramPlaylistFragmentSubcomponent.Builder { app.inject.ProgramPlaylistFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersFragment::class.java, app.inject.ProgramSpeakersFragmentSubcomponent.Builder { app.inject.ProgramSpeakersFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersFragmentInjector.injectPresenter(it, navigator)
        } }),
        screen(com.dravono.apps.feature.sessions.linked.LinkedProgramListFragment::class.java, app.inject.LinkedProgramListFragmentSubcomponent.Builder { app.inject.LinkedProgramListFragmentSubcomponent {
            injectFragment(it)
            // Each linked program list gets its own FilterCommunicator, not one from a parent.
            com.dravono.apps.feature.sessions.linked.LinkedProgramListFragmentInjector.injectFilter(it, com.dravono.apps.core.ui.base.filter.FilterCommunicator())
        } }),
        screen(com.dravono.apps.feature.sessions.details.ProgramLinkedBravanoFragment::class.java, app.inject.ProgramLinkedBravanoFragmentSubcomponent.Builder { app.inject.ProgramLinkedBravanoFragmentSubcomponent {
            injectFragment(it)
            it.navigator = navigator
        } }),
        screen(com.dravono.apps.feature.sessions.details.LiveDiscussionFragment::class.java, app.inject.LiveDiscussionFragmentSubcomponent.Builder { app.inject.LiveDiscussionFragmentSubcomponent { injectFragment(it) } }),
        // scan
        screen(com.dravono.apps.feature.scan.base.ScanSwitcherFragment::class.java, app.inject.ScanSwitcherFragmentSubcomponent.Builder { app.inject.ScanSwitcherFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.scan.qrcode.QrCodeFragment::class.java, app.inject.QrCodeScanFragmentSubcomponent.Builder { app.inject.QrCodeScanFragmentSubcomponent {
            injectFragment(it)
            it.navigator = navigator
            it.preferenceManager = preferencesManager
        } }),
        screen(com.dravono.apps.feature.scan.card.CardScanFragment::class.java, app.inject.ScanCardFragmentSubcomponent.Builder { app.inject.ScanCardFragmentSubcomponent {
            injectFragment(it)
            // The QR code and card scan fragments both get the shared preferencesManager; the card
            // fragment also gets a new DateFormatter.
            it.simpleDateFormatter = DateFormatter(dateProvider, context)
            it.preferenceManager = preferencesManager
        } }),
        screen(com.dravono.apps.feature.scan.card.crop.CropCardFragment::class.java, app.inject.CropCardFragmentSubcomponent.Builder { app.inject.CropCardFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.scan.card.edit.OCRFragment::class.java, app.inject.OcrFragmentSubcomponent.Builder { app.inject.OcrFragmentSubcomponent {
            injectFragment(it)
            it.navigator = navigator
            // The OCR fragment, the offline scan dialog and ScanActivity share one
            // scanCommunicator, so whatever one passes through it is visible to the others.
            it.communicator = scanCommunicator
        } }),
        screen(com.dravono.apps.feature.scan.dialog.ScanErrorFragment::class.java, app.inject.ScanErrorFragmentSubcomponent.Builder { app.inject.ScanErrorFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.scan.dialog.OfflineScanDialogFragment::class.java, app.inject.OfflineScanDialogFragmentSubcomponent.Builder { app.inject.OfflineScanDialogFragmentSubcomponent {
            injectFragment(it)
            it.scanBase = scanCommunicator
        } }),
        screen(com.dravono.apps.feature.scan.offline.details.OfflineScanDetailsFragment::class.java, app.inject.OfflineScanDetailsScreenSubcomponent.Builder { app.inject.OfflineScanDetailsScreenSubcomponent {
            injectFragment(it)
            it.navigator = navigator
        } }),
        screen(com.dravono.apps.feature.scan.offline.details.ScansCarouselFragment::class.java, app.inject.ScansCarouselFragmentSubcomponent.Builder { app.inject.ScansCarouselFragmentSubcomponent { injectFragment(it) } }),
        // maps
        screen(com.dravono.apps.maps.route.DirectionsPickerFragment::class.java, app.inject.RouteFragmentSubcomponent.Builder { app.inject.RouteFragmentSubcomponent {
            injectFragment(it)
            // The directions picker receives the component-wide routeViewModelFactory; its first
            // read here builds it.
            com.dravono.apps.maps.route.RouteActivityInjector.injectRouteFactory(it, routeViewModelFactory)
        } }),
        // exhibitor lists
        screen(com.dravono.apps.feature.bravano.list.BravanoFragment::class.java, app.inject.BravanoFragmentSubcomponent.Builder { app.inject.BravanoFragmentSubcomponent {
            injectFragment(it)
            // Unlike ProgramFilterFragment and PeopleFragment, this fragment gets its
            // FilterCommunicator after the base members are set.
            it.filterCommunicator = com.dravono.apps.core.ui.base.filter.FilterCommunicator()
        } }),
        screen(com.dravono.apps.feature.bravano.list.BravanoListFragment::class.java, app.inject.BravanoListScreenSubcomponent.Builder { app.inject.BravanoListScreenSubcomponent {
            injectFragment(it)
            // The exhibitor list takes the filterCommunicator of its parent, which must be a
            // FilterBottomSheetFragment with that field already set. requireParentFragment() or
            // the cast throws otherwise.
            com.dravono.apps.feature.bravano.list.ExhibitorListFragmentInjector.injectFilter(it,
                (it.requireParentFragment() as com.dravono.apps.core.ui.base.filter.FilterBottomSheetFragment<*, *>).filterCommunicator)
        } }),
        screen(com.dravono.apps.feature.bravano.products.ExhibitorProductsFragment::class.java, app.inject.ExhibitorProductsFragmentSubcomponent.Builder { app.inject.ExhibitorProductsFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.bravano.products.ExhibitorProductsFragmentInjector.injectNavigator(it, navigator)
            // Exhibitor products get a private FilterCommunicator instead of a parent's.
            com.dravono.apps.feature.bravano.products.ExhibitorProductsFragmentInjector.injectFilter(it, com.dravono.apps.core.ui.base.filter.FilterCommunicator())
        } }),
        screen(com.dravono.apps.feature.bravano.program.ExhibitorProgramFragment::class.java, app.inject.ExhibitorProgramFragmentSubcomponent.Builder { app.inject.ExhibitorProgramFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.bravano.program.ExhibitorProgramFragmentInjector.injectNavigator(it, navigator)
        } }),
        screen(com.dravono.apps.feature.bravano.linked.LinkedBravanoListFragment::class.java, app.inject.LinkedBravanoListFragmentSubcomponent.Builder { app.inject.LinkedBravanoListFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.bravano.linked.LinkedBravanoFragmentInjector.injectFilter(it, com.dravono.apps.core.ui.base.filter.FilterCommunicator())
        } }),
        // people edit
        screen(com.dravono.apps.feature.people.person.PersonFragment::class.java, app.inject.PersonFragmentSubcomponent.Builder { app.inject.PersonFragmentSubcomponent {
            injectFragment(it)
            // The person fragment gets a new SettingsHolder, the shared maskedPersonHolder and the
            // navigator.
            com.dravono.apps.feature.people.person.PersonFragmentInjector.injectSettings(it, downloads.SettingsHolder(context))
            com.dravono.apps.feature.people.person.PersonFragmentInjector.injectPerson(it, maskedPersonHolder)
            com.dravono.apps.feature.people.person.PersonFragmentInjector.injectFilter(it, navigator)
        } }),
        screen(com.dravono.apps.feature.people.edit.fragment.GeneralInfoEditFragment::class.java, app.inject.EditPhotoFragmentSubcomponent.Builder { app.inject.EditPhotoFragmentSubcomponent {
            injectFragment(it)
            // All five profile edit fragments receive the profileCommunicator that
            // EditProfileActivity gets as its data source, so the activity and its pages work on
            // one shared object.
            com.dravono.apps.feature.people.edit.fragment.AddressEditFragmentInjector.injectPresenter(it, profileCommunicator)
            com.dravono.apps.feature.people.edit.fragment.AddressEditFragmentInjector.injectDelegate(it, tempFileManager)
            com.dravono.apps.feature.people.edit.fragment.AddressEditFragmentInjector.injectLoader(it, files.UriGenerator())
        } }),
        screen(com.dravono.apps.feature.people.edit.fragment.BioEditFragment::class.java, app.inject.EditFragmentSubcomponent.Builder { app.inject.EditFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.people.edit.fragment.ContactEditFragmentInjector.injectPresenter(it, profileCommunicator)
            com.dravono.apps.feature.people.edit.fragment.ContactEditFragmentInjector.injectFormatter(it, ErrorMessageMapper(context))
            // imagePicker() runs once per injected fragment, giving each fragment a new picker.
            com.dravono.apps.feature.people.edit.fragment.ContactEditFragmentInjector.injectValidator(it, imagePicker())
        } }),
        screen(com.dravono.apps.feature.people.edit.fragment.CustomFieldsEditFragment::class.java, app.inject.EditDetailsFragmentSubcomponent.Builder { app.inject.EditDetailsFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.people.edit.fragment.PhoneEditFragmentInjector.injectPresenter(it, profileCommunicator)
            com.dravono.apps.feature.people.edit.fragment.PhoneEditFragmentInjector.injectFormatter(it, ErrorMessageMapper(context))
            com.dravono.apps.feature.people.edit.fragment.PhoneEditFragmentInjector.injectValidator(it, imagePicker())
        } }),
        screen(com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment::class.java, app.inject.EditPersonFragmentSubcomponent.Builder { app.inject.EditPersonFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.people.edit.fragment.NameEditFragmentInjector.injectPresenter(it, profileCommunicator)
        } }),
        screen(com.dravono.apps.feature.people.edit.fragment.ContactEditFragment::class.java, app.inject.EditSectionFragmentSubcomponent.Builder { app.inject.EditSectionFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.people.edit.fragment.CompanyEditFragmentInjector.injectPresenter(it, profileCommunicator)
        } }),
        screen(com.dravono.apps.feature.people.connection.CommonConnectionsFragment::class.java, app.inject.CommonConnectionsFragmentSubcomponent.Builder { app.inject.CommonConnectionsFragmentSubcomponent { injectFragment(it) } }),
        // people list
        screen(com.dravono.apps.feature.people.list.list.PeopleFragment::class.java, app.inject.PeopleFragmentSubcomponent.Builder { app.inject.PeopleFragmentSubcomponent {
            // PeopleFragment stores a fresh FilterCommunicator before its base members are set.
            it.filterCommunicator = com.dravono.apps.core.ui.base.filter.FilterCommunicator()
            injectFragment(it)
        } }),
        screen(com.dravono.apps.feature.people.list.list.PeopleListFragment::class.java, app.inject.PeopleListFragmentSubcomponent.Builder { app.inject.PeopleListFragmentSubcomponent {
            // parentFragment is nullable. With no parent, or a parent of another type, the cast to
            // PeopleFragment on the next line throws.
            injectFragment(it)
            // The list shares the filter sheet's communicator: it is the content of PeopleFragment.
            com.dravono.apps.feature.people.list.list.PeopleListFragmentInjector.injectFilter(it, (it.parentFragment as com.dravono.apps.feature.people.list.list.PeopleFragment).filterCommunicator)
            com.dravono.apps.feature.people.list.list.PeopleListFragmentInjector.injectCriteria(it, navigator)
            com.dravono.apps.feature.people.list.list.PeopleListFragmentInjector.injectPreferences(it, preferencesManager)
        } }),
        screen(com.dravono.apps.feature.people.list.list.OnlinePeopleListFragment::class.java, app.inject.OnlinePeopleListFragmentSubcomponent.Builder { app.inject.OnlinePeopleListFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.people.list.list.PeopleHelpFragment::class.java, app.inject.PeopleHelpFragmentSubcomponent.Builder { app.inject.PeopleHelpFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.people.list.criteria.SearchCriteriaFragment::class.java, app.inject.SearchCriteriaFragmentSubcomponent.Builder { app.inject.SearchCriteriaFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.people.company.JoinCompanyFragment::class.java, app.inject.JoinCompanyFragmentSubcomponent.Builder { app.inject.JoinCompanyFragmentSubcomponent { injectFragment(it) } }),
        // shell tabs
        screen(com.dravono.apps.android.ui.me.MeFragment::class.java, app.inject.MeFragmentSubcomponent.Builder { app.inject.MeFragmentSubcomponent {
            injectFragment(it)
            // MeFragment gets base.appConfig, the shared maskedPersonHolder and preferencesManager
            // through three members helpers.
            com.dravono.apps.android.ui.me.MeFragmentMembers.injectMeFragmentRepository(it, base.appConfig)
            com.dravono.apps.android.ui.me.MeFragmentMembers.injectMeFragmentProfile(it, maskedPersonHolder)
            com.dravono.apps.android.ui.me.MeFragmentMembers.injectMeFragmentPreferences(it, preferencesManager)
        } }),
        screen(com.dravono.apps.android.ui.contacts.ContactsFragment::class.java, app.inject.ContactsFragmentSubcomponent.Builder { app.inject.ContactsFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.android.ui.contacts.ContactsFragmentInjector.injectPresenter(it, sortModeManager)
            // A new SettingsHolder is made for each contacts fragment.
            com.dravono.apps.android.ui.contacts.ContactsFragmentInjector.injectDisplayManager(it, downloads.SettingsHolder(context))
        } }),
        screen(com.dravono.apps.android.ui.contacts.SortModeFragment::class.java, app.inject.SortModeFragmentSubcomponent.Builder { app.inject.SortModeFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.android.ui.contacts.SortModeFragmentInjector.injectPresenter(it, sortModeManager)
        } }),
        screen(com.dravono.apps.android.ui.contacts.TagContactsFragment::class.java, app.inject.TagContactsFragmentSubcomponent.Builder { app.inject.TagContactsFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.scan.swapcode.SwapcodeFragment::class.java, app.inject.SwapcodeFragmentSubcomponent.Builder { app.inject.SwapcodeFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.android.ui.notification.request.connection.ConnectionRequestsFragment::class.java, app.inject.ConnectionRequestsFragmentSubcomponent.Builder { app.inject.ConnectionRequestsFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.android.ui.notification.request.meeting.MeetingRequestsFragment::class.java, app.inject.MeetingRequestsFragmentSubcomponent.Builder { app.inject.MeetingRequestsFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.chat.list.ChatListFragment::class.java, app.inject.ChatListFragmentSubcomponent.Builder { app.inject.ChatListFragmentSubcomponent { injectFragment(it) } }),
        // register
        screen(com.dravono.apps.feature.myvisits.meet.MeetingActionsDialogFragment::class.java, app.inject.MeetFragmentSubcomponent.Builder { app.inject.MeetFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.myvisits.meet.VisitsFragmentInjector.injectVisitsSource(it, navigator)
        } }),
        screen(com.dravono.apps.feature.myvisits.exhibitor.MyVisitsExhibitorFragment::class.java, app.inject.ExhibitorVisitFragmentSubcomponent.Builder { app.inject.ExhibitorVisitFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.myvisits.exhibitor.ExhibitorFragmentInjector.injectVisitsSource(it, navigator)
        } }),
        screen(com.dravono.apps.feature.myvisits.meet.BookMeetingFragment::class.java, app.inject.BookMeetingFragmentSubcomponent.Builder { app.inject.BookMeetingFragmentSubcomponent {
            injectFragment(it)
            // The book meeting and select place fragments both get the shared
            // adjustedDateFormatter.
            com.dravono.apps.feature.myvisits.meet.BookMeetingFragmentInjector.injectPresenter(it, adjustedDateFormatter)
        } }),
        screen(com.dravono.apps.feature.myvisits.meet.SelectPlaceFragment::class.java, app.inject.SelectPlaceFragmentSubcomponent.Builder { app.inject.SelectPlaceFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.myvisits.meet.SelectPlaceFragmentInjector.injectPresenter(it, adjustedDateFormatter)
        } }),
        screen(com.dravono.apps.feature.myvisits.meet.meeting.MeetingsFragment::class.java, app.inject.MeetingFragmentSubcomponent.Builder { app.inject.MeetingFragmentSubcomponent {
            injectFragment(it)
            // The meetings, schedule, product visit and video visit fragments all get the one
            // navigator through their injector helpers.
            com.dravono.apps.feature.myvisits.meet.meeting.MeetingActivityInjector.injectRouter(it, navigator)
        } }),
        screen(com.dravono.apps.feature.myvisits.schedule.ScheduleFragment::class.java, app.inject.ScheduleFragmentSubcomponent.Builder { app.inject.ScheduleFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.myvisits.schedule.ScheduleFragmentInjector.injectRouter(it, navigator)
        } }),
        screen(com.dravono.apps.feature.myvisits.product.ProductVisitFragment::class.java, app.inject.ProductVisitFragmentSubcomponent.Builder { app.inject.ProductVisitFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.myvisits.product.ProductFragmentInjector.injectRouter(it, navigator)
        } }),
        screen(people.VisitListFragment::class.java, app.inject.VisitListFragmentSubcomponent.Builder { app.inject.VisitListFragmentSubcomponent {
            injectFragment(it)
            it.navigator = navigator
        } }),
        screen(com.dravono.apps.feature.myvisits.video.MyVideosFragment::class.java, app.inject.VideoVisitFragmentSubcomponent.Builder { app.inject.VideoVisitFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.myvisits.video.VideoFragmentInjector.injectRouter(it, navigator)
        } }),
        screen(com.dravono.apps.feature.meetings.MeetingFragment::class.java, app.inject.MeetingsListFragmentSubcomponent.Builder { app.inject.MeetingsListFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.meetings.MeetingsFragmentInjector.injectNavigator(it, navigator)
        } }),
        screen(com.dravono.apps.feature.meetings.ParticipantDetailsBottomSheet::class.java, app.inject.MeetingsFragmentSubcomponent.Builder { app.inject.MeetingsFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.bravano.BravanoCarouselFragment::class.java, app.inject.BravanoCarouselFragmentSubcomponent.Builder { app.inject.BravanoCarouselFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.bravano.details.ExhibitorFragment::class.java, app.inject.ExhibitorFragmentSubcomponent.Builder { app.inject.ExhibitorFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.bravano.details.ExhibitorFragmentInjector.injectNavigator(it, navigator)
            com.dravono.apps.feature.bravano.details.ExhibitorFragmentInjector.injectPreferencesManager(it, preferencesManager)
        } }),
        screen(com.dravono.apps.feature.bravano.members.ExhibitorMembersFragment::class.java, app.inject.ExhibitorMembersFragmentSubcomponent.Builder { app.inject.ExhibitorMembersFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.bravano.members.ExhibitorMembersFragmentInjector.injectNavigator(it, navigator)
        } }),
        screen(com.dravono.apps.feature.items.list.ProductsFragment::class.java, app.inject.ProductsFragmentSubcomponent.Builder { app.inject.ProductsFragmentSubcomponent {
            injectFragment(it)
            // ProductsFragment stores a fresh FilterCommunicator after the base members are set.
            // ProductsFragment2 takes one from its parent.
            it.filterCommunicator = com.dravono.apps.core.ui.base.filter.FilterCommunicator()
        } }),
        screen(com.dravono.apps.feature.items.list.ProductsFragment2::class.java, app.inject.ItemListFragmentSubcomponent.Builder { app.inject.ItemListFragmentSubcomponent {
            injectFragment(it)
            // As with the exhibitor list, the parent must be a FilterBottomSheetFragment, and its
            // filterCommunicator is passed on.
            com.dravono.apps.feature.items.list.ItemListFilterInjector.injectFilter(it,
                (it.requireParentFragment() as com.dravono.apps.core.ui.base.filter.FilterBottomSheetFragment<*, *>).filterCommunicator)
        } }),
        screen(com.dravono.apps.feature.items.list.RecommendationsListFragment::class.java, app.inject.RecommendationsListFragmentSubcomponent.Builder { app.inject.RecommendationsListFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.items.details.ProductsCarouselFragment::class.java, app.inject.ProductsCarouselFragmentSubcomponent.Builder { app.inject.ProductsCarouselFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.items.details.ProductDetailsFragment::class.java, app.inject.ItemDetailsFragmentSubcomponent.Builder { app.inject.ItemDetailsFragmentSubcomponent { injectFragment(it) } }),
        // shell notifications
        screen(com.dravono.apps.android.ui.notification.NotificationsFragment::class.java, app.inject.NotificationsFragmentSubcomponent.Builder { app.inject.NotificationsFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.android.ui.notification.NotificationsFragmentMembers.injectNotificationsFragmentRepository(it, navigator)
        } }),
        // community
        // The badge sheet is a BaseFragment: its view model gets the base members by injectViewModel.
        screen(com.dravono.apps.feature.community.badge.BadgeDialogFragment::class.java, app.inject.BadgeFragmentSubcomponent.Builder { app.inject.BadgeFragmentSubcomponent {
            // This entry replaces the BadgeDialogFragment entry earlier in the same map, since
            // mapOf keeps the last value for a key.
            injectFragment(it)
            it.injectViewModel(viewModelInjector)
        } }),
        // me, scan, maps
        screen(com.dravono.apps.android.ui.scan.offline.OfflineScanListFragment::class.java, app.inject.OfflineScanListFragmentSubcomponent.Builder { app.inject.OfflineScanListFragmentSubcomponent { injectFragment(it) } }),
        // meetings: the meeting page again, now with its view model's factory (a later key replaces the earlier one)
        screen(com.dravono.apps.feature.meetings.MeetingFragment::class.java, app.inject.MeetingsListFragmentSubcomponent.Builder { app.inject.MeetingsListFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.meetings.MeetingsFragmentInjector.injectNavigator(it, navigator)
            // meetingViewModelFactory is first read here, so its repository and use-case providers
            // are built when the first MeetingFragment is injected.
            com.dravono.apps.feature.meetings.MeetingsFragmentInjector.injectFactory(it, meetingViewModelFactory)
        } }),
        // myvisits: the export sheet again, its view model given the event's members (BaseFragment.injectViewModel)
        screen(com.dravono.apps.feature.myvisits.export.MyVisitsExportFragment::class.java, app.inject.ExportFragmentSubcomponent.Builder { app.inject.ExportFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.myvisits.export.ExportFragmentInjector.injectExporter(it, downloads.SettingsHolder(context))
            // injectViewModel hands the shared viewModelInjector to the sheet after the exporter
            // is set.
            it.injectViewModel(viewModelInjector)
        } }),
        // myvisits: the slot picker that starts booking a meeting
        screen(com.dravono.apps.feature.myvisits.meet.SelectSlotFragment::class.java, app.inject.SelectSlotFragmentSubcomponent.Builder { app.inject.SelectSlotFragmentSubcomponent {
            injectFragment(it)
            // SlotSelectionProvider.provide(...).get() runs once per injection, so each slot
            // picker gets its own listener. Its Providers build a new DateLabelFormatter,
            // FirstDayOfWeekProvider and TimezoneTextFormatter whenever they are called.
            com.dravono.apps.feature.myvisits.meet.SelectSlotFragmentInjector.injectSlotListener(it,
                com.dravono.apps.feature.myvisits.meet.SlotSelectionProvider.provide(com.dravono.apps.feature.myvisits.meet.SlotSelectionFactory.create(
                    Provider { app.calendar.DateLabelFormatter(context, DateFormatter(dateProvider, context)) },
                    Provider { app.calendar.FirstDayOfWeekProvider() },
                    Provider { com.dravono.apps.feature.myvisits.meet.TimezoneTextFormatter(eventRepository,
                        com.dravono.apps.feature.myvisits.meet.SlotCalendarFactory.newInstance()) })).get())
        } }),
        screen(com.dravono.apps.android.ui.conversation.list.ConversationsFragment::class.java, app.inject.ConversationListFragmentSubcomponent.Builder { app.inject.ConversationListFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.android.ui.conversation.list.ConversationsActivity::class.java, app.inject.ConversationsActivitySubcomponent.Builder { app.inject.ConversationsActivitySubcomponent { injectBase(it) } }),
        // chat
        screen(com.dravono.apps.feature.chat.form.PlanningFormFragment::class.java, app.inject.ChatFormFragmentSubcomponent.Builder { app.inject.ChatFormFragmentSubcomponent { injectFragment(it) } }),
        screen(app.chat3.ParticipantsFragment::class.java, app.inject.ParticipantsFragmentSubcomponent.Builder { app.inject.ParticipantsFragmentSubcomponent {
            injectFragment(it)
            // The participants page reads the same per-activity ChatRoomState as the channel, chat
            // room and question pages of that activity.
            app.chat3.ChatRoomBinder.bindChatRoom(it,
                chatCommunicators.getOrPut(it.requireActivity()) { com.dravono.apps.feature.chat.chatroom.ChatRoomStateFactory.newInstance() })
        } }),
        // chat room
        screen(com.dravono.apps.feature.chat.chatroom.ChatRoomFragment::class.java, app.inject.ChatRoomFragmentSubcomponent.Builder { app.inject.ChatRoomFragmentSubcomponent {
            injectFragment(it)
            // The chat room fragment gets the component-wide chat account communicator and its
            // activity's ChatRoomState.
            com.dravono.apps.feature.chat.chatroom.ChatRoomFragmentInjector.injectSession(it, chatAccountCommunicator)
            com.dravono.apps.feature.chat.chatroom.ChatRoomFragmentInjector.injectState(it,
                chatCommunicators.getOrPut(it.requireActivity()) { com.dravono.apps.feature.chat.chatroom.ChatRoomStateFactory.newInstance() })
        } }),
        screen(com.dravono.apps.feature.chat.chatroom.question.QuestionFragment::class.java, app.inject.QuestionFragmentSubcomponent.Builder { app.inject.QuestionFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.chat.chatroom.question.QuestionFragmentInjector.setChatRoom(it,
                chatCommunicators.getOrPut(it.requireActivity()) { com.dravono.apps.feature.chat.chatroom.ChatRoomStateFactory.newInstance() })
            com.dravono.apps.feature.chat.chatroom.question.QuestionFragmentInjector.setQuestionHandler(it, navigator)
        } }),
        screen(com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailsFragment::class.java, app.inject.ChatDetailsFragmentSubcomponent.Builder { app.inject.ChatDetailsFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailsFragmentInjector.setChatDetailsHandler(it, navigator)
        // community: the event page and its advertisement sheet
        } }),
        screen(com.dravono.apps.feature.community.event.details.EventFragment::class.java, app.inject.EventFragmentSubcomponent.Builder { app.inject.EventFragmentSubcomponent {
            injectFragment(it)
            // The event page gets the person holder, the navigator and base.appConfig through its
            // members injector.
            com.dravono.apps.feature.community.event.details.EventFragmentMembersInjector.injectPerson(it, maskedPersonHolder)
            com.dravono.apps.feature.community.event.details.EventFragmentMembersInjector.injectNavigator(it, navigator)
            com.dravono.apps.feature.community.event.details.EventFragmentMembersInjector.injectStore(it, base.appConfig)
        } }),
        screen(com.dravono.apps.feature.community.event.details.AdvertisementDialogFragment::class.java, app.inject.EventDetailsFragmentSubcomponent.Builder { app.inject.EventDetailsFragmentSubcomponent {
            injectFragment(it)
            // The advertisement sheet gets the base members first, then viewModelInjector through
            // injectViewModel, then the tracker and navigator.
            it.injectViewModel(viewModelInjector)
            com.dravono.apps.feature.community.event.details.EventDetailsFragmentMembersInjector.injectTracker(it, analyticsTracker)
            com.dravono.apps.feature.community.event.details.EventDetailsFragmentMembersInjector.injectNavigator(it, navigator)
        } }),
        // people
        screen(com.dravono.apps.feature.people.company.EditCompanyFragment::class.java, app.inject.EditCompanyFragmentSubcomponent.Builder { app.inject.EditCompanyFragmentSubcomponent { injectFragment(it) } }),
        screen(com.dravono.apps.feature.people.mask.PersonMaskFragment::class.java, app.inject.PersonMaskFragmentSubcomponent.Builder { app.inject.PersonMaskFragmentSubcomponent {
            injectFragment(it)
            com.dravono.apps.feature.people.mask.PersonMaskFragmentInjector.injectPerson(it, maskedPersonHolder)
        } }),
    )

    /** Activities beyond the start. */
    private val activities: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        screen(com.dravono.apps.android.ui.main.SessionExpiredActivity::class.java, app.inject.SessionExpiredActivitySubcomponent.Builder { app.inject.SessionExpiredActivitySubcomponent { injectBase(it) } }),
        screen(com.dravono.apps.android.ui.edit.GenericEditActivity::class.java, app.inject.GenericEditActivitySubcomponent.Builder { app.inject.GenericEditActivitySubcomponent {
            injectBase(it)
            com.dravono.apps.android.ui.edit.GenericEditActivityInjector.injectRepository(it, contactRepository)
        } }),
        screen(com.dravono.apps.feature.community.event.details.EventAccessDeniedActivity::class.java, app.inject.EventAccessDeniedActivitySubcomponent.Builder { app.inject.EventAccessDeniedActivitySubcomponent {
            injectBase(it)
            com.dravono.apps.feature.community.event.details.EventAccessDeniedMembersInjector.injectNavigator(it, navigator)
        } }),
        screen(com.dravono.apps.feature.sessions.details.ProgramCarouselActivity::class.java, app.inject.ProgramCarouselActivitySubcomponent.Builder { app.inject.ProgramCarouselActivitySubcomponent {
            injectBase(it)
            // Reading sessionCommunicator here builds it on the first ProgramCarouselActivity
            // injection.
            it.communicator = sessionCommunicator
        } }),
        screen(com.dravono.apps.feature.chat.chatroom.ChatRoomActivity::class.java, app.inject.ChatRoomActivitySubcomponent.Builder { app.inject.ChatRoomActivitySubcomponent { injectBase(it) } }),
        screen(com.dravono.apps.feature.chat.video.VonageVideoActivity::class.java, app.inject.VonageVideoActivitySubcomponent.Builder { app.inject.VonageVideoActivitySubcomponent {
            injectBase(it)
            it.communicator = participantsCommunicator
        } }),
        screen(com.dravono.apps.feature.chat.VideoCallRoomActivity::class.java, app.inject.VideoCallRoomActivitySubcomponent.Builder { app.inject.VideoCallRoomActivitySubcomponent {
            injectBase(it)
            // The video call room activity gets chatRepository after the base members. Reading it
            // builds the auth and event repositories too, if nothing has yet.
            com.dravono.apps.feature.chat.VideoCallRoomActivityInjector.injectRepository(it, chatRepository)
        } }),
        screen(com.dravono.apps.core.ui.web.web.WebViewActivity::class.java, app.inject.WebViewActivitySubcomponent.Builder { app.inject.WebViewActivitySubcomponent { injectBase(it) } }),
        screen(com.dravono.apps.feature.people.list.PeopleListActivity::class.java, app.inject.PeopleListActivitySubcomponent.Builder { app.inject.PeopleListActivitySubcomponent { injectBase(it) } }),
        screen(com.dravono.apps.feature.items.list.ProductsActivity::class.java, app.inject.ProductsActivitySubcomponent.Builder { app.inject.ProductsActivitySubcomponent { injectBase(it) } }),
        // sessions list
        screen(com.dravono.apps.feature.sessions.list.ProgramListActivity::class.java, app.inject.ProgramListActivitySubcomponent.Builder { app.inject.ProgramListActivitySubcomponent { injectBase(it) } }),
        // scan
        screen(com.dravono.apps.feature.scan.base.ScanActivity::class.java, app.inject.ScanActivitySubcomponent.Builder { app.inject.ScanActivitySubcomponent {
            injectBase(it)
            it.scanCommunicator = scanCommunicator
        } }),
        screen(com.dravono.apps.feature.scan.offline.details.OfflineScansActivity::class.java, app.inject.OfflineScansActivitySubcomponent.Builder { app.inject.OfflineScansActivitySubcomponent { injectBase(it) } }),
        // maps
        screen(com.dravono.apps.maps.MapIndoorsActivity::class.java, app.inject.MapIndoorsActivitySubcomponent.Builder { app.inject.MapIndoorsActivitySubcomponent {
            injectBase(it)
            // The map activity receives the single mapViewModelFactory, and its first read builds
            // the map presenter module.
            com.dravono.apps.maps.MapIndoorsActivityInjector.injectPresenterFactory(it, mapViewModelFactory)
            com.dravono.apps.maps.MapIndoorsActivityInjector.injectRouteFactory(it, navigator)
        } }),
        // people edit
        screen(com.dravono.apps.feature.people.PeopleCarouselActivity::class.java, app.inject.PeopleCarouselActivitySubcomponent.Builder { app.inject.PeopleCarouselActivitySubcomponent { injectBase(it) } }),
        screen(com.dravono.apps.feature.people.edit.EditProfileActivity::class.java, app.inject.EditProfileActivitySubcomponent.Builder { app.inject.EditProfileActivitySubcomponent {
            injectBase(it)
            profileedit.EditProfileMembersInjector.injectFormatter(it, stringResourceProvider)
            profileedit.EditProfileMembersInjector.injectDataSource(it, profileCommunicator)
        } }),
        // register
        screen(com.dravono.apps.feature.myvisits.MyVisitsActivity::class.java, app.inject.MyVisitsActivitySubcomponent.Builder { app.inject.MyVisitsActivitySubcomponent { injectBase(it) } }),
        screen(com.dravono.apps.feature.meetings.MeetingActivity::class.java, app.inject.MeetingActivitySubcomponent.Builder { app.inject.MeetingActivitySubcomponent { injectBase(it) } }),
        screen(com.dravono.apps.feature.bravano.BravanoActivity::class.java, app.inject.BravanoActivitySubcomponent.Builder { app.inject.BravanoActivitySubcomponent { injectBase(it) } }),
        screen(com.dravono.apps.feature.items.details.ProductCarouselActivity::class.java, app.inject.ProductCarouselActivitySubcomponent.Builder { app.inject.ProductCarouselActivitySubcomponent { injectBase(it) } }),
    )

    /**
     * Merging with + keeps the value from the rightmost map for a class listed in more than one,
     * so components win over activities and activities over screens. DispatchingAndroidInjector
     * looks an object up by its own class, so a subclass of a listed class needs an entry of its
     * own. The empty second map adds no string-keyed entries. inject triggers the first read.
     */
    private val injector: DispatchingAndroidInjector<Any> by lazy {
        DispatchingAndroidInjector_Factory.newInstance(screens + activities + components, emptyMap())
    }

    /**
     * The type parameter ties the class key to a factory for that same class. The Provider returns
     * that one factory object on every call.
     */
    private fun <T> screen(type: Class<T>, factory: AndroidInjector.Factory<T>): Pair<Class<*>, Provider<AndroidInjector.Factory<*>>> =
        type to Provider { factory }

    /** The members every screen has from BaseMvvmActivity. */
    private fun injectBase(activity: BaseMvvmActivity<*, *>) {
        // injectBase is called only from factory bodies, which run after construction, when
        // screens, activities and components are all set. Every activity gets the same injector,
        // state objects and factories, so none of these differ between screens.
        BaseMvvmActivityInjector.injectMembers(activity, injector, viewModelInjector, viewModelFactory, coloringManager,
            analytics, authRepository, navigator, base.appConfig)
    }

    // shell notifications: the activity feed's mapper and its meeting converters
    private fun activityNotificationMapper(): com.dravono.apps.android.ui.notification.ActivityNotificationMapper {
        // One TimezoneAdjustmentGenerator and one personMapper are shared by the converters of a
        // single mapper chain. Every call builds the whole chain anew.
        val timezones = timezone.TimezoneAdjustmentGenerator(eventsCache)
        val personMapper = data.people.mapper.BasicEventPersonMapper(data.people.mapper.PersonStatusConverter())
        val participantConverter = app.meeting3.MeetingParticipantConverter(app.event.model.ExhibitorMapper(), app.event.model.PersonMapper(),
            app.meeting3.ParticipantStatusConverter())
        return com.dravono.apps.android.ui.notification.NotificationFactory.newInstance(eventsCache,
            meetings.MeetingActivityConverter(stringResourceProvider, place.PlaceTextGenerator(), personMapper, converter.DateTimeConverter(), timezones),
            app.di.ScreenDependenciesFactory.newInstance(place.PlaceTextGenerator(),
                app.di.ServiceFactory.newInstance(stringResourceProvider, personMapper), bravano.ExhibitorMapper(), converter.DateTimeConverter(), timezones),
            app.meetings2.MeetingNotificationMapper(place.PlaceTextGenerator(),
                app.meetings2.MeetingNotificationTextFactory(stringResourceProvider, app.participant.ParticipantDataConverter()),
                bravano.ExhibitorMapper(), app.participant.MeetingParticipantConverter(participantConverter), converter.DateTimeConverter(), timezones),
            stringResourceProvider)
    }

    // chat room: a room controller for each page that loads a channel (the channel's questions, its details)
    private fun chatRoomController(): com.dravono.apps.feature.chat.chatroom.ChatRoomController {
        // Each call builds a new mapper and controller; only component-wide services such as
        // chatAccountCommunicator, chatRepository and appStateManager are shared.
        val chatMessageMapper = com.dravono.apps.feature.chat.chatroom.ChatRoomPresenterFactory.newInstance(chatAccountCommunicator, dateProvider, mapper.ChatRoomMapper())
        return com.dravono.apps.feature.chat.chatroom.ChatRoomScreenFactory.newInstance(chatMessageMapper, appStateManager, chatRepository,
            com.dravono.apps.feature.chat.chatroom.ChatRoomInteractorFactory.newInstance(chatRepository, appStateManager, chatMessageMapper), chatAccountCommunicator)
    }

    /** The members every fragment has from its base class. */
    private fun injectFragment(fragment: Any) {
        // The first matching branch wins, so a class that is both a BaseStateFragment and a
        // BaseFragment gets only the BaseStateFragment members. An object of none of the three
        // types is left unchanged, without error.
        when (fragment) {
            is BaseStateFragment<*, *> -> BaseFragmentInjector.injectMembers(fragment, viewModelInjector, viewModelFactory,
                coloringManager, analyticsTracker, analytics)
            is BaseFragment<*, *> -> BaseFragmentInjector.injectMembers(fragment, viewModelFactory, coloringManager)
            is BaseBottomSheetFragment<*, *> -> BaseFragmentInjector.injectMembers(fragment, viewModelFactory, coloringManager)
        }
    }

    /**
     * Each assignment reads a lazy property. This call therefore builds the injector, state
     * manager, worker factory, both analytics objects, temp file manager, preferences, the RTM
     * tracker with its socket handle, the socket repository and the push manager, together with
     * everything they depend on.
     */
    override fun inject(app: DravonoApp) {
        app.injector = injector
        app.appStateManager = appStateManager
        app.scanWorkerFactory = workerFactory
        app.analytics = analytics
        app.dravonoAnalytics = analyticsTracker
        app.tmpFileManager = tempFileManager
        app.sharedPreferencesManager = preferencesManager
        app.rtmEventContextObserver = eventRtmTracker
        app.socketRepository = socketRepository
        app.notificationHelper = pushNotificationManager
        // initNetwork receives the shared OkHttp client and Gson last, after every field above has
        // been set.
        app.initNetwork(okHttpClient, base.gson)
    }

    /**
     * Each accessor returns the component's single instance, building it on the first call.
     */
    override fun logger(): Logger = logger
    override fun contactRepository(): ContactRepository = contactRepository
    override fun dispatcherComponent(): ce.DispatcherComponent = dispatcherComponent
    override fun adjustedDateFormatter(): AdjustedDateFormatter = adjustedDateFormatter
    override fun localeRepository(): LocaleRepository = localeRepository
    override fun authRepository(): AuthRepository = authRepository
    override fun coreComponent(): ColoringManager = coloringManager
}
