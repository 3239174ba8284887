package zb

import io.reactivex.rxjava3.core.Single

/**
 * Replaces the value with the one mapper gives when predicate holds; otherwise passes it on.
 */
fun <T : Any> Single<T>.flatMapIf(predicate: (T) -> Boolean, mapper: (T) -> Single<T>): Single<T> =
    flatMap { if (predicate(it)) mapper(it) else Single.just(it) }
