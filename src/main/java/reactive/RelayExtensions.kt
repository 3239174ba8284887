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
 * The value wrapped in Apollo's Optional.
 */
fun <T : Any> io.reactivex.rxjava3.core.Single<T>.toOptional(): io.reactivex.rxjava3.core.Single<com.apollographql.apollo.api.internal.Optional<T>> =
    map { com.apollographql.apollo.api.internal.Optional.of(it) }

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
