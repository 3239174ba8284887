/*
 * One reaction, with its name, its character held as a String, and a count.
 */
package model

data class Reaction(
    val name: String,
    val char: String,
    val count: Int
)
