package db

import app.coloring.ColoringManager
import app.datetime.AdjustedDateFormatter
import app.logging.Logger
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.LocaleRepository

/**
 * The application's component, what DravonoApp reads from it; AppComponentFactory builds it and
 * holds the injector of every screen.
 */
interface AppComponent {
    fun inject(app: DravonoApp)
    fun logger(): Logger
    fun contactRepository(): ContactRepository
    fun dispatcherComponent(): ce.DispatcherComponent
    fun adjustedDateFormatter(): AdjustedDateFormatter
    fun localeRepository(): LocaleRepository
    fun authRepository(): AuthRepository
    fun coreComponent(): ColoringManager
}
