/*
 * Wraps a ProgramCard as a Section subtype for section lists.
 */
package ui.sections

import app.agenda.ui.ProgramCard

data class ProgramCardSection(
    val wrapped: ProgramCard
) : Section()
