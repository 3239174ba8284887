/*
 * Forwards each loading-ready callback, error included, to a delegate; after clearDelegate runs,
 * later callbacks are dropped.
 */
package app.map

import com.quadarix.mapssdk.OnLoadingDataReadyListener
import com.quadarix.mapssdk.errors.MIError

class DelegatingLoadingListener(private var delegate: OnLoadingDataReadyListener?) :
    OnLoadingDataReadyListener {

    fun clearDelegate() {
        delegate = null
    }

    override fun onLoadingDataReady(error: MIError?) {
        delegate?.onLoadingDataReady(error)
    }
}
