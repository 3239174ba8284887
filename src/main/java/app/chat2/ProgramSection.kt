package app.chat2

import app.agenda.ui.ProgramCard

/**
 * The programs a live chat is linked to, shown as one card.
 */
data class ProgramSection(val programCard: ProgramCard) : Section()
