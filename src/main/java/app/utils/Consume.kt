package app.utils

/**
 * Drops the value, so an expression (a `when`, a call) can close a block that returns Unit.
 */
fun <T> T.consume() = Unit
