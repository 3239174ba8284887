/*
 * MutableLiveData that hands each set value at most once to every registered observer, instead of
 * replaying the latest value to it. Each observer is wrapped in an ObserverWrapper kept in a set.
 * setValue arms every wrapper, and a wrapper forwards one value and then disarms.
 */
package app.liveevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.collection.ArraySet

open class SingleEventLiveData<T>(private val config: DispatchMode = DispatchMode.Normal) : MutableLiveData<T>() {

    private val observers = ArraySet<ObserverWrapper<T>>()

    /**
     * Set only in PreferFirstObserver mode, when a value arrives while there are no observers; the
     * next observe call consumes and clears it.
     */
    private var pendingFirstValue = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Duplicates are detected by identity, so the same instance is wrapped only once.
        val observerExists = observers.any(predicate = { it.observer === observer })
        if (observerExists) {
            // If the observer with the same instance was already added.
            return
        }

        val observerWrapper = ObserverWrapper(observer)

        if (pendingFirstValue) {
            pendingFirstValue = false
            // Let the observerWrapper to consume the current value.
            observerWrapper.allowNextValue()
        }

        observers.add(observerWrapper)
        // LiveData replays the current value to the new wrapper, but the wrapper drops it unless
        // it was armed above.
        super.observe(owner, observerWrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val observerExists = observers.any(predicate = { it.observer === observer })
        if (observerExists) {
            return
        }

        val observerWrapper = ObserverWrapper(observer)
        observers.add(observerWrapper)
        super.observeForever(observerWrapper)

    }

    override fun removeObserver(observer: Observer<in T>) {
        // Accepts either the wrapper or the observer it wraps; an observer is matched by equality,
        // and only the first match is removed.
        if (observer is ObserverWrapper<*> && observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }

        val it = observers.iterator()

        while (it.hasNext()) {
            val wrapper = it.next()
            if (wrapper.observer == observer) {
                it.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    override fun setValue(value: T) {
        if (config == DispatchMode.PreferFirstObserver && observers.isEmpty()) {
            pendingFirstValue = true
        }

        // Wrappers are armed before dispatch, so an inactive observer keeps its flag and gets the
        // latest value once it becomes active.
        observers.forEach(ObserverWrapper<T>::allowNextValue)

        super.setValue(value)
    }

    private class ObserverWrapper<T>(
        val observer: Observer<in T>
    ) : Observer<T> {

        private var shouldDeliver = false

        override fun onChanged(value: T) {
            if (shouldDeliver) {
                shouldDeliver = false
                observer.onChanged(value)
            }
        }

        fun allowNextValue() {
            shouldDeliver = true
        }
    }
}
