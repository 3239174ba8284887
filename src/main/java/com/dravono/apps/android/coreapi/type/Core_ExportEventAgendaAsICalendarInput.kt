/*
 * Carries three optional switches for an agenda export, one per activity format, and writes each
 * defined switch as a GraphQL boolean field.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_ExportEventAgendaAsICalendarInput(
    val showInPersonActivities: Input<Boolean> = Input.absent(),
    val showVirtualActivities: Input<Boolean> = Input.absent(),
    val showHybridActivities: Input<Boolean> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            // Each flag is checked on its own, so a flag left at its absent default omits only
            // that field. For example, setting only showVirtualActivities =
            // Input.fromNullable(false) sends just showVirtualActivities: false.
            if (showInPersonActivities.defined) {
                it.writeBoolean("showInPersonActivities", this@Core_ExportEventAgendaAsICalendarInput.showInPersonActivities.value)
            }
            if (showVirtualActivities.defined) {
                it.writeBoolean("showVirtualActivities", this@Core_ExportEventAgendaAsICalendarInput.showVirtualActivities.value)
            }
            if (showHybridActivities.defined) {
                it.writeBoolean("showHybridActivities", this@Core_ExportEventAgendaAsICalendarInput.showHybridActivities.value)
            }
        }
    }
}
