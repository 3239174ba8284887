/*
 * Wraps a Program as a schedule entry, exposing its id and start and end times unchanged.
 */
package com.dravono.apps.feature.myvisits.schedule

import app.agenda.ui.Program
import com.dravono.apps.core.ui.base.HasId

data class ProgramWrapper(val program: Program) : ScheduleItem(), HasId {

    override val id: String = program.id

    override val startTime = program.startsAt
    override val endTime = program.endsAt
}
