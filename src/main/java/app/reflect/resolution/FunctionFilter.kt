package app.reflect.resolution

import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.o0_2

/**
 * Decides whether a function of a class is kept.
 */
interface FunctionFilter {
	/**
	 * Returns true if the given function of the given class is accepted.
	 */
	fun accept(classDescriptor: e_2, functionDescriptor: o0_2): Boolean

	/**
	 * Allow all functions.
	 */
	object AllowAllFunctionFilter : FunctionFilter {
		/**
		 * Accepts every function and ignores both arguments.
		 */
		override fun accept(classDescriptor: e_2, functionDescriptor: o0_2): Boolean {
			return true
		}
	}

	/**
	 * Accept only functions which doesn't have PlatformDependent annotation.
	 */
	object NotPlatformDependentFilter : FunctionFilter {
		override fun accept(classDescriptor: e_2, functionDescriptor: o0_2): Boolean {
			// Rejects a function when x() matches platformDependentClassId. The class descriptor
			// is not consulted.
			return !functionDescriptor.x().m(platformDependentClassId)
		}
	}
}
