package reactive

import io.reactivex.rxjava3.core.Observable

/** One item for a value, none for null. */
fun <T : Any> T?.toObservable(): Observable<T> = if (this == null) Observable.empty() else Observable.just(this)
