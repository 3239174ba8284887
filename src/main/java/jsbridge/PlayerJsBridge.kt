package jsbridge

import android.webkit.JavascriptInterface

/**
 * The object a player page reaches as "PlayerProxy": each call of its script is handed to the
 * listener. Calls arrive on the WebView's JavaScript thread, not the UI thread.
 */
class PlayerJsBridge(private val listener: PlayerJsListener) {

    interface PlayerJsListener {
        fun onError()
        fun onPlaying()
        fun onEnded()
        fun onStop()
        fun onProgress(progressInSeconds: Int)
        fun onDurationReady(durationInSeconds: Int, isLive: Boolean)
    }

    @JavascriptInterface
    fun onError() = listener.onError()

    @JavascriptInterface
    fun onPlaying() = listener.onPlaying()

    @JavascriptInterface
    fun onEnded() = listener.onEnded()

    @JavascriptInterface
    fun onStop() = listener.onStop()

    @JavascriptInterface
    fun onProgress(progressInSeconds: Int) = listener.onProgress(progressInSeconds)

    @JavascriptInterface
    fun onDurationReady(durationInSeconds: Int, isLive: Boolean) = listener.onDurationReady(durationInSeconds, isLive)
}
