package zb

import io.reactivex.rxjava3.core.Observable

/**
 * On an error, emits state (the value before the change) and then the error, so an optimistic
 * update shown earlier is undone.
 */
fun <T : Any> Observable<T>.withState(state: T): Observable<T> =
    onErrorResumeNext { error -> Observable.just(state).concatWith(Observable.error(error)) }
