package app.reflect.resolution

import kotlin.reflect.jvm.internal.impl.types.i0_2
import names.ClassId

/**
 * Transforms the type computed for a class.
 */
interface TypeTransformer {
	/**
	 * Returns the type to use in place of [computedType] for the class [classId].
	 */
	fun transformType(classId: ClassId, computedType: i0_2): i0_2

	/**
	 * Returns computedType unchanged and ignores classId, so no class gets a different type.
	 */
	object IdentityTypeTransformer : TypeTransformer {
		override fun transformType(classId: ClassId, computedType: i0_2): i0_2 = computedType
	}
}
