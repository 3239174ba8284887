/*
 * Resolves WorkManager worker class names to injected child factories. The name is loaded with
 * Class.forName, and the first map entry whose key is that class or a subclass of it supplies a
 * Provider; the ChildWorkerFactory it returns builds the worker. If several keys match, map
 * iteration order decides which one wins, and a name with no match throws
 * IllegalArgumentException.
 */
package app.injection

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

class MapWorkerFactory(private val workerFactories: Map<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        return (workerFactories.entries
                .firstOrNull { Class.forName(workerClassName).isAssignableFrom(it.key) }?.value
                ?: throw IllegalArgumentException("unknown worker class name: $workerClassName"))
                .get()
                .createWorker(appContext, workerParameters)
    }
}
