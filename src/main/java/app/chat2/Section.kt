/*
 * Sealed base type; DescriptionSection in this package extends it.
 */
package app.chat2

sealed class Section
