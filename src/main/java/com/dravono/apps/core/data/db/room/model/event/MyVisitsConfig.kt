package com.dravono.apps.core.data.db.room.model.event

import java.io.Serializable

/**
 * The tabs the my visits screen shows, in order. Serializable so it can travel in an Intent.
 */
data class MyVisitsConfig(val tabs: List<MyVisitTabType>) : Serializable
