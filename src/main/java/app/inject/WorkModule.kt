package app.inject

import android.content.Context
import androidx.work.WorkManager

/**
 * WorkManager as DravonoApp initialized it (with its worker factory).
 */
class WorkModule {

    fun workManager(context: Context): WorkManager = WorkManager.getInstance(context)
}
