/*
 * Each method hands its stream to RxKotlin's subscribeBy and returns the Disposable, which the
 * caller must keep and dispose. onError is a required parameter everywhere, so an error always
 * reaches the caller's handler.
 */
package subscriptions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Subscribes a view model's streams with named callbacks (RxKotlin's subscribeBy).
 */
object RxSubscriptions {

    /**
     * onNext comes last so it can be written as a trailing lambda. onComplete defaults to doing
     * nothing.
     */
    fun <T : Any> subscribeBy(
        observable: Observable<T>,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit = {},
        onNext: (T) -> Unit
    ): Disposable = observable.subscribeBy(onError = onError, onComplete = onComplete, onNext = onNext)

    /** A Single's one value goes to onNext. */
    fun <T : Any> subscribeByNext(observable: Single<T>, onError: (Throwable) -> Unit, onNext: (T) -> Unit): Disposable =
        observable.subscribeBy(onError = onError, onSuccess = onNext)

    /**
     * The Completable emits no value, so only completion and error are handled.
     */
    fun subscribeByComplete(completable: Completable, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
        completable.subscribeBy(onError = onError, onComplete = onComplete)
}
