package app.collections.map

import kotlin.collections.AbstractMutableSet

/**
 * Helper class to create the basis for [Map.entries]
 * implementations in Kotlin.
 *
 * Defines [contains] and [remove] in terms of [containsElement] and
 * [removeEntry], so that subclasses need to override [containsEntry] (instead of
 * overriding [contains]) to define the containment relation, and override
 * [removeEntry] (instead of [remove]) to enable removal.
 *
 * The remaining obligations of the [Set] interface are left
 * to implementations of this class.
 */
abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> internal constructor() : AbstractMutableSet<E>() {

    /**
     * Final so that containment always goes through containsEntry.
     */
    final override fun contains(element: @UnsafeVariance E): Boolean = containsElement(element)

    /**
     * Abstract extension of [contains].
     */
    internal abstract fun containsEntry(entry: Map.Entry<K, V>): Boolean

    /**
     * Extension of [contains].
     */
    fun containsElement(element: E): Boolean = containsEntry(element)

    /**
     * Final so that removal always goes through removeEntry.
     */
    final override fun remove(element: E): Boolean = removeEntry(element)

    /**
     * Abstract extension of [remove].
     */
    internal abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean

}
