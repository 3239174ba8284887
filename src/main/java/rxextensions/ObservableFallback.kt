package rxextensions

import io.reactivex.rxjava3.core.Observable

/**
 * On an error, emits [fallback] and completes instead of failing.
 */
fun <T : Any> Observable<T>.withFallback(fallback: T): Observable<T> =
    onErrorReturnItem(fallback)
