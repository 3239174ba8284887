/*
 * Holds the application configuration: a copy stored in preferencesManager is replayed at
 * construction, then a network fetch through the API client refreshes it. Each successful fetch is
 * logged, written back to preferences and pushed into a relay, so subscribers to
 * getAppConfigStream get the latest value first and later updates after it. getAppConfigOnce
 * prefers the stored copy and fetches only when none exists. The isFetching flag, set around each
 * fetch, keeps refreshAppConfig from starting a second request while one is running.
 */
package com.dravono.apps.core.data

import android.graphics.Color
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.core.data.model.AppConfig
import app.api.ApiClient
import scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.logging.Logger

class AppConfigRepository(
        private val preferencesManager: PreferencesManager,
        private val coreApolloClient: ApiClient,
        private val schedulerProvider: SchedulerProvider
) {

    /**
     * A BehaviorRelay replays its last value to each new subscriber and never terminates, so a
     * failed fetch does not end the stream.
     */
    private val appConfigRelay = BehaviorRelay.create<AppConfig>()
    private val appConfigStream: Observable<AppConfig> = appConfigRelay
    private var isFetching = false

    init {
        preferencesManager.appConfig?.let {
            appConfigRelay.accept(it)
        }
        refreshAppConfig()
    }

    private fun fetchAppConfig(): Observable<AppConfig> =
            coreApolloClient.fetchApplicationConfig()
                    .doOnSubscribe { isFetching = true }
                    .doFinally { isFetching = false }
                    .map {
                        val c = it.config
                        // The events flag is true only when totalEdges exceeds 1: two events give
                        // true, while one or a missing count give false. The community id is kept
                        // only when totalCount is exactly 1. Color.parseColor throws on a string
                        // it cannot parse, which turns the whole fetch into an error.
                        AppConfig(
                                c.id,
                                (it.eventsCount?.pageInfo?.totalEdges ?: 0) > 1,
                                c.primaryColor?.let(Color::parseColor),
                                c.secondaryColor?.let(Color::parseColor),
                                c.textColor?.let(Color::parseColor),
                                c.teamWebDomain,
                                "https://${c.appWebDomain}",
                                if (it.communities.totalCount == 1)
                                    it.communities.nodes.firstOrNull()?.id else null,
                                c.resourceCenterUrl,
                                c.appSupportUrl,
                                c.legalNoticeUrl,
                                c.termsOfUseUrl,
                                c.privacyPolicyUrl,
                                c.cookiePolicyUrl
                        )
                    }

    fun getAppConfigOnce(): Single<AppConfig> {
        val appConfig = preferencesManager.appConfig
        // lastOrError emits the last mapped value once the fetch completes, or an error if it
        // completes without a value.
        return if (appConfig != null) Single.just(appConfig)
        else fetchAppConfig().doOnNext(::onAppConfigFetched).lastOrError()
    }

    fun getAppConfigStream(): Observable<AppConfig> = appConfigStream

    fun refreshAppConfig() {
        // The flag is set here before subscribing and cleared by doFinally in fetchAppConfig, so
        // repeated calls during a fetch are ignored.
        if (isFetching) return
        isFetching = true
        fetchAppConfig()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(onError = ::onError, onNext = ::onAppConfigFetched)
    }

    private fun onAppConfigFetched(value: AppConfig) {
        Logger.i("Fetched app configuration: $value")
        preferencesManager.appConfig = value
        appConfigRelay.accept(value)
    }

    private fun onError(error: Throwable) {
        Logger.d(error, "Error fetching app configuration")
    }
}
