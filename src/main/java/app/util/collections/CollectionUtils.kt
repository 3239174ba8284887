/*
 * Helpers for merging collections in insertion order and for dropping null or empty member scopes
 * from a list.
 */
@file:JvmName("CollectionUtils")

package app.util.collections

import java.util.LinkedHashSet

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

/**
 * When the first collection is already a LinkedHashSet, it is changed in place and returned.
 * Otherwise a new set is built, so duplicates drop out. If the second collection is empty, the
 * first is returned unchanged, even when it is null.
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
		val result = LinkedHashSet(collection1)
		result.addAll(collection)
		result
	}
}

fun filterNonEmptyScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
	val result = SmartList<MemberScope>()

	for (scope in scopes) {
		if (scope != null && scope != MemberScope.Empty.INSTANCE) {
			result.add(scope)
		}
	}

	return result
}
