/*
 * Adapts a program card to the person card list and can swap in an updated program matched by id.
 */
package com.dravono.apps.feature.people.person

import app.agenda.ui.Program
import app.agenda.ui.ProgramCard

data class ProgramCardWrapper(val wrapped: ProgramCard) : PersonCard() {
    override val viewType: Int = 7

    /**
     * Overrides the class-name default with the wrapped card's id.
     */
    override val id: String
        get() = wrapped.id.toString()

    fun hasProgram(programId: String): Boolean {
        return wrapped.items.any { it is Program && it.id == programId }
    }

    fun withProgram(program: Program): ProgramCardWrapper {
        // With no matching id, this same instance is returned instead of a copy.
        if (!hasProgram(program.id)) {
            return this
        }
        // Only Program items with the same id are replaced; other items stay in order.
        val newItems = wrapped.items.map {
            when (it) {
                is Program -> if (it.id == program.id) program else it
                else -> it
            }
        }
        val card = wrapped.copy(items = newItems)
        return ProgramCardWrapper(card)
    }
}
