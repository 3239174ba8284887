package com.dravono.apps.core.data.model.general

/**
 * A public chat channel linked to a program.
 */
data class Discussion(val id: String, val name: String?, val imageUrl: String?, val channelUserCount: Int)
