package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/**
 * Reads and writes through another object's property, so a class can expose it under its own name.
 */
class PropertyDelegate<T>(private val target: KMutableProperty0<T>) : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T = target.get()

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = target.set(value)
}
