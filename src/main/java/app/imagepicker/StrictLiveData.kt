package app.imagepicker

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.y_2

/**
 * With distinctUpdates, a value equal (==) to the current one is dropped.
 */
class StrictLiveData<T>(private val distinctUpdates: Boolean = false) : y_2<T>() {

    /**
     * A stored null also reads as unset here, so it always counts as different.
     */
    private fun isDifferentValue(newValue: T): Boolean = try {
        f() != newValue
    } catch (error: UninitializedPropertyAccessException) {
        // A value that has not been set yet counts as different.
        true
    }

    // Returns the current value and throws when none has been set yet.
    override fun f(): T =
        super.f() ?: throw UninitializedPropertyAccessException("Value of the ${StrictLiveData::class.java.name} hasn't been set yet!")

    override fun i(owner: LifecycleOwner, observer: Observer<in T>) {
        super.i(owner, observer)
    }

    override fun m(newValue: T) {
        // m and p apply the same distinct filter.
        if (!distinctUpdates || isDifferentValue(newValue)) super.m(newValue)
    }

    override fun p(newValue: T) {
        if (!distinctUpdates || isDifferentValue(newValue)) super.p(newValue)
    }

    /**
     * Also false after null is stored, since f() throws for null as for unset.
     */
    fun hasValue(): Boolean {
        return try {
            // Throws when no value has been set yet.
            f()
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
        o(owner)
        i(owner, Observer { observer(it ?: throw IllegalStateException("${javaClass.name} published null value!!")) })
    }
}
