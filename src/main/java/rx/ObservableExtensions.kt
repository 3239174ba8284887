package rx

import io.reactivex.rxjava3.core.Observable

/**
 * On error, emits [fallback] first and then passes the error on.
 */
fun <T : Any> Observable<T>.orElse(fallback: T): Observable<T> =
    onErrorResumeNext { error -> Observable.just(fallback).concatWith(Observable.error(error)) }
