/*
 * Session formats as the app knows them, each converted one to one into the API's planning format
 * enum.
 */
package com.dravono.apps.core.ui.adapter.program

import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum

/**
 * How a session is held; UNKNOWN for a format the app does not know.
 */
enum class ProgramFormat {
    LIVE_STREAM,
    PHYSICAL,
    PRE_RECORDED,
    ROUNDTABLE,
    ON_DEMAND,
    UNKNOWN;

    companion object {
        /**
         * The when has no else branch, so a new constant fails to compile until it is mapped.
         * UNKNOWN goes to the API's UNKNOWN__ constant.
         */
        fun toPlanningFormat(format: ProgramFormat): Core_PlanningFormatEnum = when (format) {
            LIVE_STREAM -> Core_PlanningFormatEnum.LIVE_STREAM
            PHYSICAL -> Core_PlanningFormatEnum.PHYSICAL
            PRE_RECORDED -> Core_PlanningFormatEnum.PRE_RECORDED
            ROUNDTABLE -> Core_PlanningFormatEnum.ROUNDTABLE
            ON_DEMAND -> Core_PlanningFormatEnum.ON_DEMAND
            UNKNOWN -> Core_PlanningFormatEnum.UNKNOWN__
        }
    }
}
