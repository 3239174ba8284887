/*
 * Resolves a Java class to a descriptor by the first route that applies: the resolver cache for
 * named source classes, then the outer class's member scope for nested classes, else the first
 * package fragment of the parent package.
 */
package app.resolve.java

import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.g_2
import lookup.LookupLocation
import structure.ClassOriginKind
import structure.JavaClass

class ClassDescriptorResolver(
    val packageFragmentProvider: g_2,
    private val javaResolverCache: kotlin.reflect.jvm.internal.impl.load.java.components.g_2
) {

    fun resolveClass(javaClass: JavaClass): e_2? {
        val fqName = javaClass.fqName

        if (fqName != null && javaClass.originKind == ClassOriginKind.SOURCE) {

            return javaResolverCache.d(fqName)
        }

        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            // Recursion climbs one outer class per call; a null descriptor, null scope or
            // non-matching result yields null.
            val outerDescriptor = resolveClass(outerClass)
            val scope = outerDescriptor?.H0()
            return scope?.e(javaClass.name, LookupLocation.FROM_JAVA_LOADER) as? e_2
        }

        if (fqName == null) return null

        return packageFragmentProvider
            .a(fqName.parent())
            .firstOrNull()
            ?.O0(javaClass)
    }
}
