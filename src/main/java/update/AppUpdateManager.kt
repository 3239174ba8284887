package update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.rxjava3.core.Maybe

/**
 * Asks Play for an update of the app and starts Play's immediate update flow when there is one;
 * completes empty when there is none.
 */
class AppUpdateManager {
    fun requestUpdate(activity: Activity): Maybe<AppUpdateInfo> = Maybe.create { emitter ->
        val manager = AppUpdateManagerFactory.create(activity)
        manager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    manager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                    emitter.onSuccess(info)
                } else {
                    emitter.onComplete()
                }
            }
            .addOnFailureListener { emitter.onError(it) }
    }
}
