package app.reflect.resolution

import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import names.ClassId
import names.FqName
import names.Name

/**
 * Looks up class descriptors by id or by package.
 */
interface ClassDescriptorFinder {
	/**
	 * Takes package and simple name separately rather than a ClassId.
	 */
	fun isVisible(packageFqName: FqName, name: Name): Boolean
	fun findClass(classId: ClassId): e_2
	fun findClassesInPackage(packageFqName: FqName): Collection<e_2>
}
