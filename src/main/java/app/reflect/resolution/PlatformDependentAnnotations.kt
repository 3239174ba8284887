/*
 * Defines the qualified name that NotPlatformDependentFilter checks to reject functions.
 */
@file:JvmName("PlatformDependentAnnotations")

package app.reflect.resolution

import names.FqName

val platformDependentClassId: FqName = FqName("kotlin.internal.PlatformDependent")
