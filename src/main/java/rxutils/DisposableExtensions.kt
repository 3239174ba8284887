package rxutils

import io.reactivex.rxjava3.disposables.Disposable

val Disposable?.isNullOrDisposed: Boolean
    get() = this?.isDisposed ?: true

/**
 * Subscribes with no consumer and never disposes, so the source stays subscribed for the app's
 * lifetime.
 */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.keepAlive(): Disposable = subscribe()
