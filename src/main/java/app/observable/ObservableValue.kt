package app.observable

import reactive.Observable2
import reactive.Observer

/**
 * Hands the observer to [subscribeSource] first, then delivers [produceValue] to it.
 */
abstract class ObservableValue<T> : Observable2<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        // The source receives the observer before onStart, so anything it sets up is in place
        // before the first value arrives.
        subscribeSource(observer)
        observer.onStart(produceValue())
    }

    protected abstract fun subscribeSource(observer: Observer<in T>)
    protected abstract fun produceValue(): T
}
