@file:JvmName("CollectionUtils")

package app.util.collections

import java.util.LinkedHashSet

import kotlin.reflect.jvm.internal.impl.resolve.scopes.h_2
import kotlin.reflect.jvm.internal.impl.utils.i_2

/**
 * An empty second argument returns the first as is, possibly null. A LinkedHashSet first argument
 * is mutated in place and returned.
 */
fun <T> union(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
	return if (collection.isEmpty()) {
		collection1
	} else if (collection1 == null) {
		collection
	} else if (collection1 is LinkedHashSet) {
		collection1.addAll(collection)
		collection1
	} else {
		// Copies into a new set, keeping first-seen order and dropping duplicates.
		val result = LinkedHashSet(collection1)
		result.addAll(collection)
		result
	}
}

fun filterNonEmptyScopes(scopes: Iterable<h_2?>): i_2<h_2> {
	val result = i_2<h_2>()

	for (scope in scopes) {
		if (scope != null && scope != h_2.b_2.b) {
			result.add(scope)
		}
	}

	return result
}
