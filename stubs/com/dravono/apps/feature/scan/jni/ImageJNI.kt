// Stand-in for the app's native corner detection (a JNI library over OpenCV that is not in the
// tree). init loads OpenCV's native library and reports which way it went; no corners are ever
// found, so the crop screen falls back to its default rectangle.
package com.dravono.apps.feature.scan.jni

import android.graphics.PointF

object ImageJNI {
    interface OpenCvLoadCallback {
        fun startBitmapProcessing()
        fun onOpenCvLoadFailed()
    }

    fun init(callback: OpenCvLoadCallback) {
        val loaded = try {
            System.loadLibrary("opencv_java4")
            true
        } catch (e: UnsatisfiedLinkError) {
            false
        }
        if (loaded) callback.startBitmapProcessing() else callback.onOpenCvLoadFailed()
    }

    fun findCardCorner(matAddress: Long) {}

    fun shapeOfImage(): List<PointF> = emptyList()
}
