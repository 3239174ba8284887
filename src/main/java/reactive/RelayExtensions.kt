package reactive

import app.logging.Logger
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * A read-only view of a relay or subject: callers can subscribe but cannot push values.
 */
fun <T : Any> Observable<T>.asObservable(): Observable<T> = hide()

/**
 * Logs each error and subscribes again after the interval, so the stream outlives failures.
 */
fun <T : Any> Flowable<T>.observeWithRetry(retryIntervalMillis: Long, errorMessage: String): Flowable<T> =
    retryWhen { errors ->
        errors.flatMap { error ->
            Logger.error(error, errorMessage)
            Flowable.timer(retryIntervalMillis, TimeUnit.MILLISECONDS)
        }
    }
