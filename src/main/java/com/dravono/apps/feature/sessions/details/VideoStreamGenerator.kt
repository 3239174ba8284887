package com.dravono.apps.feature.sessions.details

import app.chat.ProgramQueryData
import app.presentation.VideoSourceMapper
import com.dravono.apps.core.ui.adapter.vh.VideoStream

/**
 * The stream of a session, or null when it has no embedded video.
 */
class VideoStreamGenerator(private val sourceMapper: VideoSourceMapper) {
    fun generate(data: ProgramQueryData): VideoStream? {
        val program = data.programData.program
        val video = program.embeddedVideo?.fragments?.embeddedVideoUnion ?: return null
        val source = sourceMapper.toStreamSource(video)
        return VideoStream(source.source, program.title, program.bannerUrl, source.type, source.baseUrl)
    }
}
