/*
 * Declares a pluggable source of extra functions, properties, supertypes and nested class names
 * for a given class. Each query takes the class in question, and property lookup also takes the
 * wanted name.
 */
package app.reflect.resolution

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.o0_2
import kotlin.reflect.jvm.internal.impl.types.b0_2

import names.Name

/**
 * Provides additional members of a class.
 */
interface SyntheticMembersProvider {
	fun getFunctionsFor(classDescriptor: e_2): Collection<d_2>
	fun getPropertiesFor(name: Name, classDescriptor: e_2): Collection<o0_2>
	fun getSupertypesFor(classDescriptor: e_2): Collection<b0_2>
	fun getNestedClassNamesFor(classDescriptor: e_2): Collection<Name>

	/**
	 * The default provider adds nothing: every query returns a fresh empty list whatever class or
	 * name it gets.
	 */
	object EmptyMembersProvider : SyntheticMembersProvider {
		override fun getFunctionsFor(classDescriptor: e_2): Collection<d_2> = emptyList()
		override fun getPropertiesFor(name: Name, classDescriptor: e_2): Collection<o0_2> = emptyList()
		override fun getSupertypesFor(classDescriptor: e_2) = emptyList<b0_2>()
		override fun getNestedClassNamesFor(classDescriptor: e_2) = emptyList<Name>()
	}
}
