/*
 * Abstract base type that content section classes extend; it declares no members.
 */
package ui.sections

abstract class Section
