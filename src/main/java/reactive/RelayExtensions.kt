package reactive

import io.reactivex.rxjava3.core.Observable

/**
 * A read-only view of a relay or subject: callers can subscribe but cannot push values.
 */
fun <T : Any> Observable<T>.asObservable(): Observable<T> = hide()

/**
 * The value wrapped in Apollo's Optional.
 */
fun <T : Any> io.reactivex.rxjava3.core.Single<T>.toOptional(): io.reactivex.rxjava3.core.Single<com.apollographql.apollo.api.internal.Optional<T>> =
    map { com.apollographql.apollo.api.internal.Optional.of(it) }
