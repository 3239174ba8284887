package app.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * Hands the observer to [subscribeSource] first, then delivers [produceValue] to it.
 */
abstract class ObservableValue<T> : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        // The source receives the observer before onNext, so anything it sets up is in place
        // before the first value arrives.
        subscribeSource(observer)
        observer.onNext(produceValue())
    }

    protected abstract fun subscribeSource(observer: Observer<in T>)
    protected abstract fun produceValue(): T
}
