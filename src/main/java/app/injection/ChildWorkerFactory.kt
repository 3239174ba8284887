/*
 * Contract for building one kind of worker from a context and WorkManager parameters.
 */
package app.injection

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface ChildWorkerFactory {

    fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker
}
