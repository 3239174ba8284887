package utils

/**
 * Makes a `when` an expression, so that the compiler requires a branch for every subtype of a
 * sealed class. Returns the value unchanged.
 */
val <T> T.exhaustive: T
    get() = this

/**
 * Same as the [exhaustive] property.
 */
fun <T> T.exhaustive(): T = this
