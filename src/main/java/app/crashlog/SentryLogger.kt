/*
 * Implements Logger on the static Sentry API, mapping log lines to breadcrumbs and exceptions to
 * captured events.
 */
package app.crashlog

import app.logging.Logger
import io.sentry.Sentry
import io.sentry.protocol.User

class SentryLogger : Logger {

    override fun setCustomKey(key: String, value: String) {
        // Custom keys become tags on the current scope rather than entries in a separate key
        // store.
        Sentry.configureScope { scope -> scope.setTag(key, value) }
    }

    override fun setUserId(userId: String) {
        val user = User().apply { this.id = userId }
        Sentry.setUser(user)
    }

    override fun log(message: String) {
        Sentry.addBreadcrumb(message)
    }

    override fun recordException(throwable: Throwable) {
        Sentry.captureException(throwable)
    }
}
