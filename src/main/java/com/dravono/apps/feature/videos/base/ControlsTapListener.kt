/*
 * Forwards each click to VideoChromeClient.onControlsClick with the captured handler holder, hide
 * task, controls layout and context, so the fade-out controls reappear and restart their timer.
 */
package com.dravono.apps.feature.videos.base

import android.content.Context
import android.os.Handler
import android.view.View
import kotlin.jvm.internal.Ref

class ControlsTapListener(
    private val videoClient: VideoChromeClient,
    private val handlerRef: Ref.ObjectRef<Handler>,
    private val hideTask: Runnable,
    private val controlsLayout: View,
    private val context: Context
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        VideoChromeClient.onControlsClick(videoClient, handlerRef, hideTask, controlsLayout, context, view)
    }
}
