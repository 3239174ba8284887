package app.navigation

import com.dravono.apps.core.data.AppConfigRepository

/**
 * Refreshes the app configuration, at most once per instance.
 */
class ConfigInitializer(private val configRepository: AppConfigRepository) {

    private var initialized: Boolean = false
    fun initialize() {
        if (initialized) {
            return
        }
        // The flag is set before refreshing, so this instance never retries a refresh that throws.
        initialized = true
        configRepository.refreshAppConfig()
    }
}
