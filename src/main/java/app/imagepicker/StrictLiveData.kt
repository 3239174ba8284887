package app.imagepicker

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

/**
 * With distinctUpdates, a value equal (==) to the current one is dropped.
 */
class StrictLiveData<T>(private val distinctUpdates: Boolean = false) : MutableLiveData<T>() {

    /**
     * A stored null also reads as unset here, so it always counts as different.
     */
    private fun isDifferentValue(newValue: T): Boolean = try {
        getValue() != newValue
    } catch (error: UninitializedPropertyAccessException) {
        // A value that has not been set yet counts as different.
        true
    }

    // Returns the current value and throws when none has been set yet.
    override fun getValue(): T =
        super.getValue() ?: throw UninitializedPropertyAccessException("Value of the ${StrictLiveData::class.java.name} hasn't been set yet!")

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
    }

    override fun postValue(newValue: T) {
        // postValue and setValue apply the same distinct filter.
        if (!distinctUpdates || isDifferentValue(newValue)) super.postValue(newValue)
    }

    override fun setValue(newValue: T) {
        if (!distinctUpdates || isDifferentValue(newValue)) super.setValue(newValue)
    }

    /**
     * Also false after null is stored, since getValue() throws for null as for unset.
     */
    fun hasValue(): Boolean {
        return try {
            // Throws when no value has been set yet.
            getValue()
            true
        } catch (exception: UninitializedPropertyAccessException) {
            false
        }
    }

    /**
     * Removes the observers of the given owner, then observes with a callback that only
     * receives non-null values; a published null value throws an [IllegalStateException].
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The callback that will receive the values
     */
    @MainThread
    fun observeNonNull(owner: LifecycleOwner, observer: (data: T) -> Unit) {
        removeObservers(owner)
        observe(owner, Observer { observer(it ?: throw IllegalStateException("${javaClass.name} published null value!!")) })
    }
}
