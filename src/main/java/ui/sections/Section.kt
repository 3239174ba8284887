package ui.sections

/**
 * Sealed, so a when over sections must cover every subtype in this package.
 */
sealed class Section
