package utils

/**
 * True when at least one of [values] is not null.
 */
fun anyNotNull(vararg values: Any?): Boolean = values.any { it != null }
