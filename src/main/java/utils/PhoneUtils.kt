package utils

/**
 * A typed-in number as it is kept: digits and the leading plus, without spaces or separators.
 */
fun String.mapPhone(): String = filterIndexed { i, c -> c.isDigit() || (i == 0 && c == '+') }
