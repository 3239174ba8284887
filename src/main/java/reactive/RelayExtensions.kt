package reactive

import io.reactivex.rxjava3.core.Observable

/**
 * A read-only view of a relay or subject: callers can subscribe but cannot push values.
 */
fun <T : Any> Observable<T>.asObservable(): Observable<T> = hide()
